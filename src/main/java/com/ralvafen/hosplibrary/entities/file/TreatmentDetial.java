package com.ralvafen.hosplibrary.entities.file;

import java.io.Serializable;

/**
 * 就诊详情列表（TreatmentDetailList）中的一项
 */
public class TreatmentDetial implements Serializable {
}
