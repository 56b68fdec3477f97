package com.dorronor.waimaibiz.utils;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader that the photo picker (PictureSelector) is given; the picker stand-in shows no
 * thumbnails and asks nothing of it. One for the whole app.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
