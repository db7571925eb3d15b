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

    /** The menu's no-image switch: on shows no images, off shows them all. */
    public static void switchImageMode(boolean noImage) {
        setImageMode(noImage ? NO_IMAGE : NORMAL, 0);
    }

    /**
     * In the smart mode images follow the network, so a change of network is told as a change of
     * the setting, for the listeners to apply it again.
     */
    public static void notifyNetWorkStateChange() {
        if (isEnableSmartNoImage()) {
            com.uc.framework.NotificationCenter.getInstance().post(
                    new com.uc.framework.NotifyEvent(com.uc.framework.NotificationCenter.SETTING_CHANGED, KEY));
        }
    }

    /** At the start, the smart mode is applied for the network the device is on. */
    public static void initImageMode() {
        notifyNetWorkStateChange();
    }

    /** Puts the image mode back to normal (after the settings are reset). */
    public static void reset() {
        setImageMode(NORMAL, 0);
    }
}
