/*
 * Runs a form for reporting a workplace injury: text fields, an injury time, a body part, up to
 * five scene photos and two ID photos. onCreate sets the layout and registers a one-shot layout
 * callback. That callback sizes the thumbnails, then restores any saved draft and gives each
 * thumbnail an id and a click handler. Tapping a thumbnail records it in mCurPic and typeImag and
 * opens a photo popup; camera or gallery results are cropped, compressed and stored in mLiveMap or
 * mIdentityMap under the view's id. Submit validates the form and uploads every stored path.
 * UploadResultHandler collects the returned file ids, and the report is sent once all expected ids
 * arrive; onDestroy saves the draft, or clears it after a successful submission.
 */
package com.valrevan.ebao.ui.expcheck;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.d.b.f;
import com.valrevan.app.vo.assistant.InjuryRecordDetail;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.timepicker.DateTimePicker;
import com.valrevan.ebao.ui.util.AccountStore;
import com.valrevan.ebao.ui.common.ImageUtils2;
import com.valrevan.ebao.util.photo.PhotoPicker;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.kf.R;
import com.valrevan.kf.async.upload.UploadManager;
import com.valrevan.kf.async.upload.UploadResult;
import com.jl.model.RequestParams2;
import com.jl.util.DateFormatUtil;
import com.jl.util.ImageStore;
import com.jl.util.JsonUtils;
import com.jl.util.UiHelper;
import com.jl.util.ValidateUtil;
import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工伤事故报备
 */
