/*
 * Shared int constants: request codes in the 0xF0xx range, NONE as -1, and states 0 to 3.
 */
package com.valrevan.ebao.status;

/**
 * 操作码静态类
 */
public class StatusCodes {

    public final static int REQUEST_CODE_01 = 0xF001;
    public final static int REQUEST_CODE_02 = 0xF002;
    public final static int REQUEST_CODE_03 = 0xF003;
    /**
     * Suffixes do not match the hex values: this one is 0xF007, and REQUEST_CODE_07 is 0xF011. All
     * twelve request values are still distinct.
     */
    public final static int REQUEST_CODE_04 = 0xF007;
    public final static int REQUEST_CODE_05 = 0xF005;
    public final static int REQUEST_CODE_06 = 0xF006;
    public final static int NONE = -1;
    public final static int STATE_0 = 0;
    public final static int STATE_1 = 1;
    public final static int STATE_2 = 2;
    public final static int STATE_3 = 3;
    public final static int REQUEST_CODE_07 = 0xF011;

    public final static int REQUEST_CODE_08 = 0xF008;
    public final static int REQUEST_CODE_09 = 0xF009;
	public final static int REQUEST_CODE_10 = 0xF010;
	public final static int REQUEST_CODE_11 = 0xF012;
	public final static int REQUEST_CODE_12 = 0xF013;
}
