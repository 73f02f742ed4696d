package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

/**
 * One birth reimbursement record. All amounts are strings, and each getter formats the value on
 * read.
 */
public class BirthReimbursement {
	/**
	 * 经办日期
	 */
	private String handle_date;
	/**
	 * 费用合计
	 */
	private String total;
	/**
	 * 检查费内报销
	 */
	private String check_pay;
	/**
	 * 门急诊费用内报销
	 */
	private String op_pay;
	/**
	 * 住院费用内报销
	 */
	private String hosp_pay;

	/**
	 * 申请金额
	 */
	private String apply_amount;


	/**
	 * 生育方式
	 */
	private String birth_mode;
	/**
	 * 住院/平产
	 */
	private String op_type;
	/**
	 * The date text is passed through formatString. No parsing happens here.
	 */
	public String getHandle_date() {
		return StringUtils.formatString(handle_date);
	}
	public void setHandle_date(String handle_date) {
		this.handle_date = handle_date;
	}
	
	/**
	 * The applied amount is kept separately from the total and is not derived from it.
	 */
	public String getApply_amount() {
		return StringUtils.formatString(apply_amount);
	}
	public void setApply_amount(String apply_amount) {
		this.apply_amount = apply_amount;
	}
	/**
	 * @return the total
	 */
	public String getTotal() {
		return StringUtils.formatString(total);
	}
	/**
	 * @param total the total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}
	/**
	 * @return the check_pay
	 */
	public String getCheck_pay() {
		return StringUtils.formatString(check_pay);
	}
	/**
	 * @param check_pay the check_pay to set
	 */
	public void setCheck_pay(String check_pay) {
		this.check_pay = check_pay;
	}
	/**
	 * @return the op_pay
	 */
	public String getOp_pay() {
		return StringUtils.formatString(op_pay);
	}
	/**
	 * @param op_pay the op_pay to set
	 */
	public void setOp_pay(String op_pay) {
		this.op_pay = op_pay;
	}
	/**
	 * @return the hosp_pay
	 */
	public String getHosp_pay() {
		return StringUtils.formatString(hosp_pay);
	}
	/**
	 * @param hosp_pay the hosp_pay to set
	 */
	public void setHosp_pay(String hosp_pay) {
		this.hosp_pay = hosp_pay;
	}
	/**
	 * @return the birth_mode
	 */
	public String getBirth_mode() {
		return StringUtils.formatString(birth_mode);
	}
	/**
	 * @param birth_mode the birth_mode to set
	 */
	public void setBirth_mode(String birth_mode) {
		this.birth_mode = birth_mode;
	}
	/**
	 * @return the op_type
	 */
	public String getOp_type() {
		// The value is returned formatted. The comparisons used to branch on it are not shown
		// here.
		return StringUtils.formatString(op_type);
	}
	/**
	 * @param op_type the op_type to set
	 */
	public void setOp_type(String op_type) {
		this.op_type = op_type;
	}
	
}
