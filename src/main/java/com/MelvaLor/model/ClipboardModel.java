/*
 * Keeps a newest-first clipboard history in the user DataStore under "clipboard"/"clipwords", with
 * index 0 mirrored to the system clipboard. A single eagerly built instance loads the stored list
 * and migrates a legacy file. After that, each public change rewrites the whole list and
 * dispatches NOTIFY_ID_20 with the value 1. Adding text caps the list at 20 and moves an existing
 * copy to the front instead of duplicating it.
 */
package com.MelvaLor.model;

import com.uc.GlobalConst;
import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.browser.stringdata.StringDataList;
import com.uc.browser.stringdata.StringItemData;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClipboardModel {
    public static final int CLIPBOARD_ITEMCOUNTS_MAX = 20;
    public static final int CLIPBOARD_WORDS_MAX = 4000;
    /**
     * Created when the class loads, so the stored list and the legacy file are read on first use
     * of the class.
     */
    private static ClipboardModel sClipboardModel = new ClipboardModel();
    private DataStore mDataService = DataStore.forUserDir();
    /**
     * Loaded once in the constructor and then changed in place; all reads and writes go through
     * its strings list.
     */
    private StringDataList mClipboardData = null;

    private ClipboardModel() {
        DataResult dataResult = this.mDataService.readData("clipboard", "clipwords", false);
        StringDataList dataList = new StringDataList();
        // A stored record that fails to parse is replaced with an empty list; with no stored
        // record, the fresh list is kept as is.
        if (!(dataResult == null || dataList.parseFrom(dataResult))) {
            dataList = new StringDataList();
        }
        this.mClipboardData = dataList;
        parseDataFromOldFile();
    }

    public static ClipboardModel getInstance() {
        return sClipboardModel;
    }

    /**
     * Copies the strings into a new list, so callers can change the result without touching the
     * stored history.
     */
    public List getAllClipboardData() {
        List dataList = new ArrayList();
        List list = this.mClipboardData.strings;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                dataList.add(((StringItemData) it.next()).getString());
            }
        }
        return dataList;
    }

    /**
     * Returns an empty string when the history is empty or its first slot is null.
     */
    public String getFirstClipboardData() {
        List list = this.mClipboardData.strings;
        if (!(list == null || list.size() <= 0 || ((StringItemData) list.get(0)) == null)) {
            return ((StringItemData) list.get(0)).getString();
        }
        return "";
    }

    public int getItemCount() {
        List list = this.mClipboardData.strings;
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Empty text is ignored and longer text is cut to 4000 characters. Example: with 20 entries
     * and new text, the last entry is dropped and the text goes to index 0, leaving 20; if the
     * text was already stored, removing that copy leaves 19, so nothing is dropped.
     */
    public void addClipboardData(String data) {
        if (!StringUtils2.isEmpty(data)) {
            if (data.length() > 4000) {
                data = data.substring(0, CLIPBOARD_WORDS_MAX);
            }
            // Removing the old copy first lets the size check below see the reduced count.
            removeDuplicatedClipboard(data);
            // The system clipboard is set even when the stored list is null and nothing is saved.
            SystemUtil.setClipboardText(data);
            List list = this.mClipboardData.strings;
            if (list != null) {
                if (list.size() >= 20) {
                    list.remove(list.size() - 1);
                }
                StringItemData clipboardData = new StringItemData();
                clipboardData.setString(data);
                list.add(0, clipboardData);
                this.mDataService.write("clipboard", "clipwords", this.mClipboardData);
                NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_20, Integer.valueOf(1)));
            }
        }
    }

    public void clearClipboard() {
        SystemUtil.setClipboardText("");
        List list = this.mClipboardData.strings;
        if (list != null) {
            list.clear();
            this.mDataService.write("clipboard", "clipwords", this.mClipboardData);
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_20, Integer.valueOf(1)));
        }
    }

    /**
     * Index 0 also updates the system clipboard, before and independent of the bounds check; other
     * indexes must be below the list size to change anything.
     */
    public void replaceClipboard(int index, String data) {
        if (index == 0) {
            SystemUtil.setClipboardText(data);
        }
        List list = this.mClipboardData.strings;
        if (list != null && list.size() > index) {
            StringItemData clipboardData = (StringItemData) list.get(index);
            if (clipboardData != null) {
                clipboardData.setString(data);
                this.mDataService.write("clipboard", "clipwords", this.mClipboardData);
                NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_20, Integer.valueOf(1)));
            }
        }
    }

    public void removeClipboard(int index) {
        List list = this.mClipboardData.strings;
        if (list != null && list.size() > index) {
            list.remove(index);
            this.mDataService.write("clipboard", "clipwords", this.mClipboardData);
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_20, Integer.valueOf(1)));
        }
        // After the first entry is removed, the system clipboard takes the new first entry, or an
        // empty string when the list is now empty.
        if (index == 0) {
            SystemUtil.setClipboardText(getClipboardData(0));
        }
    }

    /**
     * Returns an empty string for an index at or past the end, or for a null entry.
     */
    public String getClipboardData(int index) {
        List list = this.mClipboardData.strings;
        if (list != null && list.size() > index) {
            StringItemData clipboardData = (StringItemData) list.get(index);
            if (clipboardData != null) {
                return clipboardData.getString();
            }
        }
        return "";
    }

    /**
     * Goes through addClipboardData, so the system text is truncated, deduplicated and written
     * back to the system clipboard.
     */
    public void addSystemClipboardDataToUcClipboard() {
        getInstance().addClipboardData(SystemUtil.getClipboardText());
    }

    /**
     * Removes only the first entry equal to data; returning right after list.remove stops the
     * iterator, which would otherwise fail on the structural change.
     */
    private void removeDuplicatedClipboard(String data) {
        List list = this.mClipboardData.strings;
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                StringItemData clipboardData = (StringItemData) it.next();
                if (!StringUtils2.isEmpty(data) && data.equals(clipboardData.getString())) {
                    list.remove(clipboardData);
                    return;
                }
            }
        }
    }

    // Migrates entries from the legacy clipboard file, then deletes it
    private void parseDataFromOldFile() {
        // The contents are decoded with XorProtocol's local key and read as UTF-8. Each line
        // starting with "clipboarddata" contributes the text after its first "=", so
        // "clipboarddata=a=b" yields "a=b", which is appended after the entries already loaded.
        File dataFile = new File(GlobalConst.gDataDir + "/UCMobile/userdata/Clipboard/clipboard");
        if (dataFile.exists() && dataFile.length() > 0) {
            byte[] data = XorProtocol.xorEncode(FileUtil.readBytes(dataFile), XorProtocol.KEY_LOCAL);
            String info = "";
            if (!(data == null || data.length == 0)) {
                try {
                    info = new String(data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter.report();
                }
                if (!StringUtils2.isEmpty(info)) {
                    String[] contents = info.split("\n");
                    if (contents != null) {
                        List list = this.mClipboardData.strings;
                        for (String dealInfo : contents) {
                            if (!StringUtils2.isEmpty(dealInfo) && dealInfo.startsWith("clipboarddata")) {
                                dealInfo = dealInfo.substring(dealInfo.indexOf("=") + 1, dealInfo.length());
                                if (!StringUtils2.isEmpty(dealInfo)) {
                                    StringItemData clipboardData = new StringItemData();
                                    clipboardData.setString(dealInfo);
                                    list.add(clipboardData);
                                }
                            }
                        }
                        this.mDataService.write("clipboard", "clipwords", this.mClipboardData);
                    }
                }
            }
            // The file is deleted whether or not any entry was recovered.
            dataFile.delete();
        }
    }
}
