/*
 * Implements X509ExtendedTrustManager by forwarding every check to the platform's default trust
 * manager, so certificate chains are validated against the system trust store. Each overload, with
 * or without a Socket or SSLEngine, calls the matching delegate method. The accepted issuers also
 * come from the delegate.
 */
package com.sollalin.manager.network

import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager

/**
 * 使用系统默认的证书校验
 */
class TrustAllManager : X509ExtendedTrustManager() {

    private val delegate: X509ExtendedTrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // Initialising with a null KeyStore makes the factory use the default system trust
            // store.
            init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory yields no
            // X509ExtendedTrustManager, and that makes constructing this class fail.
            trustManagers.filterIsInstance<X509ExtendedTrustManager>().first()
        }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>,
        authType: String
    ) {
        delegate.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>,
        authType: String
    ) {
        // A chain that fails validation surfaces as the CertificateException thrown by the
        // delegate.
        delegate.checkServerTrusted(chain, authType)
    }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>,
        authType: String,
        socket: Socket
    ) {
        delegate.checkClientTrusted(chain, authType, socket)
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>,
        authType: String,
        socket: Socket
    ) {
        delegate.checkServerTrusted(chain, authType, socket)
    }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>,
        authType: String,
        engine: SSLEngine
    ) {
        delegate.checkClientTrusted(chain, authType, engine)
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>,
        authType: String,
        engine: SSLEngine
    ) {
        delegate.checkServerTrusted(chain, authType, engine)
    }

    override fun getAcceptedIssuers(): Array<out X509Certificate> {
        return delegate.acceptedIssuers
    }

}
