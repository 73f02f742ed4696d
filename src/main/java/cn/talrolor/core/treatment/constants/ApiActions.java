/*
 * Holds the action names passed as the second argument of RequestSender.post. Each of the sixteen
 * is used by exactly one HttpTreatmentGateway method, so changing a value changes what the sender
 * receives for that one request.
 */
package cn.talrolor.core.treatment.constants;

public class ApiActions {
	
	public static final String DIAGNOSE_RECORD = 									"diagnoseRecord";				//就诊记录
	public static final String DIAGNOSE_RECORD_DETAIL = 							"diagnoseRecordDetail";			//就诊记录详情
	
	public static final String DIAGNOSE_COST = 										"diagnoseCost";					//费用明细
	public static final String DIAGNOSE_COST_DETAIL = 								"diagnoseCostDetail";			//费用明细详情
	
	public static final String DIAGNOSE_COST_PROJECT = 								"diagnoseCostProject";			//费用项目
	public static final String DIAGNOSE_COST_PROJECT_DETAIL = 						"diagnoseCostProjectDetail";	//费用项目详情
	
	/**
	 * The three rank actions share the statistics prefix but are separate requests with their own
	 * endpoints and result classes.
	 */
	public static final String DIAGNOSE_COST_STATISTICS = 							"diagnoseCostStatistics";			//费用统计
	public static final String DIAGNOSE_COST_STATISTICS_PAY_RANK = 					"diagnoseCostStatisticsPayRank";	//费用统计-支付类型排名
	public static final String DIAGNOSE_COST_STATISTICS_COST_RANK =					"diagnoseCostStatisticsCostRank";	//费用统计-费用类型排名
	public static final String DIAGNOSE_COST_STATISTICS_TREAT_RANK = 				"diagnoseCostStatisticsTreatRank";	//费用统计-就诊类型排名
	
	/**
	 * Injury record list, detail and add actions, used by the three injury methods of
	 * HttpTreatmentGateway.
	 */
	public static final String INJURY_BACKUPS_LIST = 								"injuryBackupsList";
	public static final String INJURY_BACKUPS_LIST_DETAIL =							"injuryBackupsListDetail";
	public static final String ADD_INJURY_BACKUPS =									"addInjuryBackups";
	
	public static final String MY_EVALUATIONS_LIST = 								"getMyEvaluationsList";				//我的评价列表
	public static final String MY_EVALUATIONS_DETAIL = 								"getMyEvaluationsDetail";			//我的评价详情
	public static final String SUBMIT_MY_EVALUATION = 								"submitMyEvaluation";				//提交我的评价
	
}
