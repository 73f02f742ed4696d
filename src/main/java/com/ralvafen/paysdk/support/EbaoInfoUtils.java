/*
 * Keeps the SDK user's session data in the private SharedPreferences file named by E_INFO. Each
 * value passes through AESEncryptor with the fixed seed before it is written and after it is read.
 * A lazily created shared instance caches the LoginEntity in memory: getUserInfo fills it from
 * storage once, setUserInfo replaces it and stores every field, and clearInfo drops both the cache
 * and the stored file. Card count, cookie, config JSON and the auth flag are read from storage on
 * every call. Every method needs RequestConfig.context to be set before it runs.
 */
package com.ralvafen.paysdk.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvafen.paysdk.bean.ConfigEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.utils.AESEncryptor;

public class EbaoInfoUtils {
	
	private static final String seed = "test";
	public static final String EBAO_ID = "EBAO_ID";
	public static final String EBAO_AP = "EBAO_AP";
	public static final String EBAO_P = "EBAO_P";
	public static final String EBAO_UI = "EBAO_UI";
	public static final String EBAO_UC = "EBAO_UC";
	public static final String EBAO_CARDS = "EBAO_CARDS";
	private static final String EBAO_COOKIE = "EBAO_COOKIE";
	private static final String EBAO_CONFIG = "EBAO_CONFIG";
	public static final String E_INFO = "E_INFO";
	
	/**
	 * These three keys are lowercase, unlike the EBAO_ keys, but they live in the same preferences
	 * file and go through the same encryption.
	 */
	private static final String EBAO_CARDNO = "cardno";
	private static final String EBAO_AUTHSTATUS = "auth_status";
	private static final String EBAO_IDNAME = "id_name";
	
	
	/**
	 * Not volatile; creation is guarded only by the synchronized getSdkInfo.
	 */
	private static EbaoInfoUtils ebaoInfo;
	private LoginEntity mLoginEntity;
	
	//收银台付款时用的
	private String payToken;
	
