/*
 * Runs after the long-press timeout unless FloatView cancels it by dragging or lifting. It marks
 * the press as long so ACTION_UP is swallowed, switches to the move-mode background, and, when a
 * listener exists, enters move mode and opens the pie at the icon's window X and vertical centre.
 */
package com.MelvaLor.desktopwidget.floatview;

import com.MelvaLor.internet.org.R;

final class LongPressRunnable
    implements Runnable
{

    final FloatView view;

    private LongPressRunnable(FloatView floatview)
    {
        view = floatview;
    }

    LongPressRunnable(FloatView floatview, byte ignored)
    {
        this(floatview);
    }

    @Override
    public final void run()
    {
        view.longPressed = true;
        view.setBackgroundResource(R.drawable.desktop_float_icon_click_fade6);
        if(view.listener != null)
        {
            view.inMoveMode = true;
            view.listener.onDragMove(view.layoutParams.x, view.layoutParams.y + view.getHeight() / 2);
        }
    }
}
