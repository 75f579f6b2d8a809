package com.sollalin.manager.common

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContract
import com.sollalin.manager.model.CropImageResult
import com.sollalin.manager.model.CropResult
import java.io.File

/**
 * createIntent stores outUri and parseResult reads it. A screen recreated while the crop app is
 * open gets the result on a new instance, which reads the output from the crop app's reply.
 */
class CropImage : ActivityResultContract<CropImageResult, CropResult>() {

    private lateinit var outUri: Uri

    override fun createIntent(context: Context, input: CropImageResult): Intent {

        val intent = Intent("com.android.camera.action.CROP")

        val imageName = input.imageName

        // 拼接文件名称
        val mimeTypeMap = MimeTypeMap.getSingleton()
        val fileExtension = mimeTypeMap.getExtensionFromMimeType("image/jpeg") ?: "jpg"
        // The crop output is JPEG, so name "a" gives "a.jpg" whatever the source type.
        val newName = "$imageName.$fileExtension"

        // Android 11,使用 MediaStore.MediaColumns 来保存裁剪后的图片，以便在外部应用中可见
        // Android 11 以下,使用缓存目录来保存裁剪后的图片

        outUri = if (Build.VERSION.SDK_INT >= 30) {

            val contentValues = ContentValues().apply {

                put(MediaStore.MediaColumns.DISPLAY_NAME, newName)

                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM
                )
            }

            val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // If the insert fails, Uri.EMPTY is used as the output and still goes back in
            // CropResult.
            context.contentResolver.insert(contentUri, contentValues) ?: Uri.EMPTY

        } else {

            // 小于 Android 11 直接使用外部缓存目录
            val mediaStorageDir = context.getExternalCacheDir()
            // getExternalCacheDir can return null. File then treats newName as a relative path on
            // its own.
            val tmp =
                File(mediaStorageDir?.absoluteFile, newName)
            Uri.fromFile(tmp)
        }

        // 加入URI read 权限授权——FLAG_GRANT_READ_URI_PERMISSION
        context.grantUriPermission(
            context.packageName,
            outUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // 关闭人脸识别
        intent.putExtra("noFaceDetection", true)
        intent.setDataAndType(input.uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        // 通过 URI Extra 接收结果，避免返回数据过大
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        // Both values must be non-zero for a size to be sent; otherwise the crop app picks the
        // size.
        if (input.outputX != 0 && input.outputY != 0) {

            // 裁剪放大后的图片长,默认是剪裁的大小
            intent.putExtra("outputX", input.outputX)
            intent.putExtra("outputY", input.outputY)
        }
        if (input.aspectX != 0 && input.aspectY != 0) {

            // 裁剪框的比例
            if (input.aspectY == input.aspectX && Build.MANUFACTURER == "HUAWEI") {
                // On this manufacturer, an equal ratio is sent as 9999:9998 instead of the given
                // pair.
                intent.putExtra("aspectX", 9999)
                intent.putExtra("aspectY", 9998)
            } else {
                intent.putExtra("aspectX", input.aspectX)
                intent.putExtra("aspectY", input.aspectY)
            }
        }

        // 获取系统 "裁剪" 的 Activity 信息的列表。
        val resInfoList = context.packageManager.queryIntentActivities(
            intent, PackageManager.MATCH_DEFAULT_ONLY
        )

        // 系统预装谷歌相册
        context.grantUriPermission(
            "com.google.android.apps.photos",
            outUri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // 遍历获取的应用的信息的列表
        for (resInfo in resInfoList) {

            // 获取应用包名
            val packageName = resInfo.activityInfo.packageName

            // 授予对特定Uri的URI权限
            context.grantUriPermission(
                packageName,
                outUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropResult {

        // Success depends on the result code and a known output. outUri is returned even when the
        // crop is cancelled.
        val uri = if (::outUri.isInitialized) outUri else intent?.data
        return CropResult(uri ?: Uri.EMPTY, resultCode == Activity.RESULT_OK && uri != null)
    }
}
