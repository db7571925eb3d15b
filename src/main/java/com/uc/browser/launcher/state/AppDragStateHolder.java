/*
 * Holds the shared AppDragState, created when this class is first loaded.
 */
package com.uc.browser.launcher.state;

final class AppDragStateHolder
{
    static final AppDragState instance = new AppDragState();
}
