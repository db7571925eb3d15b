/*
 * A mask window that shows the validation prompt centered at a fixed width and height, and leaves
 * through its window callback. showPrompt either switches the prompt to a success state and
 * dismisses two seconds later, or dismisses at once. Nothing draws until a caller sets the public
 * visible flag, which is false at construction.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.WindowCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class ValidatePromptView extends MaskWindow
{
    public boolean visible;
    private Context context;
    private WindowCallback callback;
    public ValidatePromptLayout promptView;
    
    public ValidatePromptView(final Context context, final WindowCallback windowCallback) {
        super(110, context, windowCallback);
        this.visible = false;
        this.context = context;
        this.callback = windowCallback;
        final int n = (int)context.getResources().getDimension(R.dimen.plugin_validate_prompt_width);
        final int n2 = (int)context.getResources().getDimension(R.dimen.plugin_validate_prompt_height);
        this.promptView = new ValidatePromptLayout(this, context);
        // The size comes from the width and height dimensions, not from the content.
        this.addContentView(this.promptView, new LinearLayout.LayoutParams(n, n2));
        this.setContentGravity(Gravity.CENTER);
    }
    
    /**
     * Does nothing when no callback was given.
     */
    public final void dismiss() {
        if (this.callback != null) {
            this.callback.onWindowExitEvent(false);
        }
    }
    
    /**
     * With b true, this sets the tip text, shows the source name, stops the cloud's rotation and
     * swaps in the affirm icon at the bounds from the last layout, then posts a delayed dismiss. A
     * null prompt or cloud skips the update but still dismisses after 2000 ms. With b false, it
     * dismisses immediately.
     */
    public final void showPrompt(final String sourceName, final boolean b) {
        if (b) {
            if (this.promptView != null) {
                final ValidatePromptLayout promptView = this.promptView;
                if (promptView.cloudView != null) {
                    final TextView tipView = promptView.tipView;
                    ThemeManager.getInstance().getThemeResources();
                    tipView.setText(ThemeResources.getString(708));
                    promptView.contentView.setVisibility(View.VISIBLE);
                    promptView.sourceView.setText(sourceName);
                    final SpinningCloudView cloudView = promptView.cloudView;
                    cloudView.spinning = true;
                    final ThemeResources resources = cloudView.resources;
                    cloudView.icon = ThemeResources.getDrawable("safe_tip_affirm.png");
                    cloudView.icon.setBounds(cloudView.bounds);
                }
            }
            this.postDelayed(new DismissPromptRunnable(this), 2000L);
        }
        else {
            this.dismiss();
        }
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        // Skipping super.draw keeps the window and its children undrawn while visible is false.
        if (this.visible) {
            super.draw(canvas);
        }
    }
}
