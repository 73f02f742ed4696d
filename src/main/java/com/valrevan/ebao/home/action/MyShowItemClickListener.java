/*
 * Routes taps on home-screen grid cells to their destinations, choosing the action by the tapped
 * view's id. Most cells log an analytics event through MobclickAgent and then do one of four
 * things. They open an activity directly, or hand a type code, a title and a target activity to
 * the shared FunctionAccessChecker and call checkAndProceed. Other cells show a suspension notice
 * dialog, or build a URL from the session user's id number and name and open a web screen. The
 * logged-in user is read from UserSession on every tap, and one path first posts to a server and
 * opens a web form only if the reply reports code 0.
 */
package com.valrevan.ebao.home.action;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.core.common.UserSession;

import com.google.gson.Gson;
import com.ralvafen.hosplibrary.activity.HomeActivity;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.valrevan.app.vo.authservice.DoctorAuthEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.auth.FunctionAccessChecker;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.employ.KnowleageActivity;
import com.valrevan.ebao.home.IndexFragment;
import com.valrevan.ebao.hr.findjob.activity.FindJobActivity;
import com.valrevan.ebao.sicard.QuerySiCardProgressActivity;
import com.valrevan.ebao.sicard.QuerySiCardStateActivity;
import com.valrevan.ebao.sipay.OnLinePaySiActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.analyse.CostStatisticActivity;
import com.valrevan.ebao.ui.analyse.DiagnoseRecordActivity;
import com.valrevan.ebao.ui.calculator.SICalculatorActivity;
import com.valrevan.ebao.ui.expcheck.OnLineLiveValidateActivity;
import com.valrevan.ebao.ui.expcheck.WorkHurtBackupsListActivity;
import com.valrevan.ebao.ui.find.FindDrugStoreActivity;
import com.valrevan.ebao.ui.find.FindHospitalActivity;
import com.valrevan.ebao.ui.find.FindOrgActivity;
import com.valrevan.ebao.ui.knowledge.CatalogueListActivity;
import com.valrevan.ebao.ui.knowledge.KnowLedgeListActivity;
import com.valrevan.ebao.ui.lifeServer.InsuranceServiceActivity;
import com.valrevan.ebao.ui.lifeServer.TaiKangActivity;
import com.valrevan.ebao.ui.lifeServer.UnlockActivity;
import com.valrevan.ebao.ui.manbing.ManBingListActivity;
import com.valrevan.ebao.ui.query.BirthAllowanceActivity;
import com.valrevan.ebao.ui.query.EbaoAcountActivity;
import com.valrevan.ebao.ui.query.EditNameAndIDActivity;
import com.valrevan.ebao.ui.query.FwBaseInfoActivity;
import com.valrevan.ebao.ui.query.FwBirthCostActivity;
import com.valrevan.ebao.ui.query.FwPaymentActivity;
import com.valrevan.ebao.ui.query.PayStandardActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.web.EbaoWebViewActivityDetial;
import com.valrevan.ebao.web.WebFormActivity;
import com.valrevan.ebao.web.WebViewActivity;
import com.valrevan.ebao.loan.CertificateMailingActivity;
import com.valrevan.ebao.loan.PersonalLoanQueryActivity;
import com.valrevan.kf.R;
import com.valrevan.pharmacy.sdk.activity.StartActivity;
import com.jl.util.UiHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Dispatches on view.getId() rather than on position, so every cell view must carry one of the ids
 * matched below; a cell whose id matches nothing reaches default and the tap does nothing.
 */
