/*
 * Employee branch of the social insurance queries, chosen by SiQueryFactory when the session's
 * personal type is not "2". Each override picks an ApiConstants tag, an endpoint and the result
 * class the response parses into, then posts the caller's params with this singleton as the
 * handler. Queries on personal records call checkAccess first and send nothing when it fails; the
 * card-signature, bind-state and signing calls skip that check. Queries without arguments post a
 * null params object.
 */
package cn.a.a.insurance.query;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.BiRemunerationDetail;
import com.valrevan.app.vo.insurance.BiRemunerationInfoList;
import com.valrevan.app.vo.insurance.BirthReimbursementListInfo;
import com.valrevan.app.vo.insurance.EiAccountListInfo;
import com.valrevan.app.vo.insurance.EiRemunerationInfo;
import com.valrevan.app.vo.insurance.ElectronicSocialCard;
import com.valrevan.app.vo.insurance.InjuryPayListInfo;
import com.valrevan.app.vo.insurance.InjuryReimbursementListInfo;
import com.valrevan.app.vo.insurance.InjuryTreatmentDetail;
import com.valrevan.app.vo.insurance.InjuryTreatmentListInfo;
import com.valrevan.app.vo.insurance.InsuranceFlagBean;
import com.valrevan.app.vo.insurance.MiAccountListInfo;
import com.valrevan.app.vo.insurance.OutOfWorkTreatmentListInfo;
import com.valrevan.app.vo.insurance.SiPayListInfo;
import com.valrevan.app.vo.insurance.SiPayMonthListInfo;
import com.valrevan.app.vo.insurance.SiUserDetailInfo;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

import cn.a.a.insurance.SiQueryBase;
import cn.a.a.insurance.constants.ApiConstants;

public class EmployeeSiQuery extends SiQueryBase {
	/**
	 * One shared instance; the facade attaches its callback manager to it whenever it picks this
	 * branch.
	 */
	private static EmployeeSiQuery instance;

	private EmployeeSiQuery() {
	}

	/**
	 * Created on first use; every later call, from the factory or elsewhere, returns the same
	 * object.
	 */
	public static EmployeeSiQuery getInstance() {
		if (instance == null) {
			instance = new EmployeeSiQuery();
		}
		return instance;
	}





	@Override
	public void querySocialCardSign(RequestParams2 params) {
		String api = ApiConstants.ELECTRONIC_CARD_SIGN;
		String url = "https://insurance-app.example/api/securityCard/getSignature.htm";
		RequestSender.post(url, api, params, EmployeeSiQuery.this, ElectronicSocialCard.class);
	}

	@Override
	public void queryBindState(RequestParams2 params) {
		String api = ApiConstants.IS_BIND_SOCIAL_CARD;
		String url = "https://insurance-app.example/api/security/querybindstate.htm";
		RequestSender.post(url, api, params, EmployeeSiQuery.this, BaseEntity.class);
	}

    @Override
    public void querySignInfo(RequestParams2 params) {
        String api = ApiConstants.SIGN_INFO;
        String url = "https://insurance-app.example/api/securityCard/getSignInfo.htm";
        RequestSender.post(url, api, params, EmployeeSiQuery.this,
                BaseEntity.class);
    }

    @Override
    public void saveSignature(RequestParams2 params) {
        String api = ApiConstants.SIGN_RE_SIGN;
        String url = "https://insurance-app.example/api/securityCard/saveSignature.htm";
        RequestSender.post(url, api, params, EmployeeSiQuery.this,
                BaseEntity.class);
    }

