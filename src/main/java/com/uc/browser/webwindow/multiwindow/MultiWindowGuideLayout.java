/*
 * Hosts three lazily created guide overlays over the multi-window screen and shows at most one at
 * a time: setActive toggles a top arrow strip, onShow a full-size long-press hint, and onHide a
 * text bubble whose animation pivot follows the menu button. Each entry point hides the other two
 * views before revealing its own and making the whole layout visible. Registering with the
 * notification center in the constructor lets theme changes restyle whichever views exist, and
 * lets orientation changes relayout or dismiss them. Touches dismiss the hint on a down-up pair,
 * or the bubble on any event.
 */
package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;

public final class MultiWindowGuideLayout extends FrameLayout implements GuideOverlayListener, NotifyListener {
    LongPressArrowView topBarView;
    LongPressHintView managerView;
    BubbleGuideView guideBubble;

    /**
     * Set by an ACTION_DOWN while the hint is visible, so that the matching ACTION_UP, not the
     * down itself, dismisses the hint.
     */
    private boolean touchPressed = false;

    public MultiWindowGuideLayout(Context context) {
        super(context);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ORIENTATION_CHANGED);
    }

    @Override
    public final void setActive(boolean flag) {
        if (topBarView == null) {
            topBarView = new LongPressArrowView(mContext);
            // The strip is 0.368 of half the screen size plus 0.632 of the title bar height; e.g.
            // screenSize 1280 and a 100 px title bar give 235.52 + 63.2, which is cast to 298.
            float height = DeviceInfo.screenSize * 0.36799997F / 2.0F;
            ThemeManager.getInstance().getResources();
            height += ThemeResources.getDimen(R.dimen.titlebar_height) * 0.632F;
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) height);
            addView(topBarView, layoutparams);
        }
        if (managerView != null) {
            managerView.setVisibility(View.GONE);
        }
        if (guideBubble != null) {
            guideBubble.setVisibility(View.GONE);
        }
        // When flag is false the other two views stay hidden too, since they were set GONE above.
        topBarView.setVisibility(flag ? View.VISIBLE : View.GONE);
        setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onShow() {
        if (topBarView != null) {
            topBarView.setVisibility(View.GONE);
        }
        if (guideBubble != null) {
            guideBubble.setVisibility(View.GONE);
        }
        // Created on the first call and reused afterwards, so later calls only change visibility.
        if (managerView == null) {
            managerView = new LongPressHintView(mContext);
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(managerView, layoutparams);
        }
        managerView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHide() {
        if (topBarView != null) {
            topBarView.setVisibility(View.GONE);
        }
        if (managerView != null) {
            managerView.setVisibility(View.GONE);
        }
        // The bubble and its text are built once; a top margin of one menu-button width places it
        // below that button.
        if (guideBubble == null) {
            ThemeManager.getInstance().getResources();
            String s = ThemeResources.getString(0xa3f);
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.topMargin = (int) ThemeResources.getDimen(R.dimen.ac_multiwin_manager_item_btn_width);
            guideBubble = new BubbleGuideView(mContext);
            guideBubble.text.setText(s);
            addView(guideBubble, layoutparams);
        }
        BubbleGuideView bubbleguideview = guideBubble;
        // Orientation code 1 selects the first gravity and pivot formula below; any other code
        // takes the other branch.
        boolean flag = SystemUtil.getOrientation() == 1;
        android.widget.FrameLayout.LayoutParams framelayout;
        float f;
        if ((framelayout = (android.widget.FrameLayout.LayoutParams)bubbleguideview.getLayoutParams()) != null)
        {
            framelayout.gravity = flag ? 53 : 51;
            bubbleguideview.setLayoutParams(framelayout);
        }
        ThemeManager.getInstance().getResources();
        f = ThemeResources.getDimen(R.dimen.ac_multiwin_manager_item_btn_width);
        float f1 = ThemeResources.getDimen(R.dimen.bubble_guide_normal_padding_left) * 2.0F + ThemeResources.getDimen(R.dimen.ac_multiwin_gallery_bubble_guide_width);
        // Relative pivot of the bubble, aligned with the menu button.
        float f2;
        // The pivot is a fraction of the bubble width f1, which is twice the left padding plus the
        // guide width. With f1=200 and f=40, the first branch gives (200-20)/200 = 0.9, near the
        // right edge; the second, with a 10 px margin, gives (10+20)/200 = 0.15.
        if (flag)
        {
            f2 = (f1 - f / 2.0F) / f1;
        } else
        {
            f2 = (((int)ThemeResources.getDimen(R.dimen.ac_multiwin_manager_menu_landscape_left_margin)) + f / 2.0F) / f1;
        }
        // The scale animation is rebuilt only when the pivot changes, so repeated calls in one
        // orientation reuse it.
        if (bubbleguideview.pivotX != f2)
        {
            bubbleguideview.pivotX = f2;
            bubbleguideview.initAnimation();
            if (bubbleguideview.background != null)
            {
                bubbleguideview.background.setPivotX(bubbleguideview.pivotX);
            }
        }
        BubbleGuideView bubbleguideview1 = guideBubble;
        // Clearing first makes the scale animation restart from the beginning even if an earlier
        // run has not finished.
        bubbleguideview1.text.clearAnimation();
        bubbleguideview1.setVisibility(View.VISIBLE);
        bubbleguideview1.text.startAnimation(bubbleguideview1.scaleAnimation);
        setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionevent) {
        // The hint takes priority: while it is visible the bubble branch is skipped, and only a
        // down followed by an up is consumed.
        if (managerView != null && managerView.getVisibility() == View.VISIBLE) {
            switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchPressed == false) {
                    touchPressed = true;
                    return true;
                }                
                break;

            case MotionEvent.ACTION_UP:
                if (touchPressed) {
                    managerView.setVisibility(View.GONE);
                    touchPressed = false;
                    return true;
                }
                break;

            // Any other action, such as a move or cancel, hides the hint at once and resets the
            // flag without consuming the event.
            default:
                managerView.setVisibility(View.GONE);
                touchPressed = false;
            }
        } else if (guideBubble != null && guideBubble.getVisibility() == View.VISIBLE) {
            // Any event hides a visible bubble but still returns false, so the touch passes on to
            // views beneath.
            guideBubble.hide();
        }

        return false;
    }

    @Override
    public final void notify(NotifyEvent notifyevent) {
        if (notifyevent.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
            if (topBarView != null) {
                topBarView.applyTheme();
            }
            if (managerView != null) {
                managerView.applyColors();
            }
            if (guideBubble != null) {
                guideBubble.applyStyle();                
            }
            return;
        } else if (notifyevent.type == NotificationCenter.NOTIFY_ORIENTATION_CHANGED) {            
            if (topBarView != null) {                
                // Recomputes only the screen-size part of the strip height.
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DeviceInfo.screenSize * 0.36799997F / 2.0F));
                topBarView.setLayoutParams(layoutparams);
            }
            if (managerView != null) {                
                managerView.layoutForOrientation();
            }
            if (guideBubble != null) {                
                // The bubble's gravity and pivot depend on orientation, so it is hidden here and
                // positioned again on the next onHide.
                guideBubble.hide();
            }
            return;
        }        
    }
}
