package com.uc.browser.channel.widget;

import com.uc.browser.channel.base.BaseRecord;

/**
 * A launcher widget (site, folder or app) as it is synced: what the server keeps of it and where
 * it sits on the launcher (parent, group, sequence). Its key is the launcher item's extras.
 */
public final class WidgetInfo extends BaseRecord {
    public int type;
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
    /** The folder id or the reference id of the item, as text. */
    public String value;
    public boolean flagged;
    public boolean hidden;
    public String name;
    public String parentKey = "";
    public int group;
    public int sequence;
    public String deviceType;
    public String osType;
    /** The launcher item's widget id. */
    public int id;
    private int modified;
    private String description;
    private int subType;
    private int layoutMode;
    private String extras;

    public final void setId(int id) {
        this.id = id;
    }

    public final String getKey() {
        return extras;
    }

    /** The description the launcher item gave, which the lookup map is keyed by. */
    public final String getLookupKey() {
        return description == null ? "" : description;
    }

    public final int getItemType() {
        return type;
    }

    /**
     * The launcher item's modify mask: 0x01 title (as the folder panel sets it on a rename), 0x02 url,
     * 0x04 order, 0x40 icon, 0x80 colour.
     */
    public final int getModifyMask() {
        return modified;
    }

    public final boolean isUrlChanged() {
        return (modified & 0x02) != 0;
    }

    public final boolean isTitleChanged() {
        return (modified & 0x01) != 0;
    }

    public final boolean isOrderChanged() {
        return (modified & 0x04) != 0;
    }

    public final void setModified(int modified) {
        this.modified = modified;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setSubType(int subType) {
        this.subType = subType;
    }

    public final void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public final void setExtras(String extras) {
        this.extras = extras;
    }
}
