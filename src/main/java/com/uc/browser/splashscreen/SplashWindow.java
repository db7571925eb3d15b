/*
 * Builds the full-screen splash window, with the toolbar hidden: a FrameLayout container holding
 * either the SplashView or the WelcomeView, plus an optional overlay with a skip label at the top
 * right and a detail button at the bottom. Overlay sizes are scaled from a 480x854 reference
 * against the device screen. Clicks on the two controls record a stat and are forwarded to the
 * SplashListener, which SplashController implements to store the chosen action. addWelcomeView,
 * addSplashView and buildButtons all add into the container that createContentView creates.
 */
package com.uc.browser.splashscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.TabStyle;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.widget.Button;

/**
 * 启动画面Window
 */
public final class SplashWindow extends WindowView implements View.OnClickListener {

    /**
     * Created in createContentView; every view this window adds goes into it.
     */
    private ViewGroup container;
    /**
     * Created together with the container; SplashController attaches it through addSplashView and
     * sets its painter and drawableListener directly.
     */
    SplashView splashView;
    private WelcomeView welcomeView;
    private TextView skipButton;
    /**
     * Package-visible so SplashController can set its background, text and visibility.
     */
    Button detailButton;

    private SplashListener listener;

    public SplashWindow(Context context, SplashListener listener) {
        super(context, listener, TabStyle.DEFAULT);
        setToolbarVisible(false);
        this.listener = listener;
    }

    public final void addWelcomeView() {
        // Creates the welcome view once and adds it only when it has no parent, so repeated calls
        // do not add it twice.
        if (null == welcomeView) {
            welcomeView = new WelcomeView(mContext);
            welcomeView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        }
        if (null == welcomeView.getParent()) {
            container.addView(welcomeView);
        }
    }

    final void addSplashView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // Adds only when unattached; repeated calls leave the view where it is.
        if (null == splashView.getParent()) {
            container.addView(splashView, params);
        }
    }

    @Override
    protected final ViewGroup createContentView() {
        container = new FrameLayout(getContext());
        splashView = new SplashView(getContext());
        return container;
    }

    /**
     * Adds a new overlay layout on each call, so the caller guards it, as SplashController does
     * with contentShown.
     */
    public final void buildButtons() {
        Context context = mContext;
        ThemeManager.getInstance().refresh();
        RelativeLayout layout = new RelativeLayout(context);

        skipButton = new TextView(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int textSize = (int) ThemeResources.getDimension(R.dimen.splash_skip_button_text_size);
        // On a 1080x1920 screen: top margin 1920*40/854 = 89 and right margin 1080*35/480 = 78;
        // multiplying before dividing keeps integer precision.
        int marginTop = DeviceInfo.screenHeight * 40 / 854;
        int marginRight = DeviceInfo.screenWidth * 35 / 480;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, marginTop, marginRight, 0);
        skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        skipButton.setGravity(Gravity.RIGHT);
        layout.addView(skipButton, params);

        detailButton = new Button(context);
        // Starts INVISIBLE; SplashController shows it only when there is a background or text.
        detailButton.setVisibility(View.INVISIBLE);
        // Both width and height scale with screen width, so a 1080-wide screen gives 630x225.
        int width = DeviceInfo.screenWidth * 280 / 480;
        int height = DeviceInfo.screenWidth * 100 / 480;
        textSize = (int) ThemeResources.getDimension(R.dimen.splash_btn_text_size);
        // On a 1920-tall screen the bottom margin is 1920*70/854 = 157.
        marginTop = DeviceInfo.screenHeight * 70 / 854;

        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, marginTop);
        detailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        detailButton.setGravity(Gravity.CENTER);
        layout.addView(detailButton, params);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                 ViewGroup.LayoutParams.FILL_PARENT,
                 ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Added after the splash or welcome view, so the FrameLayout draws the overlay on top of
        // it.
        container.addView(layout, layoutParams);

        context = mContext;
        ThemeManager.getInstance().refresh();
        int shadowColor = ThemeResources.getColor("splash_skip_text_shadow_color");
        float dx = ThemeResources.getDimension(R.dimen.splash_skip_button_text_shadow_dx);
        float dy = ThemeResources.getDimension(R.dimen.splash_skip_button_text_shadow_dy);
        float radius = ThemeResources.getDimension(R.dimen.splash_skip_button_text_shadow_radius);
        skipButton.setTextColor(ThemeResources.getColor("splash_skip_text_color"));
        // The skip label is a theme string with " >" appended.
        skipButton.setText(ThemeResources.getString(895) + " >");
        skipButton.setShadowLayer(radius, dx, dy, shadowColor);
        detailButton.setTextColor(ThemeResources.getColor("splash_btn_detail_text_color"));

        skipButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Each control records its own stat before notifying the listener, whose callbacks then
        // set the pending action.
        if (view == detailButton) {
            StatsModel.addCustomStats("Splash_detail");
            if (null != listener) {
                listener.onDetailClick();
            }
        } else if (view == skipButton) {
            StatsModel.addCustomStats("Splash_enter");
            if (null != listener) {
                listener.onEnterClick();
            }
        }
    }

    /**
     * Every draw, key, measure and layout pass sets interactionState to 1 before delegating to the
     * framework.
     */
    @Override
    public final void draw(Canvas canvas) {
        interactionState = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        interactionState = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
