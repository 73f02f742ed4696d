/*
 * Runs face liveness and image-quality checks for a camera flow, using a face detector, an
 * illumination detector and a liveness wrapper that are held in static fields and shared by every
 * caller. `init` must run first, because it creates those objects and configures the wrapper for a
 * 480x640 frame and the first requested action. After that, `processFrame` passes each frame to
 * the wrapper and routes the resulting status to whichever static listener is registered. The
 * quality methods compare the first detected face with a guide rectangle and with brightness
 * limits, counting consecutive good frames until a configured threshold fires the success
 * listener. All counters, flags and listeners are static, so every instance and every thread
 * shares one set.
 */
package com.dravelin.facelivedetection.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;

import com.dravelin.FaceSDK.FaceLiveDetect;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.FaceDetect.FaceBox;
import com.dravelin.facedetectv1small.FaceDetect.FaceInfo;
import com.dravelin.facedetectv1small.IllumineDetect;
import com.dravelin.facedetectv1small.LiveDetect.LiveStatus;
import com.dravelin.facelivedetection.helper.FaceLiveDetectWrapper.FaceLiveConfig;
import com.dravelin.facelivedetection.helper.FaceLiveDetectWrapper.FaceLiveResult;
import com.dravelin.matching.UvcInputAPI;
import com.livedetect.data.ValueUtils;
import com.livedetect.utils.FileUtils;
import com.livedetect.utils.FileUtils.FileCallback;
import com.livedetect.utils.LogUtil;

import java.io.File;
import java.nio.ByteBuffer;

public class LiveDetectHelper {
    private static final String TAG = LiveDetectHelper.class.getSimpleName();

    /**
     * Action order supplied by the caller. `init` stores the caller's array itself rather than a
     * copy, and only element 0 is sent to the wrapper.
     */
    private static int[] positions = {0, 1, 2};
    /**
     * Set to 0 when a pass fires in `processFrame`; otherwise changed only through `setPassCount`.
     */
    private static int passCount;
    /**
     * Frames seen with no face. It is cleared when the no-face listener fires, or by any frame
     * whose state is 1, so multi-face frames in between do not clear it.
     */
    private static int noFaceCount;
    /**
     * Frames seen with several faces. It is cleared when the multi-face listener fires, or by any
     * frame whose state is 1.
     */
    private static int multiFaceCount;
    /**
     * Latch that lets the pass listener fire once. `processFrame` sets it on the first live
     * result; it is cleared only by `init` or by `setActionIndexes` with a code other than 6.
     */
    private static boolean isPassed;

    /**
     * Read and written only through its accessors; nothing in this class sets it on its own.
     */
    private static boolean isLiveDetectRunning;

    /**
     * Method codes used here: 6 makes `setActionIndexes` treat the step as already passed; 10 is
     * the default, is sent in `actionParams[5]` and is restored after a pass; 0 is the index at
     * which `isIgnoreLiveResult` counts as a pass.
     */
    public static final int METHOD_CODE_0 = 0;
    public static final int METHOD_CODE_1 = 1;
    public static final int METHOD_CODE_2 = 2;
    public static final int METHOD_CODE_3 = 3;
    public static final int METHOD_CODE_4 = 4;
    public static final int METHOD_CODE_5 = 5;
    public static final int METHOD_CODE_6 = 6;
    public static final int METHOD_CODE_7 = 7;

    public static final int METHOD_CODE_9 = 9;
    public static final int METHOD_CODE_10 = 10;

    /**
     * Current method code. `processFrame` reads it once per frame before checking the status.
     */
    private static int methodIdx = METHOD_CODE_10;

    /**
     * Listeners live in static fields but are set through instance setters, so the latest
     * registration replaces the previous one for everyone. A null listener means its event is
     * silently dropped.
     */
    private static BadMovementTypeListener badMovementTypeListener = null;
    private static NotSingleFaceListener notSingleFaceListener = null;
    private static NoFaceListener noFaceListener = null;
    private static BadColorListener badColorListener = null;
    private static Bad3DStructureListener bad3DStructureListener = null;
    private static BadContinuityListener badContinuityListener = null;

    private static NotLiveListener notLiveListener = null;
    private static LiveDetectPassListener livePassListener = null;
    private static QualityCheckValidListener qualityValidListener = null;
    private static UnderExposureListener underExposureListener = null;
    private static OverExposureListener overExposureListener = null;
    private static QualityCheckFailListener qualityFailListener = null;
    private static QualityCheckSuccessListener qualitySuccessListener = null;


    /**
     * Created once, the first time `init` runs. Every detection method uses these, so calling them
     * before `init` throws a NullPointerException.
     */
    private static FaceDetect faceDetector;
    private static IllumineDetect illuminationDetector;
    private static FaceLiveDetectWrapper faceLiveDetectWrapper;


    /**
     * Consecutive frames that passed the quality check. Any failure sets it back to 0. When it
     * reaches `ValueUtils.getThresholdFacesNum()` the success listener fires and it resets; with a
     * threshold of 3, the third good frame in a row fires success.
     */
    private static int validFrameCount = 0;
    /**
     * Only reset to 0, when a quality success is delivered in `detectFaceWithQuality`.
     */
    private static int invalidFrameCount = 0;
    /**
     * Cleared when a quality success is delivered and again in `setIgnoreLiveResult`.
     */
    private static boolean isQualityResultPending = false;
    /**
     * Face count from the last run of the deprecated `detectLiveness(byte[], ...)`, exposed
     * through `getFaceNum`.
     */
    private static int faceNum;
    /**
     * Ten landmark slots that the wrapper writes into on every `process` call. `init` fills them
     * with fresh objects.
     */
    private static PointF[] facePoints = new PointF[10];
    /**
     * Boxes written by the wrapper and by detection. `init` fills ten slots, but
     * `detectFaceWithQuality` swaps in a new 20-slot array, and later calls then use that array.
     */
    private static FaceBox[] faceRects = new FaceBox[10];
    /**
     * When true and the method code is 0, `processFrame` treats any frame with state 1 as a pass,
     * whatever the liveness status.
     */
    private static boolean isIgnoreLiveResult = false;

