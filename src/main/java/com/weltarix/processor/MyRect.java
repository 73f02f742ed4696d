package com.weltarix.processor;

/**
 * A face seen by the head-shake detector, with the time it was seen.
 */
class MyRect {
    final NativeFaceDetector.MMRect rect;
    final long timeStamp;

    MyRect(NativeFaceDetector.MMRect rect, long timeStamp) {
        this.rect = rect;
        this.timeStamp = timeStamp;
    }
}
