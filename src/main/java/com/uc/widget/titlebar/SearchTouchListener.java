/*
 * Splits touches on the search input into three zones. The left drawable lazily builds and manages
 * the engine panel, the clear icon at the right edge empties the text, and a touch anywhere else
 * closes the panel or enters input mode. The two drawable zones consume the event by returning
 * true; the rest returns false so the input view handles it as usual.
 */
package com.uc.widget.titlebar;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.widget.TouchInterceptor;
import com.uc.widget.panel.shortcut.ShortcutPanel;

final class SearchTouchListener implements TouchInterceptor {
    final SearchInputView owner;

    SearchTouchListener(SearchInputView carOnMainThread) {
        owner = carOnMainThread;
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        boolean handled = true;
        Drawable[] compoundDrawables = owner.inputView.drawables;
        String text = owner.inputView.getText();
        Rect rect = new Rect();
        int[] location = new int[2];
        owner.inputView.getLocationOnScreen(location);
        // The clear zone exists only when the third drawable is set and there is text. Otherwise
        // rect stays empty, and Rect.contains never matches an empty rect.
        if (!(compoundDrawables == null || compoundDrawables.length <= 2 || compoundDrawables[2] == null || text == null || text.length() <= 0)) {
            // Built in screen coordinates: it starts the icon's width back from the inner right
            // edge, is offset by the view's screen position, and spans the full measured height.
            rect.left = ((owner.inputView.getMeasuredWidth() - owner.inputView.getPaddingRight()) - owner.closeIcon.getIntrinsicWidth()) + location[0];
            rect.right = owner.inputView.getMeasuredWidth() + location[0];
            rect.top = location[1];
            rect.bottom = location[1] + owner.inputView.getMeasuredHeight();
        }
        Rect rect2 = new Rect();
        if (owner.leftDrawable != null) {
            rect2.set(owner.leftDrawable.getBounds());
            int right = rect2.right;
            ThemeManager.getInstance().reload();
            // Widened by the text padding so that a tap just right of the left drawable still hits
            // it. This zone stays in view coordinates.
            rect2.right = right + ((int) ThemeResources.getDimension(R.dimen.address_input_text_padding_intl));
        }
        if (rect2.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
            if (owner.enginePanel == null) {
                owner.initPanel();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // On UP, a panel that is not shown is first anchored below topContainer, detached
                // from its container, then measured and laid out against the screen size;
                // SearchInputView.hidePanel runs in both cases.
                if (!owner.enginePanel.shown) {
                    // Without a listener, the UP is consumed and the panel is left as it is.
                    if (owner.listener == null) {
                        return handled;
                    }
                    SearchPanelCallback searchPanelCallback = owner.listener;
                    int category = owner.selectedCategory;
                    // Puts the keyboard away under the list; disableInput closes the box once its hide ends.
                    searchPanelCallback.enableInput();
                    int height = owner.topContainer.getHeight();
                    owner.enginePanel.anchor = new Point(0, height);
                    owner.enginePanel.removeContainer();
                    ShortcutPanel shortcutPanel = owner.enginePanel;
                    shortcutPanel.measure(View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, Integer.MIN_VALUE));
                    shortcutPanel.layout(0, 0, shortcutPanel.getMeasuredWidth(), shortcutPanel.getMeasuredHeight());
                }
                SearchInputView.hidePanel(owner);
            }
        } else if (rect.contains(((int) motionEvent.getX()) + location[0], ((int) motionEvent.getY()) + location[1])) {
            // A clear needs a DOWN inside the icon to set dirty, then an UP or CANCEL inside it.
            // For example, a DOWN inside followed by an UP inside empties the text.
            if (owner.dirty && (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                owner.dirty = false;
                owner.inputView.setText("", false);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                owner.dirty = true;
            }
        } else {
            if (owner.isPanelShowing()) {
                SearchInputView.hidePanel(owner);
            } else if (!owner.needsRefresh) {
                SearchInputView.enterInputMode(owner);
                owner.inputView.listener.setCursorVisible(true);
            }
            handled = false;
        }
        return handled;
    }
}
