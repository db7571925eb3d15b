package com.MelvaLor.media;

import com.MelvaLor.model.SettingModel;

/**
 * The player's settings (PlayerFactory's player 1), read from the app's settings by key; an
 * absent key gives 0, null or 0.0.
 */
final class PlayerProvider implements ConfigReader {
    private static final PlayerProvider INSTANCE = new PlayerProvider();

    static PlayerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public int getInt(String key) {
        return SettingModel.getIntValueByKey(key, 0);
    }

    @Override
    public String getString(String key) {
        return SettingModel.getValueByKey(key);
    }

    @Override
    public float getFloat(String key) {
        return SettingModel.getFloatValueByKey(key, 0f);
    }
}
