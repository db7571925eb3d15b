/*
 * Content of one position row: a folder icon view and a one-line, end-ellipsized title inside a
 * FrameLayout, plus a check view that the adapter adds or removes. Views, layout params and the
 * icon width are created on first use and cached, so the adapter edits the same params objects
 * used when the children were added. The selected flag, set by the adapter, picks the text color
 * and icon image in refreshState, which also runs on each theme change notification.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class PositionItemLayout extends FrameLayout implements NotifyListener {

    final PositionChoiceWindow owner;
    
    private TextView titleView;
    private View iconView;
    private View checkView;
    
    private FrameLayout.LayoutParams iconParams;
    private FrameLayout.LayoutParams textParams;
    
    /**
     * Cached intrinsic icon width; 0 means not yet measured.
     */
    private int iconWidth   = 0;
    
    boolean selected        = false;
    
    public PositionItemLayout(PositionChoiceWindow owner, Context context) {
        super(context);
        this.owner = owner;
        
        // Adding the icon first creates the icon params, whose width call measures the icon while
        // selected is still false, so the cached width comes from the unselected image.
        this.addView(this.getIconView(), this.getIconParams());
        this.addView(this.getTitleView(), this.getTextParams());
        
        int minLR = (int) ThemeResources.
                            getDimension(R.dimen.bookmark_position_choice_list_item_left_or_right_padding);
        this.setPadding(minLR, 0, minLR, 0);
        
        this.refreshState();
        
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }
    
    /**
     * Read from the theme on each call; the adapter uses its size for the check view and the text
     * margin.
     */
    static Drawable getCheckDrawable() {
        ThemeManager.getInstance().getTheme();
        return Theme.getDrawable("checking_flag.png");
    }
    
    final View getCheckView() {
        if(null == checkView) {
            checkView = new View(this.getContext());
        }
        return checkView;
    }

    final void refreshState() {
        final TextView label = this.getTitleView();
        label.setTextColor(selected ?
                ThemeResources.getColor("bookmark_choice_position_list_view_item_text_selecting_color") :
                ThemeResources.getColor("bookmark_choice_position_list_view_item_text_color"));
        
        this.getIconView().setBackgroundDrawable(this.getIconDrawable());
        // The check drawable is applied only when the check view exists and is attached, which the
        // adapter does for selected rows.
        if(null != checkView && null != this.getCheckView().getParent()) {
            this.getCheckView().setBackgroundDrawable(getCheckDrawable());
        }
    }
    
    private Drawable getIconDrawable() {
        Drawable drawable;
        if(selected) {
            ThemeManager.getInstance().getTheme();
            drawable = Theme.getDrawable("choice_folder_list_item_icon_selecting.png");
        }
        else {
            ThemeManager.getInstance().getTheme();
            drawable = Theme.getDrawable("choice_folder_list_item_icon.png");
        }
        return drawable;
    }
    
    final FrameLayout.LayoutParams getTextParams() {
        if(null == textParams) {
            textParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    (int)ThemeResources.getDimension(R.dimen.add_bookmark_choice_folder_list_item_height));
            textParams.gravity = Gravity.CENTER_VERTICAL;
            // This initial margin has no indent; the adapter overwrites leftMargin with the layer
            // indent added.
            textParams.leftMargin = this.getIconWidth() +
                         (int) ThemeResources.
                                getDimension(R.dimen.bookmark_position_choice_list_item_icon_and_text_space);
        }
        return textParams;
    }
    
    final FrameLayout.LayoutParams getIconParams() {
        if(null == iconParams) {
            iconParams = new FrameLayout.LayoutParams(this.getIconWidth(),
                         FrameLayout.LayoutParams.FILL_PARENT);
            iconParams.gravity = Gravity.CENTER_VERTICAL;
        }
        return iconParams;
    }
    
    final int getIconWidth() {
        // A zero width counts as unmeasured, so it is looked up again on the next call.
        if(0 == iconWidth) {
            Drawable drawable = this.getIconDrawable();
            iconWidth = drawable.getIntrinsicWidth();
        }
        return iconWidth;
    }

    final TextView getTitleView() {
        if(null == titleView) {
            titleView = new TextView(this.getContext());
            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return titleView;
    }
    
    private View getIconView() {
        if(null == iconView) {
            iconView = new View(this.getContext());
        }
        return iconView;
    }

    @Override
    public final void notify(NotifyEvent event) {
        if(NotificationCenter.THEME_CHANGED == event.type) {
            this.refreshState();
        }
    }
}
