package com.uc.startup;

import com.uc.cache.Asset;
import com.uc.param.BaseDataListener;
import com.uc.param.ParamListener;

/** Takes the synced shortcut resources (codes starting with "shortcut") and hands them on. */
final class ShortcutFilter implements ParamListener {
    private final BaseDataListener target;

    ShortcutFilter(BaseDataListener target) {
        this.target = target;
    }

    @Override
    public boolean canHandle(String resCode) {
        return resCode != null && resCode.startsWith("shortcut");
    }

    @Override
    public void onItemChange(Asset item) {
        target.onUsItemChange(item);
    }
}
