/*
 * Subclasses SSLSocketFactory so that every createSocket overload returns null and both cipher
 * suite lists are empty. No socket is ever produced through this factory.
 */
package com.sollalin.manager.network

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocketFactory

class NullSocketFactory : SSLSocketFactory() {
    override fun createSocket(host: String, port: Int): Socket? = null
    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket? = null

    override fun createSocket(host: InetAddress, port: Int): Socket? = null
    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket? = null

    /**
     * The layering overload also ignores the given socket s and autoClose and returns null.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? =
        null

    override fun getDefaultCipherSuites(): Array<String> = emptyArray()
    override fun getSupportedCipherSuites(): Array<String> = emptyArray()
}
