/*
 * Wraps a single Toast whose view is inflated from a layout named "toast", so every show call
 * reuses the same Toast and TextView. Resource ids are looked up by name through MResource rather
 * than R. The constructor does all the inflation, so setText and every show method rely on
 * initToast having found a "message" view. Only showLong(String) moves itself to the main looper
 * when called off that thread; the other methods run on the caller's thread.
 */
package com.bh.hnfaceidentification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义toast
 * 
 */
public class CustomToast {
	
	private Context context;
	private Toast newToast;
	private TextView message;
	
	public CustomToast(Context context) {
		this.context = context;
		
		initToast();
	
	}
	
	
	/**
	 * 初始化toast
	 */
	private void initToast() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		int idToast = MResource.getIdByName(context, "layout", "toast");
		View layout = inflater.inflate(idToast, null);
		
		int idMessage = MResource.getIdByName(context, "id", "message");
		message=(TextView) layout.findViewById(idMessage);
		
		newToast = new Toast(context);
		newToast.setView(layout);

		
	}
	
	/**
	 * 设置text
	 * @param msg
	 */
	public void setText(String msg) {
		// The char array and msg.length() together pass the whole string; a null msg throws here.
		message.setText(msg.toCharArray(), 0, msg.length());
	}
	public void setText(int id) {
		message.setText(id);
	}
	
	/**
	 * 显示短时间通知
	 * @param msg
	 */
	public void showShort(String msg) {
		setText(msg);
		newToast.setDuration(Toast.LENGTH_SHORT);
		newToast.show();
	}
	
	/**
	 * 显示长时间通知
	 * @param msg
	 */
	public void showLong(final String msg) {
		// The face checks' requests run on worker threads; the toast is only touched on the main one.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// The posted call re-enters showLong on the main thread, where the looper check passes
			// and the toast is shown. The calling thread returns at once without waiting.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showLong(msg);
				}
			});
			return;
		}
		setText(msg);
		newToast.setDuration(Toast.LENGTH_LONG);
		newToast.show();
	}
	
	
	/**
	 * 显示短时间通知
	 * @param id
	 */
	public void showShort(int id) {
		setText(id);
		newToast.setDuration(Toast.LENGTH_SHORT);
		newToast.show();
	}
	
	/**
	 * 显示长时间通知
	 * @param id
	 */
	public void showLong(int id) {
		setText(id);
		newToast.setDuration(Toast.LENGTH_LONG);
		newToast.show();
	}
	
	/**
	 * 设置Toast文本显示的位置
	 * @param gravity
	 * @param xOffset
	 * @param yOffset
	 */
	public void setGravity(int gravity, int xOffset, int yOffset){
		// Because the Toast is reused, the gravity set here also applies to every later show call.
		newToast.setGravity(gravity, xOffset, yOffset);
		
	}
	
	/**
	 * 客户toast停止调用
	 */
	public void CustomToastStop() {
		if (newToast != null) {
			newToast.cancel();
		}
		
	}
}
