package com.uc.browser.channel.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/** Which launcher widget fields a sync entry carries (1 each). */
public final class WidgetFlags extends Quake {
    public int type;
    public int title;
    public int icon;
    public int url;
    public int color;
    public int style;
    public int order;
    public int attributes;

    @Override
    protected Struct createStruct() {
        return new Struct("WidgetFlags", 5118);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.set(1, type);
        struct.set(2, title);
        struct.set(3, icon);
        struct.set(4, url);
        struct.set(5, color);
        struct.set(6, style);
        struct.set(7, order);
        struct.set(8, attributes);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        type = struct.getInt(1);
        title = struct.getInt(2);
        icon = struct.getInt(3);
        url = struct.getInt(4);
        color = struct.getInt(5);
        style = struct.getInt(6);
        order = struct.getInt(7);
        attributes = struct.getInt(8);
        return true;
    }
}