    /**
     * No-op callback for `savePicByBlur`, whose completion this class does not wait on.
     */
    static FileCallback emptyFileCallback = new FileCallback() {
        @Override
        public void onResult() {
        }
    };

    public static int getFaceNum() {
        return faceNum;
    }

    /**
     * Returns the wrapper's `init` code. `actionPos` must hold at least one element, or reading
     * `positions[0]` throws. Calling `init` again reuses the detectors and wrapper but reallocates
     * the point and box slots, re-runs the wrapper's `init`, sends the parameters again and
     * re-arms the pass latch.
     */
    public static int init(Context context, int[] actionPos) {
        positions = actionPos;
        for (int i = 0; i < positions.length; i++) {
            LogUtil.i(TAG, "48 positions[" + i + "] = " + positions[i]);
        }
        for (int i = 0; i < 10; i++) {
            facePoints[i] = new PointF();
        }
        for (int i = 0; i < 10; i++) {
            faceRects[i] = new FaceBox();
        }

        if (faceDetector == null) {
            faceDetector = new FaceDetect();
            faceDetector.init();
        }
        if (illuminationDetector == null) {
            illuminationDetector = new IllumineDetect();
            illuminationDetector.init();
        }

        if (faceLiveDetectWrapper == null) {
            faceLiveDetectWrapper = new FaceLiveDetectWrapper();
        }

        // The frame size is fixed at 480 wide by 640 high; the other methods in this class
        // hard-code the same size.
        FaceLiveConfig faceLiveConfig = new FaceLiveConfig();
        faceLiveConfig.width = 480;
        faceLiveConfig.height = 640;
        faceLiveConfig.processMaxFrames = ValueUtils.getProcessMaxFrames();
        faceLiveConfig.maxEyeDis = ValueUtils.getMaxEyeDis();

        // Only the first action goes to the wrapper; later actions are selected through
        // `setActionIndexes`.
        int posFirst[] = new int[1];
        posFirst[0] = positions[0];
        LogUtil.i(TAG, "LiveDetectHelperNew---第一个动作--" + posFirst[0]);
        // Cleared before the wrapper starts, so the first live result of the new session fires the
        // pass listener.
        isPassed = false;

        int ret = faceLiveDetectWrapper.init(context, faceLiveConfig, posFirst);

        // Ten slots, of which only the first six are filled; the rest stay 0.
        int actionParams[] = new int[10];
        actionParams[0] = posFirst[0];
        actionParams[1] = ValueUtils.getCurProcessMaxNum();
        actionParams[2] = ValueUtils.getFrameScale();
        actionParams[3] = ValueUtils.getActiveMovementScale();
        actionParams[4] = ValueUtils.getUnActiveMovementScale();
        actionParams[5] = METHOD_CODE_10;

        // Sent after the wrapper's `init`, so these values apply to the session that was just
        // configured.
        faceLiveDetectWrapper.setParams(actionParams);

        return ret;
    }

    /**
     * Kept as an empty method; calling it has no effect.
     */
    @Deprecated
    public static void clearState() {
    }

    // Runs liveness detection on one frame and notifies the matching listener.
    public static void processFrame(byte[] data, StatusCallback statusCallback) {
        // A new result object is used for each frame, so no status carries over from the previous
        // frame.
        FaceLiveResult faceLiveResult = new FaceLiveResult();

        // The wrapper fills the shared `faceRects` and `facePoints` arrays in place, so
        // `getFaceRects` reflects this frame.
        faceLiveDetectWrapper.process(data, faceLiveResult, faceRects, facePoints);
        // Read before the branches below, because a pass changes the method code to 10 partway
        // through.
        int methodIndex = getMethodIdx();

        // With `getNoFaceNum()` equal to 5, the sixth no-face frame makes the count 6, which is
        // more than 5. If interruption is enabled, the listener fires and the count restarts. If
        // interruption is disabled, the count keeps growing until a frame with state 1 arrives.
        if (LiveStatus.NoFace == faceLiveResult.status) {
            noFaceCount++;
            if (noFaceCount > ValueUtils.getNoFaceNum()
                    && ValueUtils.isNoFaceInterrupted()) {
                if (noFaceListener != null) {
                    noFaceListener.onNoFaceResult();
                }
                // Reset even when no listener is registered, so the next alert again needs a full
                // run of frames above the limit.
                noFaceCount = 0;
            }
        } else if (LiveStatus.NotSingleFace == faceLiveResult.status) {
            // Works the same way as the no-face streak, but uses `getMultiFaceNum()` and the
            // multi-face interrupt switch.
            multiFaceCount++;
            if (multiFaceCount > ValueUtils.getMultiFaceNum()
                    && ValueUtils.isMultiFaceInterrupted()) {
                if (notSingleFaceListener != null) {
                    notSingleFaceListener.onNotSingleFaceResult();
                }
                multiFaceCount = 0;
            }
        } else if (1 == faceLiveResult.state) {
            noFaceCount = 0;
            multiFaceCount = 0;
            // A pass is either a real live result or, when the method code is 0 and the ignore
            // flag is set, any frame with state 1.
            if (LiveStatus.IsLive == faceLiveResult.status
                    || (methodIndex == 0 && isIgnoreLiveResult)) {
                // After the first pass, further live frames do nothing until `isPassed` is
                // cleared. The pass count, method code and temp-file index are reset before the
                // listener runs, so the listener sees the reset state.
                if (!isPassed) {
                    isPassed = true;
                    passCount = 0;
                    setMethodIdx(METHOD_CODE_10);
                    FileUtils.setTmpIndex(0);

                    if (livePassListener != null) {
                        livePassListener.onLiveDetectPass();
                    }
                }

            } else if (LiveStatus.Bad3DStructure == faceLiveResult.status) {
                if (bad3DStructureListener != null) {
                    bad3DStructureListener.onBad3DStructureResult();
                }
            } else if (LiveStatus.BadColor == faceLiveResult.status) {
                if (badColorListener != null) {
                    badColorListener.onBadColorResult();
                }
            } else if (LiveStatus.BadContinuity == faceLiveResult.status) {
                if (badContinuityListener != null) {
                    badContinuityListener.onBadContinuityResult();
                }
            } else if (LiveStatus.FaceDetectError == faceLiveResult.status
                    || LiveStatus.BadMovementType == faceLiveResult.status
                    || LiveStatus.LiveDetectError == faceLiveResult.status) {
                if (badMovementTypeListener != null) {
                    badMovementTypeListener.onBadMovementTypeResult();
                }
            }

        }

    }

