/*
 * Builds a theme-background panel holding a single TextView with UC string 582, centered by a
 * CENTER_IN_PARENT rule. ensureInitialized is called before each ThemeResources read.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * Static centered message, themed once at construction. It does not follow later theme changes.
 */
public final class EmptyStateView extends RelativeLayout {
    public EmptyStateView(Context context) {
        super(context);
        ThemeManager.getInstance().ensureInitialized();
        setBackgroundColor(ThemeResources.getColor("filemanager_file_empty_background_color"));
        TextView textView = new TextView(context);
        ThemeManager.getInstance().ensureInitialized();
        textView.setText(ThemeResources.getUCString(582));
        // WRAP_CONTENT sizes the TextView to its text, so the centering rule places only the text
        // in the middle of this layout.
        LayoutParams rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(CENTER_IN_PARENT);
        addView(textView, rlp);
    }
}
