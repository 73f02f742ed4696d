/*
 * Runs a camera capture screen for face verification. The user takes a photo, switches camera or
 * retakes, then confirms. Confirming rotates, scales and Base64-encodes the photo on a worker
 * thread. The worker hands the string to a main-thread Handler, which uploads it with the order
 * id. The server's "faceRecognition" callbacks either return RESULT_OK and close, or show a dialog
 * whose code selects retry, abandon payment, or restart the order in another screen. The captured
 * bitmap and the isPhotoing flag are shared between the picture callback and the click handlers.
 */
package com.ralvafen.paysdk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.camera.view.CameraContainer;
import com.ralvafen.paysdk.camera.view.CameraUtil;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.support.TimeoutConfig;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.ImageFactory;
import com.ralvafen.paysdk.utils.ImageUtils;
import com.ralvafen.paysdk.view.VerifyDialog;

public class FaceVerifyActivity extends SDKBaseActivity implements View.OnClickListener {
	private final static String CAMERA_FACING = "CAMERA_FACING";
	
	private CameraContainer mContainer;
    private View changeImg,resetImg,verifyImg;
    private ImageView takeImg;
    /**
     * Last decoded capture. Each picture callback replaces it, the verify click reads it, and
     * onDestroy recycles it.
     */
    private Bitmap bitmap;
    /**
     * True from the shutter tap until takeOrComplete runs again, so a second takePicture cannot be
     * issued while the camera callback is still pending.
     */
    private boolean isPhotoing;
    /**
     * Taken from the launching intent and sent with the upload; the abandon and re-order paths
     * read RequestConfig.payOrderId instead.
     */
    private String payOrderId;
    /**
     * Handler codes: MSG_FACE_VERIFY carries the Base64 string in obj, and MSG_FACE_ERROR reports
     * a failure in the worker thread.
     */
    private static final int MSG_FACE_VERIFY = 0;//人脸识别验证
    private static final int MSG_FACE_ERROR = 1;//人脸识别验证失败
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(mResource.layout("activity_face_verify"));
        setTitle("人脸识别");
		if (savedInstanceState != null) {
			savedInstanceState.getInt(CAMERA_FACING, Camera.CameraInfo.CAMERA_FACING_FRONT);
		}
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
            payOrderId = bundle.getString("payOrderId");
        }

        mContainer = (CameraContainer) findViewById(mResource.id("camera"));
        changeImg = findViewById(mResource.id("changeImg"));
        takeImg = (ImageView) findViewById(mResource.id("takeImg"));
        resetImg = findViewById(mResource.id("resetImg"));
        verifyImg = findViewById(mResource.id("verifyImg"));
        resetImg.setOnClickListener(this);
        verifyImg.setOnClickListener(this);
        changeImg.setOnClickListener(this);
        takeImg.setOnClickListener(this);
        // Starts in capture mode: preview running, shutter and switch buttons visible.
        takeOrComplete(false);
	}

	/**
	 * Toggles between capture mode (false: preview started, shutter and switch shown) and review
	 * mode (true: preview stopped, verify and retake shown). Both branches clear isPhotoing and
	 * re-enable the shutter, so every finished or failed capture unlocks it.
	 */
	private void takeOrComplete(boolean isComplete){
	    isPhotoing = false;
	    if(isComplete){//拍照完毕
            mContainer.stopTake();
            changeImg.setVisibility(View.INVISIBLE);
            takeImg.setVisibility(View.INVISIBLE);
            verifyImg.setVisibility(View.VISIBLE);
            resetImg.setVisibility(View.VISIBLE);
        }else {
            mContainer.startTake();
            changeImg.setVisibility(View.VISIBLE);
            takeImg.setVisibility(View.VISIBLE);
            verifyImg.setVisibility(View.INVISIBLE);
            resetImg.setVisibility(View.INVISIBLE);
        }
        takeImg.setEnabled(true);
    }

	@Override
	public void onClick(View view) {
        int i = view.getId();
        if (i == mResource.id("takeImg")) {//拍摄
            if (!isPhotoing) {
                // The button is disabled and the flag set before the capture request, so rapid
                // taps produce only one takePicture until the callback arrives.
                takeImg.setEnabled(false);
                isPhotoing = true;
                mContainer.takePicture(mPictureCallback, null);
            }

        } else if (i == mResource.id("changeImg")) {//切换
            mContainer.switchCamera();

        } else if (i == mResource.id("verifyImg")) {//验证
            EBaoPayApi.getApi().onEvent(FaceVerifyActivity.this, "Pay_YB_1_001_02");
            // bitmap is null when no capture was decoded; verify then falls back to capture mode
            // instead of uploading.
            if(bitmap!=null){
                processImg(bitmap);
            }else{
                takeOrComplete(false);
            }

        } else if (i == mResource.id("resetImg")) {//重拍
            takeOrComplete(false);

        }
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EBaoPayApi.getApi().onEvent(FaceVerifyActivity.this, "Pay_YB_1_001_01");
    }

    /**
	 * 处理图片数据
	 */
    private void processImg(final Bitmap bitmap){
        DialogUtils.showProgressDialog(FaceVerifyActivity.this, "验证中，请稍候…");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // 压缩图片
                    Bitmap rotatedBitmap = CameraUtil.getInstance().setTakePicktrueOrientation(mContainer.getCurCameraId(), bitmap);
                    // Scaled with a 200 by 200 bound before encoding, which keeps the uploaded
                    // string small.
                    Bitmap newBitmap = ImageFactory.ratio(rotatedBitmap, 200.0F, 200.0F);
                    String base64 = ImageUtils.convertIconToString(newBitmap);

                    Message message = new Message();
                    message.what = MSG_FACE_VERIFY;
                    message.obj = base64;
                    // Dropping any queued verify message means only the newest encoding reaches
                    // uploadImg if verify was tapped twice.
                    handler.removeMessages(MSG_FACE_VERIFY);
                    handler.sendMessage(message);
                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception in rotation, scaling or encoding is turned into
                    // MSG_FACE_ERROR, which closes the progress dialog and offers a retry.
                    handler.sendEmptyMessage(MSG_FACE_ERROR);
                }
            }
        }).start();
    }

    /**
     * 上传图片
     */
    private void uploadImg(String base64){
        // Nothing is sent when TimeoutConfig reports a timeout or the account id is empty.
        if(!TimeoutConfig.isTimeOut(this)){
            LoginEntity userInfo = EbaoInfoUtils.getSdkInfo().getUserInfo();
            String customId = userInfo.getAccountId();
            if(!TextUtils.isEmpty(customId)){
                // Registering first lets this activity's onSuccess and onError receive the
                // "faceRecognition" result.
                request.addListener(this);
                request.uploadFaceImg(customId, base64, payOrderId);
            }
        }
    }
    /**
	 * 拍摄图片回调
	 */
    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (data != null) {
                // BitmapFactory returns null for bytes it cannot decode; the verify click then
                // treats it like a missing capture.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                //拍照完毕
                takeOrComplete(true);

            } else {
                takeOrComplete(false);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FACE_VERIFY) {
               uploadImg((String)msg.obj);
            }else if(msg.what==MSG_FACE_ERROR){
                DialogUtils.dismissProgressDialog();
                showTipDialog("1", "验证失败", "继续识别", "取消验证", "人脸识别验证失败，你可以继续扫描识别");
            }
        }
    };


    @Override
	public void onSuccess(String type, String resultCode, Object object, String ... para) {
		if("faceRecognition".equals(type)){
            //人脸识别验证成功
            setResult(RESULT_OK);
            finish();
		}
	}
	
	@Override
	public void onError(String type, String resultCode, Object object, String ... para) {
        if("faceRecognition".equals(type)){
            // The cast happens for every "faceRecognition" error, but the entity's text is shown
            // only for the two specific codes.
            BaseEntity entity = (BaseEntity)object;
            // "11013" opens the code "2" dialog (abandon or self pay) with the server's
            // description. "11014" opens a retry dialog with that description. Any other code
            // opens the generic retry dialog.
            if("11013".equals(resultCode)){
                showTipDialog("2", "验证失败", "放弃支付", "自费支付", entity.getResultDesc());
            }else if("11014".equals(resultCode)){
                showTipDialog("1", "验证失败", "继续识别", "取消验证", entity.getResultDesc());
            }else{
                showTipDialog("1", "验证失败", "继续识别", "取消验证", "人脸识别验证失败，你可以继续扫描识别");
            }
		}
	}

    @Override
	public void onStartCallBack(String type, String ... para) {
		if("faceRecognition".equals(type)){
			
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bitmap!=null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * 提示对话框
     * @param code 操作code 1 重新验证 2 放弃支付 3 关闭页面
     */
    private void showTipDialog(final String code,String title,String okContent,String cancelContent,String message){
        final VerifyDialog verifyDialog = new VerifyDialog(this,title,okContent,cancelContent,message);
        verifyDialog.setCancelable(false);
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.show();
        verifyDialog.setClicklistener(new VerifyDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                verifyDialog.dismiss();

                if("1".equals(code)){
                    //重新验证
                    takeOrComplete(false);
                }else if("2".equals(code)){
                    //放弃支付
                    quitPayOrder();
                    EBaoPayApi.getApi().finishPay("-1", "支付返回", RequestConfig.payOrderId);
                }else if("3".equals(code)){
                    //关闭页面
                    finish();
                }
            }
            @Override
            public void doCancel() {
                verifyDialog.dismiss();

                if("2".equals(code)){
                    //自费支付，重新下单
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "resetorder");
                    bundle.putString("orderId", RequestConfig.payOrderId);
                    // SINGLE_TOP with CLEAR_TOP removes activities above an existing IActivity and
                    // delivers the "resetorder" bundle to that instance.
                    IntentHelper.startActivity(FaceVerifyActivity.this, IActivity.class, req,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle);
                }
                // Runs for every code, so cancel always closes this screen.
                finish();
            }
        });
    }

    /**
     * 放弃支付
     */
    private void quitPayOrder(){
        LoginEntity userInfo = EbaoInfoUtils.getSdkInfo().getUserInfo();
        request.quitPayOrder(userInfo.getAccountId(), RequestConfig.payOrderId);
    }

}
