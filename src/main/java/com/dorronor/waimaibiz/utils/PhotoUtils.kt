package com.dorronor.waimaibiz.utils

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

// Photos for upload, from the gallery or the camera app (Java sees these in PhotoUtilsKt); the
// screen's onActivityResult hands the answer to parseResult.

/** The file that the camera app was last asked to write, until parseResult hands it on. */
private var cameraPhotoPath: String? = null

/** Opens the gallery for up to maxCount images, compressed when larger than max_upload_photo_size KB. */
fun selectPhoto(activity: Activity, requestCode: Int, maxCount: Int, max_upload_photo_size: Int) {
    cameraPhotoPath = null
    PictureSelector.create(activity)
        .openGallery(PictureMimeType.ofImage())
        .maxSelectNum(maxCount)
        .imageEngine(GlideEngine.createGlideEngine())
        .isCompress(true)
        .minimumCompressSize(max_upload_photo_size)
        .forResult(requestCode)
}

/** Opens the camera app to take one photo into a new file; the photo is used as the camera wrote it. */
fun openCamera(activity: Activity, requestCode: Int, max_upload_photo_size: Int) {
    val manager = ImageCaptureManager(activity)
    activity.startActivityForResult(manager.dispatchTakePictureIntent(), requestCode)
    cameraPhotoPath = manager.currentPhotoPath
}

/** The paths of the picked images, or of the photo just taken; null when cancelled or nothing came. */
fun parseResult(data: Intent?, resultCode: Int = Activity.RESULT_OK): List<String>? {
    if (resultCode != Activity.RESULT_OK) return null
    val picked = PictureSelector.obtainMultipleResult(data)
    if (picked.isNotEmpty()) return picked.map { it.compressPath }
    val shot = cameraPhotoPath ?: return null
    cameraPhotoPath = null
    return listOf(shot)
}
