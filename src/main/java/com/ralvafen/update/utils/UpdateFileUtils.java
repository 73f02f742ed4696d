/*
 * File and package helpers for the updater. They choose a storage directory, hash files with MD5,
 * and find a downloaded APK named after its hash, accepting it only when the hash matches. They
 * also read the app's version code and icon and append log entries. getDirPath is the shared base:
 * getUpdateDir and writeLog both resolve "ebao_update" through it, so APKs and the log file sit in
 * the same directory.
 */
package com.ralvafen.update.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Date;

public class UpdateFileUtils {
	//计算文件的md5
	public static String getFileMd5(File file) {
	    // Reads in 1024-byte chunks so a large APK is hashed without loading the whole file into
	    // memory.
	    byte[] buffer = new byte[1024];
	    MessageDigest digest = null;
	    try {
		    if (!file.isFile()) {
		        // Three outcomes: "" when the path is not a regular file, null when hashing
		        // throws, otherwise the hex digest.
		        return "";
		    }
	        digest = MessageDigest.getInstance("MD5");
	        FileInputStream in = new FileInputStream(file);
	        int len;
	        while ((len = in.read(buffer, 0, 1024)) != -1) {
	            digest.update(buffer, 0, len);
	        }
	        in.close();      
	    }catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }
	    // BigInteger with signum 1 treats the digest as unsigned, and %032x pads with leading
	    // zeros. A digest starting with byte 0x0a would give 31 hex digits from BigInteger;
	    // padding restores 32 lowercase characters beginning "0a".
	    return String.format("%1$032x", new BigInteger(1, digest.digest()));
	}
	
	/**
	 * 获取已有的apk文件，如果不存在或者md5校验失败，返回空
	 * @param context
	 * @param md5
	 * @return
	 */
	public static File getVerifiedApk(Context context , String md5){
		// A downloaded package is looked up under the update directory as md5 + ".apk", so an md5
		// of "abc" maps to "abc.apk".
		String fileName = md5 + ".apk";
		File file = null;
		try {
			File filePath = getUpdateDir(context);
			file = new File(filePath.getAbsolutePath(), fileName);
			// Canonical paths resolve ".." and links. If the name built from md5 resolves anywhere
			// outside the update directory, null is returned before the file is read.
			if (!file.getCanonicalPath().startsWith(filePath.getCanonicalPath() + File.separator)) {
				return null;
			}
			if (file.exists()) {
				// equalsIgnoreCase lets an uppercase expected hash match getFileMd5's lowercase
				// output; a null result from a failed hash never matches.
				if (md5.equalsIgnoreCase(getFileMd5(file))) {
					return file;
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static File getUpdateDir(Context mContext){
		String dirPath = getDirPath(mContext, "ebao_update");
		return new File(dirPath);
	}
	public static File getExternalStorageDir(Context mContext){
		// The context is not used; the directory is the external storage root, created if missing.
		File dir = new File(Environment.getExternalStorageDirectory()
				.getPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static String getDirPath(Context mContext,String dirName){
		File dir;
		// External storage is chosen when it is mounted, or when the device reports it as not
		// removable even if it is not mounted. Otherwise the app's internal cache directory is
		// used.
		boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isStorageRemovable();
		if (externalStorageAvailable) {
			dir = getExternalStorageDir(mContext);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} else {
			dir = mContext.getCacheDir();
		}
		// dirName is appended as a subdirectory and created. mkdirs results are not checked, so
		// the returned path may not exist.
		String path = dir.getPath() +File.separator+dirName;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	@TargetApi(9)
	public static boolean isStorageRemovable() {
		// Before API 9 the call is unavailable, so storage is assumed removable and only the
		// mounted state decides in getDirPath.
		return isGingerbreadOrLater() ? Environment.isExternalStorageRemovable() : true;
	}

	public static boolean isGingerbreadOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
	/**
	 * 版本号
	 * @return
	 */
	public static int getVersionCode(Context mContext) {
		if(mContext!=null){
			PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
			try {
				// Returns 0 for a null context or when the package lookup throws.
				return packageManager.getPackageInfo(mContext.getPackageName(), 0).versionCode;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	/**
	 * 应用图标
	 * @return
	 */
	public static Drawable getAppIcon(Context mContext) {
		if(mContext!=null){
			PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
			try {
				// Returns null for a null context or a failed lookup.
				return packageManager.getApplicationIcon(mContext.getPackageName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	public static void writeLog(Context mContext,String msg){
		FileOutputStream fos=null;
		try {
			// Appends to "_logic_log" in the same directory as downloaded APKs. Each entry is a
			// locale-formatted timestamp line, then the message, then a blank line.
			File file = new File(getDirPath(mContext, "ebao_update"), "_logic_log");
			fos=new FileOutputStream(file,true);
			fos.write((new Date().toLocaleString()+"\n").getBytes());
			// msg must not be null: getBytes would throw a NullPointerException, which the
			// IOException handler does not catch. UpdateLog substitutes "exception" for null
			// before calling.
			fos.write(msg.getBytes());
			fos.write("\n\n".getBytes());
			fos.flush();
		} catch (IOException e) {
		} finally{
			// Closing in finally releases the file even when a write fails; close errors are
			// ignored, like write errors.
			if(fos!=null){
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
