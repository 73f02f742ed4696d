/*
 * Shared base for the two query branches: it declares every social insurance query the facade
 * forwards, and implements the few whose endpoint and tag are the same on both. Subclasses post
 * each request through RequestSender, passing themselves as the response handler and a result
 * class to parse into. checkAccess gates the queries on personal records: when it fails, no
 * request is sent and listeners are told instead that the call finished with code 9876.
 */
package cn.a.a.insurance;

import android.text.TextUtils;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.EiRemunerationInfo;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.app.vo.sicard.CardStatus;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

import cn.a.a.insurance.constants.ApiConstants;
import cn.talrolor.core.request.handler.VolleyResponseHandler;
import cn.talrolor.core.common.UserSession;

public abstract class SiQueryBase extends VolleyResponseHandler {
	
	// 用户信息无效时以9876通知请求结束，并返回false
	protected boolean checkAccess(String api, String... arg) {
		// Access is refused when there is no session user, or when valid_flag holds anything other
		// than "1"; an empty or null flag still passes. For example, flag "0" gives false plus a
		// 9876 finish, while flag "" gives true and nothing is notified.
		boolean canAccess = true;
		UserInfo user = UserSession.getInstance().getUserInfo();
		if (user == null
                || (!(TextUtils.isEmpty(user.getValid_flag()) || user.getValid_flag().equals("1")))) {
            canAccess = false;
            BaseEntity base = new BaseEntity();
            // An empty BaseEntity goes with the finish notice, and the extra arg values are passed
            // through unchanged.
            requestHub.notifyFinish(api, 9876, base, arg);
		}
		return canAccess;
	}
	
	// 电子社保卡签名查询
	public abstract void querySocialCardSign(RequestParams2 params);
	
	// 是否绑定社保卡
	public abstract void queryBindState(RequestParams2 params);
		
	// 查询社保信息
	public abstract void querySiBaseInfo();

    // 保存社保签名
    public abstract void saveSignatureNew(RequestParams2 params);
    // 查询社保签名信息
    public abstract void querySignInfoNew(RequestParams2 params);
	// 查询签名信息
	public abstract void querySignInfo(RequestParams2 params);

    public abstract void saveSignature(RequestParams2 params);

	// 查询缴费历史记录
	public abstract void querySiPay(RequestParams2 params);

	// 个人缴费信息查询
	public abstract void querySiPayMonth(RequestParams2 params);

	// 查询老基本养老金信息
	public abstract void queryOldSiAccount(RequestParams2 params);

	public abstract void queryOldTreatmentAccount(RequestParams2 params);

	// 医疗保险账户查询
	public abstract void queryMedicalSiAccount(RequestParams2 params);

	// 查询生育保险单据记录
	public abstract void queryBirthBountyList();

	// 查询生育保险单详情
	public abstract void queryBirthBountyDetail(RequestParams2 params);

	// 查询生育保险待遇记录（报销）
	public abstract void queryBirthMedicalCost();

	// 查询工伤保险治疗记录
	public abstract void queryInjurySiList();

	// 查询工伤保险治疗记录详情
	public abstract void queryInjurySiDetail(RequestParams2 params);

	// 查询工伤保险报销记录
	public abstract void queryInjuryEimbursement(RequestParams2 params);

	// 查询工伤保险待遇记录（定期待遇信息）
	public abstract void queryInjuryRegularPay(RequestParams2 params);

	// 查询失业保险待遇记录
	public abstract void queryLoseJobTreatmentList();

	// 查询社保卡的跟踪信息
	public  void querySiCardProgress(RequestParams2 params) {
		// Card progress and card state post to the same endpoints on both branches and skip
		// checkAccess, so they go out even when valid_flag would block other queries.
		String api = ApiConstants.SI_CARD_PROGRESS;
		String url = "https://insurance-app.example/api/card/cardprogress.htm";
		RequestSender.post(url, api, params, SiQueryBase.this,
				CardStatus.class);
	}

	// 查询社保卡状态
	public void querySiCardState(RequestParams2 params) {
		String api = ApiConstants.SI_CARD_STATE;
		String url = "https://insurance-app.example/api/card/cardstatus.htm";
		RequestSender.post(url, api, params, SiQueryBase.this,
				CardStatus.class);
	}

	// ------------- 城乡居保 -------------

	// 查询缴费标准
	public abstract void queryPaymentStandard(RequestParams2 params);

	// 按年份查询养老金信息
	public void queryOldPensionByYear(RequestParams2 params) {
		String api = ApiConstants.TC_OLD_PENSION_BY_YEAR;
		// Guarded like the personal record queries; the TC_ tag is used whichever branch runs
		// this.
		if (checkAccess(api)) {
			String url = "https://insurance-app.example/api/resident/queryeiremunerationbyyear.htm";
			RequestSender.post(url, api, params, SiQueryBase.this,
					EiRemunerationInfo.class);
		}
	}

}
