/*
 * Holds a user's OK or Cancel answer to a script dialog and wakes one thread waiting on the
 * handler's monitor once both the answer and markReady have arrived, in either order.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IJsResult;

/** js返回值的基类 */
public class JsResultBase  implements IJsResult {
	
	protected final CallbackHandler lock;
	
	private boolean completed;
	private boolean pending;
	protected boolean result;
	private final boolean blocking;
	/**
	 * 调用该方法通知等待线程用户的选择（cancel）
	 */
	public final void cancel()
	{
		result = false;
		notifyWaiters();
	}
	
	/**
	 * 调用该方法通知等待线程用户的确定选择（ok）
	 */
	public final void confirm()
	{
		result = true;
		notifyWaiters();
	}
	
	public JsResultBase(CallbackHandler h, boolean blocking)
	{
		lock = h;
		this.blocking = blocking;
	}
	
	/** 检查用户的选择
	 * @return true as OK, false as Cancel.
	 */
	public final boolean isConfirmed()
	{
		return result;
	}
	
	/**
	 * 标记为可通知；若用户已作出选择，则立即通知等待线程
	 */
	final void markReady()
	{
		completed = true;
		if (pending)
			notifyWaiters();
	}
	
	/**
	 * Whichever of the answer and markReady comes second sends the notify: an answer given before
	 * markReady only sets pending, and markReady then notifies.
	 */
	private void notifyWaiters()
	{
		if  (completed)
		{
			synchronized (lock)
			{
				lock.notify();
			}
		}
		else
			pending = true;
	}
}
