/*
 * A unit of work with no arguments and no result, executed through run().
 */
package com.uc.addon.adapter;

/**
 * 扩展事件处理回调
 */
public interface AddonTask {

	public abstract void run();

}
