package com.weltarix.processor;

/**
 * A camera frame in NV21 (YUV420sp): the luminance plane first, width x height bytes.
 */
public class ImageHolder {
    private byte[] mImageData;
    private int mWidth;
    private int mHeight;
    private int mRotation;

    public ImageHolder(byte[] data, int width, int height, int rotation) {
        mImageData = data;
        mWidth = width;
        mHeight = height;
        mRotation = rotation;
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setImageData(byte[] data) {
        mImageData = data;
    }

    public byte[] getImageData() {
        return mImageData;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getRotation() {
        return mRotation;
    }

    /** The width rounded up to a multiple of 16: the row stride of the gray buffer. */
    public int getWidth16() {
        return (mWidth + 15) / 16 * 16;
    }

    /** Copies the luminance rows of the frame into gray, whose rows are getWidth16() bytes apart. */
    public static void convertToGray8(ImageHolder image, byte[] gray) {
        byte[] data = image.mImageData;
        if (data == null) {
            return;
        }
        int width = image.mWidth;
        int stride = image.getWidth16();
        for (int y = 0; y < image.mHeight; y++) {
            System.arraycopy(data, y * width, gray, y * stride, width);
        }
    }
}
