/*
 * Drives the browser's one-time guides from dispatcher messages: handleMessage and
 * handleMessageSync build bubble panels through the panel manager, push mask and guide windows
 * onto the window stack, insert a full-screen overlay into the panel container, and assemble the
 * day/night animation and page fade windows. Five showing flags, checked together by canShowPanel,
 * stop the guide paths that consult it from stacking on each other. Touch-up and back-key events
 * on a guide view go through onPanelClicked, which maps the view to a state code and queues the
 * matching hide message; onEnter and onExit take the same state codes. Hide paths pop the top
 * window and drop the cached view, so the next show message builds a fresh one.
 */
package com.uc.browser.animation;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.animation.util.GuideView;
import com.uc.browser.animation.util.UserGuideBitmapCache;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.fastswitch.SlideGuideView;
import com.uc.framework.ModelListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.PanelContainer;
import com.uc.framework.PanelListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

public final class BrowserGuideController extends ModelListener implements GestureListener {
    /**
     * Set when the first mask window is pushed and cleared in hideFirstPanel; while true,
     * canShowPanel refuses every gated guide.
     */
    private boolean firstGuideShowing = false;
    /**
     * Package-private because HighlightDelayTask reads it; created lazily on 1330 and set to null
     * on onEnter 108, so the next 1330 builds a new panel.
     */
    AnimationPanel animationPanel;
    /**
     * Set by sync 1309 once the bubble is displayed and cleared by sync 1310.
     */
    private boolean bubbleGuideShowing = false;
    /**
     * Set by 1094 only when the addon bubble is actually displayed; cleared by sync 1095.
     */
    private boolean addonGuideShowing = false;
    /**
     * Cleared by 1096 together with dismissing panel 15.
     */
    private boolean panelGuideShowing = false;
    private MaskWindow firstMaskWindow;
    private MaskWindow secondMaskWindow;
    /**
     * The GuideView built by ensureOverlay and placed as the panel container's content; 1130 sets
     * it to null, so the next ensureOverlay creates a new one.
     */
    private View overlayView;
    private RedrawOnDrawView redrawView;
    private PageTouchGuide pageTouchGuide;
    private PageFadeView pageFadeView;
    private TwoFingerGuidePanel twoFingerGuide;
    private MaskWindow slideGuideWindow;
    private boolean twoFingerGuideShowing = false;
    /**
     * Used only to post HighlightDelayTask after the animation window exits.
     */
    private Handler delayHandler = new NamedHandler(getClass().getName() + "639");

