package com.sensetime.library.liveness.liveness;

/**
 *
 * 这里定义了一些错误码及其意义
 *
 */

@SuppressWarnings("unused")
final class NativeResultCode {


    /**
     * Zero is the only success value; every failure code below is negative, so callers can test a
     * result with "< 0".
     */
    static final int CV_OK = 0;

    /**
     * Codes -10 to -12 and -23 to -255 are not defined here, so an unlisted negative result must
     * still be handled as a failure.
     */
    static final int CV_E_INVALIDARG = -1;
    static final int CV_E_HANDLE = -2;
    static final int CV_E_OUTOFMEMORY = -3;
    static final int CV_E_FAIL = -4;
    static final int CV_E_DELNOTFOUND = -5;
    static final int CV_E_INVALID_PIXEL_FORMAT = -6;
    static final int CV_E_FILE_NOT_FOUND = -7;
    static final int CV_E_INVALID_FILE_FORMAT = -8;
    static final int CV_E_FILE_EXPIRE = -9;

    /**
     * Codes -13 to -22 report licence, authorisation and activation failures rather than image or
     * argument problems.
     */
    static final int CV_E_INVALID_AUTH = -13;
    static final int CV_E_INVALID_APPID = -14;
    static final int CV_E_AUTH_EXPIRE = -15;
    //convenient server info
    static final int CV_E_UUID_MISMATCH = -16;
    static final int CV_E_ONLINE_AUTH_CONNECT_FAIL = -17;
    static final int CV_E_ONLINE_AUTH_TIMEOUT = -18;
    static final int CV_E_ONLINE_AUTH_INVALID = -19;


    /* the license file is not activable, this file must be used with an activation code */
    static final int CV_E_LICENSE_IS_NOT_ACTIVABLE = -20;
    /* activation failed, must be an IO error */
    static final int CV_E_ACTIVE_FAIL = -21;
    /* the activation code is invalid to the current license file */
    static final int CV_E_ACTIVE_CODE_INVALID = -22;

    /* the license init function is duplicated called */
    static final int CV_E_LICENSE_INIT_DUPLICATION = -256;

    /* for detection error to  avoid code crash. */
    static final int CV_E_UNSUPPORTED = -1000;

}
