/*
 * Holds the fields of one app-center entry and moves them between three forms: defaults, a cache
 * Request, and a compact length-prefixed text record. The Request constructor also decodes a
 * grid-specific screen slot and, if the request has no thumbnail, reads icon bytes from a per-app
 * file. Setters change a field and call notifyListeners only when the value actually differs, and
 * listeners are held through weak references. serialize writes the fields in a fixed order ending
 * with '$', and parse reads them back in the same order, stopping early at '$' for shorter
 * records.
 */
package com.uc.browser.appcenter;

import android.graphics.Bitmap;

import com.MelvaLor.shellassetsres.ShellAssetsRes;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.cache.Request;
import com.uc.config.StoragePathsHolder;
import com.uc.data.service.ServiceBridge;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppCenterItem {
    public int appId;
    public int screenIndex;
    public int visibility;
    public boolean canDelete;
    public String url;
    public int widgetId;
    public int layoutStyle;
    public boolean placed;
    public boolean active;
    public String iconPath;
    public String tag;
    public String title;
    public String folder;
    public Bitmap icon;
    /**
     * Serialized and copied like the public fields, but changed only through setSourceType so
     * listeners are told.
     */
    protected int sourceType;
    /**
     * Weak references, so registering a listener does not keep it alive; cleared references stay
     * in the list until removed.
     */
    private List listeners;
    /**
     * Once notifyListeners runs with listeners present, this stays true and blocks further
     * notifications until serialize resets it.
     */
    private boolean notifying;
    private String alias;
    private String extraData;
    private String extraConfig;
    private String subtitle;

    public AppCenterItem() {
        this.appId = -1;
        // -2 means no screen slot; the Request constructor keeps it when no slot matches the
        // current grid.
        this.screenIndex = -2;
        this.visibility = 0;
        this.canDelete = true;
        this.widgetId = -1;
        this.layoutStyle = ItemStatus.DEFAULT_LAYOUT;
        this.placed = false;
        this.alias = null;
        this.active = false;
        this.listeners = null;
        this.notifying = false;
    }

    /**
     * Note the field mapping: url is taken from request.title and title from request.url, while
     * appId and visibility come from request.width and request.height.
     */
    AppCenterItem(Request request) {
        this.appId = -1;
        this.screenIndex = -2;
        this.visibility = 0;
        this.canDelete = true;
        this.widgetId = -1;
        this.layoutStyle = ItemStatus.DEFAULT_LAYOUT;
        this.placed = false;
        this.alias = null;
        this.active = false;
        this.listeners = null;
        this.notifying = false;
        String tempStr;
        appId = request.width;
        visibility = request.height;
        if (request.hash != null) {
            tag = new String(request.hash);
        }
        if (request.signature != null) {
            folder = new String(request.signature);
        }
        this.url = request.title == null ? (String) null
                : request.title.toString();
        this.canDelete = request.visible;
        this.title = request.url == null ? (String) null
                : request.url.toString();
        tempStr = request.extra == null ? (String) null
                : request.extra.toString();
        // Screen slots are "cellCount:screenIndex" pairs separated by '`'
        int cellCount = ViewHelper2.getGridCellCount();
        screenIndex = -2;
        // Example: with 4 grid cells and extra "4:2`5:3", screenIndex becomes 2; when several
        // slots match, the last one wins, and with 0 cells or no extra it stays -2.
        if (cellCount != 0 && tempStr != null) {
            String[] slotTokens = tempStr.split("`");
            for (int slotIdx = 0; slotIdx < slotTokens.length; slotIdx++) {
                String[] parts = slotTokens[slotIdx].trim().split(":");
                if (parts.length == 2) {
                    try {
                        int existing =
                                Integer.valueOf(parts[0]).intValue();
                        if (existing == cellCount) {
                            screenIndex = Integer
                                    .valueOf(parts[1]);
                        }
                    } catch (NumberFormatException ex) {
                        ErrorReporter.report();
                    }
                }
            }
        }
        if (request.data != null) {
            iconPath = new String(request.data);
        }
        byte[] thumbData = request.thumb;
        // Without thumbnail bytes, the file name is request.data when kind is 0, otherwise the app
        // id; the file is read from the userdata directory under "appcenter/".
        if (thumbData == null) {
            String thumbId = null;
            if (request.kind == 0 && request.data != null) {
                thumbId = new String(request.data);
            } else {
                thumbId = String.valueOf(request.width);
            }
            thumbData = null;
            if (thumbId != null) {
                String dataDir = StoragePathsHolder.getInstance().getPath("userdata", false);
                // Falls back to a relative userdata path when no storage path is configured, and
                // appends a trailing '/' if needed before the file name.
                if (dataDir == null) {
                    dataDir = "UCMobile/userdata/";
                }
                if (!dataDir.endsWith("/")) {
                    dataDir = dataDir + "/";
                }
                dataDir = dataDir + "appcenter/" + thumbId;
                thumbData = ShellAssetsRes
                        .readSmallFileContent(dataDir);
            }
        }
        // No bytes from either source leaves icon null.
        icon = thumbData != null ? BitmapUtils
                .decode(thumbData) : null;
        tempStr = request.note == null ? (String) null : request.note.toString();
        extraData = tempStr;
        tempStr = request.tail == null ? (String) null : request.tail.toString();
        extraConfig = tempStr;
        tempStr = request.caption == null ? (String) null : request.caption.toString();
        subtitle = tempStr;
    }

    /**
     * Like every setter below, this notifies listeners only when the stored value changes, so
     * setting the same value twice notifies once.
     */
    public final void setSourceType(int val) {
        if (this.sourceType != val) {
            this.sourceType = val;
            notifyListeners();
        }
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    public final void setAppId(int val) {
        if (this.appId != val) {
            this.appId = val;
            notifyListeners();
        }
    }

    public final void setVisibility(int val) {
        if (this.visibility != val) {
            this.visibility = val;
            notifyListeners();
        }
    }

    public final void setUrl(String val) {
        if (AppCenterItem.isDifferent(this.url, val)) {
            this.url = val;
            notifyListeners();
        }
    }

    public final void setTitle(String val) {
        if (AppCenterItem.isDifferent(this.title, val)) {
            this.title = val;
            notifyListeners();
        }
    }

    public final void setIconPath(String val) {
        if (AppCenterItem.isDifferent(this.iconPath, val)) {
            this.iconPath = val;
            notifyListeners();
        }
    }

    public final void setLayoutStyle(int val) {
        if (this.layoutStyle != val) {
            this.layoutStyle = val;
            notifyListeners();
        }
    }

    public final void setWidgetId(int val) {
        if (this.widgetId != val) {
            this.widgetId = val;
            notifyListeners();
        }
    }

    public final void setAlias(String val) {
        if (AppCenterItem.isDifferent(this.alias, val)) {
            this.alias = val;
            notifyListeners();
        }
    }

    public final void setActive(boolean val) {
        if (this.active != val) {
            this.active = val;
            notifyListeners();
        }
    }

    /**
     * Copies the other item's content without notifying listeners. appId is taken only while this
     * one is unset (-1), visibility is kept when skipVisibility is true, and the icon is replaced
     * only by a non-null one. widgetId flows the other way, into other, and layoutStyle, iconPath,
     * active and subtitle are not copied.
     */
    public final void copyFrom(AppCenterItem other, boolean skipVisibility) {
        if (this.appId == -1) {
            this.appId = other.appId;
        }
        if (!skipVisibility) {
            this.visibility = other.visibility;
        }
        this.canDelete = other.canDelete;
        this.url = other.url;
        this.title = other.title;
        if (other.icon != null) {
            this.icon = other.icon;
        }
        this.tag = other.tag;
        this.folder = other.folder;
        this.screenIndex = other.screenIndex;
        this.sourceType = other.sourceType;
        other.widgetId = this.widgetId;
        this.placed = other.placed;
        this.alias = other.alias;
        this.extraData = other.extraData;
        this.extraConfig = other.extraConfig;
    }

    // Fields are written as "length:value", empty strings as "]", and the record ends with '$'.
    public final String serialize() {
        // Resetting notifying here re-enables notifyListeners after a save.
        this.notifying = false;
        StringBuilder sb = new StringBuilder();
        AppCenterItem.appendInt(this.appId, sb);
        AppCenterItem.appendInt(this.visibility, sb);
        int boolInt = this.canDelete ? 1 : 0;
        AppCenterItem.appendInt(boolInt, sb);
        AppCenterItem.appendString(this.url, sb);
        AppCenterItem.appendString(this.title, sb);
        AppCenterItem.appendString(this.tag, sb);
        AppCenterItem.appendString(this.folder, sb);
        AppCenterItem.appendInt(this.screenIndex, sb);
        AppCenterItem.appendInt(this.sourceType, sb);
        AppCenterItem.appendInt(this.widgetId, sb);
        boolInt = this.placed ? 1 : 0;
        AppCenterItem.appendInt(boolInt, sb);
        AppCenterItem.appendString(this.alias, sb);
        // The stored number is layoutStyle minus one; parse uses the stored number as an index
        // into ItemStatus.layouts().
        AppCenterItem.appendInt(this.layoutStyle - 1, sb);
        AppCenterItem.appendString(this.iconPath, sb);
        AppCenterItem.appendString(this.extraData, sb);
        AppCenterItem.appendString(this.extraConfig, sb);
        sb.append('$');
        int len = sb.length();
        String content = sb.toString();
        // Example: appId 5 is written "1:5" and a null url "1:]". The whole record, including the
        // final '$', is then prefixed with its own length and ':'.
        return Integer.toString(len) + ":" + content;
    }

    /**
     * start must point at the first field, past the outer length prefix that serialize adds.
     * Invalid ranges return without changing anything, and end is used only for the '$' checks.
     */
    public final void parse(String data, int start, int end) {
        if (data == null) {
            return;
        }
        if (start < 0) {
            return;
        }
        if (end <= start) {
            return;
        }
        if (end > data.length()) {
            return;
        }
        int cursor = start;
        try {
            // Each field repeats one step: find the next ':', read the length before it, read that
            // many characters after it, and move the cursor past them. Example: "1:51:0" gives
            // appId 5, then visibility 0.
            int idx = data.indexOf(':', cursor);
            int segLen = AppCenterItem.parseInt(data, cursor,
                    idx - cursor);
            this.appId = AppCenterItem.parseInt(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.visibility = AppCenterItem.parseInt(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.canDelete = AppCenterItem.parseInt(data, idx + 1, segLen) == 1;
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.url = AppCenterItem.parseString(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.title = AppCenterItem.parseString(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.tag = AppCenterItem.parseString(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.folder = AppCenterItem.parseString(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.screenIndex = AppCenterItem.parseInt(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.sourceType = AppCenterItem.parseInt(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.widgetId = AppCenterItem.parseInt(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.placed = AppCenterItem.parseInt(data, idx + 1, segLen) == 1;
            cursor = idx + 1 + segLen;
            // Older records end earlier; stop at the '$' terminator
            if (cursor < end && '$' == data.charAt(cursor)) {
                return;
            }
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.alias = AppCenterItem.parseString(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            if (cursor < end && '$' == data.charAt(cursor)) {
                return;
            }
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.layoutStyle = ItemStatus.layouts()[AppCenterItem
                    .parseInt(data, idx + 1, segLen)];
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.iconPath = AppCenterItem.parseString(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            if (cursor < end && '$' == data.charAt(cursor)) {
                return;
            }
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.extraData = AppCenterItem.parseString(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            idx = data.indexOf(':', cursor);
            segLen = AppCenterItem.parseInt(data, cursor, idx - cursor);
            this.extraConfig = AppCenterItem.parseString(data, idx + 1, segLen);
            cursor = idx + 1 + segLen;
            if (cursor < end && '$' == data.charAt(cursor)) {
                ;
            }
        } catch (Exception ex) {
            ErrorReporter.report();
        }
    }

    /**
     * Returns 0 for a null text, an empty length or a range past the end.
     */
    private static int parseInt(String text, int offset, int length) {
        int result = 0;
        if (text == null || offset < 0
                || length <= 0 || offset + length > text.length()) {
            return result;
        }
        int limit = offset + length;
        int sign = -1;
        char firstChar = text.charAt(offset);
        int val;
        // Digits are accumulated as a negative value; the sign is applied at the end
        if (firstChar == '-') {
            val = 0;
            sign = 1;
        } else {
            // Example: "34" gives -3, then -30+48-'4' = -34, and the sign -1 makes 34; "-12"
            // builds -12 and the sign 1 keeps it.
            val = 48 - firstChar;
        }
        for (int i = offset + 1; i < limit; i++) {
            val = 10 * val + 48
                    - text.charAt(i);
        }
        result = sign * val;
        return result;
    }

    private static void appendInt(int value,
            StringBuilder builder) {
        // Example: -7 is written "2:-7".
        String str = Integer.toString(value);
        builder.append(Integer.toString(str.length())).append(':')
                .append(str);
    }

    private static void appendString(String value,
            StringBuilder builder) {
        String text = value;
        if (text == null || text.length() == 0) {
            // Null and empty strings are both written as "]", so both come back from parseString
            // as null; a stored value of exactly "]" does too.
            text = "]";
        }
        builder.append(Integer.toString(text.length())).append(':')
                .append(text);
    }

    private static String parseString(String text, int offset,
            int length) {
        String result = null;
        if (text != null && offset >= 0 && length > 0 && offset + length <= text.length()) {
            String sub = text.substring(offset, offset + length);
            if (!sub.equals("]")) {
                result = sub;
            }
        }
        return result;
    }

    final void notifyListeners() {
        // Listeners whose reference has been cleared are skipped, not removed.
        if (this.listeners != null && !this.notifying) {
            this.notifying = true;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference ref = (WeakReference) it.next();
                ChangeListener listener = null;
                listener = (ChangeListener) ref.get();
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }
    }

    public final void addListener(ChangeListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList(1);
        }
        // Registering the same listener object twice is ignored, because findListener compares by
        // identity.
        if (findListener(listener) == null) {
            this.listeners.add(new WeakReference(listener));
        }
    }

    public final void removeListener(ChangeListener listener) {
        if (this.listeners != null) {
            WeakReference ref = findListener(listener);
            if (ref != null) {
                this.listeners.remove(ref);
            }
        }
    }

    private WeakReference findListener(ChangeListener listener) {
        // A null listener or a cleared reference never matches, so it returns null.
        if (this.listeners != null && listener != null) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference ref = (WeakReference) it.next();
                ChangeListener current = (ChangeListener) ref.get();
                if (current != null && current == listener) {
                    return ref;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Null-safe comparison: (null, null) and ("a", "a") are the same, while ("a", null) or (null,
     * "a") count as different.
     */
    private static final boolean isDifferent(String oldVal,
            String newVal) {
        boolean result = true;
        if (newVal == null) {
            if (oldVal == null) {
                result = false;
            }
        } else if (newVal.equals(oldVal)) {
            result = false;
        }
        return result;
    }

    public final boolean shouldCheckAppMsg() {
        boolean hasMsg = false;
        int id = this.appId;
        // Ids of 0 or below, or a message-center service that cannot be prepared, give false
        // without a query.
        if (id <= 0
                || !ServiceBridge.getInstance().prepareAction(
                        "service_msgcenter")) {
            return hasMsg;
        }
        ServiceBridge.getInstance().setActionAttribute(
                "service_msgcenter", "msgcenter_appid", id);
        hasMsg = ServiceBridge
                .getInstance()
                .handleAction("service_msgcenter",
                        "msgcenter_act_check_appmsg");
        return hasMsg;
    }

    public final String getDisplayText() {
        // A non-empty alias takes priority over the url.
        String text = StringUtil.isEmpty(alias) ? url : alias;
        return text;
    }
}