    /**
     * Returns the live shared array, not a snapshot, so the next `process` or detection call
     * overwrites its contents.
     */
    public static FaceBox[] getFaceRects() {
        return faceRects;
    }

    /**
     * Saves the frame to the cache directory and reads it back as `0.jpg`. If that file can't be
     * decoded, `decodeFile` returns null and the method does nothing. Otherwise it detects faces,
     * checks that the mirrored first face fits inside the guide rectangle, measures lighting on a
     * face crop and updates the valid-frame streak.
     */
    @Deprecated
    public static void detectLiveness(byte[] data, FaceBox guideTHIDFaceRect,
                                      CheckCallback callBack) {
        FileUtils.setmSaveBitmapIndex(0);
        FileUtils.savePicByBlur(data, emptyFileCallback);

        Bitmap bmpFaceDetect = BitmapFactory.decodeFile(FileUtils.getCachePath()
                + File.separator + 0 + ".jpg");

        if (bmpFaceDetect != null) {
            int nCamW = bmpFaceDetect.getWidth();
            int nCamH = bmpFaceDetect.getHeight();
            byte[] detect_image = toGrayBytes(bmpFaceDetect, nCamW, nCamH);
            System.gc();

            Rect detectRect = new Rect();
            detectRect.left = 0;
            detectRect.top = 0;
            detectRect.right = nCamW;
            detectRect.bottom = nCamH;
            // `nfacenum` is seeded with the capacity of `rect` (20). After the call it is read as
            // the number of faces found. Faces narrower than 40 pixels are passed as the minimum
            // size.
            int nMinFaceWidth = 40;
            int nImageWidth = nCamW;
            int maxFaceNum = 20;
            int nfacenum[] = new int[1];
            nfacenum[0] = maxFaceNum;
            FaceBox[] rect = new FaceBox[maxFaceNum];
            for (int i = 0; i < maxFaceNum; i++) {
                rect[i] = new FaceBox();
            }
            int nRet = faceDetector.detectFaces(1, detect_image,
                    nCamW, nCamH, detectRect, nMinFaceWidth, nImageWidth, rect,
                    nfacenum);

            faceNum = nfacenum[0];
            LogUtil.i(TAG, "233 faceNum[0] = " + nfacenum[0]);

            // Only the first detected box is checked, even when several faces are found.
            if (nfacenum[0] > 0) {
                // The preview is mirrored, so left and right are flipped.
                int realLeft = nCamW - rect[0].right;
                int realRight = nCamW - rect[0].left;

                LogUtil.i(TAG, "198 left= " + realLeft + " right =  " + realRight);

                // The face must lie fully inside the guide. For example, with a 480-wide image and
                // a box from left 100 to right 200, the mirrored edges are 280 and 380, and the
                // guide must satisfy left ≤ 280 and right ≥ 380. Top and bottom are compared
                // without flipping.
                if (guideTHIDFaceRect.left <= realLeft
                        && guideTHIDFaceRect.top <= rect[0].top
                        && guideTHIDFaceRect.right >= realRight
                        && guideTHIDFaceRect.bottom >= rect[0].bottom) {

                    // Crops by running detection again on the cached file. When that finds no
                    // face, the method returns at once, so the recycle and delete steps at the end
                    // do not run for this frame.
                    Bitmap temp = cropFaceFromPath(FileUtils.getCachePath()
                            + File.separator + "0.jpg");

                    if (temp == null) {
                        return;
                    }

                    int camW = temp.getWidth();
                    int camH = temp.getHeight();
                    byte[] image = toGrayBytes(temp, camW, camH);
                    System.gc();

                    // One-element arrays act as output parameters that the illumination detector
                    // fills in.
                    float[] pfMeanVal = new float[1];
                    pfMeanVal[0] = 0.f;
                    float[] pfVarianceVal = new float[1];
                    pfVarianceVal[0] = 0.f;
                    float[] pfOverExprate = new float[1];
                    pfOverExprate[0] = 0.f;
                    float[] pfUnderExprate = new float[1];
                    pfUnderExprate[0] = 0.f;

                    illuminationDetector.illumineDetect(image, camW, camH,
                            pfMeanVal, pfVarianceVal, pfOverExprate,
                            pfUnderExprate);
                    LogUtil.i(TAG, "平均=" + pfMeanVal[0]
                            + " 方差=" + pfVarianceVal[0] + " 过曝="
                            + pfOverExprate[0] + " 欠曝=" + pfUnderExprate[0]);

                    // On the one device model compared here, the dark limits are relaxed: the mean
                    // minimum is lowered by 10 and the underexposure limit is raised by 0.1. With
                    // a minimum of 80, a mean of 75 passes on that model but fails elsewhere.
                    // Underexposure is always tested first, so a frame that is both too dark and
                    // too bright reports only underexposure.
                    if (0 == Build.MODEL.compareTo("MX4")) {
                        if ((pfMeanVal[0] < ValueUtils.getThresholdBrightMeanMin() - 10)
                                || (pfUnderExprate[0] > ValueUtils.getThresholdUnderExposure() + 0.1)) {
                            validFrameCount = 0;
                            if (underExposureListener != null) {
                                underExposureListener.onUnderExposure();
                            }
                        } else if ((pfMeanVal[0] > ValueUtils.getThresholdBrightMeanMax())
                                || (pfOverExprate[0] > ValueUtils.getThresholdOverExposure())) {
                            validFrameCount = 0;
                            if (overExposureListener != null) {
                                overExposureListener.onOverExposure();
                            }
                        } else {
                            if (qualityValidListener != null) {
                                qualityValidListener.onQualityCheckValid();
                            }
                            validFrameCount++;
                        }
                    } else {
                        if ((pfMeanVal[0] < ValueUtils.getThresholdBrightMeanMin())
                                || (pfUnderExprate[0] > ValueUtils.getThresholdUnderExposure())) {
                            validFrameCount = 0;
                            if (underExposureListener != null) {
                                underExposureListener.onUnderExposure();
                            }
                        } else if ((pfMeanVal[0] > ValueUtils.getThresholdBrightMeanMax())
                                || (pfOverExprate[0] > ValueUtils.getThresholdOverExposure())) {
                            validFrameCount = 0;
                            if (overExposureListener != null) {
                                overExposureListener.onOverExposure();
                            }
                        } else {
                            if (qualityValidListener != null) {
                                qualityValidListener.onQualityCheckValid();
                            }
                            validFrameCount++;
                        }
                    }

                    // Checked after every branch, but a failure has already reset the count, so
                    // only a run of good frames can reach the threshold.
                    if (validFrameCount >= ValueUtils.getThresholdFacesNum()) {
                        validFrameCount = 0;
                        if (qualitySuccessListener != null) {
                            qualitySuccessListener.onQualityCheckSucess();
                        }
                    }
                } else {
                    // The face is outside the guide: the streak is broken and the fail listener is
                    // told.
                    validFrameCount = 0;
                    if (qualityFailListener != null) {
                        qualityFailListener.onQualityCheckFail();
                    }
                }
            } else {
                // No face was found: the result is the same as a face outside the guide.
                validFrameCount = 0;
                if (qualityFailListener != null) {
                    qualityFailListener.onQualityCheckFail();
                }
            }

            LogUtil.i(TAG, "198 rect[0].left = " + rect[0].left
                    + " rect[0].top = " + rect[0].top
                    + " rect[0].right = " + rect[0].right
                    + " rect[0].bottom = " + rect[0].bottom
                    + "faceDetectSDK nRet=" + nRet + " FaceNum=" + nfacenum[0]);

            // Releases the decoded image and removes the cached file, so the next call decodes a
            // fresh save.
            bmpFaceDetect.recycle();
            System.gc();

            FileUtils.setmSaveBitmapIndex(0);
            FileUtils.deleteFile(FileUtils.getCachePath(), "0.jpg");

            LogUtil.i(
                    TAG,
                    "198 guideTHIDFaceRect.left = " + guideTHIDFaceRect.left
                            + " guideTHIDFaceRect.top = "
                            + guideTHIDFaceRect.top
                            + " guideTHIDFaceRect.right = "
                            + guideTHIDFaceRect.right
                            + " guideTHIDFaceRect.bottom = "
                            + guideTHIDFaceRect.bottom);
        }
    }

