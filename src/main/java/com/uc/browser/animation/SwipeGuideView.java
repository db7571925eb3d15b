/*
 * Builds a right-aligned, themed hint with an arrow above a text line on a nine-patch background,
 * and shows it at most once: showIfNeeded plays the in animation, records a setting flag and posts
 * HideSwipeGuideTask to play the out animation two seconds later. Both animations fill after, so
 * the container holds its final frame. currentAnimation keeps the running animation so hideGuide
 * can cancel it; hideGuide therefore needs showIfNeeded to have animated first, since
 * currentAnimation is null until then.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class SwipeGuideView extends LinearLayout {
    /**
     * Holds the arrow and the text so both animate as one unit.
     */
    LinearLayout container;
    private ImageView arrowView;
    private TextView guideText;
    /**
     * Guards this instance; the setting flag checked in showIfNeeded guards beyond it.
     */
    private boolean shown;
    private Handler handler;
    Animation currentAnimation;


    public SwipeGuideView(Context context) {
        super(context);
        ThemeManager.getInstance().getTheme();
        setGravity(Gravity.CENTER_VERTICAL);

        container = new LinearLayout(context);
        LinearLayout.LayoutParams params;
        // Right gravity keeps the arrow and text flush with the container's right side.
        container.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.VERTICAL);

        arrowView = new ImageView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The arrow and text share the same right margin, so their right edges line up.
        params.rightMargin = (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_right_margin);
        container.addView(arrowView, params);

        guideText = new TextView(context);
        guideText.setGravity(Gravity.RIGHT);
        guideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.window_swipe_guide_text_size));
        guideText.setText(ThemeResources.getString(2640));
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_text_top_margin);
        params.leftMargin = (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_left_margin);
        params.rightMargin = (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_right_margin);
        container.addView(guideText, params);

        // Width wraps the content while the height is fixed by a themed dimension.
        addView(container, LinearLayout.LayoutParams.WRAP_CONTENT, (int)ThemeResources.getDimension(R.dimen.window_swipe_guide_height));

        ThemeManager.getInstance().getTheme();
        container.setBackgroundDrawable(ThemeResources.getDrawable("window_swipe_guide_bg.9.png"));
        arrowView.setImageDrawable(ThemeResources.getDrawable("window_swipe_guide_arrow.png"));
        guideText.setTextColor(ThemeResources.getColor("window_swipe_guide_text_color"));
        // Bound to the main looper, so the hide task runs on the UI thread whichever thread built
        // the view.
        handler = new NamedHandler(getClass().getName(), Looper.getMainLooper());
    }

    final void hideGuide() {
        // Stops the in animation if it is still running before the out animation replaces it.
        currentAnimation.cancel();
        currentAnimation = AnimationUtils.loadAnimation(mContext, R.anim.window_swipe_guide_out);
        currentAnimation.setFillAfter(true);
        container.startAnimation(currentAnimation);
    }

    public final void showIfNeeded() {
        // Animates only when neither this instance nor the setting flag records an earlier
        // showing.
        boolean shouldAnimate = !shown && !SettingFlags.getFlag("41397544817c64895c7c065167b223f5");
        if (shouldAnimate) {
            setVisibility(View.VISIBLE);
            currentAnimation = AnimationUtils.loadAnimation(mContext, R.anim.window_swipe_guide_in);
            currentAnimation.setFillAfter(true);
            container.startAnimation(currentAnimation);
            shown = true;
            SettingFlags.setFlag("41397544817c64895c7c065167b223f5", true);
            // The hide is timed from the start of the in animation, not its end.
            handler.postDelayed(new HideSwipeGuideTask(this), 2000);
        } else {
            // Otherwise the view is made GONE so it takes no layout space; the check skips a
            // redundant call.
            if (getVisibility() != View.GONE) {
                setVisibility(View.GONE);
            }
        }
    }
}
