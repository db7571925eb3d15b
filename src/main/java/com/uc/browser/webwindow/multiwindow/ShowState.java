/*
 * Active singleton state that, on entry, moves the dragged sprite up by the pager height. When
 * reset, it hands over to the swipe state.
 */
package com.uc.browser.webwindow.multiwindow;

public final class ShowState extends WindowState {
    private static WindowState instance;

    public static WindowState getInstance() {
        if (instance == null) {
            instance = new ShowState();
        }

        return instance;
    }

    @Override
    final boolean isActive() {
        return true;
    }

    private ShowState() {
    }

    @Override
    final void onEnter() {
        super.onEnter();
        pager.moveSprite(pager.draggedSprite, -pager.getHeight());
    }

    @Override
    final void onReset() {
        super.onReset();
        PagerController controller = pager;
        // SwipeState has no getInstance method, so its shared field is created here on first use.
        if (SwipeState.instance == null) {
            SwipeState.instance = new SwipeState();
        }

        controller.setState(SwipeState.instance);
    }
}
