package com.weltarix.processor;

/**
 * A gray buffer reused from frame to frame, grown when a frame needs more room.
 */
class ImageBuffer {
    private byte[] mGray8;

    byte[] getGray8(ImageHolder image) {
        int size = image.getWidth16() * image.getHeight();
        if (mGray8 == null || mGray8.length < size) {
            mGray8 = new byte[size];
        }
        return mGray8;
    }

    void clear() {
        mGray8 = null;
    }
}
