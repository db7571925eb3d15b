/*
 * Holds one launcher entry's identity, grid placement, flags and child items, and reports changes
 * to listeners. Most setters write a field only when the new value differs and then call
 * notifyObservers, which calls the listeners still reachable through the weak references in
 * observers. A parent registers one shared ItemChangeNotifier on each child, so a child's change
 * is passed on to the parent's own observers. parse fills fields from a string of length-prefixed
 * "len:value" fields without notifying anyone, and appendIntField and appendStringField write
 * fields in that same form. buildDescription chooses an id and url by type and hands them to
 * VcodeEncoder.
 */
package com.uc.browser.launcher.model;

import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.vcode.codec.VcodeEncoder;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类 <strong>LauncherItem</strong> 表示 launcher 中的一个条目。<br/>
 *
 */
public final class LauncherItem
{
    // widget 的 Id
    public int widgetId = -1;
    // 数据源的 Id
    public int sourceId = -1;
    // 状态
    int state = -1;
    // 是否锁定
    boolean locked = false;
    // 是否可见
    boolean visible = false;
    // 所在的屏幕编号
    public int screen = -1;
    // 所在的行编号
    public int row = -1;
    // 所在的列编号
    public int column = -1;
    // item占用的列数
    public int spanX = 1;
    // item占用的行数
    public int spanY = 1;
    // 所在的父容器的编号
    public int parentId = -1;
    // 父容器的字符串编号
    public String parentKey = "";
    // 类型
    public int type = 0;
    // 引用Id
    public int refId = -1;
    // 文件夹Id
    public String folderId = "";

    // 标记位掩码
    int flags = 17;

    // 分组标识
    public int group = 1;
    // 序号
    public int sequence = 0;
    // 修改标记
    public int modified = 0;

    /**
     * Defaults to "phone" when parse stops before reaching this field; buildDescription passes it
     * to VcodeEncoder.
     */
    public String deviceType="phone";

    /**
     * Defaults to "android" when parse stops before reaching this field.
     */
    public String osType="android";

    // 是否可用
    public boolean enabled = true;

    /**
     * 布局类型
     */
    public int layoutMode = -1;

    /**
     * 子类型
     */
    public int subType = 0;

    /**
     * 名称
     */
    public String name;
    /**
     * 其他信息
     */
    public String extras;


    /**
     * Holds LauncherItem entries, and may hold null, because addChild adds its argument before
     * checking it.
     */
    public ArrayList children = new ArrayList(12);

    /**
     * Created lazily by addObserver and stores WeakReference objects, so a listener is not kept
     * alive by this list.
     */
    private List observers = null;
    /**
     * notifyObservers sets this before calling listeners and does nothing while it is true.
     */
    boolean notifying = false; // worry about possible recursive update
    /**
     * The single notifier shared by all children; children keep it only weakly, so this strong
     * field is what keeps it reachable while the parent lives.
     */
    private ChangeListener observer = null;
    public String packageName;

    /**
     * True only when every bit of mask is set, e.g. flags 17 with mask 1 gives true and with mask
     * 3 gives false; a mask of 0 always gives true.
     */
    public boolean hasFlag(int mask)
    {
        return (flags & mask) == mask;
    }

    public int childCount()
    {
    	// Treats a null list as having no children.
    	return (children == null) ? 0 : children.size();
    }

    /**
     * Counts non-null children that are disabled or carry the 65536 bit; null entries are skipped.
     */
    public int countVisibleChildren()
    {
        int count = 0;
        if (children != null)
        {
        	for (Iterator i = children.iterator(); i.hasNext();)
        	{
        		LauncherItem child = (LauncherItem) i.next();
        		if (child != null && (!child.enabled || child.hasFlag(65536)))
                    ++count;
        	}
        }
        return count;
    }

    public LauncherItem getChild(int index)
    {
        // Unlike childCount, this does no null or range check, so a bad index throws
        // IndexOutOfBoundsException.
        return (LauncherItem) children.get(index);
    }

    /**
     * 如果是默认布局，不在修改
     * @param layoutMode 新的布局方式
     */
    public void setLayoutMode(int layoutMode)
    {
        // -1 is always accepted; any other value is ignored once layoutMode is 0. With layoutMode
        // 0, setting 2 leaves 0, while setting -1 gives -1. No observers are notified here.
        if (layoutMode == -1)
        {
            this.layoutMode = layoutMode;
        }
        else
        {
            if (this.layoutMode != 0)
                this.layoutMode = layoutMode;
        }
    }

