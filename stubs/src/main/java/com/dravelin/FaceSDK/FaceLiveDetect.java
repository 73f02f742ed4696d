// Stand-in for the live-detect SDK's native liveness call (com.dravelin.FaceSDK.FaceLiveDetect, JNI, not
// published). No engine: the result slot (params[2]) stays 0, "not live".
package com.dravelin.FaceSDK;

public class FaceLiveDetect {
    public static int jniLiveDetectProcess(byte[] gray, int[] params) {
        return -8;
    }
}
