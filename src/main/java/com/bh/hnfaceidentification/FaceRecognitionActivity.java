/*
 * Runs a camera-based face check: it picks a random liveness action, watches preview frames until
 * a frontal face is saved and the action is confirmed, then posts the saved photo to a server and
 * opens a success or failure screen from the reply. Preview frames go through onPreviewFrame,
 * which rotates each frame and hands it to a background face processor. The processor's results
 * feed the shared faceRects list and move the integer state forward. A countdown timer restarts
 * the whole round when time runs out. MyHandler performs every screen change that worker threads
 * and the network call request.
 */
package com.bh.hnfaceidentification;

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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FaceRecognitionActivity extends Activity implements Camera.PreviewCallback {
	private ProcessorManager mProcessorManager;		
	private RecoAliveProcessor mFaceImageProcessor;

	private ProcessorManager.IProcessor mFaceAliveProcessor;
	private DrawFaceRectUtil mDrawRectUtil;
	private ImageHolder mImageHolder;
	private SurfaceView mRectDisplaySurfaceView, mCameraSurfaceView;
	private ProgressDialog dialog;
	private TextView txt_title,  tips, msg_shake_head,tv_num1;
	private Context context;
	private ImageButton IB_back, IB_canera;
	private Vibrator vibrator;
	private Register register;
	private ImageView head, shake_head;
	private LinearLayout function1;
	private RelativeLayout Relative_1;
	private AnimationDrawable drawable;
	/**
	 * Ten-second round timer; created anew by every compare() call and cancelled in onDestroy or
	 * when capture fails.
	 */
	private MyCount mc;
	private String str1, str2;
	private byte[] rotateData;
	/**
	 * Latest detector output, written by FaceAliveDetectProcessor.onProcess and read by
	 * onPreviewFrame to decide whether to save a photo.
	 */
	private List<DataWrapper.MFaceRect> faceRects;
	/**
	 * Static so the camera controller outlives onStop; onResume copies it back into
	 * mCameraControlCallback.
	 */
	private static SFHCameraCallback cameraControlCallbackBackup;
	private SFHCameraCallback mCameraControlCallback;// 记录 摄像头

	/**
	 * Stays false until startDetection runs, so every preview frame before that is ignored.
	 */
	private boolean mHasPressedButton = false;// 按了那个按钮
	private final long INIT_DETECT_TIME = -1;// 初始化检测时间
	/**
	 * Reset when detection starts and refreshed each time exactly one face is found; passed to the
	 * liveness detector.
	 */
	private long mFirstHasDetectTime = INIT_DETECT_TIME; // 首次检测时间

	/**
	 * State 4 is a one-frame reset that the next frame turns back into 1.
	 */
	private int state = 0;// 状态：0.开始预览;1.截图;2.活体识别;3.提交比对

	private MyHandler myHandler;
	/**
	 * Cleared on the first state-3 frame, so the state-2 branch never runs again in this activity.
	 */
	boolean isPer = true;

	/**
	 * When false, an expiring countdown no longer starts a new round.
	 */
	boolean is_skip = true;
	/**
	 * Starts at 1 so the first compare() keeps the action chosen in onCreate; later rounds pick a
	 * new one.
	 */
	private int israndom = 1;
	/**
	 * Cleared in onStop so later rounds skip the voice prompt and its 7-second delay.
	 */
	private boolean isSound=true;
	/**
	 * True only when register.saveImage succeeded for this round; compare() resets it.
	 */
	private boolean SAVE;
	private boolean isPost=true;
	/**
	 * isPost and isfirst together make sure only one comparison request leaves per round.
	 */
	private boolean isfirst=true;
	/**
	 * Set by startDetection so the liveness-passed step (sound plus move to state 3) runs once per
	 * round.
	 */
	private boolean isLivingBodyOnce=false;
	/**
	 * Sent unchanged as the "type" field of every comparison request.
	 */
	private int type = 5;

	private static Boolean sound;
	private SharedPreferences sharedPreferences;
	private static SoundPool soundpool;
	/**
	 * Sound ids keyed by message constant: 1 eyes, 2 head, 3 mouth, 4 the comparison prompt.
	 */
	static Map<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	/**
	 * Liveness action chosen by randomNumber; it is passed to the detector and also used as the
	 * soundMap key for the prompt.
	 */
	private static int mAliveType;
	/**
	 * Static flag: true until startFirstSound plays the first prompt; compare() only plays a
	 * prompt once it is false.
	 */
	public static boolean first_sound = true;
	private boolean isPhotograph;
	private String person_id;
	Intent intent;

	private CustomToast myToast;
	// 消息类型
	private static final int A_MESSAGE = 0;
	private static final int B_MESSAGE = 1;
	private static final int C_MESSAGE = 2;
	private static final int D_MESSAGE = 3;
	private static final int F_MESSAGE = 4;
	private static final int G_MESSAGE = 5;
	private static final int H_MESSAGE = 6;
	private static final int E_MESSAGE = 7;
	private static final int I_MESSAGE = 8;
	private static final int J_MESSAGE = 9;
	private static final int K_MESSAGE = 10;
	private static final int L_MESSAGE = 11;

	SharedPreferences licensePreferences;
	String submit_url;
	int submit_port;
	/**
	 * Must run before findViews, because init_person reads the "license" preferences as a fallback
	 * for the person id; also sets the host and port used by startM.
	 */
	public void initLicensePreference(){
		licensePreferences=this.getSharedPreferences("license", 0);
		submit_url = "face-api.example";
		submit_port = 8081;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: views are looked up before findViews uses txt_title and IB_back, the
		// camera callback is built from the surface found in findViews, and preview starts only
		// after the callback exists.
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;
		setContentView(R.layout.activity_takephoto);
		setContentView(MResource.getIdByName(context, "layout", "activity_takephoto"));
		findViewsByResourceNameAndType();// 调用此方法，初始化按钮的id
		filePath = setMkdir(this);// 创建存放图片的文件夹
		myHandler = new MyHandler();
		initSoundPool();
		randomNumber();
		initLicensePreference();

		findViews();
		initSharedPreference();
		initLayout();
		initProcessor();
		mCameraControlCallback.startPreView();
		myToast=new CustomToast(this);
	}

	private void findViewsByResourceNameAndType() {
		head = (ImageView) findViewById(MResource.getIdByName(context, "id", "head"));
		txt_title = (TextView) findViewById(MResource.getIdByName(context, "id", "txt_title"));
		IB_back = (ImageButton) findViewById(MResource
				.getIdByName(context, "id", "imb_top_bar_left_back"));
		IB_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		IB_canera = (ImageButton) findViewById(MResource
				.getIdByName(context, "id", "imb_top_bar_right_change"));
		IB_canera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchCamera();
			}
		});
		shake_head = (ImageView) findViewById(MResource.getIdByName(context, "id", "shake_head"));
		function1 = (LinearLayout) findViewById(MResource.getIdByName(context, "id", "function1"));
		Relative_1 = (RelativeLayout) findViewById(MResource.getIdByName(context, "id", "Relative_1"));
		tv_num1 = (TextView) findViewById(MResource.getIdByName(context, "id", "tv_num1"));
		tips = (TextView) findViewById(MResource.getIdByName(context, "id", "tips"));
		msg_shake_head = (TextView) findViewById(MResource.getIdByName(context, "id", "msg_shake_head"));
	}

	/**
	 * Switches the camera and saves the new camera id so later sessions open the same one.
	 */
	private void switchCamera() {
		int cameraId = mCameraControlCallback.switchCamera();
		CameraSetting.setCameraId(getApplicationContext(), cameraId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing is_skip and cancelling the timer stops a pending round from restarting after
		// the screen closes.
		is_skip = false;
		if (mc != null) {
			mc.cancel();
		}
		if(null != cameraControlCallbackBackup) {
			cameraControlCallbackBackup = null;
		}
		stopSound();
		first_sound = true;
	}
	@SuppressLint("SimpleDateFormat")
	private void init_person() {
		intent = getIntent();
		person_id = intent.hasExtra("id") ? intent.getStringExtra("id") : licensePreferences.getString("id", null);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
		Date d1 = new Date();
		String date = simpleDateFormat.format(d1);
		String a2 = person_id.substring(6, 10);
		int d = Integer.parseInt(date);
		int person = Integer.parseInt(a2);
		boolean sex = false;

		if (person_id.charAt(16)%2 == 1) {
			// 男
			sex = true;
		} else {// 女
			sex = false;
		}
		if (sex && d - person < 40) {
			head.setBackgroundDrawable(getResources().getDrawable(
					MResource.getIdByName(context, "drawable", "nan1")));

		} else if (sex && d - person > 40) {
			head.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(context, "drawable", "nan2")));
		} else if (!sex && d - person < 40) {
			head.setBackgroundDrawable(getResources().getDrawable(
					MResource.getIdByName(context, "drawable", "nv1")));
		} else if (!sex && d - person > 40) {
			head.setBackgroundDrawable(getResources().getDrawable(
					MResource.getIdByName(context, "drawable", "nv2")));
		}

	}
	public void initSharedPreference() {
		sharedPreferences = getSharedPreferences("set_switch", Context.MODE_PRIVATE);
		sound = sharedPreferences.getBoolean("sy_switch", true);
	}
	private void initSoundPool() {

		// One stream at a time, so a new prompt replaces any that is still playing.
		soundpool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		soundMap.put(B_MESSAGE, soundpool.load(this,MResource.getIdByName(context, "raw", "eyes"), 1));
        soundMap.put(C_MESSAGE, soundpool.load(this, MResource.getIdByName(context, "raw", "head"), 1));
        soundMap.put(D_MESSAGE, soundpool.load(this, MResource.getIdByName(context, "raw", "mouth"), 1));
        soundMap.put(F_MESSAGE, soundpool.load(this, MResource.getIdByName(context, "raw", "bidui"), 1));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this starts the first round; it then
		// restores the camera controller saved by onStop.
		compare();
		if (null != cameraControlCallbackBackup) {
			mCameraControlCallback = cameraControlCallbackBackup;
		}
	}
	private void findViews() {
		mCameraSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(context, "id", "surfaceview_camera_2"));
		mRectDisplaySurfaceView = (SurfaceView) findViewById(MResource.getIdByName(context, "id", "surfaceview_rect_2"));

		txt_title.setText("认证");// 设置人员认证标题
		IB_back.setVisibility(View.VISIBLE); // 设置返回键
		IB_canera.setVisibility(View.VISIBLE);// 显示切换摄像头
		init_person();
	}
	private void initLayout() {
		mCameraControlCallback = new SFHCameraCallback(mCameraSurfaceView.getHolder(), this, this);
		mCameraControlCallback.setAdjustType(2);
		// The rectangle surface sits above the camera surface and is transparent, so only the
		// drawn face boxes cover the preview.
		mRectDisplaySurfaceView.setZOrderOnTop(true);
		mRectDisplaySurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
	}               
	private void initProcessor() {
		register = new Register();
		mProcessorManager = new ProcessorManager();
		mFaceAliveProcessor = new FaceAliveDetectProcessor();
		// Starts with no data; onPreviewFrame supplies each rotated frame and its size.
		mImageHolder = new ImageHolder(null, SFHCameraCallback.sPreviewWidth, SFHCameraCallback.sPreViewHeight, 0);
		mDrawRectUtil = new DrawFaceRectUtil();

		mFaceImageProcessor = RecoAliveProcessor.getInstance();
	}
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames are dropped while the activity is finishing, while the processor is still busy
		// with the previous frame, or before detection has started.
		if (noNeedToProcessImage()) {
			return;
		}

		int rotation = mCameraControlCallback.getImageRotation();
		rotateData = ImageHelper.rotateYUV420sp(data,SFHCameraCallback.sPreviewWidth,SFHCameraCallback.sPreViewHeight,rotation);
		// For 90 or 270 degrees width and height swap, e.g. a 640x480 preview rotated by 90
		// becomes a 480x640 image.
		if (rotation % 180 == 0) {
			mImageHolder.setSize(SFHCameraCallback.sPreviewWidth, SFHCameraCallback.sPreViewHeight);
		} else {
			mImageHolder.setSize(SFHCameraCallback.sPreViewHeight, SFHCameraCallback.sPreviewWidth);
		}
		mImageHolder.setImageData(rotateData);
		mProcessorManager.startProcessor(mFaceAliveProcessor);
		// State 1 saves one photo; onPostExcute moves it to 2 once the liveness action is seen.
		if (state == 0 || state == 4) {
			state = 1;
			isPhotograph = true;
			function1.setVisibility(View.VISIBLE);
		} else if (state == 1 && isPhotograph) {
			if (null != faceRects) {
				if (faceRects.size() != 0) {
					// Only a frontal first face is saved; the frame is stored in two files, and
					// a1.jpg is the one later sent by mapPut.
					if (faceRects.get(0).isFrontal == true) {
						str1 = filePath + "/a1" + ".jpg";
						str2 = filePath + "/c1" + ".jpg";
						SAVE = register.saveImage(data, camera, faceRects, str1, str2);
						Log.e("截取图像保存 ---", "--- " + SAVE);
						isPhotograph = false;
					}
				}
			}
		} else if (state == 2 && isPer) {
			// A missing photo cancels this round and restarts it through L_MESSAGE.
			if (!SAVE) {
				myHandler.sendEmptyMessage(L_MESSAGE);
			} else if (!faceRects.isEmpty()) {
				function1.setVisibility(View.GONE);
				if (isLivingBodyOnce) {
					tips.setText("请把你的脸放到中间虚线框内");
					is_skip = false;
					isLivingBodyOnce = false;
					// Plays the comparison prompt and waits one second off the UI thread before
					// allowing the submit state.
					new Thread(new Runnable() {
						public void run() {
							try {
								soundpool.play(soundMap.get(F_MESSAGE), 1, 1, 1, 0, 1);
								Thread.sleep(1000);
							} catch (Exception e) {
								e.printStackTrace();
							}
							state = 3;
						}
					}).start();
				}
			}

		} else if (state == 3) {

			isPer = false;
			// Posts at most once per round: isfirst is cleared here at once, and the request
			// itself runs on a worker thread because startM blocks on the network.
			if (SAVE && isfirst) {
				if (isPost) {
					// Shows the progress dialog first; the D, F and H handlers dismiss it, so this
					// message must come before any reply.
					myHandler.sendEmptyMessage(E_MESSAGE);
					// 输入图片源、人的ID和类型得到JSON数据
					Map map = mapPut();
					try {
						final String json = JsonUtil.toJson(map);
						new Thread(new Runnable() {
							public void run() {
								// 发送post请求图片
								startM("checkPerson.action", json);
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
			state = 4;
		}

	}

	private boolean noNeedToProcessImage() {
		return isFinishing() || mProcessorManager.isWorking() || (!mHasPressedButton);
	}

	private void drawFaceRects(List<ImageStruct.ImageResult.FaceRect> faces, int imgWidth, int imgHeight) {
		SurfaceHolder holder = mRectDisplaySurfaceView.getHolder();
		if (holder.getSurface().isValid()) {
			mDrawRectUtil.setUpPaintColor(Color.WHITE);
			// Mirrors the boxes for the front camera so they line up with the preview.
			mDrawRectUtil.setIsReverse(mCameraControlCallback.facingFront());
			Canvas canvas = holder.lockCanvas();
			Log.i("abc", state+"");
			if (null != canvas) {
				// Once liveness has passed, an empty list is drawn, which clears the boxes.
				if (state == 2 || state == 3) {
					mDrawRectUtil.drawFaces(canvas, null, imgWidth, imgHeight);
					holder.unlockCanvasAndPost(canvas);
				} else {
					mDrawRectUtil.drawFaces(canvas, faces, imgWidth, imgHeight);
					holder.unlockCanvasAndPost(canvas);
				}

			}
		}
	}

	/**
	 * Runs on ProcessorManager's worker: onProcess does the detection, and onPostExcute then draws
	 * the result and advances the state.
	 */
	private final class FaceAliveDetectProcessor implements ProcessorManager.IProcessor {



		@Override
		public Object onProcess() {
			faceRects = mFaceImageProcessor.aliveDetect(mImageHolder, mAliveType,mFirstHasDetectTime);

			if (faceRects.size() == 1) {
				mFirstHasDetectTime = System.currentTimeMillis();
			}
			return faceRects;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onPostExcute(Object data) {
			if (!isFinishing()) {
				drawFaceRects((List<ImageStruct.ImageResult.FaceRect>) data, mImageHolder.getWidth(), mImageHolder.getHeight());
				// Liveness only counts while a photo is being taken (state 1).
				if (mFaceImageProcessor.isAlive() && state == 1) {
					state = 2;
				}
			}
		}
	}

	/**
	 * Called from the delayed thread or directly by compare(); resets the detector so an earlier
	 * round's progress does not carry over.
	 */
	private void startDetection() {
		mHasPressedButton = true;
		isLivingBodyOnce=true;
		mFaceImageProcessor.reset();
		mFirstHasDetectTime = System.currentTimeMillis();
	}

	/**
	 * Starts one round: a new 10-second timer with 1-second ticks, photo flag and state reset, and
	 * a new random action except on the first call. With sound on, the prompt plays after 100 ms
	 * and detection, the mask and the timer start after 7 s; otherwise they start at once.
	 */
	public void compare() {
		mc = new MyCount(10000, 1000);
		SAVE = false;
		state = 0;
		if (israndom != 1) {
			randomNumber();
		}
		israndom++;
		if (sound && isSound) {
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(100);
					} catch (Exception e) {

					}
					if (!first_sound) {
						System.out.println(mAliveType + "----");
						soundpool.play(soundMap.get(mAliveType), 1, 1, 1, 0, 1);// 播放提示音
					}
				}
			}).start();
			new Thread(new Runnable() {
				public void run() {

					try {
						Thread.sleep(7000);
					} catch (Exception e) {

					}
					startDetection();
					myHandler.sendEmptyMessage(G_MESSAGE);
					mc.start();

				}
			}).start();
		} else {
			startDetection();
			myHandler.sendEmptyMessage(G_MESSAGE);
			mc.start();
		}
	}

	// 检查是否有Sdcard
	public static boolean checkSDCard() {
		boolean flag = false;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			flag = true;
		}
		return flag;
	}

	public static String setMkdir(Context context) {
		String filePath;

		// Both choices are app-private folders: the files directory when external storage is
		// mounted, the cache directory otherwise.
		if (checkSDCard()) {
			filePath = context.getFilesDir().getAbsolutePath() + File.separator + "picture";
		} else {
			filePath = context.getCacheDir().getAbsolutePath() + File.separator + "picture";
		}

		File file = new File(filePath);

		if (!file.exists()) {
			boolean itemsss = file.mkdirs();
			Log.e("file", "创建图片文件夹成功 " + itemsss);
		} else {
			Log.e("file", "图片文件夹已存在");
		}
		return filePath;
	}

	private String filePath;
	private int result;
	private int exist_state, issueType, failTime;
	private String sim;

	/**
	 * Blocking HTTP POST with 15-second connect and read timeouts. The JSON goes in one form field
	 * named "params". The reply's "exist" picks the screen: 1 with result 1 means success (D), 1
	 * with another result means failure (F), and 0, 2 or 3 mean not found (A). Any other value
	 * sends nothing. A network or parse error sends H.
	 */
	private void startM(String action, String json) {
		try {
			String urlpath = "http://" + submit_url + ":" + submit_port
                    + "/face/" + action;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("params", json));
			DefaultHttpClient dhc = new DefaultHttpClient();
			HttpPost method = new HttpPost(urlpath);
			dhc.getParams().setParameter("http.connection.timeout",15000);
			dhc.getParams().setParameter("http.socket.timeout", 15000);
			method.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse res = dhc.execute(method);
			String string = EntityUtils.toString(res.getEntity());
			JSONObject plists = new JSONObject(string);
			exist_state = plists.getInt("exist");
			result = plists.getInt("result");
			issueType = plists.getInt("issueType");
			// failTime and sim are read only for result 0, so on success they keep earlier values.
			if (result == 0) {
				failTime = plists.getInt("failTime");
				sim = plists.optString("sim", "0");
			}
				switch (exist_state) {
					case 0:
						myHandler.sendEmptyMessage(A_MESSAGE);
						break;
					case 1:
						if (result == 1 ) {
							myHandler.sendEmptyMessage(D_MESSAGE);
						}  else {
							Log.i("result", result+"");
							myHandler.sendEmptyMessage(F_MESSAGE);
						}
						break;
					case 2:
						myHandler.sendEmptyMessage(A_MESSAGE);
						break;
					case 3:
						myHandler.sendEmptyMessage(A_MESSAGE);
						break;
				}

		} catch (Exception e) {
			e.printStackTrace();

			myHandler.sendEmptyMessage(H_MESSAGE);
		}
	}

	public void showProgressDialog(String message) {
		dialog = ProgressDialog.show(this, "提示", message, true, false);
	}

	/**
	 * Builds the request body: the person id, a list holding the saved a1.jpg as single-line
	 * Base64, the fixed type and a fresh appid.
	 */
	public Map mapPut() {
		Map map = new HashMap<String, Object>();
// 图片名称
        List<String> imgs = new ArrayList<String>();
        Log.i("haha", filePath + "/a" + 1 + ".jpg");
        imgs.add(Base64.encodeToString(
                ByteBase64.getBytes(filePath + "/a" + 1
                        + ".jpg"), Base64.NO_WRAP));
        String a = OnlyCode.uniqueId();
        map.put("id", person_id);
        map.put("imgList", imgs);
        map.put("type", type);
        map.put("appid", a);
		return map;
	}

    class MyCount extends CountDownTimerUtil {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv_num1.setText("0");
			// When time runs out and no result has stopped the loop, a new round starts and the
			// mask is hidden.
			if (is_skip) {
				compare();
				Relative_1.setVisibility(View.INVISIBLE);
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, e.g. 6500 ms shows "6".
			tv_num1.setText(millisUntilFinished / 1000 + "");
		}

	}

	// 界面消息处理
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Every case that leaves this screen calls finish(), so only one result screen is
			// opened.
			case A_MESSAGE:
				showProgressDialog("没有该人员信息，请注册...");
				dialog.dismiss();
				Intent intent = new Intent(FaceRecognitionActivity.this, CheckFaceFailedActivity.class);
			startActivity(intent);
			finish();
				break;
			case B_MESSAGE:
				showProgressDialog("该人员已经注册，请认证...");
				dialog.dismiss();
				Intent intent1 = new Intent(FaceRecognitionActivity.this, FaceCompareFailActivity.class);
				startActivity(intent1);
				finish();
				break;
			case C_MESSAGE:
				showProgressDialog("该人员处于申诉期，不需再次认证...");
				dialog.dismiss();
				Intent intent2 = new Intent(FaceRecognitionActivity.this, FaceCompareFailActivity.class);
				startActivity(intent2);
				finish();
				break;
			case D_MESSAGE:// 返回result
				isPost=true;
				dialog.dismiss();
				Intent in = new Intent(FaceRecognitionActivity.this, FaceCompareSuccessActivity.class);
				in.putExtra("result", result);
				in.putExtra("issueType", issueType);
				startActivity(in);
				FaceRecognitionActivity.this.setResult(RESULT_OK, in);
				FaceRecognitionActivity.this.finish();
				break;

			case F_MESSAGE:// 返回result
				dialog.dismiss();
				Intent intent3 = new Intent(FaceRecognitionActivity.this, FaceCompareFailActivity.class);
				intent3.putExtra("result", result);
				intent3.putExtra("failTime", failTime);
				intent3.putExtra("sim", sim);
				intent3.putExtra("state", exist_state);
				startActivity(intent3);
				FaceRecognitionActivity.this.setResult(RESULT_OK, intent3);
				FaceRecognitionActivity.this.finish();
				break;
			// Shows the mask and countdown area once detection starts.
			case G_MESSAGE:// 显示蒙板
				Relative_1.setVisibility(View.VISIBLE);
				break;
			case H_MESSAGE:
				dialog.dismiss();
				myToast.showLong("连接服务器失败，请检查网络...");
				Intent intent4 = new Intent(FaceRecognitionActivity.this, CheckFaceFailedActivity.class);
				Bundle bundle=new Bundle();
				bundle.putInt("state",exist_state);
				intent4.putExtras(bundle);
				startActivity(intent4);
				finish();
				break;
			case E_MESSAGE:
				showProgressDialog("人脸比对中，请稍等...");
				break;
			// Cases 8, 9 and 10 are I, J and K_MESSAGE, sent by randomNumber to show a looping
			// animation for head shaking, mouth and blinking.
			case 8:
				msg_shake_head.setText("请左右摇头！");
				shake_head.setBackgroundResource(MResource.getIdByName(context, "drawable", "frame"));
				drawable = (AnimationDrawable) shake_head.getBackground();
				drawable.setOneShot(false);
				drawable.start();

				break;
			case 9:
				msg_shake_head.setText("请张合嘴巴！");
				shake_head.setBackgroundResource(MResource.getIdByName(context, "drawable", "mouth"));
				drawable = (AnimationDrawable) shake_head.getBackground();
				drawable.setOneShot(false);
				drawable.start();
				break;
			case 10:
				msg_shake_head.setText("请眨眼！");
				shake_head.setBackgroundResource(MResource.getIdByName(context, "drawable", "eyes"));
				drawable = (AnimationDrawable) shake_head.getBackground();
				drawable.setOneShot(false);
				drawable.start();
				break;
			case L_MESSAGE:
				// The old timer is cancelled before compare() creates a new one, so two timers
				// never count at once.
				mc.cancel();
				myToast.showShort("图像截取失败");
				compare();
				break;

			
			default:
				break;

			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();		
		if (vibrator != null) {
			vibrator.cancel();
		}
		isSound=false;
		// The controller is kept in the static backup so onResume can restore it after the preview
		// stops.
		cameraControlCallbackBackup = mCameraControlCallback;
		mCameraControlCallback.stopPreview();// 停止预览
		mCameraControlCallback = null;
	}

	public void showAlertDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("活体验证成功");
		builder.setTitle("将进行人脸采集");

		builder.setPositiveButton("下一步", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Toast.makeText(getApplicationContext(), "bb", Toast.LENGTH_SHORT).show();
				// Moves the flow straight to submission when the dialog is confirmed.
				state = 3;
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	private void stopSound() {
		// Stops stream ids 1 to 4 and then releases the pool; the static pool cannot be used after
		// this.
		soundpool.stop(1);
		soundpool.stop(2);
		soundpool.stop(3);
		soundpool.stop(4);
		soundpool.release();
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
	/**
	 * Static so it can be called without an activity instance; it plays the prompt only once, and
	 * until then compare() plays none.
	 */
	public static void startFirstSound() {
		// 播放提示音
		Log.e("是否首次", "first_sound == " + first_sound);
		if (first_sound && sound) {
			Log.e("first_sound == " + first_sound, "出现第一次提示音");
			soundpool.play(soundMap.get(mAliveType), 1, 1, 1, 0, 1);
			first_sound = false;
		}

	}

	public void setLicensePreference(){
		sharedPreferences=this.getSharedPreferences("license", 0);
		sharedPreferences.edit().commit();
	}
	
	public void randomNumber() {
		// Math.random() is in [0,1), so a is 1, 2 or 3; for example 0.5 gives 2.5, which truncates
		// to 2 and picks head shaking.
		double m = Math.random() * 3 + 1;
		int a = (int) m;
		if (a == 1) {
			mAliveType = RecoAliveProcessor.ALIVE_TYPE_EYE_BLINK;
			myHandler.sendEmptyMessage( K_MESSAGE);
		} else if (a == 2) {
			mAliveType = RecoAliveProcessor.ALIVE_TYPE_HEAD_SHAKING;
			myHandler.sendEmptyMessage(I_MESSAGE);
		} else if (a == 3) {
			mAliveType = RecoAliveProcessor.ALIVE_TYPE_MOUTH_OPEN_CLOSE;
			myHandler.sendEmptyMessage(J_MESSAGE);
		}
	}
}
