/*
 * String tags naming each social insurance request; the query classes pass one as the api argument
 * to RequestSender.post and to the 9876 notice from checkAccess. A TC_ tag marks the resident
 * branch's version of a query whose employee version uses the plain name. Because the two values
 * differ, for example querySiPay against TC_querySiPay, the same facade call is posted under a
 * different tag on each branch.
 */
package cn.a.a.insurance.constants;

public class ApiConstants {
	/**
	 * Resident counterpart of SI_PAY_MONTH; unlike most TC_ tags its value keeps the query name
	 * after the prefix.
	 */
	public static final String TC_QUERY_SI_PAY_MONTH = "TC_querySiPayMonth";//按年份查询养老保险费缴纳记录
	
	public static final String TC_QUERY_OLD_TREATMENT_ACCOUNT = "TC_queryOldTreatmentAccount";
	/**
	 * Used by SiQueryBase.queryOldPensionByYear, so both branches post under it.
	 */
	public static final String TC_OLD_PENSION_BY_YEAR = "TC_OLD_PENSION_BY_YEAR";//按年份查询养老金信息

	public static final String TC_SI_STANDARD = "TC_SI_STANDARD";//查询缴费标准
	public static final String TC_OLD_ACCOUNT = "TC_OLD_ACCOUNT";//查询老基本养老金信息
	
	/**
	 * Appears only in ResidentSiQuery's access check, which sends no request under it.
	 */
	public static final String TC_QUERY_MEDICAL_SI_ACCOUNT = "TC_queryMedicalSiAccount";
	
	//新签约接口
	public static final String GET_SIGN_INFO_NEW="getsigninfonew";
	public static final String SAVE_SIGNATURE_NEW="savesignaturenew";
	/************************************************************************************/
	public static final String CODE_1="1";
	public static final String CODE_2="2";
	public static final String CODE_3="3";
	/************************************************************************************/

	public static final String ELECTRONIC_CARD_SIGN = "queryElectronicSocialCardSign";//电子社保卡签名
	public static final String SIGN_INFO = "getSignInfo";//查询签名信息
	/**
	 * Tag that saveSignature posts under on both branches.
	 */
	public static final String SIGN_RE_SIGN = "signReSign";
	public static final String SI_BASE_INFO = "querySiBaseInfo";//查询社保个人基础信息
	/**
	 * Tag for queryBindState, shared by both branches.
	 */
	public static final String IS_BIND_SOCIAL_CARD = "isbindsocialcard";
	public static final String SI_PAY = "querySiPay";//查询缴费历史记录
	public static final String SI_PAY_MONTH = "querySiPayMonth";//个人缴费信息查询
	public static final String OLD_SI_ACCOUNT = "queryOldSiAccount";//查询老基本养老金信息
	public static final String OLD_TREATMENT_ACCOUNT = "queryOldTreatmentAccount";
	public static final String MEDICAL_SI_ACCOUNT = "queryMedicalSiAccount";//查询医疗保险账户信息

	public static final String BIRTH_BOUNTY_LIST = "queryBirthBountyList";//查询生育保险单据记录
	public static final String BIRTH_BOUNTY_DETAIL = "queryBirthBountyDetail";//查询生育保险单详情
	public static final String BIRTH_MEDICAL_COST = "queryBirthMedicalCost";//查询生育保险待遇记录（报销）
	
	public static final String INJURY_SI_LIST = "queryInjurySiList";//查询工伤保险治疗记录，非职工不可用
	public static final String INJURY_SI_DETAIL = "queryInjurySiDetail";//查询工伤保险治疗记录详情（查询参数：受伤日期）
	public static final String INJURY_EIMBURSEMENT = "queryInjuryEimbursement";//查询工伤保险报销记录
	public static final String INJURY_REGULAR_PAY = "queryInjuryRegularPay";//查询工伤保险待遇记录（定期待遇信息）
	public static final String LOSE_JOB_TREATMENT_LIST = "queryLoseJobTreatmentList";//查询失业保险待遇记录
	public static final String SI_CARD_PROGRESS = "querySiCardProgress";//查询社保卡的跟踪信息
	
	
	public static final String SI_CARD_STATE = "querySiCardState";//查询社保卡状态
	
	public static final String TC_ELECTRONIC_CARD_SIGN = "TC_queryElectronicSocialCardSign";
	public static final String TC_SI_BASE_INFO = "TC_querySiBaseInfo";//查询个人基础信息
	public static final String TC_SI_PAY = "TC_querySiPay";//查询个人交费信息

}
