// Stand-in for the Ping An e-card library's page addresses (essclib.pingan.ai.request.biap.Biap), relative
// to the host given to EsscSDK.init.
package essclib.pingan.ai.request.biap;

public class Biap {
    private static Biap instance;

    public static synchronized Biap getInstance() {
        if (instance == null) {
            instance = new Biap();
        }
        return instance;
    }

    public String getMainUrl() {
        return "/essc/main";
    }

    public String getPwdValidate() {
        return "/essc/pwdValidate";
    }

    public String getSmsValidate() {
        return "/essc/smsValidate";
    }

    public String getFaceValidate() {
        return "/essc/faceValidate";
    }

    public String getQrCode() {
        return "/essc/qrCode";
    }
}
