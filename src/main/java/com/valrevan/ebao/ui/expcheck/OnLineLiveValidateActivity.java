/*
 * Runs a yearly pension-eligibility check by face. It loads the user's real-name info, lists this
 * year's check records from a server, and lets the user start a liveness capture whose image is
 * sent back for matching. On create it reads the current year and binds views, then gets the
 * real-name info from the session or from SecurityFacade, whose answer arrives in onCallBack. A
 * button click validates id_no and real_name and posts to an existence endpoint on a worker
 * thread; the returned code reaches handler, where code 1 opens the liveness screen.
 * onActivityResult posts the first captured image to a check endpoint, and FaceCheckHandler reads
 * the shared retSrc to toast the outcome.
 */
package com.valrevan.ebao.ui.expcheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.a.a.insurance.QueryParams;
import cn.a.a.insurance.SiQueryFacade;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.d.b.a_2;
import com.valrevan.app.vo.LogListActionBean;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.RealInfo;
import com.valrevan.app.vo.treatment.LogListBean;
import com.valrevan.ebao.adapter.MyLiveValidateAdapter;
import com.valrevan.ebao.base.BaseActivity;
import android.util.Base64;
import com.valrevan.ebao.util.DetectConfig;
import com.valrevan.ebao.util.JsonHelper;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.ValidateFailDialog;
import com.valrevan.kf.R;
import com.valrevan.pharmacy.util.AppUtils;
import com.jl.util.DateFormatUtil;
import com.jl.permission.PermissionRequester;
import com.jl.view.NoScrollListView;
import com.sensetime.library.liveness.liveness.MotionLivenessApi;
import com.sensetime.sample.liveness.LivenessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OnLineLiveValidateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed with CAMERA_PERMISSIONS whenever the permission request chain runs, in
     * initView and in onClick.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 1011;
    /** Checked before the camera and the device id are used, and asked for when not all granted. */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Carries the face-check result from the worker thread to the main thread; it is created in
     * initView, so startM must not run before initView.
     */
    private FaceCheckHandler myHandler;
    private MyLiveValidateAdapter mAdapter;

    private View empty;
    /**
     * Current year as a number, set by getCurrentTime; records from earlier years are dropped from
     * the list.
     */
    private int CURRENTYEA;
    private ValidateFailDialog mDialog;
    /**
     * Device id sent as appid in both face request maps; assigned only in initView when the
     * permission check passes, otherwise left null.
     */
    private String szImei;
    private Thread mThread;
    /**
     * Body of the last startM response; written on the worker thread and read by FaceCheckHandler
     * once message 6 arrives.
     */
    private String retSrc = "";
    /**
     * Rows shown by mAdapter; getValidateRecord clears and refills this list in place, then
     * notifies the adapter.
     */
    private List<LogListBean> logListBeanList = new ArrayList<>();
    View validateSuc;

    View canValidate;
    /**
     * Current year as text, used in the success message.
     */
    String cur;
    TextView mVaSuccYear;
    private View validateRecord;


    /**
     * Copies of id_no and real_name taken in isOkCheck; mapPut and mapPut1 read these, so
     * isOkCheck must run before a request map is built.
     */
    private String id_number;
    private String username;
    /**
     * Filled from RealInfo in getSicardState; they stay empty until then, which makes isOkCheck
     * reject a click.
     */
    String id_no = "";
    String real_name = "";
    /**
     * Outcome of the record query, one of "0", "1" or "2" after getValidateRecord; see the
     * decision there.
     */
    String states = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_live);
        PermissionRequester.requestCamera(this, this);
        PermissionRequester.requestPhoneState(this, this);
        // Built once and reused whenever getValidateRecord reports.
        if (mDialog == null) {
            mDialog = new ValidateFailDialog(mContext, R.style.dialog_identify_card);
            mDialog.setCanceledOnTouchOutside(true);
        }
        // getCurrentTime must run before getRealInfo because the record filter compares against
        // CURRENTYEA, and initView must too, since the query result updates its views and adapter.
        getCurrentTime();
        initView();
        getRealInfo();
    }

    /**
     * Uses the cached session RealInfo when present; otherwise registers this activity as a
     * listener and requests the info, and onCallBack continues the flow with the reply.
     */
    private void getRealInfo() {
        RealInfo realInfo = UserSession.getInstance().getRealInfo();
        if (realInfo != null) {
            getSicardState(realInfo);
        } else {
            SecurityFacade facade = SecurityFacade.getInstance();
            facade.addListener(this);
            facade.getSiRealInfo();
        }
    }


    /**
     * Starts the card-state query, stores the identity for later requests, then fetches the record
     * list at once without waiting for the card-state reply.
     */
    private void getSicardState(RealInfo realInfo) {
        SiQueryFacade facade = SiQueryFacade.getInstance();
        facade.addListener(this);
        facade.querySiCardState(QueryParams.certUserParams(realInfo.getId_no(),
                realInfo.getReal_name()));
        id_no = realInfo.getId_no();
        real_name = realInfo.getReal_name();
        getValidateRecord();
    }

    @Override
    public void onCallBack(String actionName, int resultCode, BaseEntity entity, String... msg) {
        super.onCallBack(actionName, resultCode, entity, msg);
        // Only a successful GetSiRealInfo reply is handled; caching it lets a later getRealInfo
        // skip the fetch. Other actions reach only super.
        if ("GetSiRealInfo".equals(actionName) && resultCode == 0) {
            RealInfo realInfo = (RealInfo) entity;
            getSicardState(realInfo);
            UserSession.getInstance().setRealInfo(realInfo);
        }
    }


    private void initView() {
        // mContext is set here, so anything using it, such as the dialog in onCreate's later steps
        // and the record toast, depends on this order.
        mContext = this;
        tvTitle.setText("养老待遇资格认证");
        findViewById(R.id.onlive_ylj_ensure).setOnClickListener(this);
        NoScrollListView listView = (NoScrollListView) findViewById(R.id.validate_content);
        mAdapter = new MyLiveValidateAdapter(OnLineLiveValidateActivity.this, logListBeanList);
        listView.setAdapter(mAdapter);
        canValidate = findViewById(R.id.view_can_validate);
        validateSuc = findViewById(R.id.view_validate_success);

        validateRecord =  findViewById(R.id.view_validate_record);
        mVaSuccYear = (TextView) findViewById(R.id.success_year);
        empty = findViewById(R.id.empty);
        myHandler = new FaceCheckHandler();
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // When the shown check over CAMERA_PERMISSIONS fails, the request chain runs and szImei is
        // left unset; the device id is read only in the other branch.
        if (!a_2.a(this, CAMERA_PERMISSIONS)) {
            a_2.a(this)
                    .a(REQUEST_CODE_PERMISSION_CAMERA)
                    .a(CAMERA_PERMISSIONS)
                    .a();
        } else {
            szImei = tm.getDeviceId();
        }
    }


    /**
     * Posts id, name and app id as one JSON string in the form field "params", then turns the
     * reply into rows for the current year and chooses which panel to show.
     */
    private void getValidateRecord() {
      showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id_no);
            jsonObject.put("name", real_name);
            // The app id here comes from AppUtils.uniqueId, while the face requests send szImei
            // instead.
            jsonObject.put("appid", AppUtils.uniqueId());
            android.util.Log.d("Text", "params = " + jsonObject.toString());

            AjaxParams params = new AjaxParams();
            params.put("params", jsonObject.toString());
            new FinalHttp().post("http://auth.example:8081/face/logList.action", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    Log.e("", s);
                    Gson jsonParser = new Gson();
                    LogListActionBean[] actionBeans;
                    try {
                        // The reply must be a JSON array of LogListActionBean; a syntax error is
                        // handled like a null result.
                        actionBeans = jsonParser.fromJson(s, LogListActionBean[].class);
                    } catch (JsonSyntaxException e) {
                        actionBeans = null;
                    }
                    if (actionBeans == null) {
                        // an empty or unreadable answer fails the query as onFailure does: the list stays
                        dismissProgressDialog();
                        return;
                    }
                    // Cleared only after a readable reply, so a failed query keeps the old rows.
                    logListBeanList.clear();
                    for (int i = 0; i < actionBeans.length; i++) {
                        LogListActionBean mLogListActionBean = actionBeans[i];
                        LogListBean logListBean = new LogListBean();
                        logListBean.setTime(String.valueOf(mLogListActionBean.getTime().getTime()));
                        logListBean.setType(String.valueOf(mLogListActionBean.getType()));
                        logListBean.setStatus(String.valueOf(mLogListActionBean.getStatus()));
                        String time = DateFormatUtil.formatTime(String.valueOf(mLogListActionBean.getTime().getTime()));
                        // Characters 0–3 of the formatted time are parsed as the year and 5–6 as
                        // the month; a shorter or non-numeric string throws inside onSuccess.
                        String getYear = time.substring(0, 4);
                        Log.e("", "getYear=" + getYear);
                        String getMonth = time.substring(5, 7);
                        // Keeps records from CURRENTYEA or later: with current year Y, a record
                        // from Y gives Y < Y+1 and passes, while one from Y-1 gives Y < Y and is
                        // skipped.
                        if (CURRENTYEA < Integer.parseInt(getYear) + 1) {
                            // only records from the second half of the year are listed
                            if (Integer.parseInt(getMonth) < 7) {

                                // First-half records still set states, so states ends as the
                                // status of the last current-year record in reply order, even when
                                // that record is not listed.
                                states = String.valueOf(mLogListActionBean.getStatus());
                            } else {
                                states = String.valueOf(mLogListActionBean.getStatus());
                                logListBeanList.add(logListBean);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.show(mContext, logListBeanList.size() + "");
                    // Example: three listed rows with a last status of 1 keep "1" and show the
                    // success panel; eleven rows, or a last status other than 1, become "2"; no
                    // rows give "0".
                    if (logListBeanList.size() == 0) {
                        states = "0";
                    } else {
                        if (!states.equals("1") || logListBeanList.size() > 10) {
                            states = "2";//失败
                        }
                    }
                    // Reached only when no row is listed, so the empty view takes the place of the
                    // record panel.
                    if (states.equals("0")) {
                        mDialog.setValidateTimes((10 - logListBeanList.size()) + "");
                        if (!isFinishing() && logListBeanList.size() != 0)
                            mDialog.show();
                        if (logListBeanList.size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                            validateRecord.setVisibility(View.GONE);

                        } else {
                            validateRecord.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                        }
                    } else if (states.equals("1")) {
                        // The success panel replaces the start panel, with cur as the year in the
                        // message.
                        validateSuc.setVisibility(View.VISIBLE);
                        canValidate.setVisibility(View.GONE);

                        mVaSuccYear.setText(cur + "年的养老待遇资格已验证通过");
                    } else {
                        // With more than ten listed rows the start button is made unclickable and
                        // the failure text shown; a "2" caused only by a status other than 1
                        // changes no view.
                        if (logListBeanList.size() > 10) {
                            findViewById(R.id.onlive_ylj_ensure).setBackgroundResource(R.drawable.bg_reg_confirm_selector);
                            findViewById(R.id.onlive_ylj_ensure).setClickable(false);
                            TextView tvFail=(TextView)findViewById(R.id.mTvFail);
                            tvFail.setText("本年度在线认证未通过次数达到10次，无法继续在线认证，请到经办机构办理");
                            tvFail.setVisibility(View.VISIBLE);
                        }
                    }

                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissProgressDialog();
                }

                @Override
                public void onLoading(long total, long current) {
                    super.onLoading(total, current);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getCurrentTime() {
        // CURRENTYEA and cur come from separate calls to getCurrentYear; Integer.valueOf throws if
        // that text is not a plain number.
        CURRENTYEA =Integer.valueOf(DateFormatUtil.getCurrentYear());
        Log.e("","getCurrentSiYear="+CURRENTYEA);

        cur=DateFormatUtil.getCurrentYear();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onlive_ylj_ensure:
                // The existence request is sent only when isOkCheck passes and the permission
                // check passes; otherwise the request chain runs instead.
                if (isOkCheck()) {
                    if (!a_2.a(this, CAMERA_PERMISSIONS)) {
                        a_2.a(this)
                                .a(REQUEST_CODE_PERMISSION_CAMERA)
                                .a(CAMERA_PERMISSIONS)
                                .a();
                    } else {
                        submit1();
                    }
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    private boolean isOkCheck() {
        boolean ok = false;
        id_number = id_no;
        username = real_name;
        if (username.isEmpty()) {
            showToast("姓名不能为空测试");
        } else if (id_number.isEmpty()) {
            showToast("身份证号码不能为空");
        } else if (!(id_number.length() == 18)) {
            showToast("");
        } else {
            ok = true;
        }
        return ok;
    }

    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles any request code: it submits only when the result is RESULT_OK and
        // MotionLivenessApi holds at least one captured image.
        super.onActivityResult(requestCode, resultCode, data);

        List<byte[]> list = MotionLivenessApi.getInstance().getLastDetectImages();
        if (resultCode == RESULT_OK && list != null && !list.isEmpty()) {
            submit();
        } else {
            Toast.makeText(OnLineLiveValidateActivity.this, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the exist code from face/existPerson.action to a toast; only code 1 goes on to the
     * liveness screen, and codes other than -1 to 4 do nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast("返回码为0，服务器没有该用户信息");
                    break;
                case 1:
                    showToast("返回码为1，存在用户，可进行验证");
                    startLivenessActivity();
                    break;
                case 2:
                    showToast("返回码为2，该用户正处在申诉期");
                    break;
                case 3:
                    Log.e("TAG", "3");
                    showToast("返回码为3，已验证成功，无需验证");
                    break;
                case 4:
                    Log.e("TAG", "4");
                    showToast("返回码为4，经与医院系统核验，已默认您今年认证成功");
                    break;
                case -1:
                    showToast("");
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Builds the id, name and device id request on the calling thread, then posts it to
     * face/existPerson.action on a new thread; mThread keeps only the latest thread.
     */
    public void submit1() {

        Map p2 = mapPut();
        try {
            final String json2 = JsonHelper.toJson(p2);
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = "face/existPerson.action";
                    startM(url, json2);
                }
            });
            mThread.start();
        } catch (Exception e1) {

            e1.printStackTrace();
        }
    }

    /**
     * Like submit1, but sends the captured image to face/checkPerson.action; mapPut1 reads the
     * image list before the thread starts.
     */
    public void submit() {

        Map p2 = mapPut1();
        try {
            final String json2 = JsonHelper.toJson(p2);
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = "face/checkPerson.action";
                    startM(url, json2);
                }
            });
            mThread.start();
        } catch (Exception e1) {

            e1.printStackTrace();
        }
    }


    /**
     * Blocking POST meant for a worker thread: the JSON goes in the form field "params", UTF-8
     * encoded, with 15-second connect and read timeouts.
     */
    private void startM(String url, String params) {

        Log.e("TAG", params);
        HttpClient httpClient = null;
        HttpPost httpPost;

        try {
            String url11 = "http://auth.example:8081/" + url;
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("params", params));
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(url11);
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15 * 1000);//连接时间
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15 * 1000); //data响应时间
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            Log.e("TAG", "66666");
            HttpResponse response = httpClient.execute(httpPost);
            //获取返回数据
            retSrc = EntityUtils.toString(response.getEntity());
            // The existence reply is parsed here, and its "exist" integer becomes the message code
            // for handler; any other URL leaves parsing to FaceCheckHandler.
            if (url.equals("face/existPerson.action")) {
                JSONObject jsonObject = new JSONObject(retSrc);
                int isExist = jsonObject.getInt("exist");
                handler.sendEmptyMessage(isExist);
            } else {
                myHandler.sendEmptyMessage(6);
            }
            Log.e("TAG", retSrc);
        } catch (Exception e) {
            Log.i("TAG", e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Only the first captured image is sent, Base64-encoded with flag 2, which is NO_WRAP and so
     * has no line breaks; get(0) needs a non-empty list, which onActivityResult checks before
     * calling submit.
     */
    public Map mapPut1() {

        List<byte[]> lastImageList = MotionLivenessApi.getInstance().getLastDetectImages();


        Map<String, String> map2 = new HashMap<String, String>();
        List<String> list = new ArrayList<String>();

        list.add(Base64.encodeToString(lastImageList.get(0), 2));


        Map<String, Object> p1 = new HashMap<String, Object>();
        p1.put("id", id_number);
        p1.put("type", 5);
        p1.put("imgList", list);
        p1.put("appid", szImei);

        return p1;
    }

    /**
     * Request body for the existence check, taken from the fields that isOkCheck and initView set.
     */
    public Map mapPut() {
        Map<String, String> map2 = new HashMap<String, String>();

        Map<String, Object> p1 = new HashMap<String, Object>();
        p1.put("id", id_number);
        p1.put("name", username);
        p1.put("appid", szImei);

        return p1;
    }

    /**
     * Opens the capture screen with difficulty and action order from DetectConfig and the "notice"
     * preference, default true, as the voice flag; the result returns to onActivityResult.
     */
    private void startLivenessActivity() {
        // 是否有声音提示
        boolean noticeSound = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext()).getBoolean("notice", true);

        try {

            Intent intent = new Intent(OnLineLiveValidateActivity.this,
                    LivenessActivity.class);
            intent.putExtra("extra_difficulty",
                    DetectConfig.INSTANCE.getComplexityLevel(this));
            intent.putExtra("extra_voice", noticeSound);
            intent.putExtra("extra_sequences",
                    DetectConfig.INSTANCE.getDetectOrder(this));
            startActivityForResult(intent, 0);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @SuppressLint("HandlerLeak")
    private class FaceCheckHandler extends Handler {

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 6:
                    try {
                        JSONObject jsonObject = new JSONObject(retSrc);
                        int isExist = jsonObject.getInt("result");
                        if (isExist == 1) {


                            showToast("人脸检测成功");

                        } else {

                            showToast("人脸检测失败");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