    /**
     * Treats `data` as a 480x640 frame. It runs the liveness wrapper for its status, then separate
     * face detection and `getFaceInfo` on the first box. When `isMain` is false, the face info is
     * returned without any checks. When it is true, the info is returned only if the face is
     * inside the guide and continuity is not bad; otherwise the method returns null after the fail
     * listener.
     */
    public static FaceInfo detectFaceWithQuality(FaceBox guideTHIDFaceRect,
                                                 byte[] data, boolean isMain) {
        FaceInfo faceInfo = null;

        byte[] rgb = null;

        // With UVC input, the YUV frame is converted into an RGB buffer obtained from `FileUtils`
        // before it is turned to gray.
        if (UvcInputAPI.isUvcInput) {
            rgb = FileUtils.getByteForUVCYuvtoRgb();
            UvcInputAPI.UVCYuvtoRgb(480, 640, data, rgb);
        }

        // One byte per pixel: 480 × 640 = 307,200 bytes.
        byte[] detect_image = new byte[480 * 640];
        faceDetector.toGray(rgb, detect_image, 480, 640);

        FaceLiveResult faceLiveResult = new FaceLiveResult();

        // The wrapper is used here only for its status, which the continuity test below reads. It
        // also overwrites the shared box and point arrays, just before the new array replaces
        // `faceRects`.
        faceLiveDetectWrapper.process(data, faceLiveResult, faceRects, facePoints);

        Rect detectRect = new Rect();
        detectRect.left = 0;
        detectRect.top = 0;
        detectRect.right = 480;
        detectRect.bottom = 640;
        int nMinFaceWidth = 40;
        int nImageWidth = 480;
        int maxFaceNum = 20;
        int nfacenum[] = new int[1];
        nfacenum[0] = maxFaceNum;
        // Replaces the shared array with 20 fresh boxes, so after this call `getFaceRects` and
        // later `processFrame` calls use this 20-slot array.
        faceRects = new FaceBox[maxFaceNum];
        for (int i = 0; i < maxFaceNum; i++) {
            faceRects[i] = new FaceBox();
        }
        faceDetector.detectFaces(1, detect_image,
                480, 640, detectRect, nMinFaceWidth, nImageWidth, faceRects,
                nfacenum);

        faceInfo = new FaceInfo();

        // The first box is passed as left, top, right, bottom, even when the detector found no
        // face.
        int[] myRect = {faceRects[0].left,
                faceRects[0].top,
                faceRects[0].right,
                faceRects[0].bottom};
        faceDetector.getFaceInfo(detect_image, myRect, faceInfo, 480, 640);

        if (isMain) {
            // A bad-continuity status from the wrapper fails the quality check even when a face is
            // detected.
            if ((nfacenum[0] > 0) && (LiveStatus.BadContinuity != faceLiveResult.status)) {
                // The preview is mirrored, so left and right are flipped.
                int realLeft = 480 - faceRects[0].right;
                int realRight = 480 - faceRects[0].left;

                // This is the same mirrored containment test as in the deprecated method, with the
                // width fixed at 480.
                if (guideTHIDFaceRect.left <= realLeft
                        && guideTHIDFaceRect.top <= faceRects[0].top
                        && guideTHIDFaceRect.right >= realRight
                        && guideTHIDFaceRect.bottom >= faceRects[0].bottom) {
                    // The limit is strict: a brightness of 81 counts as valid, while 80 counts as
                    // underexposed and breaks the streak.
                    if (faceInfo.brightness > 80) {
                        if (qualityValidListener != null) {
                            qualityValidListener.onQualityCheckValid();
                        }
                        validFrameCount++;
                    } else {
                        validFrameCount = 0;
                        if (underExposureListener != null) {
                            underExposureListener.onUnderExposure();
                        }
                    }

                    // The pending flag and the invalid count are cleared only when a success
                    // listener is registered.
                    if (validFrameCount >= ValueUtils.getThresholdFacesNum()) {
                        validFrameCount = 0;
                        if (qualitySuccessListener != null) {
                            invalidFrameCount = 0;
                            isQualityResultPending = false;
                            qualitySuccessListener.onQualityCheckSucess();
                        }
                    }
                } else {
                    validFrameCount = 0;
                    if (qualityFailListener != null) {
                        qualityFailListener.onQualityCheckFail();
                    }
                    // Returning null tells the caller that this frame failed the main-mode check.
                    faceInfo = null;
                }
            } else {
                validFrameCount = 0;
                if (qualityFailListener != null) {
                    qualityFailListener.onQualityCheckFail();
                }
                faceInfo = null;
            }
        }

        return faceInfo;
    }

