/*
 * Builds one HttpClient lazily and hands the same instance to every caller. Both getClient
 * overloads check and fill the same static field, so whichever runs first decides how the client
 * is built; for example, a later getClient("UA") returns the earlier client without applying that
 * user agent. The methods are synchronized, so only one client is ever created. HTTPS goes through
 * TrustAllSocketFactory, which is built from an empty key store.
 */
package com.jl.http;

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
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientFactory {

	private HttpClientFactory() {

	}

	private static HttpClient client;
	/**
	 * Twenty seconds, used for the wait for a pooled connection, for connecting, and for socket
	 * reads.
	 */
	private static final int TIMEOUT_MS = 20 * 1000;

	public static synchronized HttpClient getClient()
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, KeyManagementException,
			UnrecoverableKeyException {
		if (client == null) {

			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with a null stream creates an empty key store. It only satisfies the socket
			// factory's constructor.
			trustStore.load(null, null);

			SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			// Requests with a body send "Expect: 100-continue" and wait for the server's go-ahead
			// before sending the body.
			HttpProtocolParams.setUseExpectContinue(params, true);
			ConnManagerParams.setTimeout(params, TIMEOUT_MS);

			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			// A thread-safe connection manager lets the single shared client be used from several
			// threads at once.
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
					params, registry);
			client = new DefaultHttpClient(ccm, params);
		}
		return client;
	}

	/**
	 * Creates the client with {@link AndroidHttpClient} and the given user agent
	 *
	 * @param userAgent user agent of the client
	 * @return the shared client
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws IOException
	 * @throws KeyManagementException
	 * @throws UnrecoverableKeyException
	 */
	public static synchronized HttpClient getClient(String userAgent)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, KeyManagementException,
			UnrecoverableKeyException {
		if (client == null) {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);

			SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			// AndroidHttpClient sets its own parameters here, so the timeouts and charset from the
			// other overload do not apply.
			client = AndroidHttpClient.newInstance(userAgent);
			// Registering "https" again replaces the scheme's default socket factory with the one
			// built above.
			client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", sf, 443));
		}

		return client;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Cloning always fails, which keeps the single shared client from being copied.
		throw new CloneNotSupportedException();
	}

}
