package com.weltarix.processor;

import android.content.Context;
import android.graphics.Rect;

import com.weltarix.data.DataWrapper;
import com.weltarix.data.ImageStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * Liveness check on camera frames: finds the face, then watches for the asked action (blink, head
 * shake, or mouth open and close). The engine must first be registered with the licence server
 * (LicenseServerConfig) and initialised with its model files (init); until then no frame is examined.
 */
public class RecoAliveProcessor {
    public static final int ALIVE_TYPE_EYE_BLINK = 1;
    public static final int ALIVE_TYPE_HEAD_SHAKING = 2;
    public static final int ALIVE_TYPE_MOUTH_OPEN_CLOSE = 3;

    /** A face lost for longer than this starts the action over. */
    static final long FACE_LOST_MILLIS = 2000;

    private static RecoAliveProcessor sInstance;

    private final ActionEyeDetector mEyeAction = new ActionEyeDetector();
    private final ActionHeadDetector mHeadAction = new ActionHeadDetector();
    private final ActionMouthDetector mMouthAction = new ActionMouthDetector();
    private final AntiMotion mAntiMotion = new AntiMotion();
    private final ImageBuffer mImageBuffer = new ImageBuffer();
    private boolean mInitSuccess;
    private boolean mIsAlive;

    public static synchronized RecoAliveProcessor getInstance() {
        if (sInstance == null) {
            sInstance = new RecoAliveProcessor();
        }
        return sInstance;
    }

    /** Registers both eye models with the licence server; false when it refuses. */
    public boolean LicenseServerConfig(String serverIp, int serverPort) {
        return EyeDetector.getInstance().LicenseServerConfig(serverIp, serverPort)
                && EyeDetector2.getInstance().LicenseServerConfig(serverIp, serverPort);
    }

    /** Loads the face and eye models from basePath/assets/. */
    public synchronized boolean init(Context context, String basePath) {
        mInitSuccess = NativeFaceDetector.Init(basePath + "/assets/") >= 0
                && EyeDetector.getInstance().Init(context, basePath)
                && EyeDetector2.getInstance().Init(context, basePath);
        return mInitSuccess;
    }

    public synchronized void reset() {
        mIsAlive = false;
        mEyeAction.reset();
        mHeadAction.reset();
        mMouthAction.reset();
        mAntiMotion.reset();
    }

    /** True once the asked action was seen on one steady face since the last reset. */
    public boolean isAlive() {
        return mIsAlive;
    }

    /**
     * Examines one frame for aliveType. Returns the faces found (each marked frontal or not).
     * firstTime is when a single face was last seen; a longer loss than FACE_LOST_MILLIS restarts
     * the action.
     */
    public synchronized List<DataWrapper.MFaceRect> aliveDetect(ImageHolder image, int aliveType, long firstTime) {
        List<DataWrapper.MFaceRect> faces = new ArrayList<DataWrapper.MFaceRect>();
        if (!mInitSuccess || image.getImageData() == null) {
            return faces;
        }
        byte[] gray = mImageBuffer.getGray8(image);
        ImageHolder.convertToGray8(image, gray);
        NativeFaceDetector.MMRect[] found = NativeFaceDetector.Detect(gray, image.getWidth(), image.getHeight(),
                image.getWidth16());
        if (found == null) {
            return faces;
        }
        for (NativeFaceDetector.MMRect r : found) {
            faces.add(DataWrapper.createMFaceRect(r.model_index == 0, r.left, r.top, r.right, r.bottom));
        }
        long now = System.currentTimeMillis();
        if (faces.size() != 1 || mIsAlive) {
            return faces;
        }
        if (firstTime > 0 && now - firstTime > FACE_LOST_MILLIS) {
            reset();
        }
        DataWrapper.MFaceRect face = faces.get(0);
        mAntiMotion.record(face);
        boolean actionDone = false;
        switch (aliveType) {
            case ALIVE_TYPE_EYE_BLINK: {
                List<Rect> eyes = EyeDetector.getInstance().EyeDetect(image, new ImageStruct.ImageResult.FaceRect(face));
                actionDone = mEyeAction.checkAlive(eyes, face, now);
                break;
            }
            case ALIVE_TYPE_HEAD_SHAKING:
                actionDone = mHeadAction.checkAlive(found[0], now);
                break;
            case ALIVE_TYPE_MOUTH_OPEN_CLOSE: {
                // the small parsing model marks the open mouth in the lower half of the face
                ImageStruct.ImageResult.FaceRect lower = DataWrapper.createFaceRect(face.mRect_left,
                        (face.mRect_top + face.mRect_bottom) / 2, face.mRect_right, face.mRect_bottom);
                List<Rect> mouths = EyeDetector2.getInstance().EyeDetect(image, lower);
                actionDone = mMouthAction.checkAlive(mouths, face, now);
                break;
            }
            default:
                break;
        }
        // a blink or a mouth movement counts only on a face that did not jump or zoom (a moved photo)
        if (actionDone && (aliveType == ALIVE_TYPE_HEAD_SHAKING
                || (mAntiMotion.validateDis() && mAntiMotion.validateScale()))) {
            mIsAlive = true;
        }
        return faces;
    }
}