    /**
     * Loads the best saved picture, detects faces and, when there is at least one, measures
     * lighting on either a crop of the first face or the whole image, depending on `isCuttable()`.
     * Returns the number of faces found, or 0 if the picture can't be loaded.
     */
    @Deprecated
    public static int checkQualityFromSdcard(CheckCallback callBack) {
        int faceNum = 0;
        Bitmap bm = FileUtils.getBitmapByPathAndScale(
                FileUtils.getBestPicPathForSdcard(),
                1);
        if (null != bm) {
            int nCamW = bm.getWidth();
            int nCamH = bm.getHeight();
            byte[] image = toGrayBytes(bm, nCamW, nCamH);

            System.gc();

            Rect detectRect = new Rect();
            detectRect.left = 0;
            detectRect.top = 0;
            detectRect.right = nCamW;
            detectRect.bottom = nCamH;
            int nMinFaceWidth = 40;
            int nImageWidth = nCamW;
            int maxFaceNum = 20;
            int nfacenum[] = new int[1];
            nfacenum[0] = maxFaceNum;
            FaceBox[] rect = new FaceBox[maxFaceNum];
            for (int i = 0; i < maxFaceNum; i++) {
                rect[i] = new FaceBox();
            }
            int nRet = faceDetector.detectFaces(1, image, nCamW, nCamH,
                    detectRect, nMinFaceWidth, nImageWidth, rect, nfacenum);
            faceNum = nfacenum[0];
            LogUtil.i(TAG, "197 faceDetectSDK nRet=" + nRet
                    + "FaceNum=" + nfacenum + " rect[0].left = "
                    + rect[0].left + " rect[0].top = " + rect[0].top
                    + " rect[0].right = " + rect[0].right
                    + " rect[0].bottom = " + rect[0].bottom);

            if (nfacenum[0] > 0) {
                float[] pfMeanVal = new float[1];
                pfMeanVal[0] = 0.f;
                float[] pfVarianceVal = new float[1];
                pfVarianceVal[0] = 0.f;
                float[] pfOverExprate = new float[1];
                pfOverExprate[0] = 0.f;
                float[] pfUnderExprate = new float[1];
                pfUnderExprate[0] = 0.f;

                Bitmap mBitmap = null;
                if (ValueUtils.isCuttable()) {
                    mBitmap = FileUtils.getCutImage(
                            FileUtils.getBestPicPathForSdcard(),
                            rect[0]);
                } else {
                    mBitmap = FileUtils.getBitmapByPathAndScale(
                            FileUtils.getBestPicPathForSdcard(),
                            1);
                }
                int camW = mBitmap.getWidth();
                int camH = mBitmap.getHeight();
                byte[] image_cut = toGrayBytes(
                        mBitmap, camW, camH);

                illuminationDetector.illumineDetect(image_cut, camW, camH,
                        pfMeanVal, pfVarianceVal, pfOverExprate,
                        pfUnderExprate);
                LogUtil.i(TAG, "平均=" + pfMeanVal[0]
                        + "方差=" + pfVarianceVal[0] + "\n过曝="
                        + pfOverExprate[0] + " 欠曝="
                        + pfUnderExprate[0]);

                // Sized at four bytes per pixel to match a 32-bit bitmap; `copyPixelsToBuffer`
                // throws if the buffer is smaller than the pixel data.
                ByteBuffer buf = ByteBuffer.allocate(nCamW * nCamH * 4);
                bm.copyPixelsToBuffer(buf);
                byte imageData[] = buf.array();

                // Strips the alpha channel: RGBA to RGB24.
                byte[] imageRgb24 = new byte[nCamW * nCamH * 3];
                // Pixel i takes source bytes 4i to 4i+2 into 3i to 3i+2. For example, pixel 2
                // copies bytes 8–10 into 6–8, and the fourth byte is skipped.
                for (int i = 0; i < nCamW * nCamH; ++i) {
                    System.arraycopy(imageData, i * 4, imageRgb24, i * 3, 3);
                }

                mBitmap.recycle();
            }

            bm.recycle();
            System.gc();
        }
        return faceNum;
    }