    @Override
    public final void handleMessage(Message message) {
        // 1130 tears the overlay down: it detaches the container's content view, drops host focus
        // and hides the container when no visible child is left.
        if (message.what == 1130) {
            try {
                PanelContainer panel = mWindowMgr.getPanelContainer();
                if (panel.mContentView != null) {
                    if (panel.mContentView.getParent() != null) {
                        panel.removeView(panel.mContentView);
                    }
                    panel.mContentView = null;
                    // Undoes the setFocusable(true) made in showOverlay.
                    PanelContainer.sHost.setFocusable(false);
                    // The container stays visible only while some remaining child is VISIBLE; if
                    // the overlay was its only child, the loop finds none and the container is
                    // made invisible.
                    boolean hasVisible = false;
                    for (int i = 0, n = panel.getChildCount(); i < n; i++) {
                        if (panel.getChildAt(i).getVisibility() == View.VISIBLE) {
                            hasVisible = true;
                            break;
                        }
                    }
                    if (!hasVisible) {
                        panel.setVisibility(View.INVISIBLE);
                    }
                }
                // The flag is also set in the catch block, so the overlay counts as seen even when
                // removal throws.
                SettingFlags.setFlag("B145796D298BF0653682FA2D3109EF7B", true);
                overlayView = null;
            } catch (Exception ex) {
                ErrorReporter.report();
                SettingFlags.setFlag("B145796D298BF0653682FA2D3109EF7B", true);
                overlayView = null;
            } finally {
                // In finally so 1131 is sent synchronously whether or not teardown failed.
                mDispatcher.sendSyncEmpty(1131);
            }
            // Cache clearing waits 100 ms; showOverlay removes a pending 1596, so showing the
            // overlay again within that window keeps the cache.
            MessageDispatcher.sendEmptyMessageDelayed(1596, 100L);
        } else if (message.what == 1135) {
            showPanel(message.what);
        } else if (message.what == 1136) {
            hideFirstPanel();
        } else if (message.what == 1141) {
            // obj must be an Object[] of {PanelListener, Rect}; the cast sits outside the try,
            // while failures while obtaining or displaying the panel are reported and swallowed.
            if (message.obj != null) {
                Object[] objs = (Object[]) message.obj;
                try {
                    BubbleGuideView panel = (BubbleGuideView) mPanelManager.obtainPanel(8, (PanelListener) objs[0]);
                    Rect rect = (Rect) objs[1];
                    // The bubble hangs from the rect's top-left and is no wider than the rect; for
                    // rect (10, 20, 110, 60) the anchor is (10, 20) and maxWidth is 100.
                    panel.anchorPoint = new Point(rect.left, rect.top);
                    panel.maxWidth = rect.right - rect.left;
                    // Pivot at the right edge. Unlike 1094 and 1309, this path neither checks
                    // canShowPanel nor sets a showing flag.
                    panel.pivotX = 1f;
                    panel.resizeToContent();
                    mPanelManager.displayPanel(8, true);
                    SettingFlags.setFlag("1CFFA456D3F694C833169A6000FA74FA", true);
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
        } else if (message.what == 1137) {
            showPanel(message.what);
        } else if (message.what == 1138) {
            hideSecondPanel();
        } else if (message.what == 1097) {
            // Created once and reused; hideMaskPanel sets it to null, so the next 1097 builds a
            // new one.
            if (pageTouchGuide == null) {
                pageTouchGuide = new PageTouchGuide(mContext, this);
            }
            // ACTION_UP on this view reaches onPanelClicked, which maps it to state 106 and queues
            // 1098.
            pageTouchGuide.setOnTouchListener(this);
            mWindowMgr.pushWindow(pageTouchGuide, false);
        } else if (message.what == 1098) {
            hideMaskPanel();
        } else if (message.what == 1129) {
            // With a current window, showOverlay is posted to that view's queue and so runs on a
            // later turn; with none it runs immediately.
            WindowView view = getCurrentWindow();
            if (view == null) {
                showOverlay();
            } else {
                view.post(new ShowOverlayTask(this));
            }
        } else if (message.what == 1094) {
            // Addon bubble: the rect is shifted left by a themed offset and its top moved below
            // rect.bottom by a themed gap before the bubble is placed.
            if (message.obj != null) {
                Object[] objs = (Object[]) message.obj;
                if (canShowPanel()) {
                    try {
                        Rect rect = (Rect) objs[1];
                        ThemeManager.getInstance().getTheme();
                        rect.left -= (int) ThemeResources.getDimension(R.dimen.bubble_guide_addon_panel_newfunction_leftpoint);
                        rect.top = rect.bottom + (int) ThemeResources.getDimension(R.dimen.bubble_guide_addon_panel_newfunction_topgap);

                        // Shown only if the shifted rect still has positive right, positive top
                        // and positive width; e.g. left 50, right 200, bottom 40, offset 30, gap 5
                        // gives left 20, top 45, anchor (200, 45), maxWidth 180.
                        if (rect.right > 0 && rect.top > 0 && rect.left < rect.right) {
                            BubbleGuideView panel = (BubbleGuideView) mPanelManager.obtainPanel(12, (PanelListener) objs[0]);
                            // Anchored at the rect's right edge, unlike 1141 and 1309, which
                            // anchor at the left.
                            panel.anchorPoint = new Point(rect.right, rect.top);
                            panel.maxWidth = rect.right - rect.left;
                            panel.pivotX = 0.835f;
                            panel.resizeToContent();
                            mPanelManager.displayPanel(12, true);
                            SettingFlags.setFlag("1624333369FA459C97C33B8550CFDA3D", true);
                            // Set only after display succeeds, so a rejected rect or a failure
                            // leaves other guides free to show.
                            addonGuideShowing = true;
                        }
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
            }
        } else if (message.what == 1596) {
            UserGuideBitmapCache.clearCache();
        } else if (message.what == 1096) {
            panelGuideShowing = false;
            // Clears the flag before dismissing, so canShowPanel reflects the dismissal at once.
            mPanelManager.dismissPanel(15, true);
        } else if (message.what == 1101) {
            // The two-finger guide is gated by canShowPanel; its flag is set before the push and
            // cleared in hideNotice.
            if (canShowPanel()) {
                twoFingerGuideShowing = true;
                if (twoFingerGuide == null) {
                    twoFingerGuide = new TwoFingerGuidePanel(mContext, this);
                }
                mWindowMgr.pushWindow(twoFingerGuide, false);
            }
        } else if (message.what == 1102) {
            // hideNotice pops whatever window is on top, so it relies on the two-finger guide
            // still being the top window.
            hideNotice();
        } else if (message.what == 1773) {
            // Any obj other than a Rect makes this message a no-op.
            if (message.obj instanceof Rect) {
                Rect rect = (Rect) message.obj;
                ThemeManager.getInstance().getTheme();
                // Panel 13 is created and registered once, then reused by later 1773 messages.
                PopupPanel panel = mPanelManager.getPanel(13);
                if (panel == null) {
                    panel = new BubbleGuideView(mContext);
                    mPanelManager.addPanel(13, panel);
                }
                BubbleGuideView guide = (BubbleGuideView)panel;
                // The first anchor at (0, 0) and the width cap only serve measuring; the real
                // anchor is computed after the first resizeToContent.
                guide.maxWidth = DeviceInfo.sizeC;
                guide.anchorPoint = new Point(0, 0);
                guide.pivotX = 0.5f;
                TextView textView = new TextView(mContext);
                textView.setPadding(0,0,0,0);
                textView.setText(ThemeResources.getString(2253));
                textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,(int)mContext.getResources().getDimension(R.dimen.bubble_guide_text_content_size));
                ThemeManager.getInstance().getTheme();
                textView.setTextColor(ThemeResources.getColor("bubble_text"));
                if (ViewHelper2.isTabletLandscape) {
                    guide.showAt(textView, true);
                } else {
                    guide.showAt(textView, false);
                }
                // Resizing before reading getMeasuredWidth and getMeasuredHeight makes the
                // position below use the text's actual size.
                guide.resizeToContent();
                int toolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
                int popupHeight = guide.getMeasuredHeight();
                float l = 0.0F;
                float t = 0.0F;
                // The bubble is centred horizontally on the rect: l = (left + right − width) / 2,
                // e.g. rect 100..300 with width 120 gives l = 140; in tablet landscape it sits at
                // the toolbar height, otherwise above the bottom toolbar.
                if (ViewHelper2.isTabletLandscape) {
                    int l1 = rect.left;
                    int r1 = rect.right;
                    t = toolbarHeight;
                    l = (l1 + r1 - guide.getMeasuredWidth()) / 2.0f;
                } else {
                    int l1 = rect.left;
                    int r1 = rect.right;
                    // For example sizeD 1280, toolbar 100 and popup 80 give t = 1100, so the
                    // bubble's bottom meets the toolbar's top.
                    t = DeviceInfo.sizeD - toolbarHeight - popupHeight;
                    l = (l1 + r1 - guide.getMeasuredWidth()) / 2.0f;
                }
                // The float coordinates are truncated toward zero when the anchor is built, so the
                // second resizeToContent lays out at the final point.
                guide.anchorPoint = new Point((int)l, (int)t);
                guide.resizeToContent();
                mPanelManager.displayPanel(13, true);
            }
        } else if (message.what == 1798) {
            // The window and its touch listener are set up once; hideWebPanel sets the field to
            // null, so the next 1798 rebuilds both.
            if (slideGuideWindow == null) {
                slideGuideWindow = new SlideGuideView(mContext, this);
                slideGuideWindow.setOnTouchListener(this);
            }
            this.mWindowMgr.pushWindow(slideGuideWindow,false);
        } else if (message.what == 1799) {
            hideWebPanel();
        }
    }

    @Override
    public final Object handleMessageSync(Message message) {
        // 1330 builds the day/night animation window; arg1 picks the chain (0 for day to night,
        // any other value for night to day) and obj carries a Bundle stored as the panel's
        // arguments.
        if (message.what == 1330) {
            int mode = message.arg1;
            Bundle bundle = ((Bundle) message.obj);
            mDispatcher.sendSyncEmpty(1615);
            if (animationPanel == null) {
                // mode is applied only when the panel is created; a still-cached panel keeps its
                // earlier mode.
                animationPanel = new AnimationPanel(mContext, this, mode);
            }
            animationPanel.arguments = bundle;
            AnimationPanel panel = animationPanel;
            // The previous surface is detached both from whatever parent holds it and from
            // contentLayout, so a reused panel never ends up with two surfaces.
            if (panel.surfaceView != null && panel.surfaceView.getParent() != null) {
                ((ViewGroup) panel.surfaceView.getParent()).removeView(panel.surfaceView);
            }
            if (panel.surfaceView != null && panel.contentLayout.indexOfChild(panel.surfaceView) >= 0) {
                panel.contentLayout.removeView(panel.surfaceView);
            }
            // A new surface is built on every 1330, so each run starts its chain from the first
            // scene.
            panel.surfaceView = new AnimationSurfaceView(panel.getContext());
            if (panel.mode == 0) {
                // day to night: day scene, meteor, night scene
                AnimationSurfaceView surfaceView = panel.surfaceView;
                Bitmap background = AnimationSurfaceView.loadBitmap("daynight_bg.png");
                Bitmap building = AnimationSurfaceView.loadBitmap("daynight_building.png");
                Bitmap buildingFill = AnimationSurfaceView.loadBitmap("daynight_building_fill.png");
                Bitmap star = AnimationSurfaceView.loadBitmap("daynight_star.png");
                Bitmap meteorBitmap = AnimationSurfaceView.loadBitmap("daynight_meteor.png");
                DayNightSceneAnimation dayScene = new DayNightSceneAnimation(surfaceView, true);
                dayScene.duration = 450;
                dayScene.backgroundBitmap = background;
                dayScene.buildingBitmap = building;
                dayScene.buildingFillBitmap = buildingFill;
                dayScene.starField = new StarField(dayScene.starConfig, star);
                MeteorAnimation meteor = new MeteorAnimation(surfaceView, (byte) 0);
                // With autoFinish false the meteor keeps going until HighlightDelayTask sets
                // autoFinish across the chain after the window exits.
                meteor.autoFinish = false;
                meteor.continuous = true;
                meteor.duration = 700;
                meteor.meteorDelay = 450;
                meteor.starField = dayScene.starField;
                meteor.backgroundBitmap = background;
                meteor.buildingBitmap = building;
                meteor.buildingFillBitmap = buildingFill;
                meteor.meteorBitmap = meteorBitmap;
                DayNightSceneAnimation nightScene = new DayNightSceneAnimation(surfaceView, false);
                nightScene.continuous = true;
                nightScene.duration = 550;
                nightScene.starField = dayScene.starField;
                nightScene.backgroundBitmap = background;
                nightScene.buildingBitmap = building;
                nightScene.buildingFillBitmap = buildingFill;
                // Links run both ways so each scene can reach its neighbours; playback starts at
                // the day scene.
                dayScene.nextAnimation = meteor;
                meteor.previousAnimation = dayScene;
                meteor.nextAnimation = nightScene;
                nightScene.previousAnimation = meteor;
                surfaceView.currentAnimation = dayScene;
            } else {
                // night to day: night scene, birds, day scene
                AnimationSurfaceView surfaceView = panel.surfaceView;
                Bitmap background = AnimationSurfaceView.loadBitmap("nightday_bg.png");
                Bitmap building = AnimationSurfaceView.loadBitmap("nightday_building.png");
                Bitmap buildingFill = AnimationSurfaceView.loadBitmap("nightday_building_fill.png");
                Bitmap birdsBitmap = AnimationSurfaceView.loadBitmap("nightday_birds.png");
                NightDaySceneAnimation nightScene = new NightDaySceneAnimation(surfaceView, true);
                nightScene.duration = 450;
                nightScene.backgroundBitmap = background;
                nightScene.buildingBitmap = building;
                nightScene.buildingFillBitmap = buildingFill;
                BirdsAnimation birds = new BirdsAnimation(surfaceView, (byte) 0);
                birds.autoFinish = false;
                birds.duration = 1250;
                birds.backgroundBitmap = background;
                birds.buildingBitmap = building;
                birds.buildingFillBitmap = buildingFill;
                birds.birdsBitmap = birdsBitmap;
                NightDaySceneAnimation dayScene = new NightDaySceneAnimation(surfaceView, false);
                dayScene.duration = 550;
                dayScene.backgroundBitmap = background;
                dayScene.buildingBitmap = building;
                dayScene.buildingFillBitmap = buildingFill;
                nightScene.nextAnimation = birds;
                birds.previousAnimation = nightScene;
                birds.nextAnimation = dayScene;
                dayScene.previousAnimation = birds;
                surfaceView.currentAnimation = nightScene;
            }
            // The panel receives the surface's callbacks.
            panel.surfaceView.listener = panel;
            panel.contentLayout.addView(panel.surfaceView, AnimationPanel.createSurfaceParams());
            mWindowMgr.pushWindow(animationPanel, false);
            // Only this branch returns a non-null value to the synchronous caller.
            return true;
        } else if (message.what == 1331) {
            // 1331 starts the page fade: obj is a Bundle whose four int entries give the old and
            // new icon colours.
            Bundle bundle = ((Bundle) message.obj);
            if (pageFadeView == null) {
                // Built once against the window current at that moment; onEnter 109 sets it to
                // null so the next 1331 captures a new current window.
                pageFadeView = new PageFadeView(mContext, this, getCurrentWindow());
            }
            PageFadeView fadeView = pageFadeView;
            fadeView.savedState = bundle;
            if (fadeView.contentView != null) {
                fadeView.contentView.oldIconView.outerColor = bundle.getInt("bundle_skinmamt_page_theme_old_content_color");
                fadeView.contentView.oldIconView.innerColor = bundle.getInt("bundle_skinmamt_page_them_old_background_color");
                fadeView.contentView.newIconView.outerColor = bundle.getInt("bundle_skinmamt_page_them_new_content_color");
                fadeView.contentView.newIconView.innerColor = bundle.getInt("bundle_skinmamt_page_them_new_background_color");
            }
            fadeView = pageFadeView;
            // State 1 marks the fade-in phase; onExit 109 moves it to 3 for the fade-out.
            fadeView.state = 1;
            // The new icon stays hidden while the old colours animate in.
            fadeView.contentView.newIconView.setVisibility(View.INVISIBLE);
            // The background fades over 700 ms while the preview slides over 500 ms.
            fadeView.animateFade(fadeView.backgroundView, 0, 700, 1, false);
            View preview = fadeView.contentView;
            // X stays put; Y starts at an absolute offset of DeviceInfo.sizeB and ends at the
            // view's own position.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.ABSOLUTE, DeviceInfo.sizeB, Animation.RELATIVE_TO_SELF, 0.0F);
            animation.setInterpolator(PageFadeView.interpolator);
            animation.setDuration(500L);
            // fadeView receives the slide's start, repeat and end callbacks.
            animation.setAnimationListener(fadeView);
            preview.startAnimation(animation);
            mWindowMgr.pushWindow(pageFadeView, false);
            return null;
        } else if (message.what == 1311) {
            return null;
        } else if (message.what == 1309) {
            // Left-anchored bubble: its top sits 2 px above rect.bottom, e.g. rect (10, 20, 110,
            // 60) gives anchor (10, 58), with pivot at the left edge.
            if (message.obj != null) {
                Object[] objs = (Object[]) message.obj;
                if (canShowPanel()) {
                    try {
                        BubbleGuideView panel = (BubbleGuideView) mPanelManager.obtainPanel(5, (PanelListener) objs[0]);
                        Rect rect = (Rect) objs[1];
                        panel.anchorPoint = new Point(rect.left, rect.bottom - 2);
                        panel.maxWidth = rect.right - rect.left;
                        panel.pivotX = 0f;
                        panel.resizeToContent();
                        mPanelManager.displayPanel(5, true);
                        SettingFlags.setFlag("97C9E90F260438961B830448F5945D39", true);
                        bubbleGuideShowing = true;
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
            }
        } else if (message.what == 1310) {
            // 1310 releases the bubble's hold on canShowPanel.
            bubbleGuideShowing = false;
        } else if (message.what == 1127) {
            // 1127 only prepares the overlay; 1128 also shows it, synchronously, without the post
            // used by 1129.
            ensureOverlay();
        } else if (message.what == 1128) {
            showOverlay();
        } else if (message.what == 1095) {
            // 1095 releases the addon bubble's hold on canShowPanel.
            addonGuideShowing = false;
        }

        return null;
    }

    private void showPanel(int panelId) {
        // Neither mask window is shown in tablet landscape.
        if (!ViewHelper2.isTabletLandscape) {
            if (panelId == 1135) {
                // Only the first mask is gated by canShowPanel; the second is pushed regardless.
                if (canShowPanel()) {
                    if (firstMaskWindow == null) {
                        // The codes 104 and 105 match the onEnter cases that hide these windows.
                        firstMaskWindow = new MaskWindow(104, mContext, this);
                    }
                    firstMaskWindow.setOnTouchListener(this);
                    mWindowMgr.pushWindow(firstMaskWindow, false);
                    // From here on canShowPanel refuses the gated guides until hideFirstPanel
                    // runs.
                    firstGuideShowing = true;
                    SettingFlags.setFlag("8C34ED64070A0D4B65B6C66BD1794127", true);
                }
            } else if (panelId == 1137) {
                if (secondMaskWindow == null) {
                    secondMaskWindow = new MaskWindow(105, mContext, this);
                }
                secondMaskWindow.setOnTouchListener(this);
                mWindowMgr.pushWindow(secondMaskWindow, false);
                SettingFlags.setFlag("64923ABFAD74486BE81C84DC3BF2A595", true);
            }
        }
    }

    private void hideNotice() {
        // Pops the top window and drops the cached guide, so the next 1101 builds a new one.
        mWindowMgr.popWindow(false);
        twoFingerGuide = null;
        twoFingerGuideShowing = false;
    }

    private void ensureOverlay() {
        // Idempotent: an existing overlay is kept, so 1127 followed by 1128 builds only one.
        if (overlayView == null) {
            GuideView view = new GuideView(mContext);
            // OverlayCallback fades the overlay out on over-scroll and then queues 1130.
            view.callback = new OverlayCallback(this);
            overlayView = view;
        }
    }

    final void showOverlay() {
        // Cancels a cache clear still pending from an earlier 1130.
        MessageDispatcher.handler.removeMessages(1596);
        ensureOverlay();
        mDeviceMgr.setScreenOrientation(1);
        // Other panels are hidden before the overlay takes over the container.
        mPanelManager.hideAllPanels(false);
        PanelContainer panelContainer = mWindowMgr.getPanelContainer();
        View child = overlayView;
        if (child != null) {
            // Any previous content view is removed first, so the container holds only one.
            if (panelContainer.mContentView != null && panelContainer.mContentView.getParent() != null) {
                panelContainer.removeView(panelContainer.mContentView);
            }
            panelContainer.mContentView = child;
            // The overlay is detached from any earlier parent because addView throws
            // IllegalStateException for a view that already has one.
            if (child.getParent() != null) {
                ((ViewGroup)child.getParent()).removeView(child);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            panelContainer.addView(panelContainer.mContentView, params);
            PanelContainer.sHost.setFocusable(true);
            int i = 0;
            // The container is made visible as soon as one child is VISIBLE; if none is, its
            // visibility is left unchanged.
            for (int childCount = panelContainer.getChildCount(); i < childCount; ++i) {
                if (panelContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                    panelContainer.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }

    private void hideFirstPanel() {
        // Each hide method pops the top window, assuming its own guide is on top, and drops the
        // cached view.
        mWindowMgr.popWindow(false);
        firstMaskWindow = null;
        firstGuideShowing = false;
    }

    private void hideSecondPanel() {
        mWindowMgr.popWindow(false);
        secondMaskWindow = null;
    }

    private void hideWebPanel() {
        mWindowMgr.popWindow(false);
        slideGuideWindow = null;
    }

    private void hideMaskPanel() {
        mWindowMgr.popWindow(false);
        pageTouchGuide = null;
    }

    private boolean canShowPanel() {
        // True only when none of the five showing flags is set.
        return !firstGuideShowing && !bubbleGuideShowing && !addonGuideShowing && !panelGuideShowing && !twoFingerGuideShowing;
    }

    @Override
    public final void onEnter(int state) {
        // The same state codes come from onPanelClicked; here 103 defers teardown through 1130
        // while the others hide at once.
        switch (state) {
            case 103: {
                MessageDispatcher.sendEmptyMessageDelayed(1130, 0L);
                break;
            }
            case 104: {
                hideFirstPanel();
                break;
            }
            case 105: {
                hideSecondPanel();
                break;
            }
            case 106: {
                hideMaskPanel();
                break;
            }
            case 108: {
                // 108: sends 1616, then once only, when the setting flag is unset and the theme
                // type is 1, queues 1329 and sets the flag so it never repeats.
                mDispatcher.sendSyncEmpty(1616);
                if (!SettingFlags.getFlag("7251BD7FCB0F81351BDEC3DE04381032")) {
                    if (1 == ThemeManager.getInstance().getTheme().getThemeType()) {
                        MessageDispatcher.sendEmptyMessageDelayed(1329, 0L);
                        SettingFlags.setFlag("7251BD7FCB0F81351BDEC3DE04381032", true);
                    }
                }
                mWindowMgr.popWindow(false);
                // Set to null so the next 1330 builds a panel with that message's mode.
                animationPanel = null;
                // 1804 is sent only after the window is popped.
                mDispatcher.sendSyncEmpty(1804);
                break;

            }
            case 109: {
                mWindowMgr.popWindow(false);
                // Set to null so the next 1331 builds a fresh fade view.
                pageFadeView = null;
                break;
            }
            case 113: {
                hideNotice();
                break;
            }
            case 114: {
                hideWebPanel();
                break;
            }
        }
    }

    @Override
    public final void onExit(int state) {
        int delay = 750;
        switch (state) {
            case 103: {
                MessageDispatcher.sendEmptyMessageDelayed(1130, 0L);
                break;
            }
            case 108: {
                // Assumes animationPanel is non-null, i.e. 1330 ran and onEnter 108 has not yet
                // cleared it.
                mDispatcher.sendSyncMessage(1303, -1, -1, animationPanel.arguments);
                WindowView current = getCurrentWindow();
                // The delay is 1250 ms only when the current window is not a WebWindow and the
                // window beneath it is a WebWindow not showing its home page; otherwise, or with
                // no current window, it stays 750 ms.
                if (current != null) {
                    if (!(current instanceof WebWindow)) {
                        WindowView lastWindow = mWindowMgr.getPreviousWindow(current);
                        if (lastWindow instanceof WebWindow &&
                            !((WebWindow) lastWindow).isHomePageShowing()) {
                            delay = 1250;
                        } else {
                            delay = 750;
                        }
                    } else {
                        delay = 750;
                    }
                }
                mDispatcher.sendSyncEmpty(1803);
                // After the delay, HighlightDelayTask lets the waiting scenes finish.
                delayHandler.postDelayed(new HighlightDelayTask(this), delay);
                break;
            }
            case 109: {
                PageFadeView fadeView = pageFadeView;
                // State 3 is the fade-out phase: the root fades over 300 ms and the reset runnable
                // runs 20 ms after that.
                fadeView.state = 3;
                fadeView.animateFade(fadeView.rootLayout, 1, 300, 2, true);
                fadeView.rootLayout.invalidate();
                fadeView.postDelayed(fadeView.resetRunnable, 320L);
                break;
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every event is consumed; only ACTION_UP acts, and its result tells whether the view was
        // a guide with a hide message.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return onPanelClicked(view);
        }
        return true;
    }

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        // MotionEvent.ACTION_UP and KeyEvent.ACTION_UP share the value 1, so this matches the back
        // key's release; the back key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == MotionEvent.ACTION_UP) {
            if (ViewHelper2.dirty) {
                // The current window is matched against the guide views in onPanelClicked.
                onPanelClicked(mWindowMgr.getCurrentWindow());
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onPanelClicked(View view) {
        boolean handled = true;
        int state = -1;
        // Views are matched by identity in this order, so the overlay wins if it were also cached
        // in another field.
        if (overlayView == view) {
            state = 103;
        } else if (secondMaskWindow == view) {
            state = 105;
        } else if (firstMaskWindow == view) {
            state = 104;
        } else if (redrawView == view ||
                   pageTouchGuide == view) {
            state = 106;
        } else if (animationPanel == view) {
            state = 108;
        } else if (pageFadeView == view) {
            state = 109;
        } else if (twoFingerGuide == view) {
            state = 113;
        } else if (slideGuideWindow == view) {
            state = 114;
        }
        // Hide work is queued rather than run inline, so it happens after the current touch or key
        // dispatch returns; 108 and 109 fall to default and return false, as do unmatched views.
        switch (state) {
        case 103:
            MessageDispatcher.sendEmptyMessageDelayed(1130, 0L);
            break;
        case 104: 
            MessageDispatcher.sendEmptyMessageDelayed(1136, 0L);
            break;
        case 105: 
            MessageDispatcher.sendEmptyMessageDelayed(1138, 0L);
            break;
        case 106: 
            MessageDispatcher.sendEmptyMessageDelayed(1098, 0L);
            break;
        case 113: 
            MessageDispatcher.sendEmptyMessageDelayed(1102, 0L);
            break;
        case 114: 
            MessageDispatcher.sendEmptyMessageDelayed(1799, 0L);
            break;
        default:
            handled = false;
        }
        return handled;
    }

    @Override
    public final void notify(NotifyEvent event) {
        byte notifyId = NotificationCenter.NOTIFY_EVENT_ID;
    }
}
