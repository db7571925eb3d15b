/*
 * A list row for one window, built entirely in code: an icon on the left, a numbered title above a
 * URL line in the middle, and a close button on the right. A handful of state flags (theme,
 * current, loading, useTitle) decide which themed assets and colors are shown. refreshStyle
 * resolves color names, the background and close-button selectors, and the icon. updateTitle
 * writes the numbered title, and updateIcon picks between the favicon and a generic asset. Callers
 * set title, url, favicon and index, then call updateContent to push them into the views. A click
 * on the close button is forwarded to the listener.
 */
package com.uc.widget.multiwindowlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.IField;
import com.uc.framework.theme.StateListBuilder;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public final class MultiWindowItem extends FrameLayout implements View.OnClickListener {
    /**
     * Asset name last picked by updateIcon; each updateIcon call that has no favicon to show
     * overwrites it.
     */
    private String iconName;
    /**
     * Set only by setFavicon; null means updateIcon falls back to a generic themed asset.
     */
    private Drawable faviconDrawable;
    @IField("mTitle")
    String title;
    String url;
    String defaultTitle;
    /**
     * Zero-based position; updateTitle shows it plus one, so index 2 gives the prefix "3. ".
     */
    public int index = 0;
    @IField("mIconView")
    private ImageView iconView;
    @IField("mTitleView")
    private TextView titleView;
    @IField("mURLView")
    private TextView urlView;
    @IField("mCloseButtonView")
    private ImageView closeButton;
    private RelativeLayout container;
    private Animation loadingAnimation;
    boolean loading = false;
    /**
     * Whether this row is the current window; it picks the "current" variants of colors,
     * backgrounds, close images and icons.
     */
    private boolean current = false;
    /**
     * Holds the value of current from before the latest setCurrent call, so a change can be
     * detected.
     */
    private boolean previousCurrent = false;
    // 1006 selects the green asset variants
    private int theme = 0;
    /**
     * When false, the title shows defaultTitle instead of title, the URL line is hidden, and the
     * novel icon is used even if a favicon is set.
     */
    boolean useTitle = true;
    /**
     * May be null; onClick checks it before forwarding.
     */
    ItemClickListener listener;
    /**
     * Switched by refreshStyle to the green variant when theme is 1006.
     */
    private String loadingIconName = "loading.png";
    /**
     * Text and URL color names are chosen at the top of refreshStyle and resolved through
     * ThemeResources at its end.
     */
    private String titleColorName;
    private String urlColorName;

    private MultiWindowItem(Context context, String title, String url, int theme, byte b) {
        super(context);
        this.theme = theme;
        // Turns a full 360 degrees about the view's own centre (0.5 of its width and height) once
        // every 1000 ms at constant speed, repeating until setLoading(false) clears it.
        loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        ThemeManager.getInstance().getTheme();
        container = new RelativeLayout(context);
        iconView = new ImageView(context, null, 0);
        RelativeLayout.LayoutParams lpIcon = new RelativeLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.multiwindowlistitem_favicon_width), (int) ThemeResources.getDimension(R.dimen.multiwindowlistitem_favicon_height));
        lpIcon.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpIcon.addRule(RelativeLayout.CENTER_VERTICAL);
        iconView.setLayoutParams(lpIcon);
        // Ids 2000 and 2001 let infoLayout sit RIGHT_OF the icon and LEFT_OF the close button.
        // Referencing 2001 before that view is added works because RelativeLayout resolves its
        // rules at layout time.
        iconView.setId(2000);
        container.addView(iconView);
        LinearLayout infoLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams lpInfoLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpInfoLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        lpInfoLayout.addRule(RelativeLayout.RIGHT_OF, 2000);
        lpInfoLayout.addRule(RelativeLayout.LEFT_OF, 2001);
        infoLayout.setLayoutParams(lpInfoLayout);
        infoLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        container.addView(infoLayout);
        titleView = new TextView(context, null, 0);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.multiwindowlist_item_title_text_size));
        infoLayout.addView(titleView);
        urlView = new TextView(context, null, 0);
        urlView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        urlView.setSingleLine();
        urlView.setEllipsize(TextUtils.TruncateAt.END);
        urlView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.multiwindowlist_item_url_text_size));
        infoLayout.addView(urlView);
        closeButton = new ImageView(context, null, 0);
        // The close button is 37.34 dp wide, converted to pixels, and as tall as the row; the
        // CENTER scale type keeps its image unscaled in the middle.
        RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams((int) ViewHelper2.dpToPx(context, 37.34f), ViewGroup.LayoutParams.MATCH_PARENT);
        lpClose.addRule(RelativeLayout.CENTER_VERTICAL);
        lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(lpClose);
        closeButton.setId(2001);
        // Only the close button uses this item as its click listener, so onClick runs for taps on
        // that button.
        closeButton.setOnClickListener(this);
        container.addView(closeButton);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        container.setGravity(Gravity.CENTER);
        addView(container);
        // Uses AbsListView params because the row goes inside a list view; its height comes from
        // the item-height dimension.
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.multiwindowlist_item_height)));
        ThemeManager.getInstance().getTheme();
        this.setPadding(0, 0, 0, (int) ThemeResources.getDimension(R.dimen.multiwindowlist_item_padding_bottom));
        // Title and URL are only stored here; nothing writes them into the text views until
        // updateContent runs.
        this.title = title;
        this.url = url;
        // Clears any favicon so the refreshStyle call below, through updateIcon, shows the generic
        // asset.
        setFavicon(null);
        refreshStyle();
    }

    public MultiWindowItem(Context context, String title, String url, int theme) {
        this(context, title, url, theme, (byte) 0);
    }

    /**
     * Re-applies every theme-dependent visual for the current theme and current flag. Calling it
     * again after either value changes keeps the views in line with the state. Example: with theme
     * 1006 and current false, the title uses the green default color while the URL keeps the plain
     * default color.
     */
    final void refreshStyle() {
        if (theme == 1006) {
            loadingIconName = "green_loading.png";
            if (current) {
                titleColorName = "green_multiwindowlist_item_title_current_color";
                urlColorName = "green_multiwindowlist_item_url_current_color";
            } else {
                titleColorName = "green_multiwindowlist_item_title_default_color";
                urlColorName = "multiwindowlist_item_url_default_color";
            }
        } else {
            loadingIconName = "loading.png";
            if (current) {
                titleColorName = "multiwindowlist_item_title_current_color";
                urlColorName = "multiwindowlist_item_url_current_color";
            } else {
                titleColorName = "multiwindowlist_item_title_default_color";
                urlColorName = "multiwindowlist_item_url_default_color";
            }
        }
        // Refreshes the icon so it follows the new current flag.
        updateIcon();
        ThemeManager.getInstance().getTheme();
        ThemeManager.getInstance().getTheme();
        // Builds the row background. The empty state set matches any state, so in each branch it
        // is added after the pressed entry.
        StateListBuilder b = new StateListBuilder();
        if (current) {
            if (theme == 1006) {
                b.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getDrawable("green_more_bg_current_touch.9.png"));
                b.addState(new int[0], ThemeResources.getDrawable("green_more_bg_current_nor.9.png"));
            } else {
                b.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getDrawable("more_bg_current_touch.9.png"));
                b.addState(new int[0], ThemeResources.getDrawable("more_bg_current_nor.9.png"));
            }
        } else {
            if (theme == 1006) {
                b.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getDrawable("green_more_bg_touch.9.png"));
                b.addState(new int[0], ThemeResources.getDrawable("green_more_bg_nor.9.png"));
            } else {
                b.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getDrawable("more_bg_touch.9.png"));
                b.addState(new int[0], ThemeResources.getDrawable("more_bg_nor.9.png"));
            }
        }
        // The builder is finalized before it is installed as the container background.
        b.build();
        container.setBackgroundDrawable(b);
        // The same container padding is applied on all four sides.
        int padding = (int) ThemeResources.getDimension(R.dimen.multiwindowlist_item_container_padding);
        container.setPadding(padding, padding, padding, padding);
        ThemeManager.getInstance().getTheme();
        // Builds the close-button image. Large screens use the .hq assets through getHqDrawable,
        // and other screens use the normal drawables.
        StateListBuilder b2 = new StateListBuilder();
        if (current) {
            if (ViewHelper2.isLargeScreen()) {
                if (theme == 1006) {
                    // Pressed, focused and selected all share the touch image, and the empty state
                    // set last supplies the normal image.
                    b2.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getHqDrawable("green_close_current_touch.hq.png"));
                    b2.addState(new int[]{android.R.attr.state_focused}, ThemeResources.getHqDrawable("green_close_current_touch.hq.png"));
                    b2.addState(new int[]{android.R.attr.state_selected}, ThemeResources.getHqDrawable("green_close_current_touch.hq.png"));
                    b2.addState(new int[]{}, ThemeResources.getHqDrawable("green_close_current_nor.hq.png"));
                } else {
                    b2.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getHqDrawable("close_current_touch.hq.png"));
                    b2.addState(new int[]{android.R.attr.state_focused}, ThemeResources.getHqDrawable("close_current_touch.hq.png"));
                    b2.addState(new int[]{android.R.attr.state_selected}, ThemeResources.getHqDrawable("close_current_touch.hq.png"));
                    b2.addState(new int[]{}, ThemeResources.getHqDrawable("close_current_nor.hq.png"));
                }
            } else {
                if (theme == 1006) {
                    b2.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getDrawable("green_close_current_touch.png"));
                    b2.addState(new int[]{android.R.attr.state_focused}, ThemeResources.getDrawable("green_close_current_touch.png"));
                    b2.addState(new int[]{android.R.attr.state_selected}, ThemeResources.getDrawable("green_close_current_touch.png"));
                    b2.addState(new int[]{}, ThemeResources.getDrawable("green_close_current_nor.png"));
                } else {
                    b2.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getDrawable("close_current_touch.png"));
                    b2.addState(new int[]{android.R.attr.state_focused}, ThemeResources.getDrawable("close_current_touch.png"));
                    b2.addState(new int[]{android.R.attr.state_selected}, ThemeResources.getDrawable("close_current_touch.png"));
                    b2.addState(new int[]{}, ThemeResources.getDrawable("close_current_nor.png"));
                }
            }
        } else {
            if (ViewHelper2.isLargeScreen()) {
                if (theme == 1006) {
                    b2.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getHqDrawable("green_close_touch.hq.png"));
                    b2.addState(new int[]{android.R.attr.state_focused}, ThemeResources.getHqDrawable("green_close_touch.hq.png"));
                    b2.addState(new int[]{android.R.attr.state_selected}, ThemeResources.getHqDrawable("green_close_touch.hq.png"));
                    b2.addState(new int[]{}, ThemeResources.getHqDrawable("green_close_nor.hq.png"));
                } else {
                    b2.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getHqDrawable("close_touch.hq.png"));
                    b2.addState(new int[]{android.R.attr.state_focused}, ThemeResources.getHqDrawable("close_touch.hq.png"));
                    b2.addState(new int[]{android.R.attr.state_selected}, ThemeResources.getHqDrawable("close_touch.hq.png"));
                    b2.addState(new int[]{}, ThemeResources.getHqDrawable("close_nor.hq.png"));
                }
            } else {
                if (theme == 1006) {
                    b2.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getDrawable("green_close_touch.png"));
                    b2.addState(new int[]{android.R.attr.state_focused}, ThemeResources.getDrawable("green_close_touch.png"));
                    b2.addState(new int[]{android.R.attr.state_selected}, ThemeResources.getDrawable("green_close_touch.png"));
                    b2.addState(new int[]{}, ThemeResources.getDrawable("green_close_nor.png"));
                } else {
                    b2.addState(new int[]{android.R.attr.state_pressed}, ThemeResources.getDrawable("close_touch.png"));
                    b2.addState(new int[]{android.R.attr.state_focused}, ThemeResources.getDrawable("close_touch.png"));
                    b2.addState(new int[]{android.R.attr.state_selected}, ThemeResources.getDrawable("close_touch.png"));
                    b2.addState(new int[]{}, ThemeResources.getDrawable("close_nor.png"));
                }
            }
        }
        b2.build();
        closeButton.setImageDrawable(b2);
        // Color names chosen at the top of this method are turned into actual colors here.
        titleView.setTextColor(ThemeResources.getColor(titleColorName));
        urlView.setTextColor(ThemeResources.getColor(urlColorName));
    }

    /**
     * Unlike the title field, a new index shows at once because updateTitle runs right away.
     */
    public final void setIndex(int index) {
        this.index = index;
        updateTitle();
    }

    /**
     * Wraps the bitmap with this view's resources; it does not refresh the icon view, so
     * updateContent, refreshStyle or setLoading must run for the favicon to appear.
     */
    final void setFavicon(Bitmap bm) {
        this.faviconDrawable = bm != null ? new BitmapDrawable(getResources(), bm) : null;
    }

    /**
     * Shows the favicon only when one is set and useTitle is true. Otherwise it picks a generic
     * asset by screen size, current flag and useTitle. Example: on a large screen with current
     * true and useTitle true it shows "favico_current.hq.png"; with useTitle false it shows
     * "novel_favico.hq.png" whatever the current flag is.
     */
    private void updateIcon() {
        if (faviconDrawable == null || !useTitle) {
            if (ViewHelper2.isLargeScreen()) {
                if (current) {
                    if (useTitle) {
                        iconName = "favico_current.hq.png";
                    } else {
                        iconName = "novel_favico.hq.png";
                    }
                } else {
                    if (useTitle) {
                        iconName = "favico.hq.png";
                    } else {
                        iconName = "novel_favico.hq.png";
                    }
                }
            } else {
                if (current) {
                    if (useTitle) {
                        iconName = "favico_current.png";
                    } else {
                        iconName = "novel_favico.png";
                    }
                } else {
                    if (useTitle) {
                        iconName = "favico.png";
                    } else {
                        iconName = "novel_favico.png";
                    }
                }
            }
            ImageView iconView = this.iconView;
            ThemeManager.getInstance().getTheme();
            iconView.setImageDrawable(ThemeResources.getDrawable(iconName));
        } else {
            // The favicon drawable is handed to the theme's cacheDrawable before it is set on the
            // icon view.
            ThemeManager.getInstance().getTheme().cacheDrawable(faviconDrawable);
            iconView.setImageDrawable(faviconDrawable);
        }
    }

    /**
     * Example: index 0 and title "News" give "1. News". A null title or defaultTitle becomes the
     * text "null" through Java string concatenation.
     */
    private void updateTitle() {
        if (useTitle) {
            titleView.setText((index + 1) + ". " + title);
        } else {
            titleView.setText((index + 1) + ". " + defaultTitle);
        }
    }

    /**
     * With true, stores the flag, refreshes the icon and starts the endless rotation on the icon
     * view. With false, it first clears the animation and then refreshes the icon.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            iconName = loadingIconName;
            updateIcon();
            if (loadingAnimation != null) {
                iconView.startAnimation(loadingAnimation);
            }
        } else {
            iconView.clearAnimation();
            updateIcon();
        }
    }

    public final void updateContent() {
        updateTitle();
        boolean shouldUpdateTitle = useTitle && url != null && url.length() != 0 && !URLUtil.isExtURI(url) && !URLUtil.isLocalFileURI(url) && !URLUtil.isUrlHasPrefix(url, "file:///android_asset/");
        if (shouldUpdateTitle) {
            urlView.setVisibility(View.VISIBLE);
            urlView.setText(url);
        } else {
            urlView.setVisibility(View.GONE);
        }
        updateIcon();
    }

    /**
     * Restyles only when the flag actually flips, so calling it again with the same value does no
     * drawing work.
     */
    public final void setCurrent(boolean current) {
        previousCurrent = this.current;
        this.current = current;
        if (previousCurrent != this.current) {
            refreshStyle();
        }
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(this);
        }
    }
}
