/*
 * Implements GestureListener and WindowCallback with empty bodies. Void handlers do nothing,
 * boolean handlers return false and every method that returns an object gives null, so no context
 * menu, message, window, touch or transition event has any effect.
 */
package com.uc.browser.mediaplayer;

import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.animation.GestureListener;
import com.uc.framework.WindowCallback;
import com.uc.widget.contextmenu.ContextMenuItem;

import java.util.ArrayList;

public final class NoOpDramaCallback implements 
    GestureListener,
    WindowCallback {
    
    @Override
    public final void onContextMenuShow() {
    }
    
    @Override
    public final void onContextMenuHide() {
    }
    
    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object userData) {
    }
    
    @Override
    public final ArrayList messages() {
        return null;
    }
    
    @Override
    public final void handleMessage(Message msg) {
    }

    @Override
    public final Object handleMessageSync(Message msg) {
        return null;
    }
    
    @Override
    public final void onWindowExitEvent(boolean byKey) {
    }
    
    @Override
    public final void onWindowStateChange(byte windowState) {
    }
    
    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
    
    @Override
    public final void onEnter(int direction) {
    }
    
    @Override
    public final void onExit(int direction) {
    }
    
    @Override
    public final View onGetViewBehind(View frontView) {
        return null;
    }
}
