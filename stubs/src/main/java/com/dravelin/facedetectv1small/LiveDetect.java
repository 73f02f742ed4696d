// Stand-in for the live-detect SDK's result states (com.dravelin.facedetectv1small.LiveDetect.LiveStatus).
package com.dravelin.facedetectv1small;

public class LiveDetect {
    public enum LiveStatus {
        IsLive, NoFace, NotSingleFace, BadMovementType, BadColor, Bad3DStructure, BadContinuity,
        FaceDetectError, LiveDetectError
    }
}
