// Stand-in for PictureSelector's picked file.
package com.luck.picture.lib.entity;

/**
 * Holds only the compressed path, where PictureSelector's LocalMedia also has getPath and more.
 */
public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
