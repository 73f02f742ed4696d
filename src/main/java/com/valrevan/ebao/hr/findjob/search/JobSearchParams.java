package com.valrevan.ebao.hr.findjob.search;

import java.io.Serializable;

/**
 * Passed to SearchJobResultActivity through an Intent extra, so every field must stay
 * Serializable.
 */
public class JobSearchParams implements Serializable{
    private static final long serialVersionUID = 4095495324933836655L;

    /**
     * 是否为关键字搜索
     */
    public boolean keywordSearch = false;
    /**
     * The keyword is only filled in when keywordSearch is true.
     */
    public String keyword = "";

    /**
     * 职位名称的ID集合,","分隔
     */
    public String jobNameIds = "";

    /**
     * 职位分类
     */
    public String jobCategoryId = "";

    /**
     * 职位薪资
     */
    public String salaryRange = "9";

    /**
     * 薪资等级
     */
    public int salaryLevel = 0;

    /**
     * 工作地点
     */
    public String districtName = "";

    /**
     * 工作地点 id
     */
    public int districtId = 0;

    /**
     * 发布时间
     */
    public String publishTimeRange = "0";

    /**
     * 排序类型
     */
    public String sortType = "0";
    
    /**
     * 	根据名字、经营范围，搜索地点
     */
    public String employerKeyword = "";
    
    /**
     * 获取职位接口模糊搜索关键字
     */
    public String positionKeyword = "";

    /**
     * 距离 (the key of the chosen distance) and the location it is measured from
     */
    public String distance = "";
    public String longitude = "";
    public String latitude = "";

}
