/*
 * Builds one breadcrumb: a clickable text label followed by an arrow icon, laid out in a row. The
 * label's tag points back to this view, so NavigationBarView's click handler can read path from
 * it. Text size and padding come from dimension resources, and colors and background come from
 * theme resources.
 */
package com.uc.browser.filebrowser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class NavigationItemView extends LinearLayout {

	/**
	 * Clickable, focusable text. Its click listener is set by NavigationBarView.
	 */
	@IField("mPathTextView")
    TextView label;

    /**
     * Full crumb path, including the root label segment, such as "/<root>/a".
     * NavigationBarView.setPath sets it.
     */
    String path;

    private ImageView icon;

    public NavigationItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        label = new TextView(getContext());
        icon = new ImageView(getContext());
        ThemeManager.getInstance().getCurrentTheme();
        float textSize = ThemeResources.getDimension(R.dimen.filemanager_navigation_text_size);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setClickable(true);
        label.setFocusable(true);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setPadding(
        		(int) (ThemeResources.getDimension(R.dimen.filemanager_navigation_text_padding_left)), 
                (int) (ThemeResources.getDimension(R.dimen.filemanager_navigation_text_padding_top)), 
                (int) (ThemeResources.getDimension(R.dimen.filemanager_navigation_text_padding_right)), 
                (int) (ThemeResources.getDimension(R.dimen.filemanager_navigation_text_padding_bottom))
        );
        // Lets a click on the label be traced back to this item and its path.
        label.setTag(this);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        
        addView(label, lp);
        addView(icon, lp);
        applyStyle();
        applyStyle();
    }
    
    /**
     * Loads the colors and the background from theme resources on each call, so calling it again
     * picks up the current theme.
     */
    private void applyStyle() {
    	ThemeManager.getInstance().getCurrentTheme();
    	label.setTextColor(ThemeResources.getColorStateList("navigation_text_selector.xml"));
    	label.setBackgroundDrawable(ThemeResources.getDrawable("button_press.xml"));
    }

    /**
     * 0 selects the arrow NavigationBarView puts on the last crumb, and 1 the one it puts on every
     * other crumb. Any other value clears the icon with a null drawable.
     */
    public final void setArrow(int i) {
        Drawable drawable = null;
        switch (i) {
        case 0:
        	ThemeManager.getInstance().getCurrentTheme();
            drawable = ThemeResources.getDrawable("navigation_arrow2.png");
            break;
        case 1:
        	ThemeManager.getInstance().getCurrentTheme();
            drawable = ThemeResources.getDrawable("navigation_arrow.png");
            break;
        }
        icon.setImageDrawable(drawable);
    }
}