    /**
     * Returns a crop of the first detected face, made by `FileUtils.getCutImage` on the same path.
     * Returns null if the file can't be loaded or no face is found. The full-size bitmap is
     * recycled before returning.
     */
    public static Bitmap cropFaceFromPath(String facePath) {
        Bitmap temp = null;
        Bitmap bm = FileUtils.getBitmapByPath(facePath);

        if (null != bm) {
            int nCamW = bm.getWidth();
            int nCamH = bm.getHeight();
            byte[] image = toGrayBytes(bm, nCamW, nCamH);

            // In debug mode, saves the gray image and the crop to fixed storage paths.
            if (ValueUtils.isDebug()) {
                FileUtils.saveImageByByteAndPath(image, "/sdcard/raw_pic");
            }

            Rect detectRect = new Rect();
            detectRect.left = 0;
            detectRect.top = 0;
            detectRect.right = nCamW;
            detectRect.bottom = nCamH;
            int nMinFaceWidth = 40;
            int nImageWidth = nCamW;
            int maxFaceNum = 20;
            int faceNum[] = new int[1];
            faceNum[0] = maxFaceNum;
            FaceBox[] rect = new FaceBox[maxFaceNum];
            for (int i = 0; i < maxFaceNum; i++) {
                rect[i] = new FaceBox();
            }
            faceDetector.detectFaces(1, image, nCamW, nCamH,
                    detectRect, nMinFaceWidth, nImageWidth, rect, faceNum);

            if (faceNum[0] > 0) {
                LogUtil.i(TAG, " +++ 341 ++++ faceNum[0] = " + faceNum[0]);
                temp = FileUtils.getCutImage(facePath, rect[0]);

                if (ValueUtils.isDebug()) {
                    FileUtils.bitmapToJpeg(temp, "/sdcard/Pictures/1.jpg");
                }
            }

            bm.recycle();
            return temp;
        }

        return temp;
    }


    /**
     * Converts the bitmap to gray and passes it to the native liveness routine together with a
     * 34-slot integer array. The result is read back from slot 2 of that array. Returns 0 for a
     * null bitmap.
     */
    public static int detectLiveness(Bitmap bmpFaceDetect) {
        int nRet = 0;
        if (bmpFaceDetect != null) {
            int nCamW = bmpFaceDetect.getWidth();
            int nCamH = bmpFaceDetect.getHeight();
            byte[] detect_image = toGrayBytes(bmpFaceDetect, nCamW, nCamH);
            Rect detectRect = new Rect();
            detectRect.left = 0;
            detectRect.top = 0;
            detectRect.right = nCamW;
            detectRect.bottom = nCamH;
            int maxFaceNum = 20;
            int nfacenum[] = new int[1];
            nfacenum[0] = maxFaceNum;
            FaceBox[] rect = new FaceBox[maxFaceNum];
            for (int i = 0; i < maxFaceNum; i++) {
                rect[i] = new FaceBox();
            }
            // Slots 0 to 2 are set before the call; the native routine writes its result into slot
            // 2.
            int[] livepara = new int[34];
            livepara[0] = 1;
            livepara[1] = 0;
            livepara[2] = 0;
            FaceLiveDetect.jniLiveDetectProcess(detect_image, livepara);
            nRet = livepara[2];
        }

        return nRet;
    }

