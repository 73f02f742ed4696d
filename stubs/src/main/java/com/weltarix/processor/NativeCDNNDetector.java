// Stand-in for the weltarix CNN eye/mouth parsing engine (JNI library, not published). No native engine is
// here: the licence server refuses every configuration, Init fails, and Execute finds nothing, so the
// detectors above it report no eyes and liveness is never confirmed. The licence check is kept.
package com.weltarix.processor;

import android.content.Context;

class NativeCDNNDetector {
    /** Normalised input and output map sizes (width, height) of the big and the small model. */
    static final int[] NORMALIZE_BIG_SIZE = {80, 60};
    static final int[] OUTPUT_BIG_SIZE = {40, 30};
    static final int[] NORMALIZE_SMALL_SIZE = {48, 36};
    static final int[] OUTPUT_SMALL_SIZE = {24, 18};

    static final int ERROR_LICENSE_REFUSED = -2;
    static final int ERROR_NOT_INITIALISED = -1;

    /** Registers with the licence server: it always refuses. */
    static int LicenseServerConfig(String serverIp, int serverPort) {
        return ERROR_LICENSE_REFUSED;
    }

    static int Init(String modelFile, String assetDir, Context context, long[] handle,
                    int normWidth, int normHeight, int outWidth, int outHeight) {
        return ERROR_LICENSE_REFUSED;
    }

    static int Execute(long handle, byte[] gray, int width, int height, int stride,
                       int left, int top, int roiWidth, int roiHeight, int[] result) {
        return ERROR_NOT_INITIALISED;
    }

    static void Finalize(long handle) {
    }
}
