/*
 * Shows one BookmarkSource as an icon above a label in the owner's selection view. refresh picks
 * the label string by source, a file-name prefix by the owner's dialog type and a checked or plain
 * image by whether the owner's selected set contains the source; it does nothing while source is
 * null. updateTheme runs refresh and then applies the owner's flag text color, both at
 * construction and on each theme change notification.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.ThemeResources;

final class SelectionItemView extends LinearLayout implements NotifyListener {

    final BookmarkSelectView owner;
    
    private ImageView iconView;
    private TextView  labelView;
    
    /**
     * Source whose label and image refresh shows; nothing is drawn while it is null.
     */
    BookmarkSource source;
    
    public SelectionItemView(BookmarkSelectView owner, Context context) {
        super(context);
        this.owner = owner;
        
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(this.getIconView(), new LinearLayout.LayoutParams((int)ThemeResources.getDimension(R.dimen.add_bookmark_select_dialog_selection_image_width), (int)ThemeResources.getDimension(R.dimen.add_bookmark_select_dialog_selection_image_height)));
        this.addView(this.getLabelView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // source is still null here, so only the label color takes effect until refresh is called
        // again.
        this.updateTheme();
        
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }
    
    private ImageView getIconView() {
        if(null == iconView) {
            iconView = new ImageView(this.getContext());
        }
        return iconView;
    }
    
    private TextView getLabelView() {
        if(null == labelView) {
            labelView = new TextView(this.getContext());
            // Text size is given in pixels, taken directly from the dimension resource.
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)ThemeResources.getDimension(R.dimen.add_bookmark_select_dialog_flag_text_size));
            labelView.setMaxLines(2);
            labelView.setGravity(Gravity.CENTER);
        }
        return labelView;
    }
    
    final void refresh() {
        if(null != source) {
            String label = null;
            switch(source) {
                case homepage:
                    label = ThemeResources.getString(1810);
                    break;
                case launcher:
                    label = ThemeResources.getString(1811);
                    break;
                case bookmark:
                    label = ThemeResources.getString(314);
                    break;
            }

            String prefix;
            // the dialog type is mapped to its case index
            switch(BookmarkSwitchMap.dialogTypeCases[owner.dialogType - 1]) {
                case 1:
                    prefix = "add";
                    break;
                case 2:
                    prefix = "modify";
                    break;
                default:
                    prefix = "add";
                    UCAssert.fail();
                    break;
            }
            
            String imageName;
            // The image name joins prefix, source name and an optional _checked suffix: a modify
            // dialog with launcher selected loads modify_bookmark_selection_launcher_checked.png,
            // and an add dialog with it unselected loads add_bookmark_selection_launcher.png.
            if(owner.getSelected().contains(source)) {
                imageName = prefix + "_bookmark_selection_" + sourceName(source) + "_checked.png";
            }
            else {
                imageName = prefix + "_bookmark_selection_" + sourceName(source) + ".png";
            }

            ImageView image = this.getIconView();
            ThemeManager.getInstance().getTheme();
            image.setImageDrawable(Theme.getDrawable(imageName));
            TextView text = this.getLabelView();
            text.setText(label);
        }
    }
    
    /**
     * Maps each source to the file-name part used in the image name; all three enum values have a
     * case.
     */
    private static String sourceName(BookmarkSource source) {
        String name = null;
        switch(source) {
            case homepage:
                name = "uc_home_page";
                break;
            case launcher:
                name = "launcher";
                break;
            case bookmark:
                name = "bookmark";
                break;
        }
        return name;
    }
    
    @Override
    public final void notify(NotifyEvent event) {
        if(NotificationCenter.THEME_CHANGED == event.type) {
            this.updateTheme();
        }
    }
    
    private void updateTheme() {
        this.refresh();
        TextView label = this.getLabelView();
        // The color is applied after refresh and comes from the owner rather than straight from
        // the theme.
        label.setTextColor(owner.getFlagTextColor());
    }
}