    // Converts an RGBA bitmap into a one-byte-per-pixel image for the detector.
    private static byte[] toGrayBytes(Bitmap bmp, int nCamW, int nCamH) {
        ByteBuffer buf = ByteBuffer.allocate(nCamW * nCamH * 4);
        bmp.copyPixelsToBuffer(buf);
        byte imageData[] = buf.array();
        byte[] detect_image = new byte[nCamW * nCamH];
        faceDetector.toGray(imageData, detect_image,
                nCamW, nCamH);

        System.gc();

        return detect_image;
    }

    /**
     * Selects the next action. Code 6 marks the step as already passed, so no pass event fires;
     * any other code re-arms the pass listener. The whole array goes to the wrapper, while only
     * element 0 is kept here. If the wrapper is missing, the local state is still updated and the
     * miss is only logged.
     */
    public static void setActionIndexes(int[] methodIdx) {
        LogUtil.i(TAG, "328  methodIdx[0] = " + methodIdx[0]);
        if (METHOD_CODE_6 == methodIdx[0]) {
            isPassed = true;
        } else {
            isPassed = false;
        }
        setMethodIdx(methodIdx[0]);

        if (faceLiveDetectWrapper != null) {
            faceLiveDetectWrapper.setMethodIdx(methodIdx);
        } else {
            LogUtil.i(TAG, "mFaceLiveDetectWrapper is null");
        }

    }


    public static int getPassCount() {
        return passCount;
    }

    public static void setPassCount(int passCount) {
        LiveDetectHelper.passCount = passCount;
    }

    public static int getMethodIdx() {
        return methodIdx;
    }

    public static void setMethodIdx(int methodIdx) {
        LiveDetectHelper.methodIdx = methodIdx;
    }

    public static boolean isLiveDetectRunning() {
        return isLiveDetectRunning;
    }

    public static void setLiveDetectRunning(boolean isLiveDetectRunning) {
        LiveDetectHelper.isLiveDetectRunning = isLiveDetectRunning;
    }

    public static FaceLiveDetectWrapper getFaceLiveDetectWrapper() {
        return faceLiveDetectWrapper;
    }

    /**
     * `init` creates a wrapper only when this field is null, so a wrapper set here before `init`
     * is the one that gets configured and used.
     */
    public static void setFaceLiveDetectWrapper(FaceLiveDetectWrapper faceLiveDetectWrapper) {
        LiveDetectHelper.faceLiveDetectWrapper = faceLiveDetectWrapper;
    }

    /**
     * These setters are instance methods that write static fields, so the last call on any
     * instance wins. Passing null stops that event from being delivered.
     */
    public void setNoFaceListener(NoFaceListener noFaceListener) {
        LiveDetectHelper.noFaceListener = noFaceListener;
    }

    public void setNotSingleFaceListener(NotSingleFaceListener notSingleFaceListener) {
        LiveDetectHelper.notSingleFaceListener = notSingleFaceListener;
    }

    public void setBadMovementTypeListener(BadMovementTypeListener badMovementTypeListener) {
        LiveDetectHelper.badMovementTypeListener = badMovementTypeListener;
    }

    public void setBadColorListener(BadColorListener badColorListener) {
        LiveDetectHelper.badColorListener = badColorListener;
    }

    public void setBad3DStructureListener(Bad3DStructureListener bad3DStructureListener) {
        LiveDetectHelper.bad3DStructureListener = bad3DStructureListener;
    }

    public void setBadContinuityListener(BadContinuityListener badContinuityListener) {
        LiveDetectHelper.badContinuityListener = badContinuityListener;
    }

    public void setNotLiveListener(NotLiveListener notLiveListener) {
        LiveDetectHelper.notLiveListener = notLiveListener;
    }

    public void setLivePassListener(LiveDetectPassListener livePassListener) {
        LiveDetectHelper.livePassListener = livePassListener;
    }

    public void setUnderExposureListener(
            UnderExposureListener underExposureListener) {
        LiveDetectHelper.underExposureListener = underExposureListener;
    }

    public void setOverExposureListener(OverExposureListener overExposureListener) {
        LiveDetectHelper.overExposureListener = overExposureListener;
    }

    public void setQualityFailListener(QualityCheckFailListener qualityFailListener) {
        LiveDetectHelper.qualityFailListener = qualityFailListener;
    }

    public void setQualitySuccessListener(QualityCheckSuccessListener qualitySuccessListener) {
        LiveDetectHelper.qualitySuccessListener = qualitySuccessListener;
    }

    public void setQualityValidListener(QualityCheckValidListener qualityValidListener) {
        LiveDetectHelper.qualityValidListener = qualityValidListener;
    }

