/*
 * Runnable that sets the manager's childrenShown flag and makes each child view in the manager's
 * list visible, iterating the list directly without copying or locking it.
 */
package com.MelvaLor.webkit;

import android.view.View;

import java.util.Iterator;

final class ViewShowTask 
    implements java.lang.Runnable
{
    final ViewManager manager;
    
    ViewShowTask(ViewManager viewmanager)
    {
        manager = viewmanager;
    }
    
    @Override
    public final void run()
    {
        manager.childrenShown = true;
        Iterator iterator = manager.children.iterator();
        while (iterator.hasNext()) 
        {
        	ViewManager.ChildView childview = (ViewManager.ChildView)iterator.next();
        	childview.mView.setVisibility(View.VISIBLE);
        }
    }
}
