/*
 * Runs a camera liveness check and then a face comparison against a remote server, for the person
 * whose id arrives in the launching intent. onCreate sets up views, sounds, the camera callback
 * and the processors. onResume then calls compare(), which keeps or draws a random challenge
 * (blink, head shake or mouth open/close), may play its prompt, and after a delay arms detection
 * and a ten-second countdown. Each processed preview frame goes to FaceAliveDetectProcessor, whose
 * results (faceRects and the liveness flag) drive the integer state machine in onPreviewFrame:
 * capture a frontal image, wait for liveness, then post the saved image. The server reply becomes
 * a MyHandler message that finishes the activity with a result or opens a failure screen, and a
 * countdown that expires before liveness restarts the attempt.
 */
package com.example.androidfaceidentity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bh.hnfaceidentification.CheckFaceFailedActivity;
import com.bh.hnfaceidentification.CustomDialog;
import com.bh.hnfaceidentification.CustomToast;
import com.bh.hnfaceidentification.FaceCompareFailActivity;
import com.bh.hnfaceidentification.MResource;
import com.bh.hnfaceidentification.util.ByteBase64;
import com.bh.hnfaceidentification.util.CountDownTimerUtil;
import com.bh.hnfaceidentification.util.JsonUtil;
import com.bh.hnfaceidentification.util.OnlyCode;
import com.bh.hnfaceidentification.utils.CameraSetting;
import com.bh.hnfaceidentification.utils.DrawFaceRectUtil;
import com.bh.hnfaceidentification.utils.ImageHelper;
import com.bh.hnfaceidentification.utils.ProcessorManager;
import com.bh.hnfaceidentification.utils.Register;
import com.bh.hnfaceidentification.utils.SFHCameraCallback;
import com.weltarix.data.DataWrapper;
import com.weltarix.data.ImageStruct;
import com.weltarix.processor.ImageHolder;
import com.weltarix.processor.RecoAliveProcessor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FaceRecognitionActivity extends Activity implements
        Camera.PreviewCallback {
    /**
     * True only after register.saveImage reported writing the captured face; compare() clears it,
     * and stages 2 and 3 read it to choose between retrying and submitting.
     */
    private boolean SAVE;
    String submit_url;
    int submit_port;
    Intent intent;
    private static Boolean sound;
    private SharedPreferences sharedPreferences;
    SharedPreferences licensePreferences;
    private boolean mHasPressedButton = false;
    private final long INIT_DETECT_TIME = -1;
    /**
     * Holds the -1 marker until startDetection stamps the current time, is refreshed whenever
     * aliveDetect returns exactly one face, and is passed back into every aliveDetect call.
     */
    private long mFirstHasDetectTime = INIT_DETECT_TIME;// 记录首次检测触发的时间
    /**
     * Stage of one attempt: 0 or 4 re-arms capture, 1 captures a frontal image and waits for
     * liveness, 2 means liveness passed, 3 submits. compare() resets it to 0.
     */
    private int state = 0;
    private SurfaceView mCameraSurfaceView;
    private SurfaceView mRectDisplaySurfaceView;
    private ProcessorManager mProcessorManager;// Processor manager
    private ProcessorManager.IProcessor mFaceAliveProcessor;// Real face
    // processor
    private SFHCameraCallback mCameraControlCallback;// Camera controller
    /**
     * Static so the camera callback outlives onStop and can be restored in onResume; onDestroy
     * drops it.
     */
    private static SFHCameraCallback cameraControlCallbackBackup;// Camera backup
    private Register register;
    private DrawFaceRectUtil mDrawRectUtil;// Rect drawer
    private ImageHolder mImageHolder;// Image holder
    private CustomToast myToast;
    /**
     * Static, like soundMap and sound, so the static startFirstSound can play a prompt without an
     * instance.
     */
    private static SoundPool soundpool;
    public static boolean first_sound = true;
    private boolean isSound = true;
    /**
     * Stage 3 submits only while both this and isfirst are true, and both are cleared after the
     * first request; compare() never sets them back.
     */
    private boolean isPost = true; // 是否发送比较请求
    private boolean isfirst = true;
    private MyCount mc;
    private TextView tips;
    private RecoAliveProcessor mFaceImageProcessor;
    private Context context;
    private TextView txt_title;
    private ImageButton IB_back, IB_canera;
    private ImageView head;
    /**
     * Challenge drawn by randomNumber and passed to aliveDetect. The same value is used directly
     * as a soundMap key, so the prompt played is whichever of keys 1 to 3 equals it.
     */
    private static int mAliveType;
    private boolean isPhotograph;
    private LinearLayout function1;
    private MyHandler myHandler;
    private ProgressDialog dialog;
    private TextView msg_shake_head;
    private List<DataWrapper.MFaceRect> faceRects;
    private ImageView shake_head;
    private TextView tv_num1;
    private RelativeLayout Relative_1;
    private String person_id;
    private String filePath;
    /**
     * Cleared on entering stage 3, so the stage 2 branch cannot start another transition thread
     * afterwards.
     */
    boolean isPer = true;
    /**
     * While true, an expiring countdown restarts the attempt; stage 2 clears it once capture and
     * liveness have both succeeded.
     */
    boolean is_skip = true;
    /**
     * Set by startDetection and cleared by the first stage 2 frame, so only one transition thread
     * is started per attempt.
     */
    private boolean isLivingBodyOnce = false;
    private int result;
    private int israndom = 1;
    /**
     * exist_state and result are written by startM on its worker thread and read by MyHandler
     * after the message that startM sends.
     */
    private int exist_state;
    private AnimationDrawable drawable;
    /**
     * Keys 1 to 4 map to the SoundPool sound ids loaded in initSoundPool.
     */
    static Map<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

    public void initLicensePreference() {
        licensePreferences = getSharedPreferences("license", Context.MODE_PRIVATE);
        // startM joins this host and port into the request URL.
        submit_url = "face-server.example";
        submit_port = 8081;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;

        // 设置界面
        setContentView(MResource.getIdByName(context, "layout", "activity_takephoto"));
        // Must run before findViews and init_person, which use txt_title, IB_back, IB_canera and
        // head.
        findViewsByResourceNameAndType();// 找到各个控件

        filePath = setMkdir(this);
        // The handler must exist before randomNumber, which posts the challenge animation message.
        myHandler = new MyHandler();
        initSoundPool();
        // Picks the first challenge here; compare() skips redrawing on its first call, so this
        // choice is kept for the first attempt.
        randomNumber();
        // 初始化参数
        initLicensePreference();
        // 初始化界面
        findViews();
        initSharedPreference();
        // Creates mCameraControlCallback, which the startPreView call below needs.
        initLayout();
        // Creates mProcessorManager before the preview starts, because onPreviewFrame reaches it
        // through noNeedToProcessImage on the first frame.
        initProcessor();
        mCameraControlCallback.startPreView();// 开启摄像头
        myToast = new CustomToast(this);
    }

    /**
     * Every view id is resolved by resource type and name through MResource.
     */
    private void findViewsByResourceNameAndType() {
        head = (ImageView) findViewById(MResource.getIdByName(context, "id", "head"));
        txt_title = (TextView) findViewById(MResource.getIdByName(context, "id", "txt_title"));

        IB_back = (ImageButton) findViewById(MResource.getIdByName(context, "id", "imb_top_bar_left_back"));
        IB_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        IB_canera = (ImageButton) findViewById(MResource.getIdByName(context,
                "id", "imb_top_bar_right_change"));
        IB_canera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        shake_head = (ImageView) findViewById(MResource.getIdByName(context,
                "id", "shake_head"));
        function1 = (LinearLayout) findViewById(MResource.getIdByName(context,
                "id", "function1"));
        Relative_1 = (RelativeLayout) findViewById(MResource.getIdByName(
                context, "id", "Relative_1"));
        tv_num1 = (TextView) findViewById(MResource.getIdByName(context, "id",
                "tv_num1"));
        tips = (TextView) findViewById(MResource.getIdByName(context, "id",
                "tips"));
        msg_shake_head = (TextView) findViewById(MResource.getIdByName(context,
                "id", "msg_shake_head"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraControlCallbackBackup != null) {
            cameraControlCallbackBackup = null;
        }
        // Releases the shared static pool, so no prompt can play after this until a new instance
        // runs initSoundPool.
        stopSound();
        // Reset so the next instance's first prompt again goes through startFirstSound.
        first_sound = true;
    }

    @SuppressLint("SimpleDateFormat")
    private void init_person() {
        intent = this.getIntent();
        person_id = intent.getStringExtra("person_id");
        String date = new SimpleDateFormat("yyyy").format(new Date());
        String now_date = date;// 当前年份
        // Characters 6 to 9 of the id are read as a birth year. The id must have at least 17
        // characters with digits there, or parseInt or charAt throws inside onCreate.
        String birthday = person_id.substring(6, 10);// 截取出生年份。
        int now_date1 = Integer.parseInt(now_date);
        int birthday1 = Integer.parseInt(birthday);
        // Parity of the character code matches the parity of the digit, since '0' is 48: for
        // example '7' (55) gives true.
        boolean sex = person_id.charAt(16) % 2 == 1;

        // An age difference of 35 selects nan1 or nv1 and 45 selects nan2 or nv2; a difference of
        // exactly 40 matches no branch and head keeps its layout background.
        if (sex && now_date1 - birthday1 < 40) {

            head.setBackgroundDrawable(this.getResources().getDrawable(MResource.getIdByName(context, "drawable", "nan1")));
        } else if (sex && now_date1 - birthday1 > 40) {

            head.setBackgroundDrawable(this.getResources().getDrawable(MResource.getIdByName(context, "drawable", "nan2")));
        } else if (!sex && now_date1 - birthday1 < 40) {

            head.setBackgroundDrawable(this.getResources().getDrawable(MResource.getIdByName(context, "drawable", "nv1")));
        } else if (!sex && now_date1 - birthday1 > 40) {

            head.setBackgroundDrawable(this.getResources().getDrawable(MResource.getIdByName(context, "drawable", "nv2")));
        }
    }

    // 初始化声音开关
    public void initSharedPreference() {
        sharedPreferences = this.getSharedPreferences("set_switch",
                Context.MODE_PRIVATE);
        // Master switch for spoken prompts; it defaults to on when nothing is stored.
        sound = sharedPreferences.getBoolean("sy_switch", true);
    }
	/*
	 * 语音初始化
	 */

    private void initSoundPool() {
        // At most one prompt stream plays at a time.
        soundpool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        // The key numbers fixed here are what compare and startFirstSound look up through
        // mAliveType, and what stage 2 plays as key 4.
        soundMap.put(1, soundpool.load(this, MResource.getIdByName(context, "raw", "eyes"), 1));

        soundMap.put(2, soundpool.load(this, MResource.getIdByName(context, "raw", "head"), 1));

        soundMap.put(3, soundpool.load(this, MResource.getIdByName(context, "raw", "mouth"), 1));

        soundMap.put(4, soundpool.load(this, MResource.getIdByName(context, "raw", "bidui"), 1));
    }

    protected void onResume() {
        super.onResume();
        // Starts a fresh attempt on every resume, including the first one right after onCreate;
        // compare() never touches the camera callback, so it can run before the restore below.
        compare();
        // Restores the callback that onStop saved and then nulled.
        if (cameraControlCallbackBackup != null) {
            mCameraControlCallback = cameraControlCallbackBackup;
        }
    }

    /**
     * Find views
     */
    private void findViews() {
        mCameraSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(context, "id", "surfaceview_camera_2"));
        mRectDisplaySurfaceView = (SurfaceView) findViewById(MResource.getIdByName(context, "id", "surfaceview_rect_2"));
        txt_title.setText("认证");
        IB_back.setVisibility(View.VISIBLE);
        IB_canera.setVisibility(View.VISIBLE);
        // Depends on head having been found by findViewsByResourceNameAndType.
        init_person();


    }

    /**
     * Init layout
     */
    private void initLayout() {
        // The activity is registered as the preview callback, so camera frames arrive in
        // onPreviewFrame.
        mCameraControlCallback = new SFHCameraCallback(
                mCameraSurfaceView.getHolder(), this, this);
        mCameraControlCallback
                .setAdjustType(2);

        // Keeps the rectangle overlay above the camera surface with a transparent format, so only
        // the drawn boxes cover the preview.
        mRectDisplaySurfaceView.setZOrderOnTop(true);
        mRectDisplaySurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Init processors
     */
    private void initProcessor() {
        register = new Register();
        mProcessorManager = new ProcessorManager();
        mFaceAliveProcessor = new FaceAliveDetectProcessor();
        // Created with no data at the raw preview size; onPreviewFrame sets the rotated size and
        // data on every frame.
        mImageHolder = new ImageHolder(null, SFHCameraCallback.sPreviewWidth,
                SFHCameraCallback.sPreViewHeight, 0);
        mDrawRectUtil = new DrawFaceRectUtil();
        mFaceImageProcessor = RecoAliveProcessor.getInstance();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A frame is skipped while the activity is finishing, while the previous frame is still
        // being processed, or before startDetection has opened the gate.
        if (!noNeedToProcessImage()) {
            // 处理旋转后数据
            int previewDegree = mCameraControlCallback.getImageRotation();
            byte[] temp2 = ImageHelper.rotateYUV420sp(data,
                    SFHCameraCallback.sPreviewWidth,
                    SFHCameraCallback.sPreViewHeight, previewDegree);
            // At 0 or 180 degrees the size is kept; at 90 or 270 it is swapped, so a 640x480
            // preview rotated 90 becomes 480 wide and 640 high.
            if (previewDegree % 180 == 0) {
                mImageHolder.setSize(SFHCameraCallback.sPreviewWidth,
                        SFHCameraCallback.sPreViewHeight);
            } else {
                mImageHolder.setSize(SFHCameraCallback.sPreViewHeight,
                        SFHCameraCallback.sPreviewWidth);
            }
            mImageHolder.setImageData(temp2);
            // faceRects read below holds the latest completed aliveDetect result, which may come
            // from an earlier frame than this one.
            mProcessorManager.startProcessor(mFaceAliveProcessor);
            // Entering stage 1 re-arms capture. A later stage 1 frame with isPhotograph already
            // false falls to the final else and becomes 4, and the next frame re-enters 1, so
            // capture repeats until liveness moves the state to 2.
            if (state == 0 || state == 4) {
                state = 1;
                isPhotograph = true;
                function1.setVisibility(View.VISIBLE);
            } else if (state == 1 && isPhotograph) {
                if (faceRects != null && faceRects.size() != 0) {
                    // Only the first detected face is checked for a frontal pose.
                    if (faceRects.get(0).isFrontal) {
                        String name = filePath + "/a1.jpg";
                        String c1 = filePath + "/c1.jpg";
                        // saveImage gets the unrotated preview bytes with the camera and the
                        // rects, and writes a1.jpg, the image that mapPut later sends.
                        SAVE = register.saveImage(data, camera, faceRects, name, c1);
                        Log.e("截取图像保存 ---", "--- " + SAVE);
                        isPhotograph = false;
                    }
                }
            } else if (state == 2 && isPer) {
                if (!SAVE) {
                    // Message 11 cancels the countdown, shows a toast and calls compare() to start
                    // over.
                    myHandler.sendEmptyMessage(11);
                } else {
                    if (!faceRects.isEmpty()) {
                        function1.setVisibility(View.GONE);
                        // 线程睡眠一秒
                        if (isLivingBodyOnce) {
                            tips.setText("请把你的脸放到中间虚线框内");
                            // Stops MyCount.onFinish from restarting the attempt while the
                            // submission runs.
                            is_skip = false;
                            isLivingBodyOnce = false;
                            // Frames that arrive in state 2 before this thread sets state 3 do
                            // nothing, since isLivingBodyOnce is already false.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        soundpool.play(soundMap.get(4), 1, 1, 1, 0, 1);
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    state = 3;
                                }
                            }).start();
                        }
                    }
                }
            } else if (state == 3) {
                // From here the stage 2 branch can no longer run.
                isPer = false;
                if (SAVE && isfirst) {
                    if (isPost) {
                        // The progress dialog is shown before the request thread starts, so
                        // MyHandler messages 3 and 4 have a dialog to dismiss.
                        myHandler.sendEmptyMessage(7);
                        Map ma = mapPut();
                        try {
                            // If building the JSON fails, no request is sent, yet isfirst is still
                            // cleared below, so stage 3 never tries again.
                            final String ps = JsonUtil.toJson(ma);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    startM("checkPerson.action", ps);
                                    isPost = false;
                                    isfirst = false;
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isfirst = false;
                }
            } else {
                // Reached by stage 1 after capture, by stage 2 once isPer is false, and by any
                // unknown value.
                state = 4;
            }
        }
    }

    private boolean noNeedToProcessImage() {
        // All three gates are needed: isWorking keeps one frame in processing at a time, and
        // mHasPressedButton stays false until startDetection.
        return isFinishing() || mProcessorManager.isWorking()
                || !mHasPressedButton;
    }

    private void drawFaceRects(List<ImageStruct.ImageResult.FaceRect> facesDatas,
                               int imageWidth, int imageHeight) {

        SurfaceHolder holder = mRectDisplaySurfaceView.getHolder();
        if (holder.getSurface().isValid()) {
            mDrawRectUtil.setUpPaintColor(Color.WHITE);
            // Mirrors the boxes when the front camera is in use.
            mDrawRectUtil.setIsReverse(mCameraControlCallback.facingFront());
            Canvas canvas = holder.lockCanvas();
            Log.i("abc", String.valueOf(state));
            // In stages 2 and 3 null is passed instead of the detected faces.
            if (state == 2 || state == 3) {
                // Unlock is called only for a canvas that was actually locked.
                if (canvas != null) {
                    mDrawRectUtil.drawFaces(canvas, null, imageWidth,
                            imageHeight);
                    holder.unlockCanvasAndPost(canvas);

                }
            } else {
                if (canvas != null) {
                    mDrawRectUtil.drawFaces(canvas, facesDatas, imageWidth,
                            imageHeight);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }


    private void startDetection() {
        mHasPressedButton = true;
        isLivingBodyOnce = true;
        // Clears the processor's liveness progress so a new attempt starts from nothing; this
        // needs initProcessor to have run.
        mFaceImageProcessor.reset();
        mFirstHasDetectTime = System.currentTimeMillis();
    }

    public void compare() {
        // Each call replaces mc with a new ten-second timer that ticks every second.
        mc = new MyCount(10000, 1000);
        SAVE = false;
        state = 0;
        // israndom is 1 on the first call, which keeps the challenge from onCreate; from 2 onward
        // every call draws a new one.
        if (israndom != 1) {
            randomNumber();
        }
        israndom++;
        // isSound is cleared in onStop, so calls made after a stop take the silent branch.
        if (sound && isSound) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {

                    }
                    // While first_sound is true this delayed prompt is skipped, and the first
                    // prompt is left to startFirstSound.
                    if (!first_sound) {
                        System.out.println(mAliveType + "----");
                        soundpool.play(soundMap.get(mAliveType), 1, 1, 1, 0, 1);
                    }
                }
            }).start();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // With prompts enabled, detection, the countdown display and the timer
                        // start seven seconds after the call; without them, the else branch starts
                        // them at once.
                        Thread.sleep(7000);
                    } catch (Exception e) {
                    }
                    startDetection();
                    myHandler.sendEmptyMessage(5);
                    mc.start();
                }
            }).start();
        } else {
            startDetection();
            myHandler.sendEmptyMessage(5);
            mc.start();
        }
    }

    private void switchCamera() {
        int cameraId = mCameraControlCallback.switchCamera();
        CameraSetting.setCameraId(getApplicationContext(), cameraId);
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @SuppressWarnings("static-access")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The dialog is shown and dismissed at once before the failure screen opens.
                    showProgressDialog("没有该人员信息，请注册...");
                    dialog.dismiss();
                    Intent intent = new Intent(FaceRecognitionActivity.this,
                            CheckFaceFailedActivity.class);
                    startActivity(intent);
                    finish();
                    break;

                case 1:
                    showProgressDialog("该人员已经注册，请认证...");
                    dialog.dismiss();

                    Intent intent1 = new Intent(FaceRecognitionActivity.this,
                            FaceCompareFailActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
                case 2:
                    showProgressDialog("该人员处于申诉期，不需再次认证...");
                    dialog.dismiss();

                    Intent intent3 = new Intent(FaceRecognitionActivity.this,
                            FaceCompareFailActivity.class);
                    startActivity(intent3);
                    finish();
                    break;
                case 3:
                    // Reached when exist is 1 and result is 1; the caller receives result with
                    // RESULT_OK.
                    isPost = true;
                    dialog.dismiss();
                    Intent intent2 = new Intent();
                    intent2.putExtra("result", result);

                    FaceRecognitionActivity.this.setResult(Activity.RESULT_OK, intent2);
                    finish();
                    break;
                case 4:
                    // Also reached when startM throws, in which case result keeps its previous
                    // value, which is 0 if no reply was parsed yet.
                    dialog.dismiss();
                    Intent intent4 = new Intent();
                    intent4.putExtra("result", result);
                    FaceRecognitionActivity.this.setResult(Activity.RESULT_OK, intent4);
                    finish();
                    break;
                case 5:
                    // Shows the countdown panel that MyCount updates.
                    Relative_1.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    dialog.dismiss();
                    myToast.showLong("连接服务器失败，请检查网络...");
                    Intent intent5 = new Intent(FaceRecognitionActivity.this,
                            CheckFaceFailedActivity.class);
                    Bundle bundle = new Bundle();
                    // The failure screen receives the last exist value under the key state.
                    bundle.putInt("state", exist_state);
                    intent5.putExtras(bundle);
                    startActivity(intent5);
                    finish();
                    break;
                case 7:
                    showProgressDialog("人脸比对中，请稍等...");
                    break;
                case 8:
                    msg_shake_head.setText("请左右摇头！");
                    //加载你的背景图片  
                    shake_head.setBackgroundResource(MResource.getIdByName(context, "drawable", "frame"));
                    //获取背景图片  
                    drawable = (AnimationDrawable) shake_head.getBackground();
                    //设置循环播放  
                    drawable.setOneShot(false);
                    //播放动画  
                    drawable.start();
                    break;
                case 9:
                    msg_shake_head.setText("请张合嘴巴！");
                    //加载你的背景图片  
                    shake_head.setBackgroundResource(MResource.getIdByName(context, "drawable", "mouth"));
                    //获取背景图片  
                    drawable = (AnimationDrawable) shake_head.getBackground();
                    //设置循环播放  
                    drawable.setOneShot(false);
                    //播放动画  
                    drawable.start();
                    break;
                case 10:
                    msg_shake_head.setText("请眨眼！");
                    //加载你的背景图片  
                    shake_head.setBackgroundResource(MResource.getIdByName(context, "drawable", "eyes"));
                    //获取背景图片  
                    drawable = (AnimationDrawable) shake_head.getBackground();
                    //设置循环播放  
                    drawable.setOneShot(false);
                    //播放动画  
                    drawable.start();
                    break;
                case 11:
                    // The running timer is cancelled before compare() creates a new one, so the
                    // old timer cannot fire onFinish and restart the attempt a second time.
                    mc.cancel();
                    myToast.showShort("图像截取失败");
                    compare();
                    break;
            }
        }
    }

    class MyCount extends CountDownTimerUtil {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_num1.setText("0");
            // Restarts with a new challenge only while is_skip is still true, that is, before
            // stage 2 completed capture and liveness.
            if (is_skip) {
                compare();
                Relative_1.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 9500 ms gives 9.
            tv_num1.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

    public static boolean checkSDCard() {
        // True only when external storage reports MEDIA_MOUNTED.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    public static String setMkdir(Context context) {
        String absolutePath = null;
        // A mounted state selects the files directory and any other state selects the cache
        // directory; both paths end in picture.
        if (checkSDCard()) {
            absolutePath = context.getFilesDir().getAbsolutePath() + File.separator + "picture";
        } else {
            absolutePath = context.getCacheDir().getAbsolutePath() + File.separator + "picture";
        }
        File file = new File(absolutePath);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            Log.e("file", "创建图片文件夹成功 " + mkdirs);
        } else {
            Log.e("file", "图片文件夹已存在");
        }
        // The path is returned even if mkdirs failed, and later image saves and reads use it as
        // is.
        return absolutePath;
    }

    private void startM(String path, String json) {
        try {
            String url = "http://" + submit_url + ":" + submit_port + "/face/" + path;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The whole JSON payload travels as one UTF-8 form field named params.
            params.add(new BasicNameValuePair("params", json));
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            // Connect and read timeouts are 15 seconds each; a timeout throws into the catch,
            // which sends message 4.
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, 15000);
            post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(post);
            String retSrc = EntityUtils.toString(httpResponse.getEntity());
            // getInt throws when a key is missing or not numeric, so exist, result and issueType
            // must all be present (and failTime when result is 0), or the reply is handled like a
            // network failure.
            JSONObject json1 = new JSONObject(retSrc);
            exist_state = json1.getInt("exist");
            result = json1.getInt("result");

            json1.getInt("issueType");
            if (result == 0) {
                json1.getInt("failTime");
            }

            // An exist value of 0, 2 or 3 sends message 0, and 1 sends message 3 or 4 depending on
            // result; any other value sends nothing, leaving the progress dialog open. For
            // example, exist 1 with result 1 finishes with result 1.
            switch (exist_state) {
                case 0:
                    myHandler.sendEmptyMessage(0);
                    break;
                case 1:
                    if (result == 1) {
                        myHandler.sendEmptyMessage(3);
                    } else {
                        Log.i("result", result + "");
                        myHandler.sendEmptyMessage(4);
                    }
                    break;
                case 2:
                    myHandler.sendEmptyMessage(0);
                    break;
                case 3:
                    myHandler.sendEmptyMessage(0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            myHandler.sendEmptyMessage(4);
        }
    }

    public void showProgressDialog(String info) {
        // show is static, so this works even while dialog is still null; the returned dialog
        // replaces the field that MyHandler dismisses.
        dialog = dialog.show(FaceRecognitionActivity.this, "提示",
                info, true, false);
    }

    public Map mapPut() {
        Map map = new HashMap();
        List imgList = new ArrayList();

        Log.i("haha", filePath + "/a1.jpg");

        // Reads a1.jpg as written by stage 1, so this must run only after SAVE is true.
        byte[] bt = ByteBase64.getBytes(filePath + "/a1.jpg");
        // NO_WRAP keeps the Base64 text on a single line inside the JSON.
        String base64Str = Base64.encodeToString(bt, Base64.NO_WRAP);
        imgList.add(base64Str);

        String appid = OnlyCode.uniqueId();
        Map map1 = new HashMap();
        map1.put("id", person_id);
        map1.put("imgList", imgList);
        // The returned map carries the person id, a one-image list, type 5 and an appid from
        // OnlyCode.uniqueId().
        map1.put("type", 5);
        map1.put("appid", appid);
        return map1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vibrator != null) {
            vibrator.cancel();
        }
        // Turns off spoken prompts for any compare() call made after the activity comes back.
        isSound = false;
        // Saves the callback for onResume, stops the preview and clears the field until it is
        // restored.
        cameraControlCallbackBackup = mCameraControlCallback;
        mCameraControlCallback.stopPreview();
        mCameraControlCallback = null;
    }

    private final class FaceAliveDetectProcessor implements
            ProcessorManager.IProcessor {
        @Override
        public Object onProcess() {//判断是否活体
            // Overwrites the shared faceRects that onPreviewFrame reads for capture and stage
            // checks.
            faceRects = mFaceImageProcessor.aliveDetect(mImageHolder,
                    mAliveType, mFirstHasDetectTime);
            // Refreshes the detect time only when exactly one face is found; zero or several faces
            // leave it unchanged.
            if (faceRects.size() == 1) {
                mFirstHasDetectTime = System.currentTimeMillis();
            }
            return faceRects;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExcute(Object result) {
            if (!isFinishing()) {
                drawFaceRects((List<ImageStruct.ImageResult.FaceRect>) result,
                        mImageHolder.getWidth(), mImageHolder.getHeight());

                // Liveness moves the machine only from stage 1 to 2; it is ignored in every other
                // state.
                if (mFaceImageProcessor.isAlive() && state == 1) {
                    state = 2;
                }
            }
        }
    }

    public void showAlertDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("活体验证成功");
        builder.setTitle("将进行人脸采集");
        builder.setPositiveButton("下一步",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "bb", 0).show();
                        // Confirming the dialog jumps straight to stage 3, the submission stage.
                        state = 3;
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
	
	/*
	 * 停止语音操作
	 */

    private void stopSound() {
        // Stops streams 1 to 4 and releases the pool; soundpool cannot be played after this.
        soundpool.stop(1);
        soundpool.stop(2);
        soundpool.stop(3);
        soundpool.stop(4);
        soundpool.release();

    }

    public void onBackPressed() {
        this.finish();
    }

    public static void startFirstSound() {
        Log.e("是否首次", "first_sound == " + first_sound);
        // Plays the challenge prompt once per activity lifetime when prompts are enabled; clearing
        // first_sound then lets compare() play later prompts itself.
        if (first_sound && sound) {
            Log.e("first_sound == " + first_sound, "出现第一次提示音");
            soundpool.play(soundMap.get(mAliveType), 1, 1, 1, 0, 1);
            first_sound = false;

        }

    }

    public void setLicensePreference() {
        sharedPreferences = this.getSharedPreferences("license",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.commit();
    }

    private Vibrator vibrator;

    @SuppressWarnings("static-access")
    public void randomNumber() {
        // Math.random() lies in [0, 1), so the value falls in [1, 4) and the cast gives 1, 2 or 3
        // with equal chance. For example, 0.5 gives 2.5, then 2, which selects head shaking and
        // message 8; myHandler must already exist.
        double randomValue = Math.random() * 3 + 1;
        int aliveIndex = (int) randomValue;
        if (aliveIndex == 1) {
            mAliveType = RecoAliveProcessor.ALIVE_TYPE_EYE_BLINK;
            myHandler.sendEmptyMessage(10);
        } else if (aliveIndex == 2) {
            mAliveType = RecoAliveProcessor.ALIVE_TYPE_HEAD_SHAKING;
            myHandler.sendEmptyMessage(8);
        } else if (aliveIndex == 3) {
            mAliveType = RecoAliveProcessor.ALIVE_TYPE_MOUTH_OPEN_CLOSE;
            myHandler.sendEmptyMessage(9);
        }
    }

}
