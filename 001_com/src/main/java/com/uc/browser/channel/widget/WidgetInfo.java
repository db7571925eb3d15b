package com.uc.browser.channel.widget;

import com.uc.browser.channel.base.BaseRecord;

/** A launcher widget (site, folder or app) as it is synced. */
public final class WidgetInfo extends BaseRecord {
    public int widgetType;
    public String title;
    public String url;
    public String extraInfo;
    public String iconUrl;
    public int order;
    public int style;
    public String groupName;
    public String summary;
    public boolean preset;
    public boolean deletable = true;
}
