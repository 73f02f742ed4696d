// Stand-in for the Xiaoneng (NTalker) chat SDK: events of the chat window.
package cn.xiaoneng.uiapi;

public interface XNSDKListener {

    void onError(int errorcode);

    void onChatMsg(boolean newMsgFlag, String fromid, String toid, String msgType, long recordId, boolean isApprise);

    void onUnReadMsg(String friendID, String fromID, String toID, int unReadCount);

    void onClickShowGoods(int type, int orderno, String buyTime, String imageurl, String goodsTitle,
                          String price, String ps, String url);

    void onClickMatchedStr(String matchStr, String content);

    void onClickUrlorEmailorNumber(int type, String info);
}
