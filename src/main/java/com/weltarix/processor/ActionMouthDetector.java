/*
 * Detects an open-then-close mouth movement from a short history of per-frame mouth states.
 * checkAlive(mouths, face, time) records the frame, counting it as open when any mouth box was
 * found. It then requires a run of at least three open frames somewhere in the history and
 * requires the three newest frames to all be closed. Frames less than 80 ms after the last stored
 * one are dropped, a gap over 300 ms empties the history first (both cases are logged), and at
 * most seven states are kept.
 */
package com.weltarix.processor;

import android.graphics.Rect;
import android.util.Log;

import com.weltarix.data.DataWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 * 嘴巴检测
 */

class ActionMouthDetector {
    private static String TAG = "ActionMouthDetector";
    // 最多保存n个状态包内的数据
    private LinkedList<MouthState> mouthStates = new LinkedList<>();

    private final int maxCount = 7;
    private final int minCloseCount = 3;  //嘴巴闭合多少帧有效
    private final int minOpenCount = 3; //嘴巴张开多少帧有效
    private final int valid_timeInterval = 80; //有效采集数据间隔，丢弃太近得数据
    private long expireTime = 300;//超过这个值，清空数据

    public void reset() {
        mouthStates.clear();
    }


    /**
     * 检测的时候，传入嘴巴信息，看能否检测出嘴巴活体
     */
    public boolean checkAlive(List<Rect> mouths, DataWrapper.MFaceRect faceRect, long currentTimeMillis) {
        record(mouths, faceRect, currentTimeMillis);
        return checkAlive();
    }

    /**
     * 记录一个人脸时间片段内的嘴巴片段
     */
    private void record(List<Rect> mouths, DataWrapper.MFaceRect faceRect, long currentTimeMillis) {
        MouthState mouthState = MouthState.createFrom(mouths, currentTimeMillis);
        MouthState lastState = mouthStates.peekLast();
        if (null != lastState) {
            long intervalMillis = mouthState.timeStampMills - lastState.timeStampMills;
            if (intervalMillis > expireTime) {
                Log.e(TAG, "intervalMillis too long");
                reset();
            }
            if (intervalMillis < valid_timeInterval) {
                Log.e(TAG, "intervalMillis too short");
                return;
            }
        }
        if (mouthStates.size() == maxCount) {
            mouthStates.removeFirst();
        }
        mouthStates.add(mouthState);
    }

    /**
     * 根据已记录的嘴巴状态检测是否张嘴后闭合
     */
    public boolean checkAlive() {
        // 至少有n3帧张开的
        boolean n3_open = false;
        // The open run may lie anywhere in the window, but because the three newest frames must be
        // closed it has to come before them. The shortest history that passes is open, open, open,
        // closed, closed, closed.
        int maxMouthOpen = 0;
        int mouthOpen = 0;
        for (MouthState mouthState : mouthStates) {
            if (mouthState.mouthOpen) {
                mouthOpen++;
                if (mouthOpen >= minOpenCount) {
                    n3_open = true;
                }
                if (maxMouthOpen < mouthOpen) {
                    maxMouthOpen = mouthOpen;
                }
            } else {
                mouthOpen = 0;
            }
        }

        // 至少是最近几帧需要闭合
        if (mouthStates.size() > minCloseCount) {
            // This needs at least four stored states. The history is not cleared on success: seven
            // states of open×3 then closed×4 still pass, but one more closed frame pushes the
            // first open frame out and leaves a two-frame open run, so the check then fails.
            int startIndex = mouthStates.size() - minCloseCount;

            boolean last_n_close = false;
            int last_close_count = 0;
            int maxCloseCount = 0;
            for (int i = startIndex; i < mouthStates.size(); i++) {
                if (!mouthStates.get(i).mouthOpen) {
                    last_close_count++;
                    if (last_close_count >= minCloseCount) {
                        last_n_close = true;
                    }
                    if (maxCloseCount < last_close_count) {
                        maxCloseCount = last_close_count;
                    }
                } else {
                    last_close_count = 0;
                }
            }
            return n3_open && last_n_close;
        }

        return false;
    }

    private static class MouthState {
        boolean mouthOpen = false;
        long timeStampMills = 0L;

        public static MouthState createFrom(List<Rect> rects, long currentTimeMillis) {
            MouthState mouthState = new MouthState();
            mouthState.timeStampMills = currentTimeMillis;
            if (rects.isEmpty()) {
                mouthState.mouthOpen = false;
            } else {
                mouthState.mouthOpen = true;
            }
            return mouthState;
        }
    }

}
