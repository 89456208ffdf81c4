// Stand-in for PictureSelector's PictureMimeType: the kind of media the gallery is opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