    /**
     * 设置id，并设置相同的timestamp
     * @param id 新的id
     */
    public void setIdAndTimestamp(final int id){
        // setWidgetId may notify before timestamp is assigned, so listeners run while timestamp
        // still holds its old value.
        setWidgetId(id);
        timestamp = id;
    }

    /**
     * 解锁
     */
    public void unlock()
    {
        // Notifies only on a real change from locked to unlocked.
        if (locked)
        {
            locked = false;
            notifyObservers();
        }
    }

    /**
     * 重置X占用的屏幕数量为1
     */
    public void resetSpanX()
    {
        if (spanX != 1)
        {
            spanX = 1;
            notifyObservers();
        }
    }

    /**
     * 重置Y占用的屏幕数量为1
     */
    public void resetSpanY()
    {
        if (spanY != 1)
        {
            spanY = 1;
            notifyObservers();
        }
    }

    /**
     * 设置Id为widgetId
     * @param widgetId 新的widgetId
     */
    public void setWidgetId(int widgetId)
    {
        // hashCode and equals depend on widgetId, so an item held in a hash-based collection
        // should be taken out before its id changes.
        if (this.widgetId != widgetId)
        {
            this.widgetId = widgetId;
            notifyObservers();
        }
    }

    /**
     * 设置数据源的Id
     * @param sourceId 设置的数据原Id
     */
    public void setSourceId(int sourceId)
    {
        if (this.sourceId != sourceId)
        {
            this.sourceId = sourceId;
            notifyObservers();
        }
    }

    /**
     * 标记删除
     */
    public void markDeleted()
    {
        // Repeated calls after the first do not notify again because state is already 5.
        if (state != 5)
        {
            state = 5;
            notifyObservers();
        }
    }

    /**
     * 设置是否可见
     * @param visible 是否可见
     */
    public void setVisible(boolean visible)
    {
        if (this.visible != visible)
        {
            this.visible = visible;
            notifyObservers();
        }
    }

    /**
     * 设置到screen
     * @param screenId 新的screenId
     */
    public void setScreen(int screenId)
    {
        if (this.screen != screenId)
        {
            this.screen = screenId;
            notifyObservers();
        }
    }

    /**
     * 设置到row坐标
     * @param row 新的row
     */
    public void setRow(int row)
    {
        if (this.row != row)
        {
            this.row = row;
            notifyObservers();
        }
    }

    /**
     * 设置到column坐标
     * @param column 新的column
     */
    public void setColumn(int column)
    {
        if (this.column != column)
        {
            this.column = column;
            notifyObservers();
        }
    }

    /**
     * 设置到所在的parentId坐标
     * @param parentId 新的parentId
     */
    public void setParentId(int parentId)
    {
        if (this.parentId != parentId)
        {
            this.parentId = parentId;
            notifyObservers();
        }
        // Runs even when parentId did not change, and clearing parentKey here never triggers a
        // notification of its own.
        if (parentId == -1) {
        	parentKey = "";
        }
    }

    /**
     * 设置type
     * @param type 新的Type
     */
    public void setType(int type)
    {
        if (this.type != type)
        {
            this.type = type;
            notifyObservers();
        }
    }

    /**
     * 设置引用Id
     * @param refId 引用Id
     */
    public void setRefId(int refId)
    {
        if (this.refId != refId)
        {
            this.refId = refId;
            notifyObservers();
        }
    }

    /**
     * 设置包名
     * @param packageName  新的PackageName
     */
    public void setPackageName(String packageName)
    {
        boolean dirty;
        // Compares by value and handles null on either side: null to null is no change, and null
        // to any string is a change.
        if (packageName == null)
        {
            dirty = (this.packageName != null);
        }
        else
        {
            dirty = !packageName.equals(this.packageName);
        }
        if (dirty)
        {
            this.packageName = packageName;
            notifyObservers();
        }
    }

    /**
     * 移除指定flag标记
     * @param flag 要移除的Flag
     * @param notifyForChange 是否通知变化
     */
    public void removeFlag(int flag, boolean notifyForChange)
    {
        // Removes only when all bits of flag are present. With flags 17, removeFlag(3) does
        // nothing because 17 & 3 is 1, while removeFlag(16) leaves 1.
        if ((this.flags & flag) == flag)
        {
            this.flags &= ~flag;
            if (notifyForChange)
            {
                notifyObservers();
            }
        }
    }

