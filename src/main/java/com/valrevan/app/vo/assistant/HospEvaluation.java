/*
 * A single hospital review: grade, reviewer name, text, time and a list of image URLs. The string
 * getters run through formatString, so absent values read as "". getImages returns the list as it
 * was set, which may be null.
 */
package com.valrevan.app.vo.assistant;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 医院评论Vo
 */
public class HospEvaluation extends BaseEntity{
	
	private String grade; //评分
	private String username;	//用户名称
	private String content;	//评价汇总
	private String eval_time;	//评价时间
	private List<String> images;
	
	/**
	 * 评价汇总
	 */
	public String getContent() {
		return StringUtils.formatString(content);
	}
	/**
	 * 评价汇总
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * 评价时间
	 */
	public String getEval_time() {
		// The time is returned as received; no date parsing or format check happens here.
		return StringUtils.formatString(eval_time);
	}
	/**
	 * 评价时间
	 */
	public void setEval_time(String eval_time) {
		this.eval_time = eval_time;
	}
	
	public String getGrade() {
		return StringUtils.formatString(grade);
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	
	/**
	 * 评论人
	 */
	public String getUsername() {
		return StringUtils.formatString(username);
	}
	/**
	 * 评论人
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	
	public List<String> getImages() {
		return images;
	}
	
	public void setImages(List<String> images) {
		this.images = images;
	}
}
