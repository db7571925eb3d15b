/*
 * Builds address-list item views from a numeric type, each wired to the given SmartUrlCallback.
 * One overload wraps an existing LinearLayout, one builds the button item, and one builds fresh
 * views from a Context. Any type an overload does not handle yields null, so callers must check
 * the result.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class TitleBarItemFactory {
    public static AddressItemBase create(int type, View view, SmartURLListInfo smartURLListInfo, String keyword, SmartUrlCallback smartUrlCallback) {
        AddressItemBase smartUrlItemView;
        switch (type) {
            case 2:
                // The view must be a LinearLayout, or the cast throws ClassCastException.
                smartUrlItemView = new SmartUrlItemView((LinearLayout) view, smartURLListInfo, keyword);
                smartUrlItemView.setListener(smartUrlCallback);
                break;
            case 3:
                smartUrlItemView = new UrlListItemView((LinearLayout) view, smartURLListInfo, keyword);
                smartUrlItemView.setListener(smartUrlCallback);
                break;
            default:
                smartUrlItemView = null;
                break;
        }
        return smartUrlItemView;
    }

    public static AddressItemBase create(int type, Context context, SmartUrlCallback smartUrlCallback) {
        AddressItemBase urlButtonItem;
        switch (type) {
            // Only type 4 is built here; passing 2 or 3 returns null.
            case 4:
                urlButtonItem = new UrlButtonItem(context);
                urlButtonItem.setListener(smartUrlCallback);
                break;
            default:
                urlButtonItem = null;
                break;
        }
        return urlButtonItem;
    }

    public static AddressItemBase create(int type, Context context, SmartURLListInfo smartURLListInfo, String keyword, SmartUrlCallback smartUrlCallback) {
        AddressItemBase smartUrlItemView;
        switch (type) {
            // Type 1 returns null, as does type 4, which only the button overload builds.
            case 1:
                create(1, context, smartUrlCallback);
                smartUrlItemView = null;
                break;
            case 2:
                // Types 2 and 3 differ only in the view class; both receive the list info and
                // keyword.
                smartUrlItemView = new SmartUrlItemView(context, smartURLListInfo, keyword);
                smartUrlItemView.setListener(smartUrlCallback);
                break;
            case 3:
                smartUrlItemView = new UrlListItemView(context, smartURLListInfo, keyword);
                smartUrlItemView.setListener(smartUrlCallback);
                break;
            default:
                smartUrlItemView = null;
                break;
        }
        return smartUrlItemView;
    }
}
