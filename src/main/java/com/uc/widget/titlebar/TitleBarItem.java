package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

/**
 * An action of a title bar: an icon (a theme file name) and/or a label. A click hands the item's
 * id to the title bar's listener. Pressed and disabled looks come from the icon alpha and the text
 * colour, as in TitleBarTitleItem.
 */
public class TitleBarItem extends android.widget.TextView {
    /** The action id; callers set either id or itemId. */
    public int id;
    public int itemId;
    /** False leaves out the pressed look. */
    public boolean selectable = true;
    private String mIconName;

    public TitleBarItem(Context context) {
        super(context);
        int padding = (int) ThemeResources.getDimension(R.dimen.titlebar_action_item_padding);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.defaultwindow_title_text_size));
        refresh();
    }

    /** The action id, whichever of id and itemId was set. */
    public int getItemId() {
        return itemId != 0 ? itemId : id;
    }

    static void refreshItem(TitleBarItem item) {
        item.refresh();
    }

    public void setIconName(String name) {
        mIconName = name;
        refresh();
    }

    public void setIcon(String name) {
        setIconName(name);
    }

    public void setLabel(String label) {
        setText(label);
    }

    public void setTitle(String title) {
        setText(title);
    }

    /** Looks the icon and text colour up in the current theme again. */
    public void refresh() {
        Drawable icon = mIconName == null ? null : ThemeResources.getDrawable(mIconName);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        updateLook(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateLook(false);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateLook(pressed && selectable);
    }

    private void updateLook(boolean pressed) {
        String color;
        int alpha;
        if (!isEnabled()) {
            color = "inter_defaultwindow_title_text_disable_color";
            alpha = 90;
        } else if (pressed) {
            color = "inter_defaultwindow_title_text_pressed_color";
            alpha = 128;
        } else {
            color = "inter_defaultwindow_title_text_color";
            alpha = 255;
        }
        setTextColor(ThemeResources.getColor(color));
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                d.mutate().setAlpha(alpha);
            }
        }
    }
}
