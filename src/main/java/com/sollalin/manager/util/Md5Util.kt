/*
 * Computes the MD5 digest of a UTF-8 string and renders it as lowercase hexadecimal, with
 * toHexString doing the byte-to-text step, so a digest always becomes 32 characters.
 */
package com.sollalin.manager.util

import java.nio.charset.Charset
import java.security.MessageDigest

object Md5Util {

fun toHexString(bytes: ByteArray): String {
    val result = StringBuffer(bytes.size * 2)
    for (i in bytes.indices) {
        // Masking with 0xff turns a negative byte such as -1 into 255, and values below 16 get a
        // leading zero, so every byte yields exactly two characters; for example, byte 10 becomes
        // 0a.
        if (bytes[i].toInt() and 0xff < 0x10) {
            result.append("0")
        }
        result.append((bytes[i].toInt() and 0xff).toString(16))
    }
    return result.toString()
}

/**
 * @param sourceString 加密字符串
 * @return MD5十六进制字符串
 */
fun md5(sourceString: String): String {
    var md5Str = ""
    try {
        // An empty input returns an empty string rather than the digest of no bytes. Any exception
        // also gives an empty string and is only logged.
        if (sourceString.isEmpty()) {
            return md5Str
        }
        val messageDigest = MessageDigest.getInstance("MD5")
        val charset = Charset.forName("UTF-8")
        val bytes = sourceString.toByteArray(charset)
        val digbyte = messageDigest.digest(bytes)
        md5Str = toHexString(digbyte)
    } catch (e: Exception) {
        LogUtil.printLongDebug("MD5Util", "MD5加密错误：" + e.message)
    }
    return md5Str
}
}
