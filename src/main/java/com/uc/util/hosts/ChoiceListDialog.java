package com.uc.util.hosts;

import android.content.Context;

import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A dialog that lists choices under a title: addItem collects them, buildItems puts them in the
 * dialog in that order; a click reaches the key-code filter with the item's id.
 */
public final class ChoiceListDialog extends DialogWrapper {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();

    private ChoiceListDialog(Context context) {
        super(context);
    }

    public static ChoiceListDialog create(Context context, int titleIconType, String title) {
        ChoiceListDialog dialog = new ChoiceListDialog(context);
        dialog.setTitle(title);
        return dialog;
    }

    public ChoiceListDialog addItem(String text, int id, String iconName) {
        items.add(new Object[] {text, Integer.valueOf(id)});
        return this;
    }

    public ChoiceListDialog buildItems() {
        for (Object[] item : items) {
            addItem((String) item[0], ((Integer) item[1]).intValue(), false);
        }
        return this;
    }

    public void setOnDialogKeyCodeFilter(OnDialogKeyCodeFilter filter) {
        setListener(filter);
    }

    public void setOnDialogButtonListener(OnDialogButtonListener listener) {
        setCallback(listener);
    }

    /** Whether the url names an e-book file (epub, umd or txt). */
    public static boolean isBookFile(String url) {
        if (url == null) {
            return false;
        }
        String path = url.toLowerCase(Locale.US);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".epub") || path.endsWith(".umd") || path.endsWith(".txt");
    }
}
