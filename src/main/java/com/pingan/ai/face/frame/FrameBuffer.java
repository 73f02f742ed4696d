/*
 * Bundles an image byte array with its height, width, stride and format, and exposes each through
 * a plain getter and setter.
 */
package com.pingan.ai.face.frame;

public class FrameBuffer {
    private byte[] data;
    private int stride;
    private int width;
    private int height;
    private int format;

    /**
     * Arguments arrive as data, height, format, width, stride, which differs from the field order,
     * so height and width are easy to swap. Nothing is validated, and the array is stored by
     * reference.
     */
    public FrameBuffer(byte[] data, int height, int format, int width, int stride) {
        this.data = data;
        this.stride = stride;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /**
     * The same array is returned, so callers can change the buffer's contents.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }
}
