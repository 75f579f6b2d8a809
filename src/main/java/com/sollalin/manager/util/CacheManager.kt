/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getCacheSize adds up the byte counts from getFolderSize for both
 * directories and turns the total into a unit string with formatFileSize. clearCache runs
 * deleteRecursively over the same two directories.
 */
package com.sollalin.manager.util

import com.sollalin.manager.util.NumberFormatUtils.formatNumber
import android.content.Context
import android.os.Environment
import java.io.File

object CacheManager {

    /**
     * 清除应用缓存
     */
    fun clearCache(context: Context) {
        // 删除内部缓存
        deleteRecursively(context.cacheDir)

        // 外部存储已挂载时，删除外部缓存
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursively(context.externalCacheDir)
        }
    }

    /**
     * 删除子文件及文件夹
     */
    fun deleteRecursively(dirOrFile: File?): Boolean {
        // Children are deleted before their parent because File.delete removes a directory only
        // once it is empty. The first child that fails to delete stops the walk and returns false,
        // and the remaining entries are left in place.
        if (dirOrFile?.isDirectory == true) {
            for (child in dirOrFile.list()!!) {
                val success = deleteRecursively(File(dirOrFile, child))
                if (!success) {
                    return false
                }
            }
        }
        return dirOrFile!!.delete()
    }

    /**
     * 获取文件夹大小
     */
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        // Any exception, such as a null argument or an unlistable directory, ends the walk, and
        // the method returns the bytes counted up to that point.
        try {
            val fileList = file!!.listFiles()
            for (fileItem in fileList!!) {
                size += if (fileItem.isDirectory) {
                    getFolderSize(fileItem)
                } else {
                    fileItem.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * 获取文件大小，格式为 B K M G  T
     */
    fun formatFileSize(fileSize: Double): String {
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        val tb = gb * 1024
        // Each branch divides by the largest unit not above the size and rounds to two places. For
        // example, 1536 gives 1536/1024 = 1.5 and returns "1.50K". Sizes under 1024 print the raw
        // Double, such as "512.0B".
        if (fileSize < kb) {
            return "${fileSize}B"
        } else if (fileSize < mb) {
            return "${formatNumber(fileSize / kb, 2)}K"
        } else if (fileSize < gb) {
            return "${formatNumber(fileSize / mb, 2)}M"
        } else if (fileSize < tb) {
            return "${formatNumber(fileSize / gb, 2)}G"
        } else {
            return "${formatNumber(fileSize / tb, 2)}T"
        }
    }

    /**
     * 获取缓存大小
     */
    fun getCacheSize(context: Context): String {
        // 内部缓存
        var cacheSize = getFolderSize(context.cacheDir)
        // 外部缓存
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return formatFileSize(cacheSize.toDouble())
    }
}