public class MyShowItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Used for every startActivity, toast and dialog, so it must be a context that can show
     * dialogs and start activities.
     */
    private Context mContext;
    /**
     * A single shared checker from getInstance. setParams stores state inside it that
     * checkAndProceed then consumes, so each branch calls setParams immediately before
     * checkAndProceed.
     */
    private FunctionAccessChecker mAuthorityManager;

    /**
     * Builds the listener and fetches the shared access checker once, at construction.
     */
    public MyShowItemClickListener(Context context) {
        this.mContext = context;
        this.mAuthorityManager = FunctionAccessChecker.getInstance(context);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int viewId = view.getId();
        // May be null when nobody is logged in; of the branches in this switch only the
        // item_hall_chech_tk branch reads it.
        UserInfo user = UserSession.getInstance().getUserInfo();
        switch (viewId) {
            case R.id.item_hall_login:
                // Placeholder cell: only a toast, no navigation and no analytics event.
                Toast.makeText(mContext, "请您敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.item_hall_online_life_validate:
                MobclickAgent.onEvent(mContext, "SY_1_003");
                // The checker gets type code "3", the cell's own label as title, and the target
                // screen; checkAndProceed then decides whether that screen opens.
                mAuthorityManager.setParams("3", getShowMsg(view), OnLineLiveValidateActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_base_query:
                MobclickAgent.onEvent(mContext, "DT_1_SB_014");
                // Shows the social-insurance suspension notice instead of opening a query screen;
                // the analytics event is still logged first.
                showDialog();
                break;
            case R.id.item_hall_check_fee_list:


                // The only checker branch that uses the code "paySi", and one of the few that logs
                // no analytics event.
                mAuthorityManager.setParams("paySi", getShowMsg(view), OnLinePaySiActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_insurance_compute:
                MobclickAgent.onEvent(mContext, "SY_1_006");
                // Opens without any access check, as do the other directly started screens that
                // take no user data.
                mContext.startActivity(new Intent(mContext, SICalculatorActivity.class));
                break;
            case R.id.item_hall_medicine_dictionary:
                MobclickAgent.onEvent(mContext, "SY_1_010");
                mContext.startActivity(new Intent(mContext, FindOrgActivity.class));
                break;
            case R.id.item_hall_employee_service:
                MobclickAgent.onEvent(mContext, "SY_1_007");
                mContext.startActivity(new Intent(mContext, FindJobActivity.class));
                break;
            case R.id.item_hall_treat_analyse:
                MobclickAgent.onEvent(mContext, "DT_1_SB_009");
                mAuthorityManager.setParams("2", getShowMsg(view), DiagnoseRecordActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_treat_cost_statistics:
                MobclickAgent.onEvent(mContext, "DT_1_SB_010");
                mAuthorityManager.setParams("2", getShowMsg(view), CostStatisticActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_find_hospital:
                MobclickAgent.onEvent(mContext, "SY_1_011");
                mContext.startActivity(new Intent(mContext, FindHospitalActivity.class));
                break;
            case R.id.item_hall_find_register_hospital:
                MobclickAgent.onEvent(mContext, "SY_1_012");
                // Opens the same screen as item_hall_find_hospital; the only difference is the
                // string extra ent_cat_id set to "6".
                Intent intent = new Intent(mContext, FindHospitalActivity.class);
                intent.putExtra("ent_cat_id", "6");
                mContext.startActivity(intent);
                break;
            case R.id.item_hall_find_drug_store:
                MobclickAgent.onEvent(mContext, "SY_1_013");
                mContext.startActivity(new Intent(mContext, FindDrugStoreActivity.class));
                break;
            case R.id.item_hall_base_insurance:
                MobclickAgent.onEvent(mContext, "SY_1_001");
                // Empty type code, also used by several other query entries such as
                // FwPaymentActivity and the card-progress queries.
                mAuthorityManager.setParams("", getShowMsg(view), EditNameAndIDActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_total_personal_free:
                MobclickAgent.onEvent(mContext, "SY_1_002");
                // Same target as item_hall_total_personal_free_ee further down; the two cells
                // differ only in their analytics event ids.
                mAuthorityManager.setParams("", getShowMsg(view), FwPaymentActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_balance_apply:
                MobclickAgent.onEvent(mContext, "DT_1_SB_008");
                // Type code "2", which the treatment-analysis and cost-statistics cells also pass.
                mAuthorityManager.setParams("2", getShowMsg(view), EbaoAcountActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_employ_insurance:
                MobclickAgent.onEvent(mContext, "DT_1_SB_006");
                showDialog();
                break;
            case R.id.item_hall_injury_insurance:
                MobclickAgent.onEvent(mContext, "DT_1_SB_007");
                showDialog();
                break;
            case R.id.item_hall_birth_leave:
                MobclickAgent.onEvent(mContext, "DT_1_SB_011");
                mAuthorityManager.setParams("3", getShowMsg(view), BirthAllowanceActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_maternity_medical:
                MobclickAgent.onEvent(mContext, "DT_1_SB_012");
                mAuthorityManager.setParams("3", getShowMsg(view), FwBirthCostActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_unemployee_info:
                MobclickAgent.onEvent(mContext, "DT_1_SB_013");
                showDialog();
                break;
            case R.id.item_hall_unemployee_ji_info:
                MobclickAgent.onEvent(mContext, "DT_1_SB_015");
                showDialog();
                break;
            case R.id.item_hall_drug_catalog:
                MobclickAgent.onEvent(mContext, "DT_1_SB_016");
                // Type code "0", which the personal loan query entry also uses.
                mAuthorityManager.setParams("0", getShowMsg(view), PayStandardActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_original_info:
                MobclickAgent.onEvent(mContext, "DT_1_RL_001");
                // Shows the employment suspension notice; the cells further down that call
                // showEmploymentDialog follow the same pattern.
                showEmploymentDialog();
                break;
            case R.id.item_hall_skill_service:
                MobclickAgent.onEvent(mContext, "DT_1_RL_002");
                showEmploymentDialog();
                break;
            case R.id.item_hall_identifier_all_search:
                // These two card-query entries call the checker without logging an analytics
                // event.
                mAuthorityManager.setParams("", getShowMsg(view), QuerySiCardProgressActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_identifier_event_search:
                mAuthorityManager.setParams("", getShowMsg(view), QuerySiCardStateActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_tuijian:
                // The three knowledge-list cells all open KnowLedgeListActivity and differ only in
                // the int extra "type": 0 here, 1 for item_hall_xinpin, 2 for item_hall_fufan.
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, KnowLedgeListActivity.class);
                mIntent.putExtra("type", 0);
                mContext.startActivity(mIntent);
                break;
            case R.id.item_hall_xinpin:
                Intent mIntentXinpin = new Intent();
                mIntentXinpin.setClass(mContext, KnowLedgeListActivity.class);
                mIntentXinpin.putExtra("type", 1);
                mContext.startActivity(mIntentXinpin);
                break;
            case R.id.item_hall_fufan:
                Intent mIntentFufen = new Intent();
                mIntentFufen.setClass(mContext, KnowLedgeListActivity.class);
                mIntentFufen.putExtra("type", 2);
                mContext.startActivity(mIntentFufen);
                break;
            case R.id.item_buweifenlei:
                // Opens a fixed web page that carries no user data, so no login or access check is
                // done.
                Intent intentBuwei = new Intent(mContext, WebViewActivity.class);
                intentBuwei.putExtra(WebViewActivity.ExtraWebViewURL, "http://medical.example/ebaokfyb/knowledge/illnessknowledge.htm");
                mContext.startActivity(intentBuwei);
                break;
            case R.id.item_jibingfenlei:
                Intent intentJibing = new Intent(mContext, WebViewActivity.class);
                intentJibing.putExtra(WebViewActivity.ExtraWebViewURL, "http://medical.example/ebaokfyb/knowledge/drug.htm?tabid=DRUG_WEST");
                mContext.startActivity(intentJibing);
                break;
            case R.id.item_biaoqianfenlei:
                Intent intentBiaoqian = new Intent(mContext, WebViewActivity.class);
                intentBiaoqian.putExtra(WebViewActivity.ExtraWebViewURL, "http://medical.example/ebaokfyb/knowledge/checklevel.htm");
                mContext.startActivity(intentBiaoqian);
                break;
            case R.id.item_health_national_drug:
                // The catalogue cells share CatalogueListActivity and differ only in the int extra
                // "jump": 2 for national, 1 for pro, 3 for self.
                Intent intentNially = new Intent(mContext, CatalogueListActivity.class);
                intentNially.putExtra("jump", 2);
                mContext.startActivity(intentNially);
                break;
            case R.id.item_health_pro_drug:
                Intent intentProfession = new Intent(mContext, CatalogueListActivity.class);
                intentProfession.putExtra("jump", 1);
                mContext.startActivity(intentProfession);
                break;
            case R.id.item_health_self_drug:
                Intent intentSelf = new Intent(mContext, CatalogueListActivity.class);
                intentSelf.putExtra("jump", 3);
                mContext.startActivity(intentSelf);
                break;
            case R.id.item_medicine_guide:
                // Placeholder shown through UiHelper instead of Toast; nothing else happens.
                UiHelper.showToast(mContext, "功能建设中，敬请期待！");
                break;
            case R.id.item_hall_drug_cheap_firstview:
                MobclickAgent.onEvent(mContext, "SY_1_008");
                showEmploymentDialog();
                break;
            case R.id.item_hall_original_xian:
                MobclickAgent.onEvent(mContext, "DT_1_RL_004");
                showEmploymentDialog();
                break;
            case R.id.item_hall_gwc_jiekuan:
                MobclickAgent.onEvent(mContext, "DT_1_RL_005");
                showEmploymentDialog();
                break;
            case R.id.item_hall_gwc_tuikuan:
                MobclickAgent.onEvent(mContext, "DT_1_RL_006");
                showEmploymentDialog();
                break;
            case R.id.item_hall_wai_narm:
                MobclickAgent.onEvent(mContext, "DT_1_RL_007");
                showEmploymentDialog();
                break;
            case R.id.item_hall_identifier_search:
                MobclickAgent.onEvent(mContext, "SY_1_009");
                showEmploymentDialog();
                break;
            case R.id.item_hall_si_statement:
                // Uses the server authorisation flow with types "2"; item_hall_si_statement_rl
                // passes "1" to the same method.
                authService("2", view);
                break;
            case R.id.item_hall_live_query:
                MobclickAgent.onEvent(mContext, "SY_1_004");
                // The checker gets the string codes "hospital" and "pharmacy" here, not numeric
                // codes.
                mAuthorityManager.setParams("hospital", getShowMsg(view), HomeActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_buy_medicine:
                MobclickAgent.onEvent(mContext, "SY_1_005");
                // Written with its full package name although StartActivity is also imported.
                mAuthorityManager.setParams("pharmacy", getShowMsg(view), com.valrevan.pharmacy.sdk.activity.StartActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_base_ee:
                MobclickAgent.onEvent(mContext, "DT_1_SB_001");
                mAuthorityManager.setParams("", getShowMsg(view), FwBaseInfoActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case R.id.item_hall_total_personal_free_ee:
                MobclickAgent.onEvent(mContext, "DT_1_SB_002");
                mAuthorityManager.setParams("", getShowMsg(view), FwPaymentActivity.class);
                mAuthorityManager.checkAndProceed();
                break;

            case R.id.item_hall_unemploy_xian:
                MobclickAgent.onEvent(mContext, "DT_1_RL_003");
                showEmploymentDialog();
                break;
            case R.id.item_hall_si_statement_rl:
                authService("1", view);
                break;
            case R.id.item_hall_life_insurance:
                MobclickAgent.onEvent(mContext, "SH_1_001");
                mContext.startActivity(new Intent(mContext, InsuranceServiceActivity.class));
                break;
            case R.id.item_hall_egg_unlock:
                MobclickAgent.onEvent(mContext, "SH_1_002");
                mContext.startActivity(new Intent(mContext, UnlockActivity.class));
                break;
            case R.id.item_hall_chech_tk:
                MobclickAgent.onEvent(mContext, "SH_1_003");
                // Params are stored before the user is examined, so they are ready only for the
                // no-user path at the end of this branch. For example, personal_type "1" with
                // priv_type "3" opens TaiKangActivity directly without checkAndProceed, while
                // priv_type "2" shows the notice.
                mAuthorityManager.setParams("", getShowMsg(view), TaiKangActivity.class);
                if(user!=null){
                    if(user.getPersonal_type().equals("1")){
                        if(user.getPriv_type().equals("2")){
                            // The dialog's confirm callback is empty, so confirming only closes
                            // the notice.
                            DialogUtils2.showTitledPayJudgeDialog("提示","暂不提供服务，敬请期待！",mContext,new DialogUtils2.OkListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }, Gravity.CENTER);
                        }else {
                            mContext.startActivity(new Intent(mContext, TaiKangActivity.class));
                        }

                    }else {
                        // Any personal_type other than "1" gets the same notice.
                        DialogUtils2.showTitledPayJudgeDialog("提示","暂不提供服务，敬请期待！",mContext,new DialogUtils2.OkListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, Gravity.CENTER);
                    }


                }else {
                    // Reached only with no logged-in user; the checker acts on the params stored
                    // at the top of this branch.
                    mAuthorityManager.checkAndProceed();
                }
                break;
            case R.id.item_hall_find_home_doctor:
                Toast.makeText(mContext, "请您敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.item_hall_egao:
                Intent intentLogin = new Intent();
                intentLogin.setClass(mContext, EbaoWebViewActivityDetial.class);
                // Opens a fixed URL in EbaoWebViewActivityDetial with no login check and no user
                // data.
                intentLogin.putExtra(EbaoWebViewActivityDetial.ExtraWebViewURL, "https://card.example/ssngether/index.do");
                mContext.startActivity(intentLogin);
                break;
            case R.id.item_main_three_buxu_fast:
                MobclickAgent.onEvent(mContext, "SY_1_003");
                // Same event id, type code and target as item_hall_online_life_validate, but with
                // a literal title instead of the cell's label.
                mAuthorityManager.setParams("3", "在线养老认证", OnLineLiveValidateActivity.class);
                mAuthorityManager.checkAndProceed();

                break;
            // Literal ids sit beside R.id constants. Any two case labels with the same value stop
            // compilation, so a new literal must not equal an existing one. This literal falls
            // through to the next label, and both open KnowleageActivity.
            case 16777271:// 医保知识, 医保目录, 医学知识
            case R.id.item_main_three_yiliaoyibao_month:

                mContext.startActivity(new Intent(mContext, KnowleageActivity.class));

                break;
            case R.id.item_main_three_tiao_jijin:


                // Login state and the user flag are handled inside actionWEBTJYY rather than
                // through the checker here.
                actionWEBTJYY();

                break;
            case 271:// 职称证书邮寄服务
                // The static IndexFragment.TYPE is set before the check, so it already holds "271"
                // whatever the checker does next, and it keeps that value until something
                // overwrites it.
                IndexFragment.TYPE = "271";
                mAuthorityManager.setParams(FunctionAccessChecker.TAG_CERTIFICATE_MAILING, getShowMsg(view), CertificateMailingActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case 16777256:// 个人贷款信息查询
                // Type code "0" with the cell's label as title, the same pattern as the drug
                // catalogue entry.
                mAuthorityManager.setParams("0", getShowMsg(view), PersonalLoanQueryActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case 16777217:// 工伤备案
                mAuthorityManager.setParams("2", getShowMsg(view), WorkHurtBackupsListActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case 16777274:
                mAuthorityManager.setParams("2", getShowMsg(view), ManBingListActivity.class);
                mAuthorityManager.checkAndProceed();
                break;
            case 16777315:
                // Each literal id from here to the end maps in order to a function code: 16777315
                // gives "101", 16777316 gives "102", up to 16777324 giving "110".
                startWebView("101", view);
                break;
            case 16777316:
                startWebView("102", view);
                break;
            case 16777317:
                startWebView("103", view);
                break;
            case 16777318:
                startWebView("104", view);
                break;
            case 16777319:
                startWebView("105", view);
                break;
            case 16777320:
                startWebView("106", view);
                break;
            case 16777321:
                startWebView("107", view);
                break;
            case 16777322:
                startWebView("108", view);
                break;
            case 16777323:
                startWebView("109", view);
                break;
            case 16777324:
                startWebView("110", view);
                break;

            // Unknown ids are ignored silently, with no toast or log.
            default:
                break;

        }
    }

    /**
     * Builds the query URL from the function code plus the user's id number as aac147 and real
     * name as aac003, each passed through encodeParam. It then opens WebFormActivity with the cell
     * label as "showtitle". With no logged-in user nothing at all happens, with no prompt or login
     * screen.
     */
    private void startWebView(String functionCode, View view) {
        UserInfo user = UserSession.getInstance().getUserInfo();
        if (user != null) {
            String id_cert_no = user.getId_cert_no();
            String real_name = user.getReal_name();
            String url = "http://api.example/ebaokfapi/apirest?functioncode=" + encodeParam(functionCode) + "&aac147=" + encodeParam(id_cert_no) + "&aac003=" + encodeParam(real_name);
            Intent intent = new Intent(mContext, WebFormActivity.class);
            // The title comes from the same tapped view, read through getShowMsg.
            intent.putExtra("showtitle", getShowMsg(view));
            intent.putExtra(WebFormActivity.CXJM, url);
            mContext.startActivity(intent);
        }
    }

    /**
     * String.valueOf turns a null field into the text "null", so it is encoded and sent rather
     * than throwing. UTF-8 form encoding turns a space into "+" and each Chinese character into
     * three escapes, for example "张" becomes "%E5%BC%A0".
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch returns the
            // raw text only in theory.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * 社保数据查询暂停使用的提示
     */
    private void showDialog() {
        // Passes null as the listener, so the "我知道了" button only closes the dialog; the text is
        // the social-insurance suspension notice.
        DialogUtils2.showPayJudgeDialogWithButton("提示",
                "根据省社保局关于河南省社会保障信息系统上线的统一安排，养老、工伤和失业保险的相关数据查询功能暂停使用。",
                "我知道了", mContext,
                null, Gravity.CENTER);
    }

    /**
     * 就业数据查询暂停使用的提示
     */
    private void showEmploymentDialog() {
        // Same shape as showDialog; only the message differs, covering employment data queries.
        DialogUtils2.showPayJudgeDialogWithButton("提示",
                "根据省就业局关于河南省就业创业信息系统上线的统一安排，就业的相关数据查询功能暂停使用。",
                "我知道了", mContext,
                null, Gravity.CENTER);
    }

    /**
     * 获取点击条目的文本内容值
     */
    private String getShowMsg(View view) {
        // Looks up item_hall_text inside the tapped cell. Line breaks are removed, so a two-line
        // label "社保\n查询" becomes the title "社保查询". A cell without that TextView gives "", which
        // callers pass on as an empty title.
        TextView textView = (TextView) view.findViewById(R.id.item_hall_text);
        return textView != null ? textView.getText().toString().replace("\n", "") : "";
    }

    /**
     * 认证
     */
    private void authService(String types, final View view) {
        // With no logged-in user only a toast is shown and no request is sent.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            String idcard = userInfo.getId_cert_no();
            String name = userInfo.getReal_name();
            // The progress dialog goes up before the request; both onError and parseResponse
            // dismiss it before showing their result.
            DialogUtils
                    .showProgressDialog(mContext);
            // Form POST with the types code, id number and real name of the current user.
            OkHttpUtils
                    .post()
                    .url("http://medical.example/ebaokfyb/security/medicalApi.htm")
                    .addParams("types", types)
                    .addParams("idcard", idcard)
                    .addParams("name", name)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Dismisses the progress dialog before showing the failure toast.
                            DialogUtils.dismissProgressDialog();
                            Toast.makeText(mContext, "链接失败，稍后再试", Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onResponse(String response,int id) {
                            // Delegates to parseResponse, which is declared on this anonymous
                            // callback and so reaches mContext and the final view.
                            parseResponse(response,id);
                        }
                        public void parseResponse(String response, int id) {
                            Log.d("ddddd",""+response);
                            DialogUtils.dismissProgressDialog();
                            // Gson gives null for an empty body, and the null check below handles
                            // that case.
                            DoctorAuthEntity doctorAuthEntity = new Gson().fromJson(response, DoctorAuthEntity.class);
                            if (doctorAuthEntity == null) {
                                Toast.makeText(mContext, "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
                            } else {
                                // Code 0 means success. The screen then opens with the
                                // server-supplied restURL and the label of the cell that started
                                // the request; any other code shows the server's message.
                                if (doctorAuthEntity.getCode() == 0) {
                                    Intent intent = new Intent(mContext, WebFormActivity.class);
                                    // The view is captured as a final parameter, so the title is
                                    // read from the cell only after the reply arrives.
                                    intent.putExtra("showtitle", getShowMsg(view));
                                    intent.putExtra(WebFormActivity.CXJM, doctorAuthEntity.getRestURL());
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.show(mContext,doctorAuthEntity.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * With no user, the health-check params are stored in the shared checker but not acted on
     * here; instead the login screen opens with isAutho true and mark "0". With a user whose flag
     * is "0", a dialog offers to open EditNameAndIDActivity. For any other flag a subscription URL
     * with id number, name and phone opens in EbaoWebViewActivityDetial.
     */
    public void actionWEBTJYY() {
        UserInfo user = UserSession.getInstance().getUserInfo();
        if (user == null) {
            // setParams is called without checkAndProceed, so the target and title stay stored in
            // the checker rather than being acted on in this method.
            mAuthorityManager.setParams(FunctionAccessChecker.HEALTH_CHECK, "健康体检", EbaoWebViewActivityDetial.class);
            Intent intent2 = new Intent();
            intent2.putExtra("isAutho", true);
            intent2.putExtra("mark", "0");
            intent2.setClass(mContext, LoginActivity.class);
            mContext.startActivity(intent2);
        } else {
            String flag = user.getFlag();

            // Only the exact string "0" leads to the name and ID dialog; every other value goes
            // straight to the subscription page.
            if (flag.equals("0")) {
                DialogUtils2.showReceiveDialog(mContext, new DialogUtils2.ReceiveListener() {
                    @Override
                    public void onPositive() {
                        // The positive button opens the name and ID entry screen; the negative
                        // callback is empty and only closes the dialog.
                        mContext.startActivity(new Intent(mContext, EditNameAndIDActivity.class));

                    }
                    @Override
                    public void onNegative() {

                    }
                });

            } else {

                String id_cert_no = user.getId_cert_no();
                String real_name = user.getReal_name();
                // The phone parameter is taken from getUserCode.
                String phone_no = user.getUserCode();

                // All three values are encoded with encodeParam, so a null field is sent as the
                // text "null".
                String url = "http://medical.example/ebaokfyb/security/getSubscribe.htm?idcard=" + encodeParam(id_cert_no) + "&name=" + encodeParam(real_name) + "&phone=" + encodeParam(phone_no);
                Intent intent = new Intent();
                intent.setClass(mContext, EbaoWebViewActivityDetial.class);

                intent.putExtra(EbaoWebViewActivityDetial.ExtraWebViewURL, url);
                mContext.startActivity(intent);
            }
        }
    }
}
