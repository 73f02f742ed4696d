package com.ralvafen.hosplibrary.model;

import java.io.Serializable;

/**
 * 诊断明细（DialogSimpleListAdapter 的数据类型）
 */
public class DiagnoseDetailBean implements Serializable {
}
