/*
 * Lets a touched view veto a window swipe: dispatchSwipeTouch refuses the swipe when canChildSwipe
 * returns false.
 */
package com.uc.framework;

public interface SwipeableChild {
    boolean canChildSwipe();
}
