/*
 * Guide overlay that inflates picturemode_guide_tip_view and loads the theme's left and right
 * arrow drawables into its two ImageViews. PicViewContainer creates it, turns arrows on, and calls
 * hideArrows before removing it.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public class PicViewGuideTip extends RelativeLayout {
    ImageView leftTip = null;
    ImageView rightTip = null;

    public PicViewGuideTip(Context context) {
        super(context);
        initViews();
    }

    public PicViewGuideTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PicViewGuideTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * All three constructors end here. The layout must contain both ids, because the results are
     * used without a check.
     */
    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.picturemode_guide_tip_view, this, true);
        this.leftTip = (ImageView) this.findViewById(R.id.picture_mode_left_tip_image);
        this.rightTip = (ImageView) this.findViewById(R.id.picture_mode_right_tip_image);
        ThemeManager.getInstance().ensureLoaded();
        leftTip.setImageDrawable(ThemeResources.getDrawable("picture_mode_guide_left.png"));
        rightTip.setImageDrawable(ThemeResources.getDrawable("picture_mode_guide_right.png"));
    }

    /**
     * Only arrows that are VISIBLE change, and they become INVISIBLE so they keep their space.
     */
    public final void hideArrows() {
        if (this.leftTip.getVisibility() == VISIBLE) {
            this.leftTip.setVisibility(INVISIBLE);
        }
        if (this.rightTip.getVisibility() == VISIBLE) {
            this.rightTip.setVisibility(INVISIBLE);
        }
    }
}
