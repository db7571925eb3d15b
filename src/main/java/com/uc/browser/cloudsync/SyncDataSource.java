/*
 * Contract for a source of sync items shown in a menu panel. It exposes a type, name, title, count
 * and item list, accepts a setting item, and has reload, save and release steps.
 */
package com.uc.browser.cloudsync;

import com.uc.browser.ac.settings.SettingItem;
import com.uc.framework.MenuPanelCallback;

import java.util.List;

public abstract interface SyncDataSource
    extends MenuPanelCallback
{
	
    public abstract String getName2();

    public abstract void setSettings(SettingItem settingitem);

    public abstract int getType();
    
    public abstract int getCount();
    
    public abstract String getTitle();

    public abstract List getItems();

    public abstract void reload();

    public abstract void save();

    public abstract void release();
}
