package com.uc.browser.channel.base;

import com.uc.browser.channel.proto.BookmarkData;
import com.uc.browser.channel.proto.WidgetData;
import com.uc.browser.channel.widget.WidgetInfo;

/** Turns synced records into the data the sync request carries for them. */
final class RecordConverter {
    static BookmarkData toBookmarkData(BookmarkItem item) {
        BookmarkData data = new BookmarkData();
        data.platform = FingerprintUtil.encodeText(item.platform);
        data.path = FingerprintUtil.encodeText(item.path);
        data.title = FingerprintUtil.encodeText(item.title);
        data.url = FingerprintUtil.encodeText(item.url);
        data.folderFlag = item.folder;
        data.flags = item.flags;
        data.kind = item.kind;
        data.extraInfo = FingerprintUtil.encodeText(item.extraInfo);
        data.order = item.orderIndex;
        return data;
    }

    static WidgetData toWidgetData(WidgetInfo item) {
        WidgetData data = new WidgetData();
        data.type = item.type;
        data.title = FingerprintUtil.encodeText(item.title);
        data.url = FingerprintUtil.encodeText(item.url);
        data.platform = FingerprintUtil.encodeText(item.platform);
        data.extraInfo = FingerprintUtil.encodeText(item.extraInfo);
        data.iconUrl = FingerprintUtil.encodeText(item.iconUrl);
        data.order = item.order;
        data.style = item.style;
        data.groupName = FingerprintUtil.encodeText(item.groupName);
        data.summary = FingerprintUtil.encodeText(item.summary);
        data.attributes = FingerprintUtil.encodeText("preset_flag=" + (item.preset ? 1 : 0)
                + "&can_delete=" + (item.deletable ? 1 : 0));
        return data;
    }
}
