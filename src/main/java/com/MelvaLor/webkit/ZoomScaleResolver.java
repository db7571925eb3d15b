package com.MelvaLor.webkit;

/**
 * Works out a page's scales (fit, default, limits) from the scale arguments the core sends for
 * each layout stage, and keeps the zoom controller's limits and scale in step with them.
 */
public class ZoomScaleResolver {
    /** The page's scale arguments, as the core sends them (fields are set by the native core). */
    public static class CoreScaleArgs {
        public static final int ZOOM_OVERVIEW_UNDEFINED = 0;
        public static final int ZOOM_OVERVIEW_ON = 1;
        public static final int ZOOM_OVERVIEW_OFF = 2;
        /** Stored as the host zoom scale to forget the user's zoom for the page. */
        public static final float HOST_ZOOM_SCALE_CLEARED = -1.0f;

        public int mStageId;
        public int mActiveLayoutStyle;
        public int mSettingLayoutStyle;
        public boolean mIsUCFitScreen;
        public boolean mForceTempScalable;
        public int mRestoredZoomOverviewStatus = ZOOM_OVERVIEW_UNDEFINED;
        public boolean mUserScalable = true;
        public int mLayoutWidth;
        public int mContentWidth;
        public float mInitialScale;
        public float mMinimumScale;
        public float mMaximumScale;
        public float mRestoredScale;

        public final boolean equalsTo(CoreScaleArgs o) {
            return o != null && mStageId == o.mStageId && mActiveLayoutStyle == o.mActiveLayoutStyle
                    && mSettingLayoutStyle == o.mSettingLayoutStyle && mIsUCFitScreen == o.mIsUCFitScreen
                    && mForceTempScalable == o.mForceTempScalable && mUserScalable == o.mUserScalable
                    && mRestoredZoomOverviewStatus == o.mRestoredZoomOverviewStatus
                    && mLayoutWidth == o.mLayoutWidth && mContentWidth == o.mContentWidth
                    && mInitialScale == o.mInitialScale && mMinimumScale == o.mMinimumScale
                    && mMaximumScale == o.mMaximumScale && mRestoredScale == o.mRestoredScale;
        }
    }

    /** The scales resolved for one set of arguments. */
    public static final class Scales {
        public float scale;
        public float fitScale;
        public float defaultScale;
        public float minScale;
        public float maxScale;
    }

    static final float MAX_SCALE = 4.0f;

    final WebViewZoomController controller;
    final WebView webView;
    CoreScaleArgs scaleArgs = new CoreScaleArgs();
    final ZoomStateCache forceScalable = new ZoomStateCache(this);
    float fitScale;
    float defaultScale;
    float currentScale;
    float baseScale;
    int lastContentWidth;
    int offsetX;
    boolean userScaled;
    boolean overviewMode;
    boolean scaleApplied;

    ZoomScaleResolver(WebViewZoomController controller, WebView webView) {
        this.controller = controller;
        this.webView = webView;
    }

    /** PageForceUserScalable: 1 forces pages scalable, 2 forbids it, 0 leaves it to the page. */
    static int getForceScalableMode() {
        return WebSettings.getInstance().getIntValue("PageForceUserScalable");
    }

    /** The user's zoom is kept for the page unless the page is laid out to fit the screen. */
    static boolean allowsHostZoom(CoreScaleArgs args) {
        return args != null && !args.mIsUCFitScreen && args.mActiveLayoutStyle != 2;
    }

    /**
     * Resolves the scales of a page for a view width (in pixels). The fit scale shows the whole
     * layout width; the default is the page's initial scale, else the fit scale in overview,
     * else 1. A page that is not scalable (and not forced) is held at its default.
     */
    static Scales resolve(CoreScaleArgs args, float requested, boolean overview, float viewWidth, boolean force) {
        Scales s = new Scales();
        int width = Math.max(args.mContentWidth, args.mLayoutWidth);
        s.fitScale = width > 0 && viewWidth > 0 ? viewWidth / width : 1.0f;
        s.defaultScale = args.mInitialScale > 0 ? args.mInitialScale : (overview ? s.fitScale : 1.0f);
        if (args.mUserScalable || force) {
            s.minScale = Math.min(s.fitScale, args.mMinimumScale > 0 ? args.mMinimumScale : s.fitScale);
            s.maxScale = Math.max(s.defaultScale, args.mMaximumScale > 0 ? args.mMaximumScale : MAX_SCALE);
            if (force) {
                s.maxScale = Math.max(s.maxScale, MAX_SCALE);
            }
        } else {
            s.minScale = s.maxScale = s.defaultScale;
        }
        s.defaultScale = Math.max(s.minScale, Math.min(s.maxScale, s.defaultScale));
        float scale = requested > 0 ? requested : (args.mRestoredScale > 0 ? args.mRestoredScale : s.defaultScale);
        s.scale = Math.max(s.minScale, Math.min(s.maxScale, scale));
        return s;
    }

    final void reset() {
        fitScale = 0;
        defaultScale = 0;
        currentScale = 0;
        baseScale = 0;
        lastContentWidth = 0;
        userScaled = false;
        scaleApplied = false;
    }

    /** Returns whether the page's horizontal offset changed. */
    final boolean updateOffsetX(int x) {
        boolean changed = x != offsetX;
        offsetX = x;
        return changed;
    }

    final boolean isUserScalable() {
        return scaleArgs.mUserScalable;
    }

    private Scales resolveNow() {
        return resolve(scaleArgs, userScaled ? currentScale : 0, overviewMode, webView.getViewWidth(),
                forceScalable.isEnabled());
    }

    /** Recomputes the scales and sets the limits; the first time, the page's scale too. */
    final void updateScales() {
        Scales s = resolveNow();
        fitScale = s.fitScale;
        defaultScale = s.defaultScale;
        controller.onScroll(s.minScale, s.maxScale);
        if (!scaleApplied) {
            currentScale = overviewMode && scaleArgs.mInitialScale <= 0 ? s.fitScale : s.scale;
            baseScale = defaultScale;
            lastContentWidth = webView.getContentWidth();
            scaleApplied = true;
            applyScale();
        }
    }

    /** Recomputes the fit and default scales; returns whether either changed. */
    final boolean updateScale() {
        Scales s = resolveNow();
        boolean changed = ZoomManager.differs(s.fitScale, fitScale) || ZoomManager.differs(s.defaultScale, defaultScale);
        fitScale = s.fitScale;
        defaultScale = s.defaultScale;
        controller.onScroll(s.minScale, s.maxScale);
        if (changed && !userScaled) {
            currentScale = overviewMode ? fitScale : defaultScale;
        }
        return changed;
    }

    final void applyScale() {
        if (currentScale > 0) {
            controller.setScaleInternal(currentScale, false, false);
        }
    }

    final float getFitScale() {
        return fitScale;
    }

    final float getOverviewScale() {
        return fitScale > 0 ? fitScale : defaultScale;
    }

    /** The view's width over the page's layout width: the scale a fixed page is shown at. */
    final float getScreenRatio() {
        int width = scaleArgs.mLayoutWidth;
        return width > 0 ? (float) webView.getViewWidth() / width : 0.0f;
    }

    /** The user (or a zoom gesture) settled on a scale: it is kept across layouts. */
    final void setCurrentScale(float scale) {
        currentScale = scale;
        baseScale = defaultScale;
        userScaled = ZoomManager.differs(scale, overviewMode ? fitScale : defaultScale);
    }
}
