/*
 * Request codes and a result code for the job-search pickers, plus the intent key under which a
 * picker receives its selector and returns its choice. The bit sums give REQUEST_JOB_NAME 31,
 * REQUEST_JOB_CATEGORY 47, REQUEST_SALARY 63, REQUEST_DISTRICT 79, REQUEST_PUBLISH_TIME 95 and
 * RESULT_OK 4095 (bits 0 to 11). That last value differs from Activity.RESULT_OK (-1).
 */
package com.valrevan.ebao.hr.findjob;

public class FindJobConstants {

    /**
     * 传给intent的selecter key
     */
    public static final String EXTRA_SELECTOR = "selector";

    /**
     * 工作名称
     */
    public static final int REQUEST_JOB_NAME = 1 << 4 | 1 << 3 | 1 << 2 | 1 << 1 | 1 << 0;
    
    /**
     * 工作分类
     */
    public static final int REQUEST_JOB_CATEGORY = 1 << 5 | 1 << 3 | 1 << 2 | 1 << 1 | 1 << 0;

    /**
     * 薪资要求
     */
    public static final int REQUEST_SALARY = 1 << 5 | 1 << 4 | 1 << 3 | 1 << 2  | 1 << 1  | 1 << 0;
    
    /**
     * 公司地点
     */
    public static final int REQUEST_DISTRICT = 1 << 6 | 1 << 3  | 1 << 2  | 1 << 1  | 1 << 0;

    /**
     * 发布时间
     */
    public static final int REQUEST_PUBLISH_TIME = 1 << 6 | 1 << 4 | 1 << 3  | 1 << 2  | 1 << 1  | 1 << 0;


    /**
     * 结果返回码
     */
    public static final int RESULT_OK = 1 << 11 | 1 << 10 | 1 << 9 | 1 << 8  | 1 << 7  | 1 << 6  | 1 << 5 | 1 << 4 | 1 << 3  | 1 << 2  | 1 << 1  | 1 << 0;

    /**
     * Public, static and mutable, shared by every caller in the process; starts at 0.
     */
    public static int sFlag = 0;
    
    private FindJobConstants(){}
    
}
