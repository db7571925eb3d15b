package com.uc.browser.webwindow.multiwindow;

public final class SettleState extends WindowState {

    static WindowState sInstance;

    SettleState() {
        super((byte) 0);
    }

    @Override
    final boolean isActive() {
        return true;
    }

    @Override
    final void onReset() {
        super.onReset();
        controller.setTouchState(PressState.getInstance());
    }

    @Override
    final void onEnter() {
        super.onEnter();
        // Nothing was dragged off its rest position, so there is nothing to settle.
        if (controller.draggedCard == null || controller.draggedCard.y == 0.0f) {
            controller.setTouchState(PressState.getInstance());
            return;
        }
        PagerController pagerController = controller;
        // Past the dismiss distance the card is removed and the lock released; otherwise it
        // animates back to y = 0.
        if (pagerController.isDraggedOut(pagerController.draggedCard, pagerController.getDismissDistance())) {
            controller.removeDraggedCard();
            controller.setTouchState(ShowState.getInstance());
            PagerController.setLocked(false);
            return;
        }
        controller.animateCardTo(controller.draggedCard, 0.0f);
    }

}
