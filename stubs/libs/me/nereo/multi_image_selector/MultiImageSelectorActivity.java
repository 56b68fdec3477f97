// Stand-in for MultiImageSelector's picker screen (no gallery here): the images come from the test or the start
// through pick(); the selection (preselected first, up to the limit) goes back as "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    /** Hook: the user picks these image files and confirms. */
    public void pick(String... paths) {
        ArrayList<String> selection = new ArrayList<>(getIntent().getStringArrayListExtra("default_list"));
        for (String path : paths) {
            if (!selection.contains(path)) {
                selection.add(path);
            }
        }
        int max = getIntent().getIntExtra("max_select_count", 1);
        ArrayList<String> result = new ArrayList<>(selection.subList(0, Math.min(max, selection.size())));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        finish();
    }
}
