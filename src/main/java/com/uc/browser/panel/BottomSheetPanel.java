/*
 * Shows a full-screen translucent window whose content view, built by a subclass, is pinned to the
 * bottom of a PanelContainer. show attaches the container only when it is not already attached,
 * picking the slide animation or none from the "AnimationIsOpen" setting, and posts a
 * PanelShowTask that fades in a background color. hide clears that background, applies the current
 * animation choice to the window and removes the container. PanelContainer calls hide on outside
 * touches and on back or menu key release.
 */
package com.uc.browser.panel;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.FullScreenController;

public abstract class BottomSheetPanel
{
    protected PanelContainer container;
    
    View contentView;
    
    public Context context;
    
    private WindowManager.LayoutParams layoutParams;
    
    private boolean isShowing = false;
    
    private Runnable showRunnable = new PanelShowTask(this);
    
    public BottomSheetPanel(Context context)
    {
        this.context = context;
        
        layoutParams = new WindowManager.LayoutParams();
        // An application window that fills its parent; the translucent format lets the animated
        // partly transparent background show what lies beneath.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        
        if (container == null)
            container = new PanelContainer(this, this.context);
        
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                                                             ViewGroup.LayoutParams.MATCH_PARENT,
                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        // Content keeps its own height at the bottom, leaving the area above it free so
        // PanelContainer can detect touches outside it.
        contentLayoutParams.gravity = Gravity.BOTTOM;
        
        layoutParams.windowAnimations = R.style.SlideFromBottomAnim;
        
        // The abstract createContentView runs inside this constructor, so a subclass override
        // executes before that subclass's own field initializers have run.
        contentView = createContentView();
        
        container.addView(contentView, contentLayoutParams);
    }
    
    public abstract View createContentView();
    
    public final void show()
    {
        // A non-null parent means the container is already in the window, so a second show call
        // does nothing.
        if (container.getParent() == null)
        {
            if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false))
            {
                layoutParams.windowAnimations = 0;
                
                scheduleShowAnim(false);
            }
            else
            {
                layoutParams.windowAnimations = R.style.SlideFromBottomAnim;
                
                scheduleShowAnim(true);
            }
            
            FullScreenController.addViewToWindow(context, container, layoutParams);
            
            isShowing = true;
        }
    }
    
    // Starts the background fade, delayed while the slide-in animation runs.
    private void scheduleShowAnim(boolean showAnim)
    {
        container.removeCallbacks(showRunnable);
        container.postDelayed(showRunnable, showAnim ? 250 : 0);
    }
    
    public final void hide()
    {
        if (container.getParent() != null)
        {
            if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false))
                layoutParams.windowAnimations = 0;
            else
                layoutParams.windowAnimations = R.style.SlideFromBottomAnim;
            
            // Background is reset to fully transparent (0) before the window layout is updated and
            // the view removed.
            container.setBackgroundColor(0);
            
            // Pushes the chosen windowAnimations to the attached view before removal, so the
            // removal uses the current animation setting.
            FullScreenController.updateViewInWindow(context, container, layoutParams);
            
            FullScreenController.removeViewFromWindow(context, container);
        }
        
        // Cleared even when the container was not attached.
        isShowing = false;
    }
}
