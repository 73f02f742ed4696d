/*
 * Holds a single file id as text, returns it through StringUtils.formatString on read, and is
 * visible only within its own package.
 */
package com.valrevan.app.vo.common;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

class FileUploadInfo extends BaseEntity{
	private String file_id;	//	String	文件id

	public String getFile_id() {
		return StringUtils.formatString(file_id);
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}
	
	
}
