/*
 * Builds a device identifier that always starts with android- and tries three sources in turn: the
 * TelephonyManager device ID, the SIM serial number, and the UUID from getDeviceUuid. The first
 * non-empty source wins and gets its own tag: imei-, sn- or id-.
 */
package com.sollalin.manager.util

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import java.util.UUID

/**
 * deviceId 生产策略： 设备id + uuid
 *
 */
object DeviceIdUtils {

    /**
     * 设备ID 生成
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getDeviceId(context: Context): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("android-")
        // Only the android- prefix has been appended when an exception reaches the catch, so that
        // path returns android-id- followed by the UUID.
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // 1、 deviceId = IMEI 电话的唯一标识
            @SuppressLint("MissingPermission")
            val deviceId = tm.deviceId
            if (deviceId.isNotEmpty()) {
                stringBuilder.append("imei-").append(deviceId)
                LogUtil.printLongDebug("getDeviceId : ", stringBuilder.toString())
                return stringBuilder.toString()
            }
            // 2、 deviceId = SIM 卡序列号
            val subscriberId = tm.simSerialNumber
            if (subscriberId.isNotEmpty()) {
                stringBuilder.append("sn-").append(subscriberId)
                LogUtil.printLongDebug("getDeviceId : ", stringBuilder.toString())
                return stringBuilder.toString()
            }
            // 3. 生成随机的uuid代替
            val uuid = getDeviceUuid()
            if (uuid.isNotEmpty()) {
                stringBuilder.append("id-").append(uuid)
                LogUtil.printLongDebug("getDeviceId : ", stringBuilder.toString())
                return stringBuilder.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stringBuilder.append("id-").append(getDeviceUuid())
        }

        // This line is reached after the catch or when all three sources were empty; in the second
        // case the result is just android-.
        LogUtil.printLongDebug("getDeviceId : ", stringBuilder.toString())
        return stringBuilder.toString()
    }

    /**
     * 获取设备uuid,如果不存在则给它创建一个，保证一台设备获取一个稳定的标识
     */
    fun getDeviceUuid(): String {
        // The stored value under device_uuid is cast to String. When it is empty, a fresh random
        // UUID is passed to setValue under the same key.
        var uuid = getValue("device_uuid", "") as String
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            setValue("device_uuid", uuid)
        }
        LogUtil.printLongDebug("getUUID : ", uuid)
        return uuid
    }

}
