package com.MelvaLor.model;

import com.uc.util.text.StringUtils2;

/**
 * The image mode of pages, kept in the "ImageQuality" setting: 0 no images, 1 low quality,
 * 2 normal, 3 smart (no images on a mobile network).
 */
public final class SmartNoImageModel {
    public static final int NO_IMAGE = 0;
    public static final int LOW = 1;
    public static final int NORMAL = 2;
    public static final int SMART = 3;
    private static final String KEY = "ImageQuality";

    private SmartNoImageModel() {
    }

    /** The image mode now set (the source says who asks; all share the setting). */
    public static int getImageQualityValue(int source) {
        return StringUtils2.parseInt(SettingModel.getValueByKey(KEY), NORMAL);
    }

    /** The image mode as the core reported it (value), within the known modes; NORMAL otherwise. */
    public static Integer getImageQualityValue(int source, int value) {
        return Integer.valueOf(value >= NO_IMAGE && value <= SMART ? value : NORMAL);
    }

    public static void setImageMode(int mode, int source) {
        SettingModel.setValueByKey(KEY, String.valueOf(mode));
    }

    public static boolean isEnableSmartNoImage() {
        return getImageQualityValue(0) == SMART;
    }

    /** Puts the image mode back to normal (after the settings are reset). */
    public static void reset() {
        setImageMode(NORMAL, 0);
    }
}
