/*
 * Resident branch of the queries, returned by SiQueryFactory when the session's personal type is
 * "2". The signature, bind-state and signing calls reuse the employee endpoints and tags, while
 * personal record queries go to resident endpoints under TC_ tags after checkAccess. The birth,
 * injury and unemployment queries are empty overrides that post nothing and report no finish.
 */
package cn.a.a.insurance.query;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.EiRemunerationInfo;
import com.valrevan.app.vo.insurance.ElectronicSocialCard;
import com.valrevan.app.vo.insurance.InsuranceFlagBean;
import com.valrevan.app.vo.insurance.SiPayListInfo;
import com.valrevan.app.vo.insurance.towncountry.PaymentStandardListInfo;
import com.valrevan.app.vo.insurance.towncountry.PensionUserInfo;
import com.valrevan.app.vo.insurance.towncountry.SiPayPersonListInfo;
import com.valrevan.app.vo.insurance.towncountry.SiUserAccountListInfo;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

import cn.a.a.insurance.SiQueryBase;
import cn.a.a.insurance.constants.ApiConstants;

public class ResidentSiQuery extends SiQueryBase {
	/**
	 * Shared singleton, like EmployeeSiQuery's, handed to the facade by the factory.
	 */
	private static ResidentSiQuery instance;

	private ResidentSiQuery() {
	}

	public static ResidentSiQuery getInstance() {
		if (instance == null) {
			instance = new ResidentSiQuery();
		}
		return instance;
	}

    @Override
    public void querySocialCardSign(RequestParams2 params) {
        String api = ApiConstants.ELECTRONIC_CARD_SIGN;
        String url = "https://insurance-app.example/api/securityCard/getSignature.htm";
        RequestSender.post(url, api, params, ResidentSiQuery.this, ElectronicSocialCard.class);
    }

	@Override
	public void queryBindState(RequestParams2 params) {
		String api = ApiConstants.IS_BIND_SOCIAL_CARD;
		String url = "https://insurance-app.example/api/security/querybindstate.htm";
		RequestSender.post(url, api, params, ResidentSiQuery.this, BaseEntity.class);
	}

    @Override
    public void querySignInfo(RequestParams2 params) {
        String api = ApiConstants.SIGN_INFO;
        String url = "https://insurance-app.example/api/securityCard/getSignInfo.htm";
        RequestSender.post(url, api, params, ResidentSiQuery.this,
                BaseEntity.class);
    }

    @Override
    public void saveSignature(RequestParams2 params) {
        String api = ApiConstants.SIGN_RE_SIGN;
        String url = "https://insurance-app.example/api/securityCard/saveSignature.htm";
        RequestSender.post(url, api, params, ResidentSiQuery.this,
                BaseEntity.class);
    }

    // 查询个人基本信息
	@Override
	public void querySiBaseInfo() {
		// Parses into PensionUserInfo rather than SiUserDetailInfo, so the facade's
		// querySiBaseInfo yields a different result class on each branch.
		String api = ApiConstants.TC_SI_BASE_INFO;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/resident/getendowinfoperson.htm";
			RequestSender.post(url, api, null, ResidentSiQuery.this,
					PensionUserInfo.class);
		}
	}

	// 查询养老保险费缴纳历史记录
	@Override
	public void querySiPay(RequestParams2 params) {
		// Same SiPayListInfo result class as the employee branch, but a resident endpoint and the
		// TC_querySiPay tag.
		String api = ApiConstants.TC_SI_PAY;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/resident/getendowpayperson.htm";
			RequestSender.post(url, api, params, ResidentSiQuery.this,
					SiPayListInfo.class);
		}
	}

	// 查询个人缴费信息
	@Override
	public void querySiPayMonth(RequestParams2 params) {
		// Parsed into SiPayPersonListInfo instead of the employee branch's SiPayMonthListInfo.
		String api = ApiConstants.TC_QUERY_SI_PAY_MONTH;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/resident/getendowpaypersonbyyear.htm";
			RequestSender.post(url, api, params, ResidentSiQuery.this,
					SiPayPersonListInfo.class);
		}
	}

	// 查询老基本养老金信息
	@Override
	public void queryOldSiAccount(RequestParams2 params) {
		String api = ApiConstants.TC_OLD_ACCOUNT;
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/resident/getendowaccountperson.htm";
			RequestSender.post(url, api, params, ResidentSiQuery.this,
					SiUserAccountListInfo.class);
		}
	}

	@Override
	public void queryOldTreatmentAccount(RequestParams2 params) {
		// Same endpoint file name as the employee version, but under the resident path and with
		// the TC_ tag.
		String api = ApiConstants.TC_QUERY_OLD_TREATMENT_ACCOUNT;// TC_queryOldTreatmentAccount
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/resident/queryeiremuneration.htm";
			RequestSender.post(url, api, params, ResidentSiQuery.this,
					EiRemunerationInfo.class);
		}
	}

	// 只做权限校验，不发起请求
	@Override
	public void queryMedicalSiAccount(RequestParams2 params) {
		// For example, an invalid user gets a 9876 finish tagged TC_queryMedicalSiAccount, while a
		// valid user gets no request and no finish at all.
		String api = ApiConstants.TC_QUERY_MEDICAL_SI_ACCOUNT;
		if (checkAccess(api)) {
		}
	}

	/**
	 * Birth, injury and unemployment queries do nothing on this branch whatever the session state,
	 * so no failure code is reported either.
	 */
	@Override
	public void queryBirthBountyList() {
	}

	@Override
	public void queryBirthBountyDetail(RequestParams2 params) {
	}

	@Override
	public void queryBirthMedicalCost() {
	}

	@Override
	public void queryInjurySiList() {
	}

	@Override
	public void queryInjurySiDetail(RequestParams2 params) {
	}

	@Override
	public void queryInjuryEimbursement(RequestParams2 params) {
	}

	@Override
	public void queryInjuryRegularPay(RequestParams2 params) {
	}

	@Override
	public void queryLoseJobTreatmentList() {
	}

	@Override
	public void queryPaymentStandard(RequestParams2 params) {
		// The only branch that posts the payment standard query; the result parses as
		// PaymentStandardListInfo.
		String api = ApiConstants.TC_SI_STANDARD;// queryPaymentStandard
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/resident/getendowpaystandardperson.htm";
			RequestSender.post(url, api, params, ResidentSiQuery.this,
					PaymentStandardListInfo.class);
		}
	}

	@Override
	public void querySignInfoNew(RequestParams2 params) {
		String api = ApiConstants.GET_SIGN_INFO_NEW;
		String url = "https://insurance-app.example/api/securityCard/getSignInfoNew.htm";
		RequestSender.post(url, api, params, ResidentSiQuery.this,
				InsuranceFlagBean.class);
	}

	@Override
	public void saveSignatureNew(RequestParams2 params) {
		String api = ApiConstants.SAVE_SIGNATURE_NEW;
		String url = "https://insurance-app.example/api/securityCard/saveSignatureNew.htm";
		RequestSender.post(url, api, params, ResidentSiQuery.this,
				BaseEntity.class);
	}

}
