/*
 * Base screen that other activities extend to share a progress dialog built on first use, top-bar
 * views looked up by fixed ids, request callbacks, starting location and permission-denied toasts.
 * It registers with ListCallbackManager in onCreate and unregisters in onDestroy, and receives
 * request start and finish events in between. mResumed, set in onResume and cleared in onPause,
 * decides whether those events show the dialog, run ResponseErrorHandler and reach the subclass
 * hook onCallBack. setContentView inflates the layout itself and keeps the root, so
 * showNetworkProView can later replace the body with a network-problem view while keeping the
 * first child as the toolbar.
 */
package com.valrevan.ebao.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.ListCallbackManager;

import com.baidu.location.BDLocation;
import com.ralvafen.hosplibrary.util.Anti_hijackingUtils;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.kf.MyAppliction;
import com.valrevan.ebao.receiver.ScreenDialogGuard;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.calculator.SICalculatorActivity;
import com.valrevan.ebao.ui.mine.MyAccountActivity;
import com.valrevan.ebao.view.CustomProgressDialog;
import com.valrevan.kf.R;
import com.jl.util.NetworkUtils2;
import com.jl.util.UiHelper;
import com.jl.permission.PermissionCallback;
import com.jl.permission.PermissionRequester;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Activity基类
 */
public class BaseActivity extends com.jl.base.BaseActivity implements CallbackListener,
        MyAppliction.OnLocationFinishListener, PermissionCallback {
    protected Context mContext;
    protected CustomProgressDialog mProgressDialog;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ListCallbackManager.getInstance().addCallback(this);
    }

    /**
     * True between onResume and onPause; it starts true, so events that arrive before the first
     * onResume are treated as foreground.
     */
    private boolean mResumed = true;

    @Override
    protected void onResume() {
        mResumed = true;
        com.umeng.analytics.MobclickAgent.onResume(this);
        ScreenDialogGuard.guard(this);
        Anti_hijackingUtils.getinstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPause(this);
        mResumed = false;
        Anti_hijackingUtils.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListCallbackManager.getInstance().removeCallback(this);
    }

    /* 进度条 */

    public void showProgressDialog() {

        // getProgressDialog creates mProgressDialog on first use, so it is non-null when show()
        // runs; a finishing activity or an already visible dialog is left alone.
        if (!this.isFinishing() && !getProgressDialog().isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The null check covers a dismiss before any dialog was requested, for example a finish
        // event with no matching start.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public Dialog getProgressDialog() {
        // Built once per activity, and the message is read only here, so setDiaLogmessage affects
        // the dialog only if it is called before the first show.
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(this);
            mProgressDialog.setMessage(diaLogmessage);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        return mProgressDialog;
    }

    private String diaLogmessage = "请稍候...";

    protected void setDiaLogmessage(String diaLogmessage) {
        this.diaLogmessage = diaLogmessage;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected ImageButton btnLeft, btnRight;

    protected TextView tvTitle, tvRight, tvLeft;

    /**
     * Each view may be null if the layout lacks that id; only the left button gets a click
     * handler, and it calls onClickLeftBack.
     */
    protected void initTopbar() {
        btnLeft = (ImageButton) findViewById(R.id.leftBtn);
        if (btnLeft != null)
            btnLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    onClickLeftBack();

                }
            });
        btnRight = (ImageButton) findViewById(R.id.rightBtn);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.rightTv);
        tvLeft = (TextView) findViewById(R.id.leftTv);

    }

    /**
     * By default the back button finishes the screen; subclasses override this to intercept it.
     */
    public void onClickLeftBack() {
        this.finish();
    }

    private ViewGroup mAllContentView;

    private View mToolBarView;

    @Override
    public void setContentView(int layoutResID) {
        // The inflated root is installed as the content view and remembered, which is what lets
        // showNetworkProView swap the body later; initTopbar runs afterwards because findViewById
        // needs the views to be attached.
        if (getContentView(layoutResID) != null) {
            super.setContentView(mAllContentView);
        } else {
            super.setContentView(layoutResID);
        }

        initTopbar();

    }

    public View getContentView(int layoutResID) {
        mAllContentView = (ViewGroup) LayoutInflater.from(mContext).inflate(layoutResID, null);
        // Only a first child that is itself a ViewGroup is remembered as the toolbar; otherwise
        // the network-problem view is shown without one.
        if (mAllContentView.getChildCount() > 0 && mAllContentView.getChildAt(0) instanceof ViewGroup) {
            mToolBarView = mAllContentView.getChildAt(0);
        }
        return mAllContentView;
    }

    @Override
    public void onFinishLocate(BDLocation location) {
        // Here a location result only closes the dialog that startLoc opened; subclasses override
        // this to use the location.
        dismissProgressDialog();
    }

    public void startLoc() {

        // With no network, location is skipped and the network-problem view is shown; otherwise
        // the permission request, the dialog and the application's locator start together, and
        // onFinishLocate closes the dialog.
        if (NetworkUtils2.isNetworkAvailable()) {
            PermissionRequester.requestLocation(this, this);
            showProgressDialog();
            ((MyAppliction) getApplication()).startLoc(this);
        } else {
            showNetworkProView();
        }
    }

    @Override
    public void onStartCallBack(String... params) {
        // Screens in the background do not pop a dialog for requests they started.
        if (mResumed) {
            showProgressDialog();
        }
    }

    @Override
    public void onResumeCallBack() {

    }

    @Override
    public final void onFinishCallBack(String taskName, int status, BaseEntity response, String... params) {
        dismissProgressDialog();
        if (mResumed) {
            //统一处理
            ResponseErrorHandler.handleResponse(mContext, taskName, status, response, params);
            if (status == -10002) {
                showNetworkProView();
            }
        }

        if (isNetDataTransmission()) {
            onCallBack(taskName, status, response, params);
        }

    }

    public void onCallBack(String taskName, int status, BaseEntity response, String... params) {
        //需要差异化处理的网络请求差异化处理
    }

    public void showNetworkProView() {

        // Home, calculator, account and login screens never get the network-problem view.
        if (isShowNetworkProblemView(this)) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_network_problem, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mAllContentView != null) {
                // Clears the whole body, puts the remembered toolbar back at index 0, then fills
                // the rest with the problem layout; nothing happens if setContentView never ran.
                mAllContentView.removeAllViews();
                if (mToolBarView != null) {
                    mAllContentView.addView(mToolBarView, 0);
                }
                mAllContentView.addView(viewGroup, layoutParams);
            }
        }

    }

    private boolean isShowNetworkProblemView(Object context) {
        if (context instanceof HomeActivity || context instanceof SICalculatorActivity
                || context instanceof MyAccountActivity || context instanceof LoginActivity) {
            return false;
        }
        return true;
    }

    public boolean isNetDataTransmission() {
        return mResumed;
    }

      @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionRequester reports the outcome back through OnPermissionProxyResult.
        PermissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void OnPermissionProxyResult(int result, int requestCode) {

        // Only denials produce a toast, each naming its permission; granted results and unknown
        // request codes are ignored.
        if (requestCode == PermissionRequester.REQUEST_LOCATION) {
            if (result == PermissionRequester.DENIED) {
                UiHelper.showToast(this, "很抱歉，定位权限被禁止，请在权限管理中打开！");
            }

        }else if (requestCode == PermissionRequester.REQUEST_CAMERA) {
            if (result == PermissionRequester.DENIED) {
                UiHelper.showToast(this, "很抱歉，相机权限被禁止，请在权限管理中打开！");
            }

        } else if (requestCode == PermissionRequester.REQUEST_STORAGE) {
            if (result == PermissionRequester.DENIED) {
                UiHelper.showToast(this, "很抱歉，读写内存卡权限被禁止，请在权限管理中打开！");
            }

        } else if (requestCode == PermissionRequester.REQUEST_PHONE_STATE) {
            if (result == PermissionRequester.DENIED) {
                UiHelper.showToast(this, "很抱歉，读取手机信息权限被禁止，请在权限管理中打开！");
            }

        }

    }
    /**
     * 设置状态栏颜色
     */
    @TargetApi(21)
    protected void setTopStausWindowColor(int resourceId) {
        // Status-bar colouring needs API 21; from 23 the light-status-bar flag is also set, and
        // setSystemUiVisibility replaces any UI flags set before.
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 23) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            Window window = this.getWindow();
            //取消半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(resourceId));
        }
    }
}
