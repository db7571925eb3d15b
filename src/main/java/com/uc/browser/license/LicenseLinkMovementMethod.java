/*
 * Link handling for the license text that reports URLSpan clicks to a UrlClickListener instead of
 * opening them. Touch input maps the tap point to a text offset. Key input acts on the current
 * selection within the visible lines. Reports happen only when listener is set and the span is a
 * URLSpan; other key cases fall back to LinkMovementMethod.
 */
package com.uc.browser.license;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 处理链接点击的 Move Method。
 */
public final class LicenseLinkMovementMethod extends LinkMovementMethod {
    private static final Object selectionMarker = new NoCopySpan.Concrete();

    /**
     * 链接点击监听器
     */
    UrlClickListener            listener       = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onKeyDown(TextView widget, Spannable buffer, int keyCode,
            KeyEvent event) {
        boolean isHandled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Repeated key events go to the superclass, so holding the key reports at most
                // once.
                if (event.getRepeatCount() != 0) {
                    isHandled = super.onKeyDown(widget, buffer, keyCode, event);
                    break;
                }

                Layout layout = widget.getLayout();

                // The visible range runs from the scroll offset to the bottom of the content area,
                // converted to line and then character offsets.
                int padding = widget.getTotalPaddingTop() + widget.getTotalPaddingBottom();
                int top = widget.getScrollY();
                int bottom = top + widget.getHeight() - padding;

                int topLine = layout.getLineForVertical(top);
                int bottomLine = layout.getLineForVertical(bottom);

                int viewStart = layout.getLineStart(topLine);
                int viewEnd = layout.getLineEnd(bottomLine);

                int selStart = Selection.getSelectionStart(buffer);
                int selEnd = Selection.getSelectionEnd(buffer);

                int start = Math.min(selStart, selEnd);
                int end = Math.max(selStart, selEnd);

                if (start < 0 && buffer.getSpanStart(selectionMarker) >= 0) {
                    start = buffer.length();
                    end = buffer.length();
                }

                // A selection wholly below or above the visible lines collapses to equal offsets,
                // so no span is looked up.
                if (start > viewEnd) {
                    start = Integer.MAX_VALUE;
                    end = Integer.MAX_VALUE;
                }

                if (end < viewStart) {
                    start = -1;
                    end = -1;
                }

                boolean isSuccess = false;
                if (start != end) {
                    // Retrieve the ClickableSpans
                    ClickableSpan[] clickSpans = buffer.getSpans(start, end,
                            ClickableSpan.class);
                    // Exactly one clickable span must lie in the selection; with two or more, or
                    // with a non-URL span, handling falls through to the superclass.
                    if (clickSpans.length == 1 && listener != null
                            && clickSpans[0] instanceof URLSpan) {
                        listener.onUrlClicked(((URLSpan) clickSpans[0]).getURL());
                        isSuccess = true;
                    }
                }
                if (isSuccess) {
                    isHandled = true;
                    break;
                }
                // 没有成功找到链接就用super
                // Fall through to super
            default:
                isHandled = super.onKeyDown(widget, buffer, keyCode, event);
                break;
        }

        return isHandled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Only down and up are handled here; moves and cancels go straight to the superclass.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is subtracted and scroll added to reach layout coordinates: a tap at y=50
            // with 10px top padding and 200px scrolled lands at y=240.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

            if (spans.length != 0) {
                // Up reports the first span's URL and down only highlights the span. Both return
                // true, so the superclass never sees the event and a non-URL ClickableSpan is
                // never clicked.
                if (action == MotionEvent.ACTION_UP) {
                    if (listener != null && spans[0] instanceof URLSpan) {
                        listener.onUrlClicked(((URLSpan) spans[0]).getURL());
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer
                            .getSpanEnd(spans[0]));
                }
                return true;
            } else {
                // A tap outside any span clears the selection before the superclass handles the
                // event.
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
