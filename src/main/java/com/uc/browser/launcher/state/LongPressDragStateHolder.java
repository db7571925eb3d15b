/*
 * Holds the shared LongPressDragState, created when this class is first loaded.
 */
package com.uc.browser.launcher.state;

final class LongPressDragStateHolder
{
    static final LongPressDragState instance = new LongPressDragState();
}
