/*
 * Detects a head shake from a history of face boxes, each tagged with a model_index naming the
 * pose model that matched. checkAlive(rect, time) stores the box, dropping it if it is under 80 ms
 * after the last one, clearing the history first after a gap of 2000 ms or more, and keeping at
 * most 18. It then walks the history from newest to oldest. It succeeds once the left and right
 * poses each appear in at least two consecutive frames, plus one frontal frame unless
 * frontModelIndex is negative, and success clears the history.
 */
package com.weltarix.processor;

import java.util.LinkedList;

/**
 * 摇头动作检测，丢弃间隔过短的输入
 */

class ActionHeadDetector {

    // 最多保存不超过maxLength个人脸框, 间隔超过expireTime毫秒则清空
    private LinkedList<MyRect> rects = new LinkedList<>();
    private int maxLength = 18;
    private int valid_timeInterval = 80; //有效采集数据间隔，丢弃太近得数据
    private long expireTime = 2000; //超过这个值，清空数据
    private static final int SAME_SIDE_THRESHOLD = 2; //同一侧脸至少连续出现的帧数
    //是否跟踪正脸，跟踪时正脸会重置侧脸计数
    private boolean frontFaceTracking = false;
    private int frontModelIndex = 0;
    // left right
    private int leftModelIndex = 1;
    private int rightModelIndex = 2;

    public void reset() {
        rects.clear();

    }

    public void setFrontFaceTracking(boolean frontFaceTracking) {
        this.frontFaceTracking = frontFaceTracking;
    }

    public void setModelIndexs(int frontModelIndex, int leftModelIndex, int rightModelIndex) {
        this.frontModelIndex = frontModelIndex;
        this.leftModelIndex = leftModelIndex;
        this.rightModelIndex = rightModelIndex;
    }

    /**
     * 头部摇晃检测
     *
     * @return true 表示检测到摇头
     */
    public boolean checkAlive(NativeFaceDetector.MMRect faceRect, long currentTimeMillis) {
        addInfo(faceRect, currentTimeMillis);
        return checkAlive();
    }

    private void addInfo(NativeFaceDetector.MMRect faceRect, long currentTimeMillis) {
        if (!rects.isEmpty()) {
            long intervalMills = currentTimeMillis - rects.getLast().timeStamp;
            if (intervalMills < valid_timeInterval) {
                return;
            }
            if (intervalMills >= expireTime) {
                rects.clear();
            }
        }
        if (rects.size() == maxLength) {
            rects.removeFirst();
        }
        rects.add(new MyRect(faceRect, currentTimeMillis));
    }

    private boolean checkAlive() {
        int sameSideCount = 0;
        boolean watchLeft = false;
        boolean watchRight = false;
        boolean watchFront = false;
        int lastFrontIndex = -1;
        for (int i = rects.size() - 1; i >= 0; i--) {
            MyRect mRect = rects.get(i);
            NativeFaceDetector.MMRect faceRect = mRect.rect;
            int tag = faceRect.model_index;
            if (tag == frontModelIndex) {
                watchFront = true;
                // When tracking is on, a frontal frame resets the run, so the next side frame
                // starts a new count at 1. Without tracking, frontal frames are skipped, and side
                // frames on either side of them keep counting as one run.
                if (frontFaceTracking) {
                    // 跟踪是否有变化
                    lastFrontIndex = faceRect.model_index;
                    sameSideCount = 0;
                }
            } else if (tag != lastFrontIndex) {  // 不等于上一个
                lastFrontIndex = tag;
                sameSideCount = 1;
            } else {
                sameSideCount++;
                if (sameSideCount >= SAME_SIDE_THRESHOLD) {
                    if (lastFrontIndex == leftModelIndex) {
                        watchLeft = true;
                    }
                    if (lastFrontIndex == rightModelIndex) {
                        watchRight = true;
                    }
                }
            }
        }
        if (watchLeft && watchRight && (frontModelIndex < 0 || watchFront)) {
            rects.clear();
            return true;
        }
        return false;
    }
}
