package com.uc.addon.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.MelvaLor.model.HistoryModel;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.browser.history.HistoryItemData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** The browser's window bridge for add-ons, over the history model. */
final class WindowBridgeImpl implements WindowBridge {

    /** A page matches when its title or url holds the text, in any case. */
    @Override
    public final void searchHistory(Bundle args, IValueCallback callback) {
        String text = textOf(args);
        if (callback == null || text == null) {
            return;
        }
        String key = text.toLowerCase(Locale.ENGLISH);
        ArrayList pages = new ArrayList();
        for (Iterator it = historyList().iterator(); it.hasNext();) {
            HistoryItemData item = (HistoryItemData) it.next();
            if (item != null && (contains(item.getName(), key) || contains(item.getUrl(), key))) {
                Bundle page = new Bundle();
                page.putString("title", item.getName());
                page.putString("url", item.getUrl());
                pages.add(page);
            }
        }
        SimpleArg reply = new SimpleArg();
        reply.value = pages;
        Bundle bundle = new Bundle();
        reply.toBundle(bundle);
        try {
            callback.onReceiveValue(bundle);
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void deleteHistory(Bundle args) {
        String url = textOf(args);
        if (url == null) {
            return;
        }
        HistoryModel model = HistoryModel.getInstance();
        for (Iterator it = new ArrayList(historyList()).iterator(); it.hasNext();) {
            HistoryItemData item = (HistoryItemData) it.next();
            if (item != null && url.equals(item.getUrl())) {
                model.deleteHistoryData(item, true);
            }
        }
    }

    private static List historyList() {
        return HistoryModel.getInstance().loadHistoryDatas().getHistoryDataList();
    }

    private static boolean contains(String s, String key) {
        return s != null && s.toLowerCase(Locale.ENGLISH).contains(key);
    }

    private static String textOf(Bundle args) {
        SimpleArg arg = new SimpleArg();
        arg.fromBundle(args);
        return arg.value instanceof String ? (String) arg.value : null;
    }
}
