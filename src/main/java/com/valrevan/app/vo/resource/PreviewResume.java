/*
 * Groups the parts of a resume preview into one holder that is visible only inside this package:
 * personal data, an Eduation object, work experience, one skill or certificate entry, and the job
 * target. Getters return the held objects as they were set, with no formatting, and each returns
 * null until its setter runs.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 预览点击获取的数据
 * 
 * @File: PreviewResume.java
 * @Package com.valrevan.app.vo.resource
 */
class PreviewResume extends BaseEntity {

	private PersonInfo pInfo; // 个人信息
	private Eduation edu;// 教育信息
	private WorkInfo workInfo; // 工作经历
	private SkillInfo skillInfo; // 证书
	private JobTargetInfo jtInfo; // 期望职位

	public PersonInfo getpInfo() {
		return pInfo;
	}

	public void setpInfo(PersonInfo pInfo) {
		this.pInfo = pInfo;
	}

	public Eduation getEdu() {
		return edu;
	}

	public void setEdu(Eduation edu) {
		this.edu = edu;
	}

	public WorkInfo getWorkInfo() {
		return workInfo;
	}

	public void setWorkInfo(WorkInfo workInfo) {
		this.workInfo = workInfo;
	}

	public SkillInfo getSkillInfo() {
		return skillInfo;
	}

	public void setSkillInfo(SkillInfo skillInfo) {
		this.skillInfo = skillInfo;
	}

	public JobTargetInfo getJtInfo() {
		return jtInfo;
	}

	public void setJtInfo(JobTargetInfo jtInfo) {
		this.jtInfo = jtInfo;
	}

}
