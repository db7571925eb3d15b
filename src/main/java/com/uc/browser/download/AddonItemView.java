/*
 * Builds one cell of the addon bar: an icon, a label, a hidden update badge and a themed
 * background in a frame. DownloadAddonBar creates one per addon, then fills the icon, bitmap and
 * label, sets the tag and click listener, and adds it to AddonGridLayout, which measures it to
 * exactly its cell.
 */
package com.uc.browser.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * @Class Addon项视图
 */
final class AddonItemView extends FrameLayout {
    /**
     * The bar fills this with a theme-transformed BitmapDrawable built from bitmap.
     */
    ImageView icon;
    TextView label;
    /**
     * The bar sets this from the addon's icon before building the icon drawable from it.
     */
    Bitmap bitmap;
    /**
     * Stays invisible unless code outside this class changes its visibility.
     */
    ImageView updateTip;
    final DownloadAddonBar owner;
    
    /**
     * Builds one item: an icon above a centred label of at most two lines, with an update badge at
     * the top-right that starts hidden.
     */
    public AddonItemView(final DownloadAddonBar owner, final Context context) {
        super(context);
        this.owner = owner;
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ThemeManager.getInstance().getCurrentTheme();
        this.icon = new ImageView(this.getContext());
        // The icon is square: both sides use this dimension, truncated to whole pixels.
        int iconSize = (int)ThemeResources.getDimension(R.dimen.download_addon_item_icon_size);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(this.icon, layoutParams);
        ThemeManager.getInstance().getCurrentTheme();
        this.label = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         
        // The same dimension gives equal left and right margins, so the centred label stays
        // centred.
        layoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.download_addon_item_text_horizontal_margin);
        layoutParams.rightMargin = (int)ThemeResources.getDimension(R.dimen.download_addon_item_text_horizontal_margin);
        this.label.setGravity(Gravity.CENTER_HORIZONTAL);
        // Unit 0 is pixels, which matches the pixel value that getDimension returns.
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.download_addon_item_text_size));
        this.label.setTextColor(ThemeResources.getColor("download_addon_item_text_color"));
        // The bar appends a newline to each title, so a one-line title still fills both allowed
        // lines. This keeps label heights the same across items.
        this.label.setMaxLines(2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(this.label, layoutParams);
        
        updateTip = new ImageView(getContext());
        ThemeManager.getInstance().getCurrentTheme();
        Drawable drawable = ThemeResources.getDrawable("update_tip.png");
		updateTip.setImageDrawable(drawable);
		
		// Unlike the other sizes, the badge size comes from the context's resources, not from
		// ThemeResources.
		int updateTipSize = (int) this.mContext.getResources().getDimension(R.dimen.update_tip_size);
    	FrameLayout.LayoutParams tipLayoutParams = new FrameLayout.LayoutParams(updateTipSize, updateTipSize);
    	tipLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
    	// The badge reuses the label's side margin, which keeps it inset by the same amount from
    	// the right edge.
    	tipLayoutParams.rightMargin = (int)ThemeResources.getDimension(R.dimen.download_addon_item_text_horizontal_margin);
    	
    	// The badge is added before the content, so the content is drawn over it wherever the two
    	// overlap.
    	this.addView(updateTip, tipLayoutParams);
		hideUpdateTip();
		
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        // The content wraps its size and is centred in the frame, which the grid sizes to the full
        // cell.
        this.addView(linearLayout, contentLayoutParams);
        ThemeManager.getInstance().getCurrentTheme();
        this.setBackgroundDrawable(ThemeResources.getDrawable("download_addon_item.xml"));
    }
    
    /**
     * 隐藏更新提示
     */
	public final void hideUpdateTip() {
		if (updateTip != null) {
			// INVISIBLE rather than GONE, so the frame still measures the badge while it is
			// hidden.
			updateTip.setVisibility(View.INVISIBLE);
		}
	}
}
