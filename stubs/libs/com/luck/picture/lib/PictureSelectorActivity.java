// Stand-in for PictureSelector's gallery screen (no gallery here): the images come from the test or the start
// through pick() and go back, up to the limit, to PictureSelector.obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class PictureSelectorActivity extends Activity {

    /** Hook: the user picks these image files and confirms. */
    public void pick(String... paths) {
        int max = getIntent().getIntExtra("maxSelectNum", 1);
        ArrayList<String> result = new ArrayList<>(Arrays.asList(paths).subList(0, Math.min(max, paths.length)));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", result)
                .putExtra("isCompress", getIntent().getBooleanExtra("isCompress", false)));
        finish();
    }
}