    // 查询个人基本信息
	@Override
	public void querySiBaseInfo() {
		String api = ApiConstants.SI_BASE_INFO;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/siuserdetail.htm";
			RequestSender.post(url, api, null, EmployeeSiQuery.this,
					SiUserDetailInfo.class);
		}
	}

	// 查询缴费历史记录
	@Override
	public void querySiPay(RequestParams2 params) {
		// No keys are added here; the caller's params go out exactly as built.
		String api = ApiConstants.SI_PAY;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/querysipay.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					SiPayListInfo.class);
		}
	}

	// 查询个人缴费信息
	@Override
	public void querySiPayMonth(RequestParams2 params) {
		String api = ApiConstants.SI_PAY_MONTH;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/querysipaymonth.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					SiPayMonthListInfo.class);
		}
	}

	// 查询老基本养老金信息
	@Override
	public void queryOldSiAccount(RequestParams2 params) {
		// Parses into EiAccountListInfo, while queryOldTreatmentAccount below calls the
		// remuneration endpoint and parses EiRemunerationInfo, the same class
		// queryOldPensionByYear uses.
		String api = ApiConstants.OLD_SI_ACCOUNT;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/queryeiaccount.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					EiAccountListInfo.class);
		}
	}

	@Override
	public void queryOldTreatmentAccount(RequestParams2 params) {
		String api = ApiConstants.OLD_TREATMENT_ACCOUNT;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/queryeiremuneration.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					EiRemunerationInfo.class);
		}
	}

	// 医疗保险账户查询
	@Override
	public void queryMedicalSiAccount(RequestParams2 params) {
		String api = ApiConstants.MEDICAL_SI_ACCOUNT;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/querymiaccount.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					MiAccountListInfo.class);
		}
	}

	// 查询生育保险单据记录
	@Override
	public void queryBirthBountyList() {
		// The birth list, birth cost, injury list and lose-job list queries all post null params
		// after the access check.
		String api = ApiConstants.BIRTH_BOUNTY_LIST;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/querybiremuneration.htm";
			RequestSender.post(url, api, null, EmployeeSiQuery.this,
					BiRemunerationInfoList.class);
		}
	}

	// 查询生育保险单详情
	@Override
	public void queryBirthBountyDetail(RequestParams2 params) {
		String api = ApiConstants.BIRTH_BOUNTY_DETAIL;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/querybiremunerationdetail.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					BiRemunerationDetail.class);
		}
	}

	// 查询生育保险待遇记录（报销）
	@Override
	public void queryBirthMedicalCost() {
		String api = ApiConstants.BIRTH_MEDICAL_COST;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/querybirthreimbursement.htm";
			RequestSender.post(url, api, null, EmployeeSiQuery.this,
					BirthReimbursementListInfo.class);
		}
	}

	// 查询工伤保险治疗记录
	@Override
	public void queryInjurySiList() {
		String api = ApiConstants.INJURY_SI_LIST;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/queryinjurytreatment.htm";
			RequestSender.post(url, api, null, EmployeeSiQuery.this,
					InjuryTreatmentListInfo.class);
		}
	}

	// 查询工伤保险治疗记录详情（查询参数：受伤日期）
	@Override
	public void queryInjurySiDetail(RequestParams2 params) {
		// Same check and handler as the injury list; only the tag, endpoint and detail result
		// class differ, and this one carries the caller's params.
		String api = ApiConstants.INJURY_SI_DETAIL;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/queryinjurytreatmentdetail.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					InjuryTreatmentDetail.class);
		}
	}

	// 查询工伤保险报销记录
	@Override
	public void queryInjuryEimbursement(RequestParams2 params) {
		String api = ApiConstants.INJURY_EIMBURSEMENT;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/queryinjuryreimbursement.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					InjuryReimbursementListInfo.class);
		}
	}

	// 查询工伤保险待遇记录（定期待遇信息）
	@Override
	public void queryInjuryRegularPay(RequestParams2 params) {
		// Regular pay shares the injury pattern but parses into InjuryPayListInfo.
		String api = ApiConstants.INJURY_REGULAR_PAY;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/queryinjurypay.htm";
			RequestSender.post(url, api, params, EmployeeSiQuery.this,
					InjuryPayListInfo.class);
		}
	}

	// 查询失业保险待遇记录
	@Override
	public void queryLoseJobTreatmentList() {
		String api = ApiConstants.LOSE_JOB_TREATMENT_LIST;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/insurance/queryoutofworktreatment.htm";
			RequestSender.post(url, api, null, EmployeeSiQuery.this,
					OutOfWorkTreatmentListInfo.class);
		}
	}

	/**
	 * Empty for employees: nothing is posted and no finish is reported, since only ResidentSiQuery
	 * posts the payment standard query.
	 */
	@Override
	public void queryPaymentStandard(RequestParams2 params) {
	}

	@Override
	public void querySignInfoNew(RequestParams2 params) {
		String api = ApiConstants.GET_SIGN_INFO_NEW;
		String url = "https://insurance-app.example/api/securityCard/getSignInfoNew.htm";
		RequestSender.post(url, api, params, EmployeeSiQuery.this,
				InsuranceFlagBean.class);
	}

	@Override
	public void saveSignatureNew(RequestParams2 params) {
		String api = ApiConstants.SAVE_SIGNATURE_NEW;
		String url = "https://insurance-app.example/api/securityCard/saveSignatureNew.htm";
		RequestSender.post(url, api, params, EmployeeSiQuery.this,
				BaseEntity.class);
	}

}
