/*
 * Measures and deletes an app's on-disk data on Android: cache directories, databases,
 * shared_prefs, the files directory and any extra paths given. Size queries sum file lengths
 * recursively through calculateSize and turn the byte total into a megabyte string with
 * formatSize. Clearing goes through deleteChildren, which empties a directory but keeps it, and
 * deleteRecursively, which removes children before their parent. Every step catches and prints its
 * own exceptions, so a failing subtree is skipped and the rest continues.
 */
package cn.talrolor.core.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.jl.logger.Logger2;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理工具
 * 
 */
public class CacheCleaner {

	/**
	 * 获取缓存大小
	 *
	 * @return
	 * @throws Exception
	 */
	public static String getCacheSize(Context ctx) throws Exception {
		long size = 0;
		// The internal cache is always counted; the external cache is added only while storage
		// reports MEDIA_MOUNTED.
		File file = ctx.getCacheDir();
		size += calculateSize(file);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			size += calculateSize(ctx.getExternalCacheDir());
		}
		return formatSize(size);
	}

	public static String getFormattedSizeOfFiles(File dir1,File dir2) throws Exception {
		long size = 0;
		size += calculateSize(dir1);
		size += calculateSize(dir2);
		return formatSize(size);
	}

	public static String getFormattedSize(File dir) throws Exception {
		return formatSize(calculateSize(dir));
	}

	/**
	 * 清除缓存目录
	 */
	private static void clearCacheDir(Context ctx) {
		File file = ctx.getCacheDir();
		deleteChildren(file);
	}

	public static void clearDirectory(File dir) {
		deleteChildren(dir);
	}

	/**
	 * Deletes entries whose lastModified is below thresholdMillis (epoch milliseconds), recursing
	 * first so an old directory can be removed once it is empty, and counts deleted files and
	 * directories together.
	 */
	private static int deleteFilesOlderThan(File dir, long thresholdMillis) {
		int deletedFiles = 0;
		if (dir!=null &&  dir.isDirectory()) {
			try {
				for (File child:dir.listFiles()) {
					if (child.isDirectory()) {
						deletedFiles += deleteFilesOlderThan(child, thresholdMillis);
					}
					// File.delete on a directory succeeds only when it is empty, so an old
					// directory that still holds newer files stays and is not counted.
					if (child.lastModified() < thresholdMillis) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}


	/**
	 * 删除数据库
	 * 
	 */
	private static void clearDatabases(Context ctx) {
		// The path is built from the package name, not taken from a Context directory getter.
		File file = new File("/data/data/" + ctx.getPackageName() + "/databases");
		deleteChildren(file);
	}

	/**
	 * 清楚shared_prefs
	 * 
	 */
	private static void clearSharedPrefs(Context ctx) {
		File file = new File("/data/data/" + ctx.getPackageName() + "/shared_prefs");
		deleteChildren(file);
	}

	public static void removeDatabase(Context ctx,String db) {
		ctx.deleteDatabase(db);
	}

	/**
	 * 清楚files
	 * 
	 */
	private static void clearFilesDir(Context ctx) {
		File file = ctx.getFilesDir();
		deleteChildren(file);
	}

	/**
	 * 删除外部存储的缓存
	 * 
	 */
	private static void clearExternalCache(Context ctx) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = ctx.getExternalCacheDir();
			deleteChildren(file);
		}
	}

	private static void clearPath(String path){
		File file = new File(path);
		deleteChildren(file);
	}


	/**
	 * 删除应用的所有缓存
	 * 
	 */
	public static void clearAppData(Context ctx, String... extraDirs) {
		// Only the contents are removed; each top directory stays in place. A null varargs array
		// skips the extra paths.
		clearCacheDir(ctx);
		clearExternalCache(ctx);
		clearDatabases(ctx);
		clearSharedPrefs(ctx);
		clearFilesDir(ctx);
		if (extraDirs!=null){
			for (String dir: extraDirs){
				clearPath(dir);
			}
		}
	}

	/**
	 * 删除目录下的所有文件和子文件夹
	 * 
	 * @param dir  当前子目录
	 * 
	 */
	private static void deleteChildren(File dir) {
		if (dir!=null && dir.exists() && dir.isDirectory()) {
			// The directory itself is kept, so callers can go on writing into it.
			File[] children = dir.listFiles();
			for (File child:children) {
				deleteRecursively(child.getAbsolutePath());
			}
		}
	}

	/**
	 * 计算目录的大小
	 *
	 * @param Dir
	 * @return 目录的大小
	 * @throws Exception
	 */
	private static long calculateSize(File Dir) throws Exception {
		long dirSize = 0;
		// A null or unlistable directory throws inside the try and so adds 0 instead of failing
		// the whole sum.
		try {
			for (File file : Dir.listFiles()) {
				if (file.isDirectory()) {
					dirSize = dirSize + calculateSize(file);
				} else {
					dirSize = dirSize + file.length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dirSize;
	}

	/**
	 * 删除所有文件，包括当前文件/文件夹和其下所有子文件
	 * 
	 */
	public static void deleteRecursively(String filePath){
		if (TextUtils.isEmpty(filePath)){
			return;
		}

		try{
			File file = new File(filePath);
			// Children go first, because a directory can be deleted only once it is empty.
			if (file.isDirectory()){
				for (File child:file.listFiles()){
					deleteRecursively(child.getAbsolutePath());
				}
				
			}

			if (!file.isDirectory()){
				file.delete();
			}else {
				// A directory that still has entries after the pass (an undeletable child) is left
				// in place.
				if (file.listFiles().length==0){
					file.delete();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 转换文件大小
	 * 
	 * @param size
	 * @return
	 */
	private static String formatSize(double size) {
		// Converts bytes to megabytes: 1,572,864 bytes gives 1.5, returned as "1.5M".
		size = size / 1024 / 1024;
		
		Logger2.debug("Local data cache.."+size,new Object[]{});
		
		// Totals under 0.1 MB (for example 100,000 bytes, about 0.095) yield an empty string, not
		// "0.0M".
		if (size < 0.1) {
			return "";
		}
		
		// Double.toString gives BigDecimal the short decimal form, which is then rounded half-up
		// to one decimal.
		return new BigDecimal(Double.toString(size)).setScale(1,
				BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "M";
	}

	/**
	 * Return formatted directory size
	 *
	 * @param file
	 * @return Returns a string with formatted file size
	 */
	public static String getFormattedDirSize(File file)
	throws Exception {
		long size = calculateSize(file);
		return formatSize(size);
	}
}
