/*
 * Runnable that only clears the manager's childrenShown flag; it changes no child view's
 * visibility.
 */
package com.MelvaLor.webkit;

final class ViewHideTask 
    implements java.lang.Runnable
{
    final ViewManager manager;
    
    ViewHideTask(ViewManager viewmanager)
    {
        manager = viewmanager;
    }
    
    @Override
    public final void run()
    {
        manager.childrenShown = false;
    }
}
