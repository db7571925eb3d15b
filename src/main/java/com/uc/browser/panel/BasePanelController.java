/*
 * Base for panel controllers, holding the context, dispatcher, callback and window manager
 * supplied at construction. Every hook is a no-op, and isBlocking and isActive return false unless
 * a subclass overrides them. The final showNotice method wraps text and a duration in a
 * cancelable, animated request and hands it to the dispatcher as message 1154.
 */
package com.uc.browser.panel;

import android.content.Context;
import android.os.Message;

import com.uc.framework.PageOpenRequest;
import com.uc.framework.FloatWindow;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.MessageDispatcher;

public abstract class BasePanelController
{
    public Context context;
    
    public MessageDispatcher messenger;
    
    public MenuPanelCallback environment;
    
    public FloatWindow windowMgr;
    
    public BasePanelController(Context context, FloatWindow windowManager, MessageDispatcher messenger, MenuPanelCallback env)
    {
        this.context = context;
        this.messenger = messenger;
        this.environment = env;
        this.windowMgr = windowManager;
    }
    
    public void onMessage(Message msg)
    {
    }
    
    public void onWindowExit()
    {
    }
    
    public void onEvent(int eventId, int eventParam, int report)
    {
    }
    
    public void onStateChange(byte stateFlag)
    {
    }
    
    public boolean isBlocking()
    {
        return false;
    }
    
    public boolean isActive()
    {
        // AccountPanelManager shows its confirmation dialog only when this returns true, so a
        // subclass that keeps this default never triggers that dialog.
        return false;
    }
    
    public final void showNotice(String content, int stayTime)
    {
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.cancelable = true;
        pageOpenRequest.animated = true;
        pageOpenRequest.text = content;
        pageOpenRequest.duration = stayTime;
        Message msg = new Message();
        msg.what = 1154;
        msg.obj = pageOpenRequest;
        this.messenger.handleMessageSync(msg);
    }
}
