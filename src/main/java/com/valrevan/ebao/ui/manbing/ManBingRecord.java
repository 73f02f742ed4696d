/*
 * Plain data holder for one approval record, filled by Gson from one element of the decoded list
 * array. Gson maps JSON keys to these field names, so renaming a field silently leaves it null.
 * Every value, including the times, stays a String and is shown exactly as received.
 */
package com.valrevan.ebao.ui.manbing;

public class ManBingRecord {
	   
	/**
	 * Gson sets these private fields by reflection. Parsing never calls the setters.
	 */
	private String  doctorName;
	private String startTime;
	private String endTime;
	private String  hospName;
	private String approveTime;
	private String diseaseName;
	private String remark;
	private String status;
	
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getHospName() {
		return hospName;
	}
	public void setHospName(String hospName) {
		this.hospName = hospName;
	}
	public String getApproveTime() {
		return approveTime;
	}
	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}
	public String getDiseaseName() {
		return diseaseName;
	}
	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}


}