    // Enlarges the face box and clamps it to a 480x640 frame before cropping.
    private static Bitmap cropFaceRegion(Bitmap sourceImage, FaceBox faceroi) {
        // Worked example for a box with left 100, right 200, top 200 and bottom 300. The size
        // becomes 120 × 150, giving left 90, right 210, top 165 and bottom 315; the region is
        // centred, then shifted 10 pixels up. At an edge the box is moved, not shrunk, so its size
        // stays the same unless it is larger than the frame. The limits assume a 480x640 source;
        // `createBitmap` throws if the region falls outside the bitmap.
        Bitmap faceImage = null;

        if (sourceImage != null && faceroi != null) {
            int t = faceroi.top;
            int b = faceroi.bottom;
            int l = faceroi.left;
            int r = faceroi.right;

            int scaleT = faceroi.top;
            int scaleB = faceroi.bottom;
            int scaleL = faceroi.left;
            int scaleR = faceroi.right;

            LogUtil.i("info", "人脸特征框t=" + scaleT + "b=" + scaleB + "l=" + scaleL
                    + "r=" + scaleR);

            int faceHeight = scaleB - scaleT;
            int faceWidth = scaleR - scaleL;

            int expandW = (int) (faceWidth * 1.2);
            int expandH = (int) (faceHeight * 1.5);
            int expandT = scaleT - (expandH - faceHeight) / 2 - 10;
            int expandB = scaleB + (expandH - faceHeight) / 2 - 10;
            int expandL = scaleL - (expandW - faceWidth) / 2;
            int expandR = scaleR + (expandW - faceWidth) / 2;

            if (expandT < 0) {
                expandT = 0;
                expandB = expandH;
            }

            if (expandB > 640) {
                expandB = 640;
                expandT = 640 - expandH;
                if (expandT < 0) {
                    expandT = 0;
                }
            }

            if (expandL < 0) {
                expandL = 0;
                expandR = expandW;
            }

            if (expandR > 480) {
                expandR = 480;
                expandL = 480 - expandW;
                if (expandL < 0) {
                    expandL = 0;
                }
            }

            faceImage = Bitmap.createBitmap(sourceImage, expandL, expandT,
                    expandR - expandL, expandB - expandT);
        }

        return faceImage;
    }

    public static boolean saveFaceCrop(Bitmap bmp, String savePath) {
        boolean bRet = true;

        // Four bytes per pixel are copied out, as in `toGrayBytes`, before the image is converted
        // to gray for detection.
        ByteBuffer buf = ByteBuffer.allocate(bmp.getWidth() * bmp.getHeight() * 4);
        bmp.copyPixelsToBuffer(buf);
        byte imageData[] = buf.array();

        byte[] detect_image = new byte[bmp.getWidth() * bmp.getHeight()];
        faceDetector.toGray(imageData, detect_image,
                bmp.getWidth(), bmp.getHeight());

        Rect detectRect = new Rect();
        detectRect.left = 0;
        detectRect.top = 0;
        detectRect.right = bmp.getWidth();
        detectRect.bottom = bmp.getHeight();
        int nImageWidth = bmp.getWidth();
        int maxFaceNum = 20;
        int nfacenum[] = new int[1];
        nfacenum[0] = maxFaceNum;
        FaceBox[] facebox = new FaceBox[maxFaceNum];
        for (int i = 0; i < maxFaceNum; i++) {
            facebox[i] = new FaceBox();
        }
        faceDetector.detectFaces(1, detect_image, bmp.getWidth(), bmp.getHeight(),
                detectRect, 40, nImageWidth, facebox, nfacenum);

        // Only the first box decides the outcome; any other faces that were detected are ignored.
        int l = facebox[0].left;
        int t = facebox[0].top;
        int r = facebox[0].right;
        int b = facebox[0].bottom;
        // An all-zero box means no face was found.
        if ((l == 0 && t == 0 && r == 0 && b == 0)) {
            bRet = false;
        } else {
            l = facebox[0].left;

            float[] eyeDis = new float[1];
            eyeDis[0] = 0.f;
            float[] eyeWid = new float[1];
            eyeWid[0] = 0.f;
            float[] obliquity = new float[1];
            obliquity[0] = 0.f;
            float[] eyeHig = new float[1];
            eyeHig[0] = 0.f;

            // Crops the enlarged face region and saves it to `savePath` with a size argument of 6.
            // It then recycles the caller's bitmap, so the bitmap must not be used after a true
            // result; on a false result it is left as is.
            Bitmap bm = cropFaceRegion(bmp, facebox[0]);
            FileUtils.savePicBySizeAndPath(bm, 6, savePath);
            bmp.recycle();
            bmp.recycle();
            System.gc();
        }

        return bRet;
    }

    public interface StatusCallback {
        public void onStatusWithData(int status, Object data);

        public void onStatus(int status);
    }

    public interface CheckCallback {
        public void onProgress(int nPros);

        public void onDone();
    }

    public interface LiveDetectPassListener {
        public void onLiveDetectPass();
    }

    public interface NoFaceListener {
        public void onNoFaceResult();
    }

    public interface NotSingleFaceListener {
        public void onNotSingleFaceResult();
    }

    public interface BadMovementTypeListener {
        public void onBadMovementTypeResult();
    }

    public interface BadColorListener {
        public void onBadColorResult();
    }

    public interface Bad3DStructureListener {
        public void onBad3DStructureResult();
    }

    public interface BadContinuityListener {
        public void onBadContinuityResult();
    }

    public interface NotLiveListener {
        public void onNotLiveCallback();
    }

    public interface QualityCheckValidListener {
        public void onQualityCheckValid();
    }

    public interface UnderExposureListener {
        public void onUnderExposure();
    }

    public interface OverExposureListener {
        public void onOverExposure();
    }

    public interface QualityCheckFailListener {
        public void onQualityCheckFail();
    }

    public interface QualityCheckSuccessListener {
        public void onQualityCheckSucess();
    }

    /**
     * The ignore flag affects only frames processed while the method code is 0. Setting it also
     * clears the pending-result flag.
     */
    public static void setIgnoreLiveResult(boolean isIgnoreLiveResult) {
        LiveDetectHelper.isIgnoreLiveResult = isIgnoreLiveResult;
        isQualityResultPending = false;
    }

    public static boolean isIgnoreLiveResult() {
        return isIgnoreLiveResult;
    }

    /**
     * Starts a new streak, so the threshold must then be reached again from zero.
     */
    public static void resetValidFrameCount() {
        validFrameCount = 0;
    }

}
