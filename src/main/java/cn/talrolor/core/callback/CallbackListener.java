package cn.talrolor.core.callback;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * Receives every notification of its manager, so implementations check the key.
 */
public interface CallbackListener {

	public void onStartCallBack(String... extras);

	/**
	 * @param key		the request key
	 * @param errcode	the error code
	 * @param controller		the parsed result
	 * @param extras	extra values passed with the request
	 */
	public void onFinishCallBack(String key, int errcode, BaseEntity controller, String... extras);
	
	/**
	 * Not called by the managers shown here.
	 */
	public void onResumeCallBack();
	
}