    /**
     * 添加指定flag标记
     * @param flag 要添加的Flag
     */
    public void addFlag(int flag)
    {
        // Adds when any bit of flag is missing; with flags 17, addFlag(16) changes nothing and
        // does not notify.
        if ((this.flags & flag) != flag)
        {
            this.flags |= flag;
            notifyObservers();
        }
    }

    /**
     * 清理指定flag标记
     * @param flag  需要清理的Flag
     */
    public void clearFlag(int flag) {
    	// Same as removeFlag with notification on.
    	removeFlag(flag, true);
    }

    public void addChildren(ArrayList newChildren, boolean notify)
    {
        // A null or empty list changes nothing and sends no notification.
        if (newChildren != null && newChildren.size() > 0)
        {
            if (children == null)
                children = new ArrayList();
            children.addAll(newChildren);
            // One notifier per parent is created lazily and reused for every child.
            if (observer == null)
                observer = new ItemChangeNotifier(this);
            // Walks the whole children list, including children added earlier; addObserver skips
            // an observer it already holds, so those children are not registered twice.
            for (Iterator i = children.iterator(); i.hasNext();)
            {
                LauncherItem item = (LauncherItem) i.next();
                item.addObserver(observer);
            }
            if (notify)
                notifyObservers();
        }
    }

    public void addChild(LauncherItem item, boolean notify)
    {
        // The item is appended even when null; only the observer registration is skipped for null.
        children.add(item);
        if (item != null)
        {
            if (this.observer == null)
            {
                if (this.observer == null)
                {
                    this.observer = new ItemChangeNotifier(this);
                }
            }
            item.addObserver(this.observer);
        }
        if (notify)
            notifyObservers();
    }

    public void removeChild(LauncherItem item)
    {
        // Detaches the parent's notifier first so the removed child stops forwarding changes.
        if (item != null && this.observer != null)
        {
            item.removeObserver(this.observer);
        }
        // ArrayList.remove uses equals, which compares widgetId, so this removes the first child
        // with the same widgetId, not necessarily this exact instance.
        children.remove(item);
    }

    public int hashCode()
    {
        // Derived only from widgetId, matching equals.
        return this.widgetId + 31;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LauncherItem other = (LauncherItem) obj;
        // Two items are equal exactly when both are LauncherItem and their widgetId values match;
        // all other fields are ignored.
        if (widgetId != other.widgetId)
            return false;
        return true;
    }

    public void addObserver(ChangeListener observer)
    {
        if (observers == null)
            observers = new ArrayList(1);
        // Duplicates are detected by identity through findObserverReference.
        if (findObserverReference(observer) == null)
        {
            // Wrapped weakly, so a listener that is otherwise unreferenced can be
            // garbage-collected.
            observers.add(new WeakReference(observer));
        }
    }

    public void removeObserver(ChangeListener observer)
    {
        if (observers == null)
            return;
        WeakReference ref = findObserverReference(observer);
        if (ref != null)
        {
            observers.remove(ref);
        }
    }

    public void notifyObservers()
    {
        // Does nothing when no observer was ever added.
        if (observers != null && !notifying)
        {
            notifying = true;
            for (Iterator i = observers.iterator(); i.hasNext();)
            {
                WeakReference ref = (WeakReference) i.next();
                ChangeListener observer = (ChangeListener) ref.get();
                // A reference whose listener has been collected is skipped but stays in the list.
                if (observer != null)
                {
                    observer.onChanged();
                }
            }
        }
    }

    private WeakReference findObserverReference(ChangeListener observer)
    {
        if (observers == null || observer == null)
            return null;

        for (Iterator i = observers.iterator(); i.hasNext();)
        {
            WeakReference ref = (WeakReference) i.next();
            ChangeListener stored = (ChangeListener) ref.get();
            // Matches by reference identity, not equals.
            if (stored != null && stored == observer)
            {
                return ref;
            }
        }
        return null;
    }
    /**
     * Filled by setIdAndTimestamp and by the optional timestamp field in parse.
     */
    long timestamp;

