/*
 * Single entry point for social insurance queries; each method forwards its call unchanged to
 * delegate7, the query object SiQueryFactory picks for the current session user. getInstance
 * builds the facade lazily, fills the inherited delegate with the ListCallbackManager instance,
 * then creates delegate7 and attaches that delegate to it. onRelease picks the query object again
 * from the session, which lets a change in personal type switch between the employee and resident
 * branches.
 */
package cn.a.a.insurance;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;
import cn.a.a.insurance.query.SiQueryFactory;
import com.jl.model.RequestParams2;

public class SiQueryFacade extends RequestDelegate {
    /**
     * Stays null until the first getInstance call.
     */
    private static SiQueryFacade instance ;
    private SiQueryFacade(){

    }
    
    /**
     * Each step fills only what is still null, so repeated calls reuse the same facade, manager
     * and query object; delegate is set before delegate7 because it is attached to the new query.
     */
    public static SiQueryFacade getInstance() {
        if (instance == null) {
            instance = new SiQueryFacade();
        }
        if (instance.delegate == null) {
            instance.delegate = ListCallbackManager.getInstance();
        }
        if (instance.delegate7 == null) {
            instance.delegate7 = SiQueryFactory.create();
            instance.delegate7.attach(instance.delegate);
        }
        return instance;
    }

    /**
     * The current query branch; only getInstance (when null) and onRelease replace it.
     */
    private SiQueryBase delegate7;

    @Override
    public void onRelease() {

        // super.onRelease runs first, then a query is chosen from the session as it stands now and
        // the existing delegate is attached to it. Both query classes are singletons, so this can
        // return the same object as before.
        super.onRelease();
        instance.delegate7 = SiQueryFactory.create();
        instance.delegate7.attach(instance.delegate);
    }

    public  void querySocialCardSign(RequestParams2 param) {
        delegate7.querySocialCardSign(param);
    }

    public void querySignInfoNew(RequestParams2 param) {
        delegate7.querySignInfoNew(param);
    }
    public void saveSignatureNew(RequestParams2 param) {
        delegate7.saveSignatureNew(param);
    }

    public void queryBindState(RequestParams2 param){
        delegate7.queryBindState(param);
    }

    public void saveSignature(RequestParams2 param) {
        delegate7.saveSignature(param);
    }

	// 查询签名信息
	public void querySignInfo(RequestParams2 param) {
        delegate7.querySignInfo(param);
	}

	// 查询社保个人基础信息
	public void querySiBaseInfo() {
        // Takes no params; both branches post this query with a null params object.
        delegate7.querySiBaseInfo();
	}

	// 查询缴费历史记录
	public void querySiPay(RequestParams2 param) {
        delegate7.querySiPay(param);
	}

	// 个人缴费信息查询
	public void querySiPayMonth(RequestParams2 param) {
        delegate7.querySiPayMonth(param);
	}

	// 查询老基本养老金信息	
	public void queryOldSiAccount(RequestParams2 param) {
        delegate7.queryOldSiAccount(param);
	}

	public void queryOldTreatmentAccount(RequestParams2 param) {
        delegate7.queryOldTreatmentAccount(param);
	}

	// 医疗保险账户查询
	public void queryMedicalSiAccount(RequestParams2 param) {
        delegate7.queryMedicalSiAccount(param);
	}

	// 查询生育保险单据记录
	public void queryBirthBountyList() {
        delegate7.queryBirthBountyList();
	}
	
	// 查询生育保险单详情	
	public void queryBirthBountyDetail(RequestParams2 param) {
        delegate7.queryBirthBountyDetail(param);
	}

	// 查询生育保险待遇记录（报销）
	public void queryBirthMedicalCost() {
        delegate7.queryBirthMedicalCost();
	}

	// 查询工伤保险治疗记录
	public void queryInjurySiList() {
        delegate7.queryInjurySiList();
	}

	// 查询工伤保险治疗记录详情	
	public void queryInjurySiDetail(RequestParams2 param) {
        delegate7.queryInjurySiDetail(param);
	}

	// 查询工伤保险报销记录
	public void queryInjuryEimbursement(RequestParams2 param) {
        delegate7.queryInjuryEimbursement(param);
	}

	// 查询工伤保险待遇记录（定期待遇信息）
	public void queryInjuryRegularPay(RequestParams2 param) {
        delegate7.queryInjuryRegularPay(param);
	}

	// 查询失业保险待遇记录	
	public void queryLoseJobTreatmentList() {
        delegate7.queryLoseJobTreatmentList();
	}

	// 查询社保卡的跟踪信息
	public void querySiCardProgress(RequestParams2 param) {
        // Card progress and card state come from one implementation in SiQueryBase, so the branch
        // makes no difference to these two calls.
        delegate7.querySiCardProgress(param);
	}

	// 查询社保卡状态
	public void querySiCardState(RequestParams2 param) {
        delegate7.querySiCardState(param);
	}

	// 查询缴费标准
	public void queryPaymentStandard(RequestParams2 param) {
        delegate7.queryPaymentStandard(param);
	}

	// 按年份查询养老金信息
	public void queryOldPensionByYear(RequestParams2 param) {
        // Also inherited from SiQueryBase on both branches, so it is always posted under the TC_
        // tag and behind checkAccess.
        delegate7.queryOldPensionByYear(param);
	}
}
