/*
 * Decides whether a blink happened from a short, time-filtered history of per-frame eye states.
 * Each checkAlive(rects, faceRect, time) call first records a frame, turning the detected eye
 * boxes into left and right open flags. It then scans the whole history and reports a blink when a
 * run of at least two closed frames is followed by the two newest frames both open. Frames that
 * arrive less than 80 ms after the last stored one are dropped, a gap over 600 ms empties the
 * history first, and at most nine states are kept.
 */
package com.weltarix.processor;

import android.graphics.Rect;

import com.weltarix.data.DataWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 * 眨眼检测，丢弃间隔过短的输入
 */

class ActionEyeDetector {

    // 最多保存不超过maxCount个状态, 间隔超过expireTime毫秒则清空
    private LinkedList<EyeState> eyeStates = new LinkedList<>();
    private int maxCount = 9;
    private int valid_timeInterval = 80; //有效采集数据间隔，丢弃太近得数据
    private long expireTime = 600;//超过这个值，清空数据
    private int minCloseCount = 2; //眼睛闭合多少帧有效
    private int minLastOpenCount = 2; //最近多少帧睁开有效

    public void reset() {
        eyeStates.clear();
    }


    /**
     * 眨眼检测
     *
     * @return true 表示检测到眨眼
     */
    public boolean checkAlive(List<Rect> rects, DataWrapper.MFaceRect faceRect, long currentTimeMillis) {
        record(rects, faceRect, currentTimeMillis);
        return checkAlive();
    }

    /**
     * 登记一次眼睛睁闭数据
     */
    public void record(List<Rect> rects, DataWrapper.MFaceRect faceRect, long currentTimeMillis) {
        EyeState eyeSate = EyeState.createFrom(rects, faceRect, currentTimeMillis);
        EyeState lastState = eyeStates.peekLast();
        if (null != lastState) {
            long intervalMillis = eyeSate.timeStampMills - lastState.timeStampMills;
            // The gap is measured against the newest stored state. After a clear the current frame
            // is still stored, because a gap over 600 ms cannot also be under 80 ms.
            if (intervalMillis > expireTime) {
                reset();
            }
            if (intervalMillis < valid_timeInterval) {
                return;
            }
        }
        if (eyeStates.size() == maxCount) {
            eyeStates.removeFirst();
        }
        eyeStates.add(eyeSate);
    }

    /**
     * 检查是否有眨眼行为
     *
     * @return true 表示检测到眨眼
     */
    public boolean checkAlive() {
        // 至少是最近几帧需要睁开
        if (eyeStates.size() > minLastOpenCount) {
            // This needs at least three stored states, and with the default of two only the two
            // newest are checked, so last_n_open means both of them are open. Example, oldest
            // first: open, closed, closed, open, open gives true, and the closed run must lie
            // before the final open pair. The history is not cleared on success.
            int startIndex = eyeStates.size() - minLastOpenCount;
            boolean last_n_open = false;
            int last_open_count = 0;
            for (int i = startIndex; i < eyeStates.size(); i++) {
                if (eyeStates.get(i).hasEyeOpen()) {
                    last_open_count++;
                    if (last_open_count >= minLastOpenCount) {
                        last_n_open = true;
                    }
                } else {
                    last_open_count = 0;
                }
            }
            // 至少连续minCloseCount帧都是闭上
            boolean n3_close = false;
            int eyeClose = 0;
            for (EyeState eyeState : eyeStates) {
                if (!eyeState.hasEyeOpen()) {
                    eyeClose++;
                    if (eyeClose >= minCloseCount) {
                        n3_close = true;
                    }
                } else {
                    eyeClose = 0;
                }
            }
            return last_n_open && n3_close;
        }
        return false;
    }

    private static class EyeState {
        boolean leftEyeOpen = false;  //是否睁开
        boolean rightEyeOpen = false;
        long timeStampMills = 0L;

        public boolean hasEyeOpen() {
            return leftEyeOpen || rightEyeOpen;
        }

        public static EyeState createFrom(List<Rect> rects, DataWrapper.MFaceRect faceRect, long currentTimeMillis) {
            EyeState eyeState = new EyeState();
            eyeState.timeStampMills = currentTimeMillis;
            int widthCenter = (faceRect.mRect_left + faceRect.mRect_right) / 2;
            for (Rect rect : rects) {
                // A frame with no eye boxes counts as closed. A box whose center lies on or left
                // of the face's horizontal midpoint sets rightEyeOpen, otherwise it sets
                // leftEyeOpen, and one box is enough for hasEyeOpen.
                if (rect.centerX() <= widthCenter) {
                    eyeState.rightEyeOpen = true;
                } else {
                    eyeState.leftEyeOpen = true;
                }
            }
            return eyeState;
        }
    }
}
