package com.ralvafen.update.common;

/**
 * 下载升级包过程接口
 */
public interface IDownloadListener {
	/**
	 * 下载开始
	 */
	void OnDownloadStart();

	/**
	 * 下载进度
	 */
	void OnDownloadUpdate(int progress);

	/**
	 * 需要下载的大小
	 */
	void OnDownloadSize(int size);

	/**
	 * 下载结束
	 */
	void OnDownloadEnd(int result, String newFilePath);
}