public class WorkHurtBackupsActivity extends BaseActivity implements
		OnClickListener {
	/**从相册选择图片请求码 */
	public static final int PHOTO_REQUEST_GALLERY = 100;
	// 相机权限请求码
	public static final int REQUEST_CODE_PERMISSION_CAMERA = 101;
	// 拍照前检查、未全部授予时申请的权限
	private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

	/**
	 * Static counter handed out as view ids; every thumbnail takes the next value, so ids stay
	 * distinct across rebuilds and can key the image maps.
	 */
	private static  int imgID = 10000;

	private Context mContext;
	private PopupWindow  popupWindow;

	/**
	 * The thumbnail tapped last, set by MyPictureUploadClick before the popup opens; photo results
	 * and deletion act on this view.
	 */
	private ImageView mCurPic;
	/**
	 * Row of scene-photo thumbnails; mIdentify below holds the fixed two ID-photo slots.
	 */
	private LinearLayout mPicturs;
	private LinearLayout mIdentify;
	private TextView mTime;
	private EditText mName;

	private TextView mHurtBody;
	private EditText mUnit;
	private EditText mPlace;
	private EditText mHospital;
	private DateTimePicker mPicker;
	private EditText mHurtPass;
	private EditText mHandle;
	private EditText mConPhone;
    private RoundListDialog mDialog;
	/**
	 * Camera output file in the external storage root; the camera branch of onCropResult reads the
	 * picture from here.
	 */
	private File photo_camaer;

	/**
	 * Scene thumbnail view id to local path of its compressed image; an empty placeholder slot has
	 * no entry, so the size is the number of chosen scene photos.
	 */
	private HashMap<Integer, String> mLiveMap = new HashMap<Integer, String>();
	/**
	 * Same mapping for the ID-photo slots; deleting an ID photo removes the entry but keeps the
	 * view.
	 */
	private HashMap<Integer, String> mIdentityMap = new HashMap<Integer, String>();
	/**
	 * File ids returned by finished scene-photo uploads, cleared at the start of each submit
	 * attempt.
	 */
	private ArrayList<String> mLiveImgId = new ArrayList<String>();
	private ArrayList<String> mIdentiImgId = new ArrayList<String>();

	/**
	 * Shared upload manager, obtained in startUpload; onKeyDown checks it for null because it is
	 * unset until the first submit.
	 */
	private UploadManager mUpLoadManager;

	/**
	 * Pixel gap between thumbnails, read in onCreate so it is ready before the layout callback
	 * uses it to compute everyWidth.
	 */
	private int everyMargin = 0;
	/**
	 * Given to the upload manager in startUpload so upload results come back on this activity's
	 * thread.
	 */
	private WorkHurtBackupsActivity.UploadResultHandler mHandler = new WorkHurtBackupsActivity.UploadResultHandler(this);

	/**
	 * 用来设置每张固定的image，宽度一样
	 */
	private int everyWidth = 0;
	int upLoadTime =0;

	/**
	 * 1-based index of the chosen body part as a string, e.g. "3" for the third list item; it
	 * stays empty until a part is picked or restored, and validation stops there.
	 */
	private String injurPostion = "";
	/**
	 * Number of scene photos captured when uploads start; startSubmitBackups waits for this many
	 * scene ids.
	 */
	private int  liveImagCount;

	/**
	 * 每个事件图片的类别： type 0 表示现场照片 type 1 表示被侵害者 正反面照片
	 */
	private int typeImag = -2;

	/**
	 * Trimmed values captured by inputPattern; submitBackups sends these, not the live field
	 * contents.
	 */
	private String inputUnit, inputName,inputPlace, inputTime,inputHos,inputHurtpass,inputhandle,inputPhone;


    /**
     * Reused buffers for the comma-joined id lists; submitBackups resets their length before each
     * use.
     */
    private StringBuilder sb1 = new StringBuilder();
	private StringBuilder sb2 = new StringBuilder();

	/**
	 * 记录工伤报备是否提交成功，成功后退出时清除保存的记录
	 */
	private boolean isBackupsSucc = false;

	/**
	 * Image paths restored from the draft; addListener pairs them with thumbnails by index.
	 */
	private  String [] saveLive;
	private String [] saveIden;

	/**
	 * Reads an upload response as JSON and returns its file_id only when code is 0. Empty input, a
	 * non-zero code or malformed JSON all give "". Example: {"code":0,"file_id":"abc"} gives
	 * "abc"; {"code":1} gives "".
	 */
	private String parseResult(String result) {
		String fileid = "";
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.optInt("code") == 0) {
					fileid = json.optString("file_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return fileid;
	}

	/**
	 * Called after each upload result. It submits only when every expected scene id and exactly
	 * two ID ids are present. Example: with liveImagCount 3, the fifth result arrives, in any
	 * order of types, and triggers submitBackups.
	 */
	private void startSubmitBackups(){

		if(mLiveImgId.size() == liveImagCount && mIdentiImgId.size() == 2){
			submitBackups();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the layout pass, because the global layout callback divides the row width
		// using this margin.
		everyMargin = (int)getResources().getDimension(R.dimen.work_backups_pic_margin);
		setContentView(R.layout.activity_jobhurt_backups);
	    // initView runs first, but its layout callback fires only after a layout pass; by then
	    // initFindViewById has assigned the fields that showSaveInfo fills.
	    initView();
		initFindViewById();
	}

	/**
	 * 通过id找到EditText
	 */
	private void  initFindViewById(){
		mUnit = (EditText) findViewById(R.id.backups_unit);
		mName = (EditText) findViewById(R.id.backups_hurt_name);
		mPlace = (EditText) findViewById(R.id.backups_place);
		mHospital = (EditText) findViewById(R.id.backups_hospital);
		mHurtPass = (EditText) findViewById(R.id.backups_hurt_pass);
		mHandle = (EditText) findViewById(R.id.backups_handler);
		mConPhone = (EditText) findViewById(R.id.backups_connect_phnum);
		mTime = (TextView) findViewById(R.id.happen_time);
		mHurtBody = (TextView) findViewById(R.id.injury_position);
		// Both text views act as buttons; onClick dispatches on their ids.
		mHurtBody.setOnClickListener(this);
		mTime.setOnClickListener(this);

	}

	/**
	 * 判断是否保存过事件记录 如果保存的有则取出显示在界面
	 */
	private void showSaveInfo() {
		// The draft is a JSON string kept by AccountStore; an empty value takes the else branch
		// and leaves the form at its defaults.
		String work_injyrt = AccountStore.getBackups(mContext);
		if (!TextUtils.isEmpty(work_injyrt)) {
			InjuryRecordDetail mInjuryReCord = JsonUtils.fromJson(work_injyrt, InjuryRecordDetail.class);
			mUnit.setText(mInjuryReCord.getEnt_name());
			mName.setText(mInjuryReCord.getInj_name());
			mPlace.setText(mInjuryReCord.getInj_addr());
			mHospital.setText(mInjuryReCord.getHosp_name());
			mHurtPass.setText(mInjuryReCord.getInj_process());
			mHandle.setText(mInjuryReCord.getHandler());
			mConPhone.setText(mInjuryReCord.getPhone());
			mTime.setText(mInjuryReCord.getInj_time());
			injurPostion = mInjuryReCord.getInj_posi_id();
			// Only the position id is stored, so the visible label is looked up again from it.
			mHurtBody.setText(BodyPartNames.getBodyPartName(injurPostion));
			// Clears whatever children the row holds, then rebuilds one thumbnail per saved path
			// plus a placeholder slot.
			if(mInjuryReCord.getSpot_image_ids()!=null && mInjuryReCord.getSpot_image_ids().length > 0){
				 mPicturs.removeAllViews();
				 mPicturs.invalidate();
				 saveLive = mInjuryReCord.getSpot_image_ids();
				 addSaveView(mPicturs,saveLive,0);
			}

			if(mInjuryReCord.getP_id_image_ids()!=null && mInjuryReCord.getP_id_image_ids().length >0){
				mIdentify.removeAllViews();
				mIdentify.invalidate();
				saveIden = mInjuryReCord.getP_id_image_ids();
				addSaveView(mIdentify,saveIden,1);
			}
			// Both branches end here, because addListener is what gives every thumbnail, rebuilt
			// or from the layout, its id, map entry and click handler.
			addListener();
		} else {
			// With no draft, the time field defaults to now in the same yyyy-MM-dd HH:mm text the
			// picker and the validation use.
			SimpleDateFormat mSimpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			mTime.setText(mSimpleDate.format(new Date()));
			addListener();
		}
	}
	/**
	 * Adds a square everyWidth thumbnail for each saved path, the first with no left margin, then
	 * one placeholder if there is room: under five for scene photos (type 0), under two for ID
	 * photos (type 1). Example: three saved scene paths give four children; five give five with no
	 * placeholder.
	 */
	private void addSaveView(ViewGroup  parent, String [] imgUrls,int type){
		int size = imgUrls.length;
		for (int i = 0; i < size; i++) {
			ImageView childView = new ImageView(mContext);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(everyWidth, everyWidth);
			if (i == 0) {
				lp.leftMargin = 0;
			} else {
				lp.leftMargin = everyMargin;
			}
			parent.addView(childView, lp);
			childView.setScaleType(ImageView.ScaleType.FIT_XY);
			String path = "file://" +imgUrls[i];
			imageLoader.displayImage(path, childView);
		}

		if (type == 0 && size < 5) {
			ImageView childView = new ImageView(mContext);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(everyWidth, everyWidth);
			lp.leftMargin = everyMargin;
			parent.addView(childView, lp);
			childView.setImageResource(R.drawable.photo);
		}

		if(type == 1 && size<2){
			ImageView childView = new ImageView(mContext);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(everyWidth, everyWidth);
			lp.leftMargin = everyMargin;
			parent.addView(childView, lp);
			childView.setImageResource(R.drawable.photo);
		}

     }
	/**
	 * 保存事件记录InjuryRecordDetail
	 */
	private void saveWorkInj() {
		// Snapshots every field into an InjuryRecordDetail and stores it as JSON. The image arrays
		// hold local compressed paths, not uploaded ids, so a restored draft is uploaded again on
		// its next submit.
		InjuryRecordDetail mInjuryDetail = new InjuryRecordDetail();
		mInjuryDetail.setEnt_name(mUnit.getText().toString().trim());
		mInjuryDetail.setInj_name(mName.getText().toString().trim());
		mInjuryDetail.setInj_addr(mPlace.getText().toString().trim());
		mInjuryDetail.setHosp_name(mHospital.getText().toString().trim());
		mInjuryDetail.setInj_process(mHurtPass.getText().toString().trim());
		mInjuryDetail.setHandler(mHandle.getText().toString().trim());
		mInjuryDetail.setPhone(mConPhone.getText().toString().trim());
		mInjuryDetail.setInj_time(mTime.getText().toString().trim());
		mInjuryDetail.setInj_posi_id(injurPostion);

		// Arrays are sized to the map, so each slot is filled by the iteration over its values.
		String [] live =new String[mLiveMap.size()];
		int i=0;
		for(String url :mLiveMap.values()){
			live[i] = url;
			i++;
		}
		mInjuryDetail.setSpot_image_ids(live);

		String [] iden =new  String[mIdentityMap.size()];
		int j =0;
		for(String id :mIdentityMap.values()){
			iden[j] = id;
			j++;
		}
		mInjuryDetail.setP_id_image_ids(iden);

		String workInj = JsonUtils.toJson(mInjuryDetail);
		AccountStore.setBackups(mContext,workInj);
	}

    /**
     * 给以前保存重新绑定监听
     */
	private void addListener(){
		// Walks both rows and gives every child a fresh id. Children whose index is within the
		// saved array get that path put into the map under the new id, so restored photos count as
		// chosen. Example: saveLive of length 3 with four children maps children 0 to 2 and leaves
		// child 3 as an empty placeholder.
		int childCount = mPicturs.getChildCount();
		int identifyCount = mIdentify.getChildCount();

		for (int i = 0; i < childCount; i++) {
			ImageView view = (ImageView) mPicturs.getChildAt(i);
			view.setId(imgID++);
			if(saveLive!=null && saveLive.length >0){
				if(i < saveLive.length){
					mLiveMap.put(view.getId(), saveLive[i]);
				}
			}
			// The type passed here decides which map and which row rules apply when this thumbnail
			// is later tapped.
			view.setOnClickListener(new MyPictureUploadClick(0));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(everyWidth, everyWidth);
			if(i==0){
				params.leftMargin =0;
			}else{
				params.leftMargin = everyMargin;
			}
			view.setLayoutParams(params);
		}

		for (int i = 0; i < identifyCount; i++) {
			ImageView view = (ImageView) mIdentify.getChildAt(i);
			view.setId(imgID++);
			if(saveIden!=null && saveIden.length>0){
				if(i<saveIden.length){
					mIdentityMap.put(view.getId(), saveIden[i]);
				}
			}
			view.setOnClickListener(new MyPictureUploadClick(1));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(everyWidth, everyWidth);
			if(i==0){
				params.leftMargin =0;
			}else{
				params.leftMargin = everyMargin;
			}
			view.setLayoutParams(params);
		}
	}

	/**
	 * 现场照片最多上传5张
	 */
	private void addUploadImg() {
		// Only the scene row grows. First it resets child 0 to zero margin, since after a deletion
		// the new first child would keep everyMargin.
		if (typeImag == 0) {
			int childCount = mPicturs.getChildCount();
			if(childCount !=0){
				LinearLayout.LayoutParams	params = new LinearLayout.LayoutParams(everyWidth, everyWidth);
				params.leftMargin = 0;
				mPicturs.getChildAt(0).setLayoutParams(params);
				mPicturs.invalidate();
			}

			// No placeholder is added when one empty slot already exists or the row holds five.
			// Example: two mapped photos in two children gives 2 - 2 = 0, so a third child is
			// added; three children with two mapped gives 1, so none.
			if ((childCount - mLiveMap.size()) == 1 || childCount >= 5) {
			} else {
				mPicturs.invalidate();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(everyWidth, everyWidth);
				if(childCount ==0){
					params.leftMargin = 0;
				}else{
					params.leftMargin = everyMargin;	
				}
				ImageView view = new ImageView(this);
				view.setId(imgID++);
				view.setOnClickListener(new MyPictureUploadClick(0));
				view.setImageResource(R.drawable.photo);
				mPicturs.addView(view, params);
			}
		}
	}

	/**
	 * 删除图片时候设置为初始状
	 */
	private void deleteUploadImg() {
		// A scene photo's view is removed along with its entry, and addUploadImg then restores
		// margins and a placeholder. Example: five full slots, delete one, leaves four children
		// with four entries, so a placeholder comes back. An ID slot keeps its view and only drops
		// its entry and image.
		if (typeImag == 0) {
			mPicturs.removeView(mCurPic);
			mLiveMap.remove(mCurPic.getId());
			mPicturs.invalidate();
			addUploadImg();
		} else {
			mIdentityMap.remove(mCurPic.getId());
			mCurPic.setImageResource(R.drawable.photo);
		}
		Log.e("=====map.size()====", "mLiveMap"+ mLiveMap.size());
		Log.e("=====map.size()====", "mIdentityMap"+ mIdentityMap.size());
	}
    /**
	 * 页面初始化
	 */
	private void initView() {
		mContext = this;
		tvTitle.setText("");
		// Fixed camera file path; see the camera branch of onCropResult.
		photo_camaer = new File(Environment.getExternalStorageDirectory(), "photo_camaer.jpg");
		mPicturs = (LinearLayout) findViewById(R.id.backups_pictures);
		mIdentify = (LinearLayout) findViewById(R.id.backups_identify);
		findViewById(R.id.commit).setOnClickListener(this);
		mPicturs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed on first call so the callback runs once; otherwise each layout
						// pass would rerun showSaveInfo and rebuild the rows.
						mPicturs.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						// 一行放5张图片，4个间距
						everyWidth = (mPicturs.getWidth() - everyMargin * 4) / 5;
						Log.e("work", "==eveywidth==" + everyWidth);
						// Must come after everyWidth is set, because addSaveView and addListener
						// size every thumbnail with it and it would still be 0 earlier.
						showSaveInfo();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.happen_time:
			showTimePickDia();
			break;
		case R.id.injury_position:
			showInjuryPosition();
			break;
		case R.id.commit:
			// 提交  保存所有的信息两张现场图片（必须） and 两张身份证图片
			if (inputPattern()) {
				startUpload();
			}
			break;
		}
	}

	/**
	 * 上传现场照片和身份证照片，全部上传返回后再提交报备
	 */
	private void  startUpload(){
		// Clears ids from an earlier attempt and cancels its pending uploads so stale results are
		// not counted. Each path is then uploaded with type 0 or 1, which comes back in
		// UploadResult.type and routes the returned id.
		mLiveImgId.clear();
		mIdentiImgId.clear();
		mUpLoadManager = UploadManager.getInstance(mContext);
		mUpLoadManager.cancelAll();
		mUpLoadManager.setHandler(mHandler);
		// Fixed before any upload starts, so results that arrive during the loop compare against
		// the final count.
		liveImagCount = mLiveMap.size();
		Log.e("jdoe=====","===liveImagCount==="+liveImagCount);
		for (String url : mLiveMap.values()) {
			upload1(url, 0);
		}
		for (String url : mIdentityMap.values()) {
			upload1(url, 1);
		}
	}

	/**
	 * 拍照
	 */
	private void takePhoto() {
		// On API 23 and above the camera opens through checkPermission; below that it opens
		// directly.
		if (Build.VERSION.SDK_INT >= 23) {
			checkPermission(REQUEST_CODE_PERMISSION_CAMERA);
		} else {
			PhotoPicker.getInstance().openCamera(this);
		}
	}
	
	/**
	 * 从相册选择
	 */
	private void selectGalary() {
		// The chosen image returns through onActivityResult with PHOTO_REQUEST_GALLERY, where
		// PhotoPicker handles it.
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction("android.intent.action.GET_CONTENT");
		/* 取得相片后返回本画面 */
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	/**
	 * 压缩文件
	 */
	private String compressPic(String filePath) {
		// Decodes the image with ImageUtils2 at bounds of 480 by 800, writes it as a JPEG named by
		// the current time in milliseconds under ImageStore.uploadPath, and returns that file's
		// path. The maps store this path, and it is what gets uploaded.
		File compressFile = new File(
				ImageStore.uploadPath, new Date().getTime() + ".jpg");
		try {
			Bitmap map = ImageUtils2.decodeBitmap(filePath, 480, 800);
			ImageStore.saveBitmapToFile(map, compressFile);
		} catch (Exception e) {

		}
		return compressFile.getAbsolutePath();
	}
	
	/**
	 * Uploads only paths whose file exists; a missing file just shows a toast, and that upload is
	 * not queued.
	 */
	private void upload1(String path, int type) {
		File file = new File(path);
		if (file.exists()) {
			mUpLoadManager.uploadImage(path, type);
		} else {
			Toast.makeText(mContext, "file not exists", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The dialog is created once, but its item listener is set again on every open. Example:
	 * tapping item index 2 stores "3" and shows that item's text.
	 */
	private void showInjuryPosition() {
		String [] items = getResources().getStringArray(R.array.injury_backups_position);
		if(mDialog == null){
			mDialog = new RoundListDialog(mContext);
		}
		mDialog.setOnClickDialogItem(new RoundListDialog.OnPhoneItemSelectListener() {
			@Override
			public void onItemSelected(String phone,int pos) {
				mDialog.dismiss();
				injurPostion = "" + (pos+1);
				mHurtBody.setText(phone);
			}
		});
		mDialog.setPhoneList(Arrays.asList(items));
		mDialog.show();
	}
	
	private void showTimePickDia() {
		if (mPicker == null) {
			mPicker = new DateTimePicker();
		}
		mPicker.showDialog(this, mTime);
	}

	/**
	 * The popup is built once, full screen (-1 is MATCH_PARENT) over a translucent backdrop;
	 * tapping outside its buttons dismisses it. The button handlers act on mCurPic and typeImag,
	 * which the tapped thumbnail set just before this call.
	 */
	private void uploadPop(View v) {
		if (popupWindow == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.photo_pop,null);
			popupWindow = new PopupWindow(view,-1,-1);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
		}
		View contentview = popupWindow.getContentView();
		contentview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		MyUploadSeclect uploadSelect = new MyUploadSeclect();
		contentview.findViewById(R.id.cancelBtn).setOnClickListener(uploadSelect);
		contentview.findViewById(R.id.photoBtn).setOnClickListener(uploadSelect);
		contentview.findViewById(R.id.selectBtn).setOnClickListener(uploadSelect);
		contentview.findViewById(R.id.deletebtn).setOnClickListener(uploadSelect);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}
	

	/**
	 * 校验表单输入
	 * @return 全部输入合法返回true，否则提示并返回false
	 */
	private boolean inputPattern() {
		// Checks the fields in a fixed order, stops at the first failure with a toast, and stores
		// each checked value in its input field. Example: unit filled and name blank gives the
		// name toast and false, and later fields are not read.
		boolean judgeData = false;
		inputUnit = mUnit.getText().toString().trim();
	    if(TextUtils.isEmpty(inputUnit)){
			UiHelper.showToast(mContext, "请填写发生事故时伤者所属单位的名称");
		} else {
			inputName = mName.getText().toString().trim();
			if (TextUtils.isEmpty(inputName)) {
				UiHelper.showToast(mContext, "请填写身份证上面的姓名");
			} else {
				inputPlace = mPlace.getText().toString().trim();
				if (TextUtils.isEmpty(inputPlace)) {
					UiHelper.showToast(mContext, "请填写事故发生的具体地点");
				} else {
					inputTime = mTime.getText().toString().trim();
					if (TextUtils.isEmpty(inputTime)) {
						UiHelper.showToast(mContext, "请填写伤者发生事故的具体时间");
					}else if (DateFormatUtil.parseToMillis(inputTime) > System.currentTimeMillis()) {
						UiHelper.showToast(mContext, "您填写的时间超出当前时间");
					} else {
					   	inputHos = mHospital.getText().toString().trim();
						if (TextUtils.isEmpty(inputHos)) {
							UiHelper.showToast(mContext, "");
						} else {
							if(TextUtils.isEmpty(injurPostion)){
								UiHelper.showToast(mContext, "");
							}else{
								 inputHurtpass = mHurtPass.getText().toString().trim();
								if (TextUtils.isEmpty(inputHurtpass)) {
								   UiHelper.showToast(mContext, "请描述受伤者的受伤过程");
								} else {
									inputhandle = mHandle.getText().toString().trim();
									if (TextUtils.isEmpty(inputhandle)) {
										UiHelper.showToast(mContext, "请输入填写此表单人员的姓名");
									} else {
										inputPhone = mConPhone.getText().toString().trim();;
										if (TextUtils.isEmpty(inputPhone)) {
											UiHelper.showToast(mContext, "请输入填写此表单人员的联系电话");
										} else if (!ValidateUtil.isPhoneNumber(inputPhone))  {
											UiHelper.showToast(mContext, "填写此表单人员的联系电格式不对");
										}else{
											// At least two scene photos and two ID entries must be
											// chosen; the counts come from the maps, so empty
											// placeholders do not count.
											if(mLiveMap.size() < 2){
												UiHelper.showToast(mContext, "请至少上传两张现场照片");
											}else{
												if(mIdentityMap.size()< 2){
													UiHelper.showToast(mContext, "请上传伤亡者身份证的正反面");
												}else{
													judgeData = true;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return judgeData;
	}

	/**
	  * 提交工伤报备
	 */
	private void submitBackups() {
		// Joins each id list with commas and no trailing comma, e.g. ids a, b, c give "a,b,c". It
		// registers the activity as a listener, so the outcome arrives in onCallBack.
		sb1.setLength(0);
		sb2.setLength(0);
		for (int i = 0; i < mLiveImgId.size(); i++) {
			if (i == mLiveImgId.size()-1) {
				sb1.append(mLiveImgId.get(i));
			}else{
				sb1.append(mLiveImgId.get(i)).append(",");
			}
		}
		for (int i = 0; i < mIdentiImgId.size(); i++) {
			if (i == mIdentiImgId.size()-1) {
				sb2.append(mIdentiImgId.get(i));
			}else{
				sb2.append(mIdentiImgId.get(i)).append(",");
			}
		}
		Log.e("upload", "" + sb1.toString());
		Log.e("upload", "" + sb2.toString());
		RequestParams2 params = RequestBuilder.buildInjuryBackupParams(inputUnit,inputName,inputPlace,
										   inputTime,inputHos,
				                           injurPostion,inputHurtpass,
					                     	inputhandle,inputPhone,
								sb1.toString(),sb2.toString());

		TreatmentService mTreatmentService = TreatmentService.getInstance();
		mTreatmentService.addListener(this);
		mTreatmentService.addInjuryRecord(params);
	}

	/**
	 * Pressing back cancels pending uploads before default handling, so no later result can
	 * trigger a submit.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("upload", "onKeyDown");
			if (mUpLoadManager != null) {
				mUpLoadManager.cancelAll();
	        }
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps the form as a draft unless submission succeeded; after success it stores an empty
	 * value, so the next open starts blank.
	 */
	@Override
	protected void onDestroy() {
		if (!isBackupsSucc) {
			saveWorkInj();
		}else{
			AccountStore.setBackups(mContext, "");
		}
		super.onDestroy();
	}
	
	/**
	 * Each thumbnail's listener carries its row type, 0 for scene and 1 for ID. On tap it
	 * publishes the view and type through shared fields, then opens the popup.
	 */
	private class MyPictureUploadClick implements OnClickListener {
		private int type = 0;
		public MyPictureUploadClick(int type) {
			this.type = type;
		}
		@Override
		public void onClick(View v) {
			mCurPic = (ImageView) v;
			typeImag = type;
			uploadPop(v);
		}
	}
	
	/**
	 * Every button dismisses the popup after its action. Delete acts on mCurPic through
	 * deleteUploadImg.
	 */
	private class MyUploadSeclect implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.photoBtn:
				takePhoto();
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
			case R.id.selectBtn:
				selectGalary();
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				
				break;
			case R.id.deletebtn:
				deleteUploadImg();
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
			case R.id.cancelBtn:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 处理提交结果：成功后标记并关闭页面，保存的记录在onDestroy中清除
	 */
	@Override
	public void onCallBack(String method, int result, BaseEntity baseEntity,
			String... reqId) {
		// Only a result of 0 for addInjuryBackups is acted on. The flag is set before finish so
		// onDestroy clears the draft instead of saving it; any other result leaves the form open.
		super.onCallBack(method, result, baseEntity, reqId);
		if ("addInjuryBackups".equals(method)) {
			if (result==0) {
				isBackupsSucc = true;
				 UiHelper.showToast(mContext,"");
				 setResult(BodyPartNames.RESULT_CODE_ADDED);
				 finish();
			}
		}
	}

	
	/**
	 * Results go to PhotoPicker; camera and gallery images are both cropped first. onCropResult
	 * chooses its branch from this call's requestCode, not from the crop.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data,new PhotoPicker.PhotoResultListener() {
			@Override
			public void onCameraResult(String path) {
				PhotoPicker.getInstance().cropImage(WorkHurtBackupsActivity.this, path);
			}

			@Override
			public void onGalleryResult(String path) {
				PhotoPicker.getInstance().cropImage(WorkHurtBackupsActivity.this, path);
			}

			@Override
			public void onCropResult(String path) {
				switch (requestCode) {
					case REQUEST_CODE_PERMISSION_CAMERA:
						Log.e("", "");
						if (photo_camaer != null && photo_camaer.exists()) {
							// The camera branch decodes the picture from photo_camaer, not from
							// the crop path, and sizes it to the tapped thumbnail.
							mCurPic.setImageBitmap(ImageUtils2.decodeBitmap(photo_camaer.getPath(), mCurPic.getWidth(), mCurPic.getHeight()));
							if (typeImag == 0) {
								// Put under the thumbnail's id, so retaking a photo for the same
								// slot replaces its entry instead of adding one; addUploadImg then
								// adds a new placeholder when needed.
								mLiveMap.put(mCurPic.getId(), compressPic(photo_camaer.getPath()));
							}else{
								mIdentityMap.put(mCurPic.getId(), compressPic(photo_camaer.getPath()));
							}
							Log.e("=====map.size()====", "mUrlMap" + mLiveMap.size());
							Log.e("=====map.size()====", "mIdentityMap" + mIdentityMap.size());
							addUploadImg();
						}
						break;
					case PHOTO_REQUEST_GALLERY:
						Log.e("", "");
						if (data != null) {
							// The gallery branch uses the path PhotoPicker reports, and it runs
							// only when the returned intent is non-null.
							mCurPic.setImageBitmap(ImageUtils2.decodeBitmap(path, mCurPic.getWidth(), mCurPic.getHeight()));
							if(typeImag == 0){
								mLiveMap.put(mCurPic.getId(), compressPic(path));
							}else{
								mIdentityMap.put(mCurPic.getId(), compressPic(path));
							}
							Log.e("=====map.size()====", "mUrlMap" + mLiveMap.size());
							Log.e("=====map.size()====", "mIdentityMap" + mIdentityMap.size());
							addUploadImg();
						}
						break;
				}
		  }
		});
	 }

	/**
	 * 动态申请权限，适配6.0
	 * @param requestCode 申请权限的标记
	 */
	public void checkPermission(int requestCode) {
		// Has effect only on API 23 and above. For the camera code, the camera opens at once when
		// a_2.a(this, CAMERA_PERMISSIONS) returns true. Otherwise a chain on a_2.a(this) with the
		// request code and CAMERA_PERMISSIONS runs instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			switch (requestCode) {
				case PHOTO_REQUEST_GALLERY:
					com.d.b.a_2.a(this)
							.a(PHOTO_REQUEST_GALLERY)
							.a(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
							.a();
					break;
				case REQUEST_CODE_PERMISSION_CAMERA:
					if (!com.d.b.a_2.a(this, CAMERA_PERMISSIONS)) {
						com.d.b.a_2.a(this)
								.a(REQUEST_CODE_PERMISSION_CAMERA)
								.a(CAMERA_PERMISSIONS)
								.a();
					} else {
						PhotoPicker.getInstance().openCamera(this);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		// For the camera code, the results go to a_2.a with an f callback. Its a method opens the
		// camera; its b method, when a_2.a(this, perms) returns true, builds a chain with the
		// error, explanation and cancel strings and an empty click listener.
		switch (requestCode) {
			case PHOTO_REQUEST_GALLERY:
				com.d.b.a_2.a(this, requestCode, permissions, grantResults);

				break;
			case REQUEST_CODE_PERMISSION_CAMERA:
				com.d.b.a_2.a(requestCode, permissions, grantResults, new f() {
					@Override
					public void a(int requestCode, List<String> perms) {
						PhotoPicker.getInstance().openCamera(WorkHurtBackupsActivity.this);
					}

					@Override
					public void b(int requestCode, List<String> perms) {
						if (com.d.b.a_2.a(WorkHurtBackupsActivity.this, perms)) {
							com.d.b.a_2.a(WorkHurtBackupsActivity.this, REQUEST_CODE_PERMISSION_CAMERA)
									.a(WorkHurtBackupsActivity.this.getString(R.string.permission_request_error))
									.b(getString(R.string.permission_avatar))
									.a(getString(R.string.cancel_value), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

										}
									})
									.a();
						}
					}
				});
				break;
			default:
				break;
		}

	}

	/**
	 * Static, and it holds the activity only weakly, so queued messages do not keep a finished
	 * activity alive; messages that arrive after it is gone are dropped.
	 */
	private static class UploadResultHandler extends Handler {
		private WeakReference<WorkHurtBackupsActivity> activityRef;

		public UploadResultHandler(WorkHurtBackupsActivity  activity) {
			activityRef = new WeakReference<WorkHurtBackupsActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WorkHurtBackupsActivity activity = activityRef.get();
			if (activity != null) {
				// Only one message code is handled. The result's type routes the parsed id into
				// the scene or ID list, and each arrival rechecks whether submission can start.
				switch (msg.what) {
					// 图片上传成功
					case 61456:
						UploadResult r = (UploadResult) msg.obj;
						if (r.type == 0) {
							activity.mLiveImgId.add(activity.parseResult(r.response));
						} else if (r.type == 1) {
							activity.mIdentiImgId.add(activity.parseResult(r.response));
						}
						activity.startSubmitBackups();
						break;
				}
			}
		}
	}
}
