/*
 * Bottom sheet listing three entries: the first captures a new photo, the second picks an existing
 * image from the gallery, and the third only closes the sheet. The host supplies both launchers
 * and receives their results, so this dialog only starts them. For a capture, a file is created
 * and exposed as a FileProvider content URI. That URI goes to the optional callback before the
 * camera launcher gets it, so the host knows where the image will be written.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.util.FileUtil

class PhotoPickerDialog(
    context: Context,
    takePhotoLauncher: ActivityResultLauncher<Uri>,
    albumLauncher: ActivityResultLauncher<Intent>
) : BasicDialog.BaseDialogView(context) {
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }
    /**
     * The click handler compares item text with the literal strings submitted in init, so an entry
     * renamed in one place must be renamed in the other.
     */
    private val adapter: CommonAdapter<String> by lazy {
        CommonAdapter<String>(R.layout.item_single_select)
            .apply {
                bindCallback = PickerItemBinder(this)
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as String? ?: return@setOnItemClickListener
                    if (item == "拍照") {
                        // If no file can be created, the dialog closes without calling the URI
                        // callback or starting the camera.
                        val photoFile = FileUtil.createImageFile()
                        val uri: Uri = if (photoFile != null) {
                            FileProvider.getUriForFile(
                                this@PhotoPickerDialog.context,
                                "com.sollalin.manager.fileProvider",
                                photoFile
                            )
                        } else {
                            dismiss()
                            return@setOnItemClickListener
                        }
                        onTakePhotoUriListener?.let { it(uri) }
                        takePhotoLauncher.launch(uri)
                    } else if (item == "从相册选择") {
                        // ACTION_PICK on the external images collection lets the user choose a
                        // stored image, and albumLauncher delivers the result to the host.
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        albumLauncher.launch(intent)
                    }
                    // Every entry reaches this line, including the third, which has no branch of
                    // its own.
                    dismiss()
                }
            }
    }
    private var onTakePhotoUriListener: ((Uri) -> Unit)? = null

    init {
        setLayout(R.layout.dialog_single_select)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        val list = listOf("拍照", "从相册选择", "取消")
        adapter.submitList(list)
    }

    fun setTakePhotoUriCallback(takePhotoUriCallback: (Uri) -> Unit): PhotoPickerDialog {
        this.onTakePhotoUriListener = takePhotoUriCallback
        return this
    }
}
