/*
 * Carries a picture type and the server response text to the result handler.
 */
package com.valrevan.kf.async.upload;

public class UploadResult {

    public  int type;
    public  String response;
}
