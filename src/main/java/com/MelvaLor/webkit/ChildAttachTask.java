/*
 * Runnable that lays out one child view through its manager, then attaches the view on the UI
 * thread only if the view has no parent yet.
 */
package com.MelvaLor.webkit;

final class ChildAttachTask 
    implements java.lang.Runnable
{
    final ViewManager.ChildView child;
    
    ChildAttachTask(ViewManager.ChildView childview)
    {
        child = childview;
    }
    
    @Override
    public final void run()
    {
        child.manager.layoutChild(child);
        if (child.mView.getParent() == null) 
        {
        	child.attachViewOnUIThread();
        }
    }
}
