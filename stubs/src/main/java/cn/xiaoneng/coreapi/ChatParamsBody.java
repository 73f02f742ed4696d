// Stand-in for the Xiaoneng (NTalker) chat SDK: parameters handed to a chat window.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {

    public String erpParam;
}
