/*
 * Works out where the app stores its files and turns content or file Uris into filesystem paths.
 * getRootPath picks the download storage directory, and getOrCreateFolder and createImageFile
 * build on it. getPath dispatches on API level and Uri authority. On older systems it queries the
 * provider's _data column through getDataColumn; from Android 10 on it copies the content into the
 * external cache through getCachedFilePath. getPath reports a Uri it cannot resolve as an empty
 * string.
 */
package com.sollalin.manager.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.sollalin.manager.YkbApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtil {

fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

/**
 * Type 0 selects apk, 1 selects sign, and any other value selects remark under the root path.
 * mkdir creates only the last level, so the root must already exist. The File is returned even
 * when creation fails, so it may not exist on return.
 */
fun getOrCreateFolder(type: Int): File {
    val rootPath = getRootPath()
    val dir = when (type) {
        0 -> File("${rootPath}apk")
        1 -> File("${rootPath}sign")

        else -> File("${rootPath}remark")
    }

    if (!dir.exists()) {
        val isSuccess = dir.mkdir()
        LogUtil.printLong("FileUtil", if (isSuccess) "子文件夹创建成功" else "子文件夹创建失败！")
        return dir
    }
    LogUtil.printLong("FileUtil", "子文件夹已存在！")
    return dir
}

/**
 * Creates the file in the apk folder with a prefix built from the current time in yyyyMMdd_HHmmss
 * form. createTempFile adds its own random part before .jpg, so two calls in the same second still
 * get distinct names. Returns null if creation throws.
 */
fun createImageFile(): File? {
    // 根据当前日期创建图像文件名
    val timeStamp: String = DateUtils.formatNow("yyyyMMdd_HHmmss")
    val imageFileName: String = "JPEG_$timeStamp"
    // 定位图像文件的保存目录
    val storageDir = getOrCreateFolder(0)
    try {
        val file = File.createTempFile(imageFileName, ".jpg", storageDir)
        return file
    } catch (ex: Exception) {
        LogUtil.printLongDebug("FileUtil", ex.message ?: "")
    }
    return null
}


/**
 * Reads the _data column of the first matching row. A missing cursor or an empty result gives an
 * empty string. The finally block closes the cursor on every path, including when
 * getColumnIndexOrThrow throws.
 */
fun getDataColumn(
    context: Context,
    uri: Uri,
    selection: String?,
    selectionArgs: Array<String>?
): String {
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    try {
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor == null || !cursor.moveToFirst()) {
            return ""
        }
        val index = cursor.getColumnIndexOrThrow(column)
        return cursor.getString(index)
    } finally {
        cursor?.close()
    }
}

/**
 * The returned path always ends with the separator, so callers can append folder names directly.
 * From Android 10 the app-specific Downloads directory is used; before that, the public Downloads
 * directory. When external storage is not mounted, the system root directory is used instead.
 */
fun getRootPath(): String {
    val rootPath: File =
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                YkbApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
            } else {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }
        } else {
            //不需要判断是否为null
            Environment.getRootDirectory()
        }
    val separator = File.separator
    LogUtil.printLong("FileUtil", "获取到设备根目录》》》》》$rootPath$separator")
    return "$rootPath$separator"
}

fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

/**
 * Before Android 10, document Uris are decoded by provider. External-storage ids take the form
 * type:relative path, download ids are numbers, and media ids take the form kind:row id.
 * Non-document Uris, and external-storage ids on volumes other than primary, fall through to the
 * checks below.
 */
fun getPath(context: Context, uri: Uri): String {
    // DocumentProvider
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(
            context,
            uri
        )
    ) {
        // ExternalStorageProvider
        if (isExternalStorageDocument(uri)) {
            val docId: String = DocumentsContract.getDocumentId(uri)
            // For an id such as primary:Download/a.apk the split gives primary and Download/a.apk.
            // Only the primary volume is resolved, to the external storage directory plus that
            // relative part.
            val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            if ("primary".equals(type, ignoreCase = true)) {
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
        } else if (isDownloadsDocument(uri)) {
            // The document id must be numeric, since toLong throws otherwise. It is appended to
            // the public downloads Uri and looked up through _data.
            val id: String = DocumentsContract.getDocumentId(uri)
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                id.toLong()
            )
            return getDataColumn(context, contentUri, null, null)
        } else if (isMediaDocument(uri)) {
            val docId: String = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            // Only image, video and audio are mapped, and any other kind queries Uri.EMPTY. For an
            // id such as image:42, the query selects _id 42 in the images table.
            val contentUri: Uri = when (type) {
                "image" -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                "video" -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                "audio" -> {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                else -> {
                    Uri.EMPTY
                }
            }
            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])
            return getDataColumn(context, contentUri, selection, selectionArgs)
        }
    }
    // Every Uri that reaches this point on Android 10 or later takes this branch, whatever its
    // scheme, so file Uris are also handled inside getCachedFilePath.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        //转入沙盒文件，再获取绝对路径
        return getCachedFilePath(context, uri)
    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
        // Return the remote address
        return if (isGooglePhotosUri(uri)) (uri.lastPathSegment ?: "") else getDataColumn(
            context,
            uri,
            null,
            null
        )
    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
        return uri.path ?: ""
    }
    return ""
}

fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

/**
 * 是否为Google相册Uri
 */
fun isGooglePhotosUri(uri: Uri): Boolean {
    return "com.google.android.apps.photos.content" == uri.authority
}

//获取适配10分区权限文件沙盒路径
fun getCachedFilePath(context: Context, uri: Uri): String {
    var file: File? = null
    if (uri.scheme == "file") {
        file = File(uri.path ?: "")
    } else if (uri.scheme == "content") {
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(
            uri, null,
            null, null, null
        )
        // use closes the cursor when the block ends, even when the name lookup or the copy throws.
        cursor!!.use {
        if (cursor.moveToFirst()) {
            val displayName = cursor.getString(
                cursor
                    .getColumnIndex(OpenableColumns.DISPLAY_NAME)
            )
            try {
                val cacheDir = context.externalCacheDir!!
                // File(displayName).name drops any directory part of the provider-supplied name.
                // The canonical-path check then rejects names that would still resolve outside the
                // cache directory, such as "..".
                val target = File(cacheDir.absolutePath, File(displayName).name)
                if (!target.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                    throw IOException("Invalid file name: $displayName")
                }
                file = target
                val ins: InputStream? = contentResolver.openInputStream(uri)
                val fos = FileOutputStream(target)
                try {
                    // FileUtils.copy is an Android 10 API, which matches getPath calling this
                    // method only on Android 10 and later.
                    FileUtils.copy(ins!!, fos)
                } catch (e: IOException) {
                    fos.close()
                    ins?.close()
                    // Rethrowing sends control to the outer catch, which clears file, so a failed
                    // copy is reported as an empty path.
                    throw e
                }
                // 关闭失败时仍保留已复制的文件
                try {
                    fos.close()
                    ins?.close()
                    cursor.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                file = null
            }
        }
        }
    }
    return file?.absolutePath ?: ""
}
}
