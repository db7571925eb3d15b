package com.MelvaLor.model;

/** The quick (data-saving) mode switch of the settings, with the cloud-acceleration setting it saves and restores. */
public interface IQuickModeSettingMgr {
    void turnOnOffQuickMode(boolean showToast);

    void saveCloundAccIfNeeded();

    void restoreClounAccIfNeeded();

    void clearCloundAccStore();
}
