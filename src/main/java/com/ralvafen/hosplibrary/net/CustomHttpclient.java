/*
 * Builds one shared Apache HttpClient and caches it in a single static field, behind two
 * synchronized factories. Whichever factory runs first decides the client type, and later calls to
 * either one return that same object. getHttpClient builds a DefaultHttpClient on a pooled,
 * thread-safe connection manager, with HTTP/1.1, UTF-8 and a 20-second limit for pool wait,
 * connect and read. getAndroidHttpClient wraps the platform AndroidHttpClient instead. The private
 * constructor and the throwing clone stop the class from being instantiated or cloned.
 */
package com.ralvafen.hosplibrary.net;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 功能：使用HttpClient发送请求，接收响应<br>
 */
public class CustomHttpclient {
    /**
     * Shared by both factories and null until the first call. After that neither factory builds
     * again, so the userAgent given to getAndroidHttpClient takes effect only when that call comes
     * first.
     */
    private static HttpClient customHttpClient = null;
    /**
     * 20 * 1000 = 20000 milliseconds, used for the pool wait, the connect timeout and the socket
     * read timeout.
     */
    private final static int TIME_OUT = 20 * 1000;

    private CustomHttpclient() {
    }

    /**
     * 获得HttpClient对象
     */
    public synchronized static HttpClient getHttpClient() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException, UnrecoverableKeyException {
        if (null == customHttpClient) {
            // 使用平台默认的证书校验
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            // With Expect: 100-continue the client sends the headers first and waits for the
            // server's go-ahead before it sends a request body.
            HttpProtocolParams.setUseExpectContinue(params, true);
            //设置从连接池获取连接的超时时间
            ConnManagerParams.setTimeout(params, TIME_OUT);
            //设置连接超时和Socket超时
            HttpConnectionParams.setConnectionTimeout(params, TIME_OUT);
            HttpConnectionParams.setSoTimeout(params, TIME_OUT);
            SchemeRegistry schReg = new SchemeRegistry();
            //对应到https和http协议
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", sf, 443));
            //使用线程安全的连接管理来创建HttpClient
            ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schReg);
            customHttpClient = new DefaultHttpClient(conMgr, params);

        }
        return customHttpClient;
    }

    /**
     * 获取AndroidHttpClient
     */
    public synchronized static HttpClient getAndroidHttpClient(String userAgent) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException, UnrecoverableKeyException {
        if (null == customHttpClient) {
            // 使用平台默认的证书校验
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            customHttpClient = AndroidHttpClient.newInstance(userAgent);
            // SchemeRegistry.register is keyed by scheme name, so this replaces the https scheme
            // that AndroidHttpClient already registered.
            customHttpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sf, 443));
        }
        return customHttpClient;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Always throws, so the holder can't be copied through clone.
        throw new CloneNotSupportedException();
    }
}
