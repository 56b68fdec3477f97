// Replacement for SimpleCropView: shows the picture at a Uri and crops it, in square mode to the centred square
// (the frame is not movable here).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    /**
     * Only SQUARE is here; SimpleCropView has more modes, such as FREE.
     */
    public enum CropMode {SQUARE}

    public interface LoadRequest {
        void execute(LoadCallback callback);
    }

    public interface CropRequest {
        void execute(CropCallback callback);
    }

    private CropMode cropMode;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public LoadRequest load(Uri uri) {
        return callback -> {
            try {
                bitmap = decode(uri);
                setImageBitmap(bitmap);
                callback.onSuccess();
            } catch (IOException e) {
                callback.onError(e);
            }
        };
    }

    public CropRequest crop(Uri uri) {
        // Runs on the calling thread, unlike SimpleCropView's background crop; a 400×300 picture
        // gives the square at x 50, y 0, side 300.
        return callback -> {
            try {
                Bitmap source = bitmap != null ? bitmap : decode(uri);
                if (cropMode == CropMode.SQUARE) {
                    int side = Math.min(source.getWidth(), source.getHeight());
                    source = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                            (source.getHeight() - side) / 2, side, side);
                }
                callback.onSuccess(source);
            } catch (IOException e) {
                callback.onError(e);
            }
        };
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = in == null ? null : BitmapFactory.decodeStream(in);
            if (decoded == null) {
                throw new IOException("no picture at " + uri);
            }
            return decoded;
        }
    }
}
