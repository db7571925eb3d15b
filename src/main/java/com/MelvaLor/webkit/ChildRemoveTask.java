/*
 * Runnable that removes one child view by calling that child's own UI-thread removal method.
 */
package com.MelvaLor.webkit;

final class ChildRemoveTask 
    implements java.lang.Runnable
{
    final ViewManager.ChildView child;    
    
    ChildRemoveTask(ViewManager.ChildView childview)
    {
        child = childview;
    }

    @Override
    public final void run()
    {
        child.removeViewOnUIThread();
    }
}
