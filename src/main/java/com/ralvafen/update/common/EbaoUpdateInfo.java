/*
 * Builds an update description from a JSON reply. String fields are copied as they are,
 * "is_compel" and "need_upd" are turned into booleans, and "version" is parsed to an int.
 * Implements Serializable with a fixed serialVersionUID.
 */
package com.ralvafen.update.common;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级信息类
 */
public class EbaoUpdateInfo implements Serializable {

	private static final long serialVersionUID = 3725863450812874964L;
	/**状态码*/
	public String code;
	/**状态码说明*/
	public String message;
	/**新版本md5*/
	public String new_md5;
	/**新版本 is_compel*/
	public boolean force;
	/**需要upd*/
	public boolean isUpdate;
	/**更新App路径*/
	public String url;
	/**新版本号*/
	public int versionCode;
	/**版本信息*/
	public String app_info;
	/**大小*/
	public String size;
	/**版本名称*/
	public String ver_name;
	/**渠道*/
	public String channel;
	/**
	 * A null object leaves every field at its Java default. Each getString throws JSONException
	 * when its key is missing, and that ends parsing: fields read before it are kept, and later
	 * ones stay at their defaults.
	 */
	public EbaoUpdateInfo(JSONObject jobj){
		try {
			 if(jobj!=null){
				 this.code=jobj.getString("code");
				 this.message=jobj.getString("message");
				 this.new_md5=jobj.getString("md5");
				 // Only the exact string "1" sets true; "0", "true" or anything else gives false.
				 // org.json coerces a numeric 1 to "1" here.
				 if("1".equals(jobj.getString("is_compel"))){
					 this.force=true;
				 }else
					 this.force=false;
				 
				 if("1".equals(jobj.getString("need_upd"))){
					 this.isUpdate=true;
				 }else
					 this.isUpdate=false;
				 this.url=jobj.getString("url");
				 // For example "12" gives 12, while "1.2" fails to parse and versionCode falls
				 // back to 1.
				 String version=jobj.getString("version");
				 try
		    	  {
					 this.versionCode=Integer.parseInt(version);
		    	  }
		    	  catch(NumberFormatException ex)
		    	  {
		    		  this.versionCode=1;
		    		  ex.printStackTrace();
		    	  }
				 this.app_info=jobj.getString("app_info");
				 this.size=jobj.getString("size");
				 this.ver_name=jobj.getString("ver_name");
				 this.channel=jobj.getString("channel");
			 }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
