/*
 * Builds the menu's top block by placing four children in a FrameLayout with hand-set margins.
 * They are a full-width background image, a divider strip along the bottom, an avatar at the left
 * and a one-line name to the avatar's right. Each child is created lazily by its getter and kept,
 * so the constructor and applyTheme act on the same views. applyTheme sets drawables and colors
 * and runs again on each NOTIFY_ID_3 event. Clicks on the avatar or name are forwarded to the menu
 * listener.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.mediaplayer.MediaUtils;
import com.uc.util.device.DeviceInfo;

final class TopBlock extends FrameLayout implements NotifyListener {
    final MainMenuPanel menu;
    private AvatarView avatarView;
    private TextView nameView;
    private View dividerView;
    private View avatarBackground;

    public TopBlock(MainMenuPanel menu, Context context) {
        super(context);
        this.menu = menu;

        View avatarBackground = getAvatarBackground();
        // The background is as tall as the nine-patch's intrinsic height, bounds[1]. Its bottom
        // margin equals the divider's height, so the divider sits in the strip below it.
        int[] bounds = DrawableUtils.getIntrinsicSize("mainmenu_avatar_block_bg.9.png");
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, bounds[1]);
        p.bottomMargin = MainMenuPanel
                .getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
        addView(avatarBackground, p);

        View dividerView = getDividerView();
        p = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
                MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin));
        p.gravity = Gravity.BOTTOM;
        addView(dividerView, p);

        AvatarView av = getAvatarView();
        // loadAvatarBackground returns {width, height}, which size the avatar here and the name
        // view below.
        int[] widthHeight = MainMenuPanel.loadAvatarBackground();
        p = new FrameLayout.LayoutParams(widthHeight[0], widthHeight[1]);
        p.leftMargin = MainMenuPanel
                .getDimenPixels(R.dimen.mainmenu_top_block_image_left_margin);
        p.bottomMargin = MainMenuPanel
                .getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
        p.gravity = Gravity.LEFT;
        addView(av, p);

        TextView nameView = getNameView();
        // The name starts past the avatar and both of its margins. For example, an avatar 90 wide
        // with margins 12 and 8 gives a left margin of 110.
        int width = MainMenuPanel.loadAvatarBackground()[0]
                + MainMenuPanel
                        .getDimenPixels(R.dimen.mainmenu_top_block_image_left_margin)
                + MainMenuPanel
                        .getDimenPixels(R.dimen.mainmenu_top_block_image_right_margin);
        // The cast truncates the product. For example, an avatar 90 tall with a bottom margin of 6
        // gives (int) 60.3 + 6 = 66.
        int height = (int) (0.67f * MainMenuPanel.loadAvatarBackground()[1])
                + MainMenuPanel
                        .getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, height);
        lps.leftMargin = width;
        // The right margin is 17 percent of DeviceInfo.getMinSize(). For example, 720 gives (int)
        // 122.4 = 122.
        lps.rightMargin = (int) ((float) DeviceInfo.getMinSize() * 0.17f);
        lps.gravity = Gravity.BOTTOM;
        addView(nameView, lps);

        applyTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    private View getAvatarBackground() {
        if (this.avatarBackground == null) {
            this.avatarBackground = new View(getContext());
        }
        return this.avatarBackground;
    }

    private View getDividerView() {
        if (this.dividerView == null) {
            this.dividerView = new TopBlockDivider(this, getContext());
        }
        return this.dividerView;
    }

    public final TextView getNameView() {
        if (this.nameView == null) {
            this.nameView = new TopBlockNameView(this, getContext());
            this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                    (float) MainMenuPanel.getDimenPixels(R.dimen.mainmenu_top_block_name_text_size));
            this.nameView.setGravity(Gravity.CENTER_VERTICAL);
            this.nameView.setEllipsize(TextUtils.TruncateAt.END);
            this.nameView.setMaxLines(1);
            // The right padding is update_tip_size pixels, so the ellipsized text stops short of
            // the right edge.
            this.nameView.setPadding(0, 0, MainMenuPanel.getDimenPixels(R.dimen.update_tip_size), 0);
            this.nameView.setOnClickListener(new TopBlockNameClickListener(this));
        }
        return this.nameView;
    }

    private AvatarView getAvatarView() {
        if (this.avatarView == null) {
            this.avatarView = new AvatarView(menu, getContext());
            this.avatarView.setOnClickListener(new TopBlockAvatarClickListener(this));
        }
        return this.avatarView;
    }

    @Override
    public final void notify(NotifyEvent n) {
        if (NotificationCenter.NOTIFY_ID_3 == n.type) {
            applyTheme();
        }
    }

    private void applyTheme() {
        getAvatarBackground().setBackgroundDrawable(DrawableUtils.loadDrawable("mainmenu_avatar_block_bg.9.png"));
        getDividerView().setBackgroundColor(MainMenuPanel.getThemeColor("mainmenu_background_color"));
        // The text color is a state list built from the pressing and normal keys, so it changes
        // while the name is pressed.
        getNameView().setTextColor(MediaUtils.createTextColorList("mainmenu_top_block_name_text_on_pressing_color", "mainmenu_top_block_name_text_color"));
        getNameView().invalidate();
        AvatarView av = getAvatarView();
        Drawable avatarBg = DrawableUtils.loadDrawable("mainmenu_avatar_bg.png");
        av.getImageView().setBackgroundDrawable(avatarBg);
        // Invalidating the whole block repaints the divider line and the name's dot in the new
        // colors.
        invalidate();
    }
}
