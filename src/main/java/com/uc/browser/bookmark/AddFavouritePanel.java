/*
 * Shows a popup panel with five buttons for bookmarking the current page, inflated from
 * add_favourite_panel. The constructor finds the buttons, wires them all to one
 * PanelClickListener, applies the theme and sizes the panel. The constructor and onThemeChanged
 * both widen panelWidth to fit the widest button. resizeToContent then builds the show and hide
 * scale animations around a touch position and sets margins. Touch, orientation and theme events
 * hide or restyle the panel.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.PanelListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.ThreePieceDrawable;
import com.uc.util.device.DeviceInfo;
import com.uc.util.perf.ViewTracer;
import com.uc.widget.Button;

public class AddFavouritePanel extends PopupPanel
{
    Button bookmarkButton = null;
    
    ImageView manualButton = null;

    Button navigationButton = null;

    Button desktopButton = null;
    
    Button enterButton = null;

    private LinearLayout container = null;

    public PanelListener listener = null;

    /**
     * Shared by every panel instance. Its values pass 1 near the end of the show animation, so the
     * panel briefly overshoots its full size before settling.
     */
    private static final Interpolator overshootInterpolator = new BackEaseOutInterpolator();
    
    private Point downPoint = null;

    private Point touchPoint = null;

    private ThreePieceDrawable backgroundDrawable = null;

    private View.OnClickListener clickListener = new PanelClickListener(this);

    /**
     * When true, the bookmark button shows its remove text and icon, the manual button is hidden,
     * and a click maps to the remove action instead of add.
     */
    boolean isFavourite = false;
    
    /**
     * Every assignment goes through Math.max, so the value only grows. Each button contributes the
     * padding-left dimension plus its icon's intrinsic width plus its own measured width.
     */
    private int panelWidth = 0;

    public AddFavouritePanel(Context context)
    {
        super(context);
        container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.add_favourite_panel, null);
        assert container != null;
        bookmarkButton = (Button) container.findViewById(R.id.add_favourite_bookmark);
        manualButton = (ImageView) container.findViewById(R.id.add_favourite_bookmark_manual);
        navigationButton = (Button) container.findViewById(R.id.add_favourite_navigation);
        desktopButton = (Button) container.findViewById(R.id.add_favourite_desktop);
        enterButton = (Button) container.findViewById(R.id.add_favourite_enter_bookmark_btn);
        // All listener wiring and themed setup are guarded by this check, so a layout missing any
        // of the five ids leaves the panel without click handling, styling or width.
        if (removeContainer())
        {
            bookmarkButton.setOnClickListener(clickListener);
            manualButton.setOnClickListener(clickListener);
            navigationButton.setOnClickListener(clickListener);
            desktopButton.setOnClickListener(clickListener);
            enterButton.setOnClickListener(clickListener);
        }
        // Runs before the width pass below, so the desktop and enter widths are already in
        // panelWidth when bookmark and navigation are measured.
        onThemeChanged();
        if (removeContainer() && ThemeManager.getInstance().getCurrentTheme() != null)
        {
            ThemeManager.getInstance().getCurrentTheme();
            bookmarkButton.setText(isFavourite ? ThemeResources.getString(1119) : ThemeResources.getString(333));
            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.add_favourite_button_padding_left);
            // The remove icon replaces the add icon that onThemeChanged set, when the page is
            // already a favourite.
            String file = isFavourite ? "remove_favourite_bookmark.png" : "add_favourite_bookmark.png";
            Drawable drawable = ThemeResources.getDrawable(file);
            if (drawable != null)
            {
                // The icon is shifted right by the padding-left dimension. For example, padding 12
                // and a 36-pixel icon give horizontal bounds 12 to 48.
                drawable.setBounds(dimensionPixelSize, 0, drawable.getIntrinsicWidth() + dimensionPixelSize, drawable.getIntrinsicHeight());
                bookmarkButton.setCompoundDrawables(drawable, null, null, null);
            }
            // AT_MOST with the screen size lets the button report its natural width, capped at the
            // screen, which the width sum below needs.
            bookmarkButton.measure(MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, MeasureSpec.AT_MOST));
            // For example, padding 12, icon 36 and a measured width of 150 give 198, and
            // panelWidth becomes 198 unless an earlier button was wider.
            int i = dimensionPixelSize + drawable.getIntrinsicWidth() + bookmarkButton.getMeasuredWidth();
            panelWidth = Math.max(panelWidth, i);
            Drawable d = ThemeResources.getDrawable("add_favourite_navi.png");
            if (d != null)
            {
                d.setBounds(dimensionPixelSize, 0, d.getIntrinsicWidth() + dimensionPixelSize, d.getIntrinsicHeight());
                navigationButton.setCompoundDrawables(d, null, null, null);
            }
            ThemeManager.getInstance().getCurrentTheme();
            bookmarkButton.setText(isFavourite ? ThemeResources.getString(1119) : ThemeResources.getString(333));
            manualButton.setVisibility(isFavourite ? View.GONE : View.VISIBLE);
            ThemeManager.getInstance().getCurrentTheme();
            navigationButton.setText(ThemeResources.getString(334));
            navigationButton.measure(MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, MeasureSpec.AT_MOST));
            i = dimensionPixelSize + d.getIntrinsicWidth() + navigationButton.getMeasuredWidth();
            panelWidth = Math.max(panelWidth, i);
        }
        // The width is fixed to the widest button computed above. It stays 0 when the theme or any
        // button was missing.
        setContentView(container, new RelativeLayout.LayoutParams(panelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onThemeChanged()
    {
        // Called at construction and again on each THEME_CHANGED notification. It does nothing
        // until a theme exists and all five buttons were found.
        if (ThemeManager.getInstance().getCurrentTheme() != null && removeContainer())
        {
            // The background is built from left, middle and right nine-patch pieces.
            // resizeToContent later hands it a ratio taken from the touch position.
            backgroundDrawable = new ThreePieceDrawable(new Drawable[] {
                    ThemeResources.getDrawable("add_favourite_bg_left.9.png"),
                    ThemeResources.getDrawable("add_favourite_bg_middle.9.png"),
                    ThemeResources.getDrawable("add_favourite_bg_right.9.png")});
            container.setBackgroundDrawable(backgroundDrawable);
            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.add_favourite_button_padding_left);
            bookmarkButton.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.add_favourite_button_text_image_padding));
            Drawable f = ThemeResources.getDrawable("add_favourite_bookmark.png");
            // Precondition: each named icon asset must resolve in the current theme, since the
            // drawable is used right away. Each icon is offset by padding-left as in the
            // constructor.
            f.setBounds(dimensionPixelSize, 0, f.getIntrinsicWidth() + dimensionPixelSize, f.getIntrinsicHeight());
            // The bookmark icon here is always the add variant. The constructor swaps in the
            // remove variant when isFavourite is set.
            bookmarkButton.setCompoundDrawables(f, null, null, null);
            bookmarkButton.setTextColorSelector("add_favourite_btn_text_color_selector.xml");
            bookmarkButton.setBackgroundSelector("add_favourite_btn_bg_selector.xml");
            bookmarkButton.applyTheme();
            Drawable drawable = ThemeResources.getDrawable("add_favourite_bkm_manual_bg_selector.xml");
            manualButton.setBackgroundDrawable(drawable);
            navigationButton.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.add_favourite_button_text_image_padding));
            f = ThemeResources.getDrawable("add_favourite_navi.png");
            f.setBounds(dimensionPixelSize, 0, f.getIntrinsicWidth() + dimensionPixelSize, f.getIntrinsicHeight());
            navigationButton.setCompoundDrawables(f, null, null, null);
            navigationButton.setTextColorSelector("add_favourite_btn_text_color_selector.xml");
            navigationButton.setBackgroundSelector("add_favourite_btn_bg_selector.xml");
            navigationButton.applyTheme();
            desktopButton.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.add_favourite_button_text_image_padding));
            f = ThemeResources.getDrawable("add_favourite_desktop.png");
            f.setBounds(dimensionPixelSize, 0, f.getIntrinsicWidth() + dimensionPixelSize, f.getIntrinsicHeight());
            desktopButton.setCompoundDrawables(f, null, null, null);
            ThemeManager.getInstance().getCurrentTheme();
            desktopButton.setText(ThemeResources.getString(330));
            desktopButton.setTextColorSelector("add_favourite_btn_text_color_selector.xml");
            desktopButton.setBackgroundSelector("add_favourite_btn_bg_selector.xml");
            desktopButton.applyTheme();
            // Only the desktop and enter buttons are measured here. The bookmark and navigation
            // widths are added by the constructor.
            desktopButton.measure(MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, MeasureSpec.AT_MOST));
            int desktopWidth = dimensionPixelSize + f.getIntrinsicWidth() + desktopButton.getMeasuredWidth();
            panelWidth = Math.max(panelWidth, desktopWidth);
            enterButton.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.add_favourite_button_text_image_padding));
            f = ThemeResources.getDrawable("add_favourite_enter.png");
            f.setBounds(dimensionPixelSize, 0, f.getIntrinsicWidth() + dimensionPixelSize, f.getIntrinsicHeight());
            enterButton.setCompoundDrawables(f, null, null, null);
            ThemeManager.getInstance().getCurrentTheme();
            enterButton.setText(ThemeResources.getString(1118));
            enterButton.setTextColorSelector("add_favourite_btn_text_color_selector.xml");
            enterButton.setBackgroundSelector("add_favourite_btn_bg_selector.xml");
            enterButton.applyTheme();
            enterButton.measure(MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, MeasureSpec.AT_MOST));
            int enterWidth = dimensionPixelSize + f.getIntrinsicWidth() + enterButton.getMeasuredWidth();
            panelWidth = Math.max(panelWidth, enterWidth);
            
            // One line drawable instance becomes the background of all three separators. Each
            // separator is looked up and skipped if the layout lacks it.
            f = ThemeResources.getDrawable("add_favourite_line.9.png");
            ImageView imageView = (ImageView) container.findViewById(R.id.add_favourite_separate_line_1);
            if (imageView != null)
            {
                imageView.setBackgroundDrawable(f);
            }
            imageView = (ImageView) container.findViewById(R.id.add_favourite_separate_line_2);
            if (imageView != null)
            {
                imageView.setBackgroundDrawable(f);
            }
            imageView = (ImageView) container.findViewById(R.id.add_favourite_separate_line_3);
            if (imageView != null)
            {
                imageView.setBackgroundDrawable(f);
            }
        }
    }

    @Override
    public final void resizeToContent()
    {
        super.resizeToContent();
        int leftMargin = 0;
        // With no down point the left margin is 0. Otherwise the panel's left edge is placed at
        // the down point's x.
        if (downPoint != null)
        {
            leftMargin = downPoint.x;
        }
        float scaleFactor = 0;
        int topMargin = 0;
        float pivotX = 0;
        if (touchPoint != null)
        {
            ThemeResources themeResources = ThemeManager.getInstance().getCurrentTheme();
            // Divides the touch x by panelWidth when a theme is present, else by the container's
            // measured width. For example, x 90 on a 360-pixel panel gives 0.25. The 1.0 factor
            // keeps the division in floating point so the result is not truncated to 0.
            scaleFactor = (float) (1.0 * touchPoint.x / (themeResources == null ? container.getMeasuredWidth() : panelWidth));
            topMargin = touchPoint.y;
        }
        if (touchPoint != null)
        {
            // The touch x as a fraction of the container width, used as a RELATIVE_TO_PARENT
            // pivot; x 150 on a 300-pixel container gives 0.5. With no touch point, both pivot and
            // ratio stay 0.
            pivotX = (float) (1.0 * touchPoint.x / container.getMeasuredWidth());
        }
        // Grows from zero to full size in 300 ms with pivot y 0, so the panel unfolds downward
        // from its top edge, overshooting through the shared interpolator.
        Animation scaleUpAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, pivotX, Animation.RELATIVE_TO_PARENT, 0);
        scaleUpAnim.setDuration(300);
        scaleUpAnim.setInterpolator(overshootInterpolator);
        setShowAnimation(scaleUpAnim);
        // Mirrors the show animation around the same pivot, in 200 ms and without the overshoot
        // interpolator.
        Animation scaleDownAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_PARENT, pivotX, Animation.RELATIVE_TO_PARENT, 0);
        scaleDownAnim.setDuration(200);
        setHideAnimation(scaleDownAnim);
        
        // backgroundDrawable is only created by onThemeChanged, so this relies on the theme having
        // been applied.
        backgroundDrawable.setRatio(scaleFactor);
        setMargins(leftMargin, topMargin);
    }

    private boolean removeContainer()
    {
        // True only when all five views were found in the inflated layout. Every wiring and
        // theming step checks it first.
        if (bookmarkButton != null && manualButton != null && navigationButton != null && desktopButton != null && enterButton != null)
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        boolean hasHandledKeyEvent = true;
        // A press to the right of the container's measured width counts as outside the panel. The
        // panel hides with animation, and the event is reported handled without reaching the
        // children.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() > container.getMeasuredWidth())
        {
            hideToolLayer(true);
        }
        else
        {
            hasHandledKeyEvent = super.dispatchTouchEvent(event);
        }
        return hasHandledKeyEvent;
    }

    @Override
    public void notify(NotifyEvent notifyEvent)
    {
        if (notifyEvent.type == NotificationCenter.ORIENTATION_CHANGED)
        {
            // Only a shown panel is hidden, and without animation, since its width was measured
            // against the old screen size.
            if (shown)
            {
                hideToolLayer(false);
            }
        }
        else if (notifyEvent.type == NotificationCenter.THEME_CHANGED)
        {
            onThemeChanged();
        }
    }

    @Override
    public final void onShowStart()
    {
        super.onShowStart();
        // Starts a view trace under "f7". onShown ends the same tag, so the trace spans from the
        // start of showing to shown.
        ViewTracer.recordView(this, "f7");
    }

    @Override
    public final void onShown()
    {
        super.onShown();
        ViewTracer.endTrace("f7");
    }
}
