/*
 * Holds a browser title bar: an address bar inside a frame container, a thin progress bar aligned
 * to the container's bottom and, for unsafe pages, a warning panel below it. The bar moves
 * vertically either at once through setBarTop, which offsets the view and copies the new top into
 * its topMargin, or through animateTo, whose TitleBarAnimationListener makes the move real when
 * the animation ends. Both paths finish in placeProgressBar, which keeps the progress strip in
 * view once the bar is fully above the screen edge. applySafeState turns an integer security state
 * into an address bar icon or a warning panel, and notify handles theme and redraw events.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.IField;
import com.uc.browser.skinmgmt.SkinPainter;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.DrawableHolder;

public abstract class BaseTitleBar extends RelativeLayout implements NotifyListener {
    /**
     * Set by TitleBarAnimationListener when an animation starts; cleared when it ends and by
     * cancelAnimation.
     */
    public boolean animating;
    /**
     * Both tops are absolute values, worked out in animateTo from the current top plus the
     * requested offsets.
     */
    public int animationStartTop;
    public int animationTargetTop;
    @IField("mAddressBar")
    protected AnimatedSearchBar addressBar;
    /**
     * Gates the skin and background painting in draw. Cleared by hideTitleBar and, in full screen
     * mode, when an animation ends above top 0; set again by setBarTop(0) or by a full screen
     * animation that starts at top 0.
     */
    boolean backgroundVisible;
    protected FrameLayout container;
    protected Context context;
    private Drawable httpsSafeIcon;
    private Drawable httpsUnsafeIcon;
    private int progressBarHeight;
    private int progressMarginBottom;
    /**
     * While false, dispatchTouchEvent passes nothing on to the children.
     */
    public boolean touchEnabled;
    protected TitleBarListener listener;
    private Drawable safeIcon;
    /**
     * True from animateTo until the animation actually starts, or until cancelAnimation.
     */
    public boolean animationQueued;
    /** Set by hideTitleBar, cleared when the bar is back at top 0 or is shown again by its window. */
    public boolean isHidden;
    /** The top that hideTitleBar moved the bar to. */
    public int hiddenTop;
    /**
     * While true, setBarTop and animateTo return without moving the bar.
     */
    public boolean locked;
    public TextView warningView;
    public ProgressIndicator progressBar;
    /**
     * The last state given to applySafeState. It starts at 10, which clears the address bar icon,
     * and it is the value a click on the warning panel reports.
     */
    public int safeState;
    private Rect clipBounds = new Rect();
    private DrawableHolder barBackground;
    private Drawable background;
    protected int barHeight;
    /**
     * Recomputed on every draw; true when the bar's bottom edge is at or above the parent's top.
     */
    private boolean offscreen;
    /**
     * Runs clearIconTask; postClearIcon and applySafeState cancel what is queued here.
     */
    private Handler handler = new NamedHandler(getClass().getName() + "490");
    private Runnable clearIconTask = new ClearIconRunnable(this);				

    /**
     * Flags are set before initViews builds the children, and registration comes last, so no
     * notification can reach the bar before its views exist.
     */
    public BaseTitleBar(Context context) {
        super(context);
        this.safeState = 10;
        this.touchEnabled = true;
        this.backgroundVisible = true;
        // A RelativeLayout skips its own draw by default; without this the overridden draw would
        // never paint the background.
        setWillNotDraw(false);
        this.context = context;
        initViews();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_4);
    }

    /**
     * Builds the view tree: the address bar fills a container of barHeight, and the progress bar
     * sits over the container's bottom edge.
     */
    protected void initViews() {
       ThemeManager.getInstance().getResources();
        this.progressMarginBottom = (int) ThemeResources.getDimension(R.dimen.progressbar_margin_bottom);
       this.addressBar = new AnimatedSearchBar(this.context);
        this.barHeight = (int) ThemeResources.getDimension(R.dimen.address_bar_height);
        this.container = new FrameLayout(this.context);
       // The container needs an id so the progress bar and warning panel can be placed relative to
       // it.
       this.container.setId(ViewHelper2.nextId());
        this.container.addView(this.addressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.barHeight));
        addView(this.container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.barHeight));
       this.progressBarHeight = (int) ThemeResources.getDimension(R.dimen.intl_progressbar_height);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, this.progressBarHeight);
        // Rule 8 is RelativeLayout.ALIGN_BOTTOM: the progress bar's bottom matches the
        // container's, lifted by progressMarginBottom. Example: margin 2 and height 3 put it 2 to
        // 5 pixels above the container's bottom.
        params.addRule(8, this.container.getId());
        params.bottomMargin = this.progressMarginBottom;
         WebProgressBar progressView = new WebProgressBar(this.context);
          addView(progressView, params);
        this.progressBar = progressView;
        // Starts hidden; setProgressVisibility makes it visible.
        this.progressBar.setVisibility(View.INVISIBLE);
        // The bar's own height is barHeight plus the progressbar_height dimension, a different
        // dimension from the one used for the progress view's height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, this.barHeight + ((int) ThemeResources.getDimension(R.dimen.progressbar_height))));
    }

    @Override
    public void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_3) {
            refreshTheme();
        } else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_4) {
            invalidate();
        }
    }

    public final AddressBarView getAddressBar() {
        return this.addressBar;
    }

    /** The bar's background; draw gives it the bar's bounds (width x barHeight). */
    public final Drawable getLayout() {
        return background;
    }

    public final int getBarHeight() {
        return this.barHeight;
    }

    public void refreshTheme() {
        // Safe icons are reloaded only if they were loaded before, so a bar that never showed
        // progress keeps loading them lazily.
        if (this.safeIcon != null) {
            loadSafeIcons(true);
        }
        ThemeManager.getInstance().getResources();
        this.background = ThemeResources.getDrawable("titlebar_bg.fixed.9.png");
        if (this.barBackground != null) {
            // barBackground holds its own copy of the same themed background, so both are swapped.
            this.barBackground.drawable = ThemeResources.getDrawable("titlebar_bg.fixed.9.png");
        }
        this.progressBar.restart();
        // The progress bar has a background only in the off-screen layout from placeProgressBar,
        // so only then is it recolored.
        if (this.progressBar.getBackground() != null) {
            this.progressBar.setBackgroundColor(ThemeResources.getColor("intl_progressbar_bg_color_on_fullscreen"));
        }
        this.addressBar.loadResources();
        // Reapplying the stored state puts the freshly loaded icons on the address bar.
        applySafeState(this.safeState, true);
        // Legacy redraw mode queues the redraw with postInvalidate instead of invalidating at
        // once.
        if (SystemUtil.isLegacyRedrawMode()) {
            postInvalidate();
        } else {
            invalidate();
        }
    }

    /**
     * With force false the three security icons load once and are kept; force true replaces them,
     * as refreshTheme does after a theme change.
     */
    private void loadSafeIcons(boolean force) {
        if (force || this.safeIcon == null) {
            ThemeManager.getInstance().getResources();
            this.safeIcon = ThemeResources.getDrawable("address_safe.png");
            this.httpsSafeIcon = ThemeResources.getDrawable("https_safe.png");
           this.httpsUnsafeIcon = ThemeResources.getDrawable("https_unsafe.png");
        }
    }

    public final void setTitleBarEnabled(boolean enable) {
        setTouchEnabled(enable);
    }

    public final boolean isLocked() {
        return locked;
    }

    public final boolean isAnimating() {
        return animating;
    }

    public final void setTouchEnabled(boolean enable) {
        if (enable != this.touchEnabled) {
            this.touchEnabled = enable;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.touchEnabled) {
            try {
                return super.dispatchTouchEvent(event);
            } catch (Throwable th) {
                ErrorReporter.reportCaughtException();
            }
        }
        return false;
    }

    /**
     * Clears both flags at once so isAnimating and animationQueued read false right away, then
     * detaches the animation from the view.
     */
    public final void cancelAnimation() {
        this.animating = false;
        this.animationQueued = false;
        setAnimation(null);
    }

    /**
     * Switches the progress bar between two layouts. A background on the progress bar marks the
     * off-screen layout, so each switch happens once and repeat calls change nothing. Off screen
     * means the top is exactly -barHeight; a bar only partly hidden, such as at hiddenTop, counts
     * as on screen.
     */
    void placeProgressBar() {
        boolean hasChildBh = true;
        LayoutParams layoutParams = (LayoutParams) this.progressBar.getLayoutParams();
       if (layoutParams == null) {
           return;
       }

        boolean offscreen = getTop() == (-this.barHeight);
       if (this.progressBar.getBackground() != null) {
        hasChildBh = false;
        }

         if (offscreen) {
            if (hasChildBh) {
                // The negative margin pushes the progress bar below the container's bottom, and
                // its height grows to cover the margin gap. Example: height 3 and margin 2 give
                // bottomMargin -5 and height 5, the 5 pixels right below the hidden bar.
                layoutParams.bottomMargin = (-this.progressBarHeight) - this.progressMarginBottom;
                layoutParams.height = this.progressBarHeight + progressMarginBottom;
               this.progressBar.setLayoutParams(layoutParams);
               ThemeManager.getInstance().getResources();
               // The color fills the strip and also marks this layout for later calls.
               this.progressBar.setBackgroundColor(ThemeResources.getColor("intl_progressbar_bg_color_on_fullscreen"));
            }
       } else if (!hasChildBh) {
           // Back on screen: restore the layout initViews gave it and drop the marker background.
           layoutParams.bottomMargin = this.progressMarginBottom;
            layoutParams.height = this.progressBarHeight;
           this.progressBar.setLayoutParams(layoutParams);
           this.progressBar.setBackgroundDrawable(null);
       }
    }

    /**
     * Moves the bar at once to an absolute top; ignored while locked or when the top already
     * matches.
     */
    public void setBarTop(int top) {
          if (this.locked) {
          return;
        }

        if (top == getTop()) {
            return;
        }

       // offsetTopAndBottom moves the view now, and copying the top into topMargin keeps the next
       // layout pass from putting it back. Example: from top 0 to -48 offsets by -48 and sets
       // topMargin to -48.
       offsetTopAndBottom(top - getTop());
      ((LayoutParams) getLayoutParams()).topMargin = getTop();
       if (SystemUtil.isLegacyRedrawMode()) {
            requestLayout();
       }

        placeProgressBar();
        // Reaching top 0 ends the hidden state and brings the background back.
        if (top == 0) {
          this.isHidden = false;
          if (!this.backgroundVisible) {
                this.backgroundVisible = true;
          }
        }
         invalidate();
    }

    /** Shows or hides the bar itself (its panel has its own state). */
    public final void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** The bar shows whole: not hidden and not moved up. */
    public final boolean isExpanded() {
        return !this.isHidden && getTop() >= 0;
    }

    public final boolean isCollapsed() {
        return !isExpanded();
    }

    /** In full screen mode the bar hides down to the progress bar. */
    public final boolean isFullScreen() {
        return SettingModel.isFullScreenMode();
    }

    public final void hideTitleBar() {
        ((LayoutParams) getLayoutParams()).topMargin = (-this.barHeight) + this.progressBarHeight + this.progressMarginBottom;
        this.hiddenTop = ((LayoutParams) getLayoutParams()).topMargin;
        this.isHidden = true;
         boolean fullScreenMode = SettingModel.isFullScreenMode();
        LayoutParams layoutParams = (LayoutParams) this.progressBar.getLayoutParams();
        // In full screen mode the progress bar returns to its on-screen bottom margin.
        if (fullScreenMode) {
            layoutParams.bottomMargin = this.progressMarginBottom;
       }

         // Background painting stops until setBarTop(0) or a full screen animation starting at top
         // 0.
         this.backgroundVisible = false;
    }
               
    /**
     * Same as the longer form with a 200 ms duration.
     */
    public void animateTo(int from, int to, boolean collapsing, boolean isInvisible) {
       animateTo(from, to, collapsing, isInvisible, 200);
    }

     /**
      * from and to are offsets from the current top, not absolute tops. The translation is only
      * drawn; when collapsing is true the listener moves the view by to - from at the end,
      * otherwise the view stays where it was. Example: top 0, from 0, to -48, collapsing gives
      * start 0 and target -48.
      */
     public final void animateTo(int from, int to, boolean collapsing, boolean isInvisible, long duration) {
      if (this.locked) {
            return;
         }

          int delta = to - from;
       this.animationStartTop = getTop() + from;
       this.animationTargetTop = (collapsing ? delta : 0) + getTop();
      
        OffsetTranslateAnimation animation = new OffsetTranslateAnimation((float) from, (float)to);

         animation.setDuration(duration);
        // The listener receives collapsing as its expand flag and isInvisible as its
        // notifyListener flag.
        animation.setAnimationListener(new TitleBarAnimationListener(this, collapsing, delta, isInvisible));
         startAnimation(animation);
         this.animationQueued = true;
    }

     @Override
     public void draw(Canvas canvas) {
        // Off screen when the bar's bottom is at or above the parent's top, e.g. top -48 with
        // barHeight 48; then nothing is drawn while the progress bar is INVISIBLE.
        if (((float) getTop()) + ((float) this.barHeight) < 1e-06F) {
          this.offscreen = true;
       } else {
            this.offscreen = false;
      }

        if (!this.offscreen || this.progressBar.getVisibility() != View.INVISIBLE) {
             if (this.backgroundVisible) {
                 if (ThemeManager.getInstance() != null) {
                     ThemeResources resources = ThemeManager.getInstance().getResources();
                   if (resources != null && resources.getThemeType() == 2 && SkinPainter.isSkinActive()) {
                         // Only the visible part of the bar is skinned: with top -20 and barHeight
                         // 48 the rect runs from y 20 to 48.
                         this.clipBounds.set(0, Math.abs(getTop()), getWidth(), this.barHeight);
                        SkinPainter.drawSkin(canvas, this.clipBounds, 1);
                    }
                }

                if (this.background != null) {
                    // The background spans the full bar height even when part of it is above the
                    // screen.
                    this.background.setBounds(0, 0, getWidth(), this.barHeight);
                   this.background.draw(canvas);
                }
            }

            // Children draw after the background, so they appear on top of it.
            super.draw(canvas);
        }
    }

    /**
     * Showing starts the progress bar and loads the security icons on first use; hiding asks the
     * progress bar to finish rather than changing its visibility.
     */
    public final void setProgressBarShown(boolean shown) {
       if (shown) {
           this.progressBar.start(false);
           loadSafeIcons(false);
            this.progressBar.setShown(true);
            return;
        }
        this.progressBar.finish();
    }

    public final void setProgressVisibility(int visibility) {
       // Acts only on a real change, and restarts the progress before it becomes visible.
       if (this.progressBar.getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
               this.progressBar.start(false);
           }
            this.progressBar.setVisibility(visibility);
        }
    }

   public final boolean isProgressVisible() {
      return this.progressBar.getVisibility() == View.VISIBLE;
    }

    public final float getProgress() {
        return this.progressBar.getProgress();
    }

    public final void setProgress(float progress) {
        this.progressBar.setProgress(progress);
    }

    public final void setAddressText(String text, boolean extraSpace) {
        this.addressBar.setText(text, extraSpace);
    }

    public final void setListener(TitleBarListener titlebarListener) {
        this.listener = titlebarListener;
    }

    /**
     * A delayed clear cancels any pending one and reposts it, so rapid calls clear the icon once,
     * 200 ms after the last call; an undelayed clear happens at once.
     */
    private void postClearIcon(boolean delay) {
        if (delay) {
            this.handler.removeCallbacks(this.clearIconTask);
            this.handler.postDelayed(this.clearIconTask, 200);
            return;
        }
        this.addressBar.setIconDrawable((Drawable) null);
    }

    public final void setSafeState(int state) {
        applySafeState(state, true);
    }

    /**
     * Maps a security state to the address bar icon, adding a warning panel for states 1 to 3,
     * then stores the state.
     */
    public final void applySafeState(int state, boolean animated) {
       // A warning panel left from an earlier state is hidden first.
       if (this.warningView != null && this.warningView.getVisibility() == View.VISIBLE) {
           this.warningView.setVisibility(View.GONE);
       }
        // Cancelling a pending delayed clear keeps it from wiping the icon set below.
        this.handler.removeCallbacks(this.clearIconTask);
       if (state == 0) {
           // In states 0, 10, 1 to 3 and any unlisted state, IsNoFootmark keeps the address bar's
           // current icon instead of a security icon or a cleared one.
           if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
               this.addressBar.setIconDrawable(this.addressBar.getCurrentIcon());
           } else {
               this.addressBar.setIconDrawable(this.safeIcon);
           }
          TitleBarListener titleBarListener = this.listener;
          this.addressBar.getInputBounds();
          titleBarListener.onBarAnimationEnd();
        } else if (state == 5) {
             this.addressBar.setIconDrawable(this.httpsSafeIcon);
        } else if (state == 10) {
           if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
               this.addressBar.setIconDrawable(this.addressBar.getCurrentIcon());
           } else {
               postClearIcon(animated);
           }
       } else if (state == 1 || state == 2 || state == 3) {
           // Red warning panel below the address bar for unsafe pages
           this.warningView = new TextView(this.context);
           // The size is 16 dp, converted to pixels because the unit given is PX.
           this.warningView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewHelper2.dpToPx(this.context, 16.0f));
           // -1 as an ARGB int is opaque white.
           this.warningView.setTextColor(-1);
           this.warningView.setMaxLines(2);
           this.warningView.setBackgroundColor(Color.argb(255, 185, 32, 32));
            ThemeManager.getInstance().getResources();
            Drawable drawable = ThemeResources.getDrawable("warning_safe.png");
           if (drawable != null) {
                // setCompoundDrawables draws a drawable with its own bounds, so they are set to
                // its intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
           }
            this.warningView.setCompoundDrawables(drawable, null, null, null);
            this.warningView.setCompoundDrawablePadding(3);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.url_safe_panel_height));
            // Rule 3 is RelativeLayout.BELOW, placing the panel under the container.
            params.addRule(3, this.container.getId());
            addView(this.warningView, params);
            this.warningView.setClickable(true);
           // A click reports whatever safeState holds when the click happens.
           this.warningView.setOnClickListener(new SafePanelClickListener(this));
           if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
               this.addressBar.setIconDrawable(this.addressBar.getCurrentIcon());
           } else {
               this.addressBar.setIconDrawable((Drawable) null);
           }
            // Each of the three warning states shows its own message string.
            if (state == 1) {
                TextView textView = this.warningView;
                ThemeManager.getInstance().getResources();
               textView.setText(ThemeResources.getString(747));
            } else if (state == 2) {
                TextView textView = this.warningView;
               ThemeManager.getInstance().getResources();
               textView.setText(ThemeResources.getString(748));
            } else if (state == 3) {
               TextView textView = this.warningView;
               ThemeManager.getInstance().getResources();
               textView.setText(ThemeResources.getString(749));
           }
          this.warningView.setVisibility(View.VISIBLE);
        } else if (state == 4 || state == 6 || state == 7) {
            this.addressBar.setIconDrawable(this.httpsUnsafeIcon);
        } else if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            this.addressBar.setIconDrawable(this.addressBar.getCurrentIcon());
        } else {
            postClearIcon(animated);
      }
       // Stored last, so safeState matches the icon just applied.
       this.safeState = state;
    }

    /**
     * Acts only when the address bar has a security indicator, then redraws the bar.
     */
    public final void setSecurityIconHidden(boolean hidden) {
       AddressBarView bar = this.addressBar;
       if (bar.securityIndicator != null) {
           bar.securityIndicator.visible = !hidden;
           bar.invalidate();
       }
    }
}
