/*
 * Holds two private String fields with no accessors or methods.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

/**
 * 门诊服务类型Model
 */
public class MzfwItem {

    private String ogFcmenuId; // 功能部件序号
    private String ogFcmenuName; // 功能部件名称

}
