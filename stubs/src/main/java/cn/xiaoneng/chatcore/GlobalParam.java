// Stand-in for the Xiaoneng (NTalker) customer-service chat SDK, a vendor SDK not published to a
// registry: holds whether the SDK was initialised.
package cn.xiaoneng.chatcore;

public class GlobalParam {

    private static final GlobalParam instance = new GlobalParam();

    public boolean _initSDK;

    public static GlobalParam getInstance() {
        return instance;
    }
}
