/*
 * Base screen for the module. It locks portrait, registers itself with ActivityHelper while alive,
 * owns a progress dialog, binds the shared top bar after setContentView(int), and runs POST and
 * GET requests through RequestManager. Each response is parsed into the requested class. A
 * BaseEntity with a non-success status goes to onErrorResponse, and status 403 also reports a lost
 * login to the host and closes the module. onStop cancels with the class name, the same value the
 * short overloads pass as the request object. Subclasses override handleError, onClick and
 * backButtonPressed.
 */
package com.ralvafen.hosplibrary.base;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.entities.BaseEntity;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestError;
import com.ralvafen.hosplibrary.request.RequestListener;
import com.ralvafen.hosplibrary.request.RequestManager;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.support.ActivityHelper;
import com.ralvafen.hosplibrary.util.JsonUtil;
import com.ralvafen.hosplibrary.util.NetworkUtils;
import com.ralvafen.hosplibrary.util.UIUtils;
import com.ralvafen.hosplibrary.view.CustomProgressDialog;
import com.jl.logger.Logger2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Shared loader, configured by PalmHospApplication.initImageLoader.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected TextView tvTitle;
    protected ImageButton btnLeft;
    protected ImageButton btnRight;
    protected Button btnRightText;
    protected TextView tvClose;
    /**
     * Placeholder layout (R.id.empty); its first child must be a TextView, because onResume and
     * onErrorResponse cast and rewrite it.
     */
    protected LinearLayout view;
    protected InputMethodManager im;
    /**
     * Created in onCreate and nulled in onDestroy; showProgressDialog relies on onCreate having
     * run.
     */
    protected CustomProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Pushed here and popped in onDestroy, so ActivityHelper's stack follows the live screens
        // that onLogout and closePalmHospital clear.
        ActivityHelper.getInstance().pushActivity(this);
        im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        mProgressDialog = new CustomProgressDialog(this, "请稍候...");
        // Back can dismiss the dialog, but the request itself keeps running.
        mProgressDialog.setCancelable(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests filed under this class name once the screen leaves the foreground.
        RequestManager.cancelAll(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, screens with a placeholder show it with the exception text and network
        // icon and hide the right button; screens without one show a toast.
        if(!NetworkUtils.isNetworkAvailable(this))
        {
            if(view != null)
            {
                view.setVisibility(View.VISIBLE);
                if(btnRight != null)
                {
                    btnRight.setVisibility(View.GONE);
                }
                TextView expText = (TextView) view.getChildAt(0);
                expText.setText(getString(R.string.exception));
                Drawable drawable = getResources().getDrawable(R.drawable.internet_error);
                // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum
                // size is applied first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expText.setCompoundDrawables(null, drawable, null, null);
            }
            else
            {
                UIUtils.showToast(BaseActivity.this, getString(R.string.exception));
            }
        }

        // Re-derives the base URL on every resume with the "01" rule from
        // PalmHospApplication.onCreate, so a choice saved through setStringWithValue applies here.
        String hospitalId = PalmHospApplication.getStringByKey(BaseActivity.this, "hospitalId" + HospCacheInfoManager.getUserInfo(BaseActivity.this).getPersonId());
        String url = "";
        if(hospitalId.equals("01")){
            url = "https://api.hospital.example:10443/palmhosperyuan-api";
        } else {
            url = "https://api.hospital.example:10443/palmhosp-api";
        }
        RequestConfig.setBaseUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity itself hides the soft keyboard of the focused view.
        if (getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(
                    getCurrentFocus().getApplicationWindowToken(), 2);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().popActivity(this);
        dismissProgressDialog();
        // Nulled after dismissing, so later dismissProgressDialog calls do nothing.
        mProgressDialog=null;
    }

    public void showProgressDialog() {
        // Showing a dialog for a finishing activity can throw BadTokenException, so it is skipped
        // then.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if(mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Each top-bar view is optional per layout, so every field may be null and users check it.
     * Left button calls backButtonPressed; close text routes to onClick.
     */
    protected void initTopbar() {
        btnLeft = (ImageButton) findViewById(R.id.leftBtn);

        if (null != btnLeft) {
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backButtonPressed();
                }
            });
        }
        btnRight = (ImageButton) findViewById(R.id.rightBtn);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnRightText = (Button) findViewById(R.id.btn_right);
        view = (LinearLayout)findViewById(R.id.empty);
        tvClose = (TextView) findViewById(R.id.tv_close);
        if (tvClose != null) {
            tvClose.setOnClickListener(this);
        }
    }

    public void backButtonPressed() {
        finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this overload rebinds the top bar; setContentView(View) leaves the fields unset.
        initTopbar();
    }

    /**
     * flag is handed back to the listener and also drives error UI: POST_NOTACTION toasts
     * messages, 1 shows the placeholder, other values go to handleError.
     */
    public <T> void loadForPost(final int flag, final String url, final Object object, RequestParams params,
                                final Class<T> tClass, final RequestCallBack<T> listener, final String... tags)  {
        // 8888：不显示加载框
        if (flag != RequestConfig.POST_NOLOADING) {
            showProgressDialog();
        }
        // Offline requests are not sent, and the listener is not called.
        if(!NetworkUtils.isNetworkAvailable(BaseActivity.this))
        {
            UIUtils.showToast(BaseActivity.this, getString(R.string.exception));
            dismissProgressDialog();
        }
        else {
            params.printOutParam();
            RequestManager.post(url, object, params, new RequestListener() {
                @Override
                public void requestSuccess(String data) {
                    dismissProgressDialog();
                    // Turns the string "null" into "" before parsing, e.g. {"name":"null"} becomes
                    // {"name":""}; a bare JSON null is left alone.
                    String strData = data.replaceAll("\"null\"", "\"\"");
                    System.out.println("-------------------------network callback---------------------------------" + strData + "--------------------------------------------------------------");
                    Logger2.log(strData);
                    if (listener != null) {
                        T t = JsonUtil.jsonToBean(strData, tClass);

                        // Only BaseEntity results are status-checked; a null result also skips
                        // this check and reaches the listener as null.
                        if (t instanceof BaseEntity) {
                            int rs = ((BaseEntity) t).getStatus();
                            String des = ((BaseEntity) t).getMessage();
                            // POST accepts status 1 or 35001; e.g. status 403 goes to
                            // onErrorResponse, then handle403Error, and the listener is not
                            // called.
                            if (rs != 1 && rs != 35001) {
                                onErrorResponse(flag, new RequestError(rs, des));
                                if (rs == 403) {
                                    handle403Error();
                                }
                                return;
                            }
                        }
                        listener.requestSuccess(flag, t);
                    }
                }

                @Override
                public void requestError(VolleyError error) {
                    // Transport-level failure: onErrorResponse shows the timeout text or toast,
                    // then the dialog is closed.
                    onErrorResponse(flag, error);
                    dismissProgressDialog();
                }

            }, tags);
        }
    }
    public <T> void loadForPost(final int flag, final String url, RequestParams params,
                                final Class<T> tClass, final RequestCallBack<T> listener, final String... tags){
        // Adds the cached user's id, code and token to the caller's params; with no cached user
        // each is sent as "".
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(this);
        params.put("userId", userInfo == null ? "" : userInfo.getPersonId());
        params.put("userCode", userInfo == null ? "" : userInfo.getUserCode());
        params.put("token", userInfo == null ? "" : userInfo.getpToken());
        loadForPost(flag, url, getClass().getName(), params, tClass, listener, tags);
    }

    public <T> void loadForGet(final int flag, final String url, final Object object, RequestParams params,
                               final Class<T> tClass, final RequestCallBack<T> listener, final String... tags) {
        if (flag != RequestConfig.POST_NOLOADING) {
            showProgressDialog();
        }
        if(!NetworkUtils.isNetworkAvailable(BaseActivity.this))
        {
            UIUtils.showToast(BaseActivity.this, getString(R.string.exception));
            dismissProgressDialog();
        }
        else {
            // RequestManager.get prefixes the current base URL, as post does.
            RequestManager.get(url, object, params, new RequestListener() {
                @Override
                public void requestSuccess(String data) {
                    dismissProgressDialog();
                    if (listener != null) {
                        // Unlike POST, the raw body is parsed without replacing "null" strings,
                        // and only status 1 counts as success.
                        T t = JsonUtil.jsonToBean(data, tClass);
                        if (t instanceof BaseEntity) {
                            int rs = ((BaseEntity) t).getStatus();
                            String des = ((BaseEntity) t).getMessage();
                            if (rs != 1) {
                                onErrorResponse(flag, new RequestError(rs, des));
                                if (rs == 403) {
                                    handle403Error();
                                }
                                return;
                            }
                        }
                        listener.requestSuccess(flag, t);
                    }
                }

                @Override
                public void requestError(VolleyError error) {
                    onErrorResponse(flag, error);
                    dismissProgressDialog();
                }

            }, tags);
        }
    }

    public <T> void loadForGet(final int flag, final String url, RequestParams params,
                               final Class<T> tClass, final RequestCallBack<T> listener, final String... tags) {
        loadForGet(flag, url, getClass().getName(), params, tClass, listener, tags);
    }

    /**
     * Receives status errors for flags other than POST_NOTACTION and 1; empty here so subclasses
     * can react.
     */
    public void handleError(int flag, RequestError error) {

    }

    public void handle403Error() {
        // Reports "403" through the host callback, then closePalmHospital clears data and pops the
        // tracked screens.
        PalmHospApplication palmHospApplication = PalmHospApplication.getInstance(BaseActivity.this);
        palmHospApplication.palmHospThrowException("登录失效", "403");
        palmHospApplication.closePalmHospital();

    }

    private void onErrorResponse(int flag,VolleyError error) {
        // A RequestError carries a server status and message; any other VolleyError is treated as
        // a timeout.
        if (error instanceof RequestError) {
            if (flag == RequestConfig.POST_NOTACTION) {
                if (!TextUtils.isEmpty(error.getMessage())){
                    UIUtils.showToast(this, error.getMessage());
                }
            } else if(flag==1) {
                if(view != null)
                {
                    view.setVisibility(View.VISIBLE);
                    if(btnRight != null)
                    {
                        btnRight.setVisibility(View.GONE);
                    }
                }
            } else{
                handleError(flag, (RequestError) error);
            }
        } else {
            // Timeouts fill the placeholder unless flag is POST_NOTACTION or the layout has none,
            // in which case a toast shows.
            if(view != null && flag != RequestConfig.POST_NOTACTION)
            {
                view.setVisibility(View.VISIBLE);
                if(btnRight != null)
                {
                    btnRight.setVisibility(View.GONE);
                }
                TextView expText = (TextView) view.getChildAt(0);
                expText.setText(getString(R.string.timeout));
                Drawable drawable = getResources().getDrawable(R.drawable.internet_error);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expText.setCompoundDrawables(null, drawable, null, null);
            }
            else
            {
                UIUtils.showToast(this, getString(R.string.timeout));
            }

        }
    }

    protected String getStrings(int resId, String value){
        // A null value, or one equal to "null" after trimming, formats the resource with ""
        // instead; e.g. " null " gives getString(resId, "").
        if(value!=null&&!value.toString().trim().equals("null")){

            return getString(resId ,value);
        }
        return getString(resId ,"");
    }

    protected String getStrings(String value){
        // Same test as above; a kept value is returned untrimmed.
        if(value==null||value.toString().trim().equals("null")){
            return "";
        }
        return value;
    }

    /**
     * Receives tvClose clicks wired in initTopbar; empty so subclasses decide.
     */
    @Override
    public void onClick(View v) {

    }
}