	public static synchronized EbaoInfoUtils getSdkInfo(){
		if (ebaoInfo == null) {
			ebaoInfo = new EbaoInfoUtils();
		}
		return ebaoInfo;
	}
	
	
	/**
	 * The entity is cached before any decryption happens. If one field fails to decrypt, the
	 * exception is printed and the partly filled entity stays cached and is returned on every
	 * later call. Missing keys are read as empty strings and still passed to decrypt.
	 */
	public LoginEntity getUserInfo(){
		if (mLoginEntity == null) {
			mLoginEntity = new LoginEntity();
			
			SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
					Context.MODE_PRIVATE);
			
			try {
				mLoginEntity.setAccountId(AESEncryptor.decrypt(seed, info.getString(EBAO_ID, "")));
				mLoginEntity.setAllowPament(AESEncryptor.decrypt(seed, info.getString(EBAO_AP, "")));
				mLoginEntity.setUserCode(AESEncryptor.decrypt(seed, info.getString(EBAO_UC, "")));
				mLoginEntity.setUserId(AESEncryptor.decrypt(seed, info.getString(EBAO_UI, "")));
				
				mLoginEntity.setRealNameCardNo(AESEncryptor.decrypt(seed, info.getString(EBAO_CARDNO, "")));
				mLoginEntity.setRealNameStatus(AESEncryptor.decrypt(seed, info.getString(EBAO_AUTHSTATUS, "")));
				mLoginEntity.setRealNameName(AESEncryptor.decrypt(seed, info.getString(EBAO_IDNAME, "")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mLoginEntity;
	}
	
	
	/**
	 * The new entity is cached first. commit sits inside the try, so if any field fails to
	 * encrypt, nothing reaches storage while the cache already holds the new entity.
	 */
	public void setUserInfo(LoginEntity mLoginEntity) {
		this.mLoginEntity = mLoginEntity;
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		
		try {
			editor.putString(EBAO_ID, AESEncryptor.encrypt(seed, mLoginEntity.getAccountId()));
			editor.putString(EBAO_AP, AESEncryptor.encrypt(seed, mLoginEntity.getAllowPament()));
			editor.putString(EBAO_UI, AESEncryptor.encrypt(seed, mLoginEntity.getUserId()));
			editor.putString(EBAO_UC, AESEncryptor.encrypt(seed, mLoginEntity.getUserCode()));
			
			editor.putString(EBAO_CARDNO, AESEncryptor.encrypt(seed, mLoginEntity.getRealNameCardNo()));
			editor.putString(EBAO_AUTHSTATUS, AESEncryptor.encrypt(seed, mLoginEntity.getRealNameStatus()));
			editor.putString(EBAO_IDNAME, AESEncryptor.encrypt(seed, mLoginEntity.getRealNameName()));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 获取用户手机号码
	 * @return
	 */
	public String getUserPhone() {
		// The result starts as "" and stays "" if decryption throws, whereas getCookie and
		// getConfig return null on failure.
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		String str = "";
		try {
			str = AESEncryptor.decrypt(seed, info.getString(EBAO_P, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * Nulls the shared instance, so the next getSdkInfo builds a fresh one and payToken is lost.
	 * Callers still holding this object keep it, but its cached entity is gone. commit writes the
	 * cleared file synchronously.
	 */
	public void clearInfo(){
		ebaoInfo = null;
		mLoginEntity = null;
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		info.edit().clear().commit();
	}

	public String getPayToken() {
		return payToken;
	}

	/**
	 * Held only in memory, so it is lost on clearInfo or when the process ends.
	 */
	public void setPayToken(String payToken) {
		this.payToken = payToken;
	}


	/**
	 * Falls back to 3 when nothing is stored, or when the stored value fails to decrypt or to
	 * parse as an integer.
	 */
	public int getCardCount(){
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		try {
			String str = info.getString(EBAO_CARDS, "");
			if (!TextUtils.isEmpty(str)) {
				return Integer.parseInt(AESEncryptor.decrypt(seed, str));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 3;
	}
	
	public void setCardCount(String cardCount){
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		// Unlike setUserInfo, commit runs even after an encryption failure, committing an editor
		// with no changes.
		try {
			editor.putString(EBAO_CARDS, AESEncryptor.encrypt(seed, cardCount));
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}
	
	/**
	 * 保存Cookie
	 * @param cookie
	 */
	public void saveCookie(String cookie){
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		try {
			editor.putString(EBAO_COOKIE, AESEncryptor.encrypt(seed, cookie));
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}
	
	/**
	 * 获取Cookie
	 * @return
	 */
	public String getCookie(){
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		try {
			// Returns null when no cookie is stored or decryption throws.
			String str = info.getString(EBAO_COOKIE, "");
			if(!TextUtils.isEmpty(str)){
				return AESEncryptor.decrypt(seed, str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 保存Config配置信息
	 * @param config
	 */
	public void saveConfig(String config){
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		try {
			editor.putString(EBAO_CONFIG, AESEncryptor.encrypt(seed, config));
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
	}
	
	/**
	 * 获取Config配置信息
	 * @return
	 */
	public ConfigEntity getConfig(){
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		try {
			String str = info.getString(EBAO_CONFIG, "");
			// The config is stored as encrypted JSON text and parsed into a ConfigEntity with Gson
			// on every call. Returns null when it is absent, fails to decrypt, is empty after
			// decryption, or is malformed.
			if(!TextUtils.isEmpty(str)){
				String jsonStr = AESEncryptor.decrypt(seed, str);
				if (!TextUtils.isEmpty(jsonStr)) {
				    Gson gson = new Gson();
				    return gson.fromJson(jsonStr, ConfigEntity.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 判断用户是否认证
	 * @return
	 */
	public boolean isAuth(){
		SharedPreferences info = RequestConfig.context.getSharedPreferences(E_INFO,
				Context.MODE_PRIVATE);
		try {
			String str = info.getString(EBAO_AUTHSTATUS, "");
			if (!TextUtils.isEmpty(str)) {
				String auth = AESEncryptor.decrypt(seed, str);
				// Reads the auth_status value that setUserInfo writes from getRealNameStatus. Only
				// the decrypted string "1" counts as authenticated.
				return "1".equals(auth);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
