// Stand-in for the live-detect SDK's USB (UVC) camera input (com.dravelin.matching.UvcInputAPI). No USB
// camera is attached here.
package com.dravelin.matching;

public class UvcInputAPI {
    public static boolean isUvcInput = false;

    public static int UVCYuvtoRgb(int width, int height, byte[] yuv, byte[] rgb) {
        return -8;
    }
}
