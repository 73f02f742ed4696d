/*
 * Socket factory for HttpClient's HTTPS scheme. It creates sockets from its own TLS context, which
 * uses the platform's default key and trust managers. When it wraps an existing socket in TLS, it
 * checks the host name and closes the socket if the check fails.
 */
package com.jl.http;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory {

	/**
	 * Initialized after the superclass constructor returns, so no socket can be created before
	 * init runs in the constructor body.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		// Use the platform's default trust managers
		sslContext.init(null, null, null);

		setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		// Layers TLS over an already connected socket, such as one opened through a proxy.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// Layered sockets bypass the parent's check, so verify the host here
		try {
			getHostnameVerifier().verify(host, sslSocket);
		} catch (IOException e) {
			// The socket is closed before rethrowing, so a failed check does not leave an open
			// connection behind.
			sslSocket.close();
			throw e;
		}
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected SSL socket from the same context. Connecting it is left to the
		// caller.
		return sslContext.getSocketFactory().createSocket();
	}

}
