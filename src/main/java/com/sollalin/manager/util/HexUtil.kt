/*
 * Hashes a string with SHA-1 and renders the digest as lowercase hex, two characters per byte,
 * through the toHexString and appendHex extensions.
 */
package com.sollalin.manager.util

import java.security.MessageDigest

// SHA1工具类

private val HEX_DIGITS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

/**
 * @param str
 * 进行加密的字符串
 */
fun sha1(str: String): String {
    try {
        // Empty input and any exception both return an empty string, so the result alone cannot
        // tell them apart.
        if (str.isEmpty()){
            return ""
        }
        //SHA-1签名
        val md = MessageDigest.getInstance("SHA1")
        val bytes = str.toByteArray()
        md.update(bytes)
        val encryptedBytes = md.digest()
        return encryptedBytes.toHexString()
    } catch (e: Exception) {
        LogUtil.printLongDebug("Sha1Util", "encode出错：${e.message}")
    }
    return ""
}

fun ByteArray.toHexString(): String {
    return StringBuilder(size * 2).apply {
        for (i in this@toHexString.indices) {
            appendHex(this@toHexString[i])
        }
    }.toString()
}

private fun StringBuilder.appendHex(byte: Byte) {
    val i: Int = byte.toInt()
    // Example: byte -1 gives i = -1, so both nibbles mask to 15 and the output is "ff". The masks
    // keep negative bytes inside the table.
    append(HEX_DIGITS[i shr 4 and 0x0f])
    append(HEX_DIGITS[i and 0x0f])
}
