/* Stand-in for afinal's AjaxCallBack (net.tsz.afinal, an old jar not on Maven Central): the result of a FinalHttp request, delivered on the main thread. */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
