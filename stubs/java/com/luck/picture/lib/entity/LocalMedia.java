// Stand-in for PictureSelector's LocalMedia: one picked item, with the file path the app reads.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
