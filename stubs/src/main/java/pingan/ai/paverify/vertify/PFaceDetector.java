// Stand-in for the Ping An face detector's result type (pingan.ai.paverify.vertify.PFaceDetector); the
// detector itself is native and not published, and no face record is ever produced.
package pingan.ai.paverify.vertify;

/**
 * Declares only an empty nested AceFaceInfo type, with no fields or methods.
 */
public class PFaceDetector {
    public static class AceFaceInfo {
    }
}