    final LauncherItem parse(final String data, final int pos, final int end)
    {
        // Returns the item untouched for null data, a negative start, an empty range or an end
        // beyond the string.
        if (data == null || (pos < 0) || (end <= pos) || (end > data.length()))
            return this;
        try
        {
            int cur = pos;
            int index = -1;
            // Each field is "len:value": the digits before the next ':' give the value length. For
            // "2:12", len is 2, cur moves past ':', widgetId becomes 12, and cur then points at
            // the next field's length.
            int len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            cur = index + 1;

            widgetId = parseInt(data, cur, len);
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            // From here the value is read at index + 1 and cur is then moved by len past it, the
            // same step as for widgetId.
            sourceId = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            state = parseInt(data, index + 1, len);
            cur = index + 1 + len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            // Any value other than 1, including a missing or empty one that parses to 0, gives
            // false.
            locked = (parseInt(data, index + 1, len) == 1) ? true : false;
            cur = index + 1 + len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            visible = (parseInt(data, index + 1, len) == 1) ? true : false;
            cur = index + 1 + len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            screen = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            row = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            column = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            spanX = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            spanY = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            parentId = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            type = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            refId = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            // A value of "]" is read back as an empty string by parseString.
            packageName = parseString(data, index + 1, len);
            cur = index + 1;
            cur += len;

            len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
            // Replaces the whole flags word rather than adding bits, so the default 17 is lost.
            flags = parseInt(data, index + 1, len);
            cur = index + 1;
            cur += len;


            // 下面的字段，如果出现这个$就直接返回了
            if (cur < end && '$' == data.charAt(cur))
                return this;

            // The fields from group onward are optional: each one is read only while cur is still
            // before end, and a '$' at cur stops parsing early.
            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                group = parseInt(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                sequence = parseInt(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                modified = parseInt(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                // name, folderId, parentKey, deviceType and osType use the string form, so "1:]"
                // yields an empty string.
                name = parseString(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                folderId = parseString(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                parentKey = parseString(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                deviceType = parseString(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                osType = parseString(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            // 下面的字段，如果出现这个$就直接返回了
            if (cur < end && '$' == data.charAt(cur))
                return this;

            // Same rule as locked and visible: only a value of 1 enables.
            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                enabled = (parseInt(data, index + 1, len) == 1) ? true : false;
            }
            cur = index + 1;
            cur += len;

            // 下面的字段，如果出现这个$就直接返回了
            if (cur < end && '$' == data.charAt(cur))
                return this;

            // 后面每个字段的判断用的是当前字段的起始位置
            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                extras = parseString(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                // Read through parseInt, so the stored timestamp is limited to the int range.
                timestamp = parseInt(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                len = parseInt(data, cur, (index = data.indexOf(':', cur)) - cur);
                layoutMode = parseInt(data, index + 1, len);
            }
            cur = index + 1;
            cur += len;

            if (cur < end)
            {
                // next is index + 1 + len, which equals the cur computed just above.
                final int next = index + 1 + len;
                len = parseInt(data, next, (index = data.indexOf(':', next)) - next);
                subType = parseInt(data, index + 1, len);
            }

            cur = index + 1;
            cur += len;
            // A trailing '$' ends parsing; with or without it the same item is returned.
            if (cur < end && '$' == data.charAt(cur))
                return this;
        }
        catch (Exception ex)
        {
            // Any exception, such as a bad substring range, ends parsing. Fields set before the
            // failure keep their new values, and the item is still returned.
            ErrorReporter.handleException();
        }
        return this;
    }

    /**
     * Reads len characters starting at pos as a decimal int and returns 0 for null data, a
     * negative pos, a zero length or a range past the end.
     */
    private static int parseInt(String data, int pos, int len)
    {
        int num = 0;
        if (data != null && pos >= 0 && len > 0 && pos + len <= data.length())
        {
            final int end = pos + len;
            char ch = data.charAt(pos);
            // A leading '-' is consumed as the sign, so "-" alone gives 0.
            final boolean negative = (ch == '-');

            // 以负数累加，最后再根据符号取反
            if (negative)
            {
                num = 0;
            }
            else
            {
                // Digits are summed as a negative number and negated at the end. For "42": -4,
                // then -42, then 42. For "-42": 0, -4, -42, and no negation.
                num = -(ch - '0');
            }
            while (++pos < end)
            {
                ch = data.charAt(pos);
                // Each character contributes ch - '0' to the total.
                num = num * 10 - (ch - '0');
            }
            if (!negative)
            {
                // Only non-negative input is negated back; negative input is already correct.
                num = -num;
            }
        }
        return num;
    }

    /**
     * Writes the decimal length, a ':' and the digits, e.g. -7 becomes "2:-7", which parse reads
     * back through parseInt.
     */
    static void appendIntField(int value, StringBuilder sb)
    {
        final String str = Integer.toString(value);
        sb.append(Integer.toString(str.length())).append(':').append(str);
    }

    static void appendStringField(String value, StringBuilder sb)
    {
        if (value == null || value.length() == 0)
        {
            // A null or empty value is written as "]" so it still has a length of 1, giving "1:]".
            value = "]";
        }
        sb.append(Integer.toString(value.length())).append(':').append(value);
    }

    /**
     * Returns "" for an out-of-range or zero-length slice.
     */
    private static String parseString(String data, int pos, int len)
    {
        String value = "";
        if (data != null && pos >= 0 && len > 0 && pos + len <= data.length())
        {
            value = data.substring(pos, pos + len);
            // Maps the "]" written by appendStringField back to an empty string.
            if (value.equals("]"))
            {
                value = "";
            }
        }
        return value;
    }

    /**
     * A one-line summary for logging that ends in ";\n"; it does not match the "len:value" layout
     * that parse reads.
     */
    public final String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("w_id:").append(widgetId).append(",");
        sb.append(packageName).append(",");
        sb.append("screen:").append(screen).append(",");
        sb.append("row:").append(row).append(",");
        sb.append("column:").append(column).append(",");
        sb.append("p_id:").append(parentId).append(",");
        sb.append("type:").append(type).append(",");
    	sb.append("ref_id:").append(refId).append(",");
    	sb.append("modified:").append(modified).append(",");
    	sb.append("groupd:").append(group).append(",");
    	sb.append("sequence:").append(sequence).append(",");
        sb.append(deviceType).append(",");
        sb.append(osType).append(",");
    	sb.append("p_str_id:").append(parentKey).append(",");
    	sb.append("folder_id:").append(folderId).append(";\n");

    	return sb.toString();
    }

    public String buildDescription(boolean strictMode)
    {
        int type = this.type;
        // A type 3 item with no refId is described as type 0.
        if (type == 3 && refId == -1)
            type = 0;
        boolean vcword_supported = true;
        // strictMode only changes the default id, "-1" instead of "", which type 0 keeps because
        // it never sets an id.
        String itemId = strictMode ? "-1" : "";
        String itemUrl = "";
        if (type == 0)
        {
            // Type 0 looks up the record by widgetId and contributes only its url.
            AppCenterItem appCenterItem = LauncherAppCenterModel.findRecordById(widgetId);
            if (appCenterItem == null)
            {
                vcword_supported = false;
            }
            else
            {
                itemUrl = appCenterItem.url;
            }
        }
        else if (type == 3)
        {
            // Type 3 looks up the record by refId and contributes both appId and url.
            AppCenterItem appCenterItem = LauncherAppCenterModel.getAllowedRecord(refId);
            if (appCenterItem == null)
            {
                vcword_supported = false;
            }
            else
            {
                itemId = String.valueOf(appCenterItem.appId);
                itemUrl = appCenterItem.url;
            }
        }
        else if (type == 1)
        {
            // Type 1 uses getAppKey and no url.
            itemId = getAppKey();
        }
        else
        {
            // Any other type has no description.
            vcword_supported = false;
        }
        // A missing record or an unsupported type gives an empty string instead of an encoded
        // value.
        if (!vcword_supported)
            return "";
        // The type is mapped to its code before encoding; the adjustment above ensures a type 3
        // item without refId is encoded as type 0.
        final int itemType = typeToCode(type);
        return VcodeEncoder.encode(itemType, itemId, itemUrl, deviceType);
    }

    /**
     * Maps 0 to 2, 1 to 3 and 3 to 1; every other type gives -1.
     */
    public static int typeToCode(int type) {
        int code = -1;
        switch (type) {
            case 0:
                code = 2;
                break;
            case 1:
                code = 3;
                break;
            case 3:
                code = 1;
                break;
            default:
                break;
        }
        return code;
    }
    /**
     * Returns "" for any type other than 1.
     */
    public String getAppKey() {
    	String result = "";
    	if (type == 1) {
    		if (StringUtils2.isEmpty(folderId)) {
	    		StringBuilder buf = new StringBuilder();
	    		// Built when StringUtils2.isEmpty reports folderId empty; packageName "pkg" and
	    		// widgetId 42 give "android_pkg_42".
	    		buf.append("android_").append(packageName).append("_").append(widgetId);
	    		result = buf.toString();
    		} else {
    			// A non-empty folderId is used as the key as it stands.
    			result = folderId;
    		}
    	}
    	return result;
    }
}
