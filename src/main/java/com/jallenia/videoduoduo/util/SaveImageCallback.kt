/*
 * Handles a storage permission result by saving a bundled QR image to the shared Pictures
 * collection. When permission is granted, it writes the bitmap as a JPEG and toasts the outcome,
 * then dismisses the dialog. On Android 10 and above it writes through MediaStore; below that it
 * writes a plain file and sends a media-scan broadcast. When permission is denied and the system
 * will not show a rationale, it only shows a toast and leaves the dialog open.
 */
package com.jallenia.videoduoduo.util

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.app.ActivityCompat

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.csxa.freevideo.R
import com.permissionx.guolindev.callback.RequestCallback
import toast.ToastUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

/** 处理保存图片权限结果，并在通过或拒绝权限后统一关闭当前弹窗。 */
class SaveImageCallback(
    private val activity: AdBaseActivity<*, *>,
    private val dialog: Dialog,
) : RequestCallback {
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // The permission tip is closed first for every outcome, and the ?. call skips this when
        // the tip is null.
        DialogHelper.permissionTip?.dismiss()

        if (granted) {
            // 获取图片资源
            val bitmap = BitmapFactory.decodeResource(activity.resources, R.mipmap.iv_qw_qr)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ (API 29+) 使用 MediaStore
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // IS_PENDING 1 hides the new entry from other apps until the write finishes
                    // and the flag is reset below.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val resolver = activity.contentResolver
                // insert returns null on failure; in that case nothing is written and no toast is
                // shown, but the dialog is still dismissed.
                val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                // 写入图片
                try {
                    uri?.let {
                        // Quality 100 is the highest JPEG quality, and use closes the stream after
                        // compress returns.
                        resolver.openOutputStream(it)?.use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        }
                        // 更新状态
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        // Clearing IS_PENDING makes the image visible to the gallery and other
                        // apps.
                        resolver.update(it, contentValues, null, null)
                        ToastUtil.show("图片已保存")
                    }
                } catch (e: IOException) {
                    // Only IOException is caught, so other exceptions from the write propagate.
                    e.printStackTrace()
                    ToastUtil.show("图片保存失败")
                }
            } else {
                // Android 9 及以下 (API < 29) 使用外部存储
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val imageFile = File(picturesDir, "Image_${System.currentTimeMillis()}.jpg")
                try {
                    FileOutputStream(imageFile).use { fos: FileOutputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

                        // 通知系统媒体库更新
                        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        // The media scanner takes the file's own path.
                        val fileUri = Uri.fromFile(imageFile)
                        mediaScanIntent.data = fileUri
                        // The scan broadcast asks the media store to index the new file, since a
                        // direct file write is not picked up there on its own.
                        activity.sendBroadcast(mediaScanIntent) // 更新系统
                        ToastUtil.show("图片已保存")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    ToastUtil.show("图片保存失败")
                }
            }

            dialog.dismiss()  // 授权后关闭对话框
        }

        // The toast appears only when the system would not show a rationale, which after a denial
        // usually means the user chose not to be asked again.
        if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // 用户选择了“不再询问”或权限被拒绝
            ToastUtil.show("未开启该应用存储权限，无法保存图片")
        }
    }
}
