/*
 * A FrameLayout whose draw catches any Exception thrown while drawing itself or its children and
 * reports it, so the failure does not leave the draw pass.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.uc.util.assistant.ErrorReporter;

final class SafeDrawCloudLayout extends FrameLayout
{
    final PageFadeView owner;
    
    SafeDrawCloudLayout(final PageFadeView owner, final Context context) {
        super(context);
        this.owner = owner;
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        try {
            super.draw(canvas);
        }
        catch (Exception ex) {
            ErrorReporter.report();
        }
    }
}
