// Stand-in for MultiImageSelector's launcher: opens the stand-in picker with the limit and the preselected images.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {
    private boolean multi;
    private int count = 9;
    private ArrayList<String> origin = new ArrayList<>();

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> origin) {
        this.origin = origin == null ? new ArrayList<>() : origin;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // The library also sends show-camera and select-mode extras; this stub conveys single mode
        // only as a limit of one.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra("max_select_count", multi ? count : 1)
                .putStringArrayListExtra("default_list", origin);
        activity.startActivityForResult(intent, requestCode);
    }
}
