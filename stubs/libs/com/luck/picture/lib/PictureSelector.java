// Stand-in for PictureSelector's entry point: opens the stand-in gallery and reads back what was picked. Files
// are not re-encoded: with compression on, the compressed path is the picked file's.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> media = new ArrayList<>();
        if (data != null && data.getStringArrayListExtra("paths") != null) {
            boolean compressed = data.getBooleanExtra("isCompress", false);
            for (String path : data.getStringArrayListExtra("paths")) {
                media.add(new LocalMedia(compressed ? path : null));
            }
        }
        return media;
    }
}
