// Stand-in for PictureSelector, com.luck.picture.lib (not served for this code; only AndroidX
// builds are served): selection modes of the picker.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** One item at most. */
    public static final int SINGLE = 1;
    /** Several items, up to maxSelectNum. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
