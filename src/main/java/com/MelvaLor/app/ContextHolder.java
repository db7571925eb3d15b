package com.MelvaLor.app;

import com.uc.util.assistant.AssertHelper;

public final class ContextHolder {
	private static ContextHolder instance = null;

	/**
	 * 上下文实现
	 */
	private ContextImpl impl;

	/**
	 * 私有的实例化方法
	 * 
	 * @param ier
	 *            类型为 ContextImpl 的实现 <br>
	 *            <br>
	 */
	private ContextHolder(ContextImpl ier) {
		// Only the first creation checks for null; later calls assign impl directly.
		AssertHelper.assertTrue(null != ier, "impl can't be null");

		impl = ier;
	}

	/**
	 * Creates the single instance once, then swaps in each new impl, so the last caller's impl is
	 * kept.
	 */
	public static ContextHolder getInstance(ContextImpl impl){
		if(instance == null){
			instance = new ContextHolder(impl);
		}
		if(instance != null 
				&& impl != instance.impl){
			instance.impl = impl;
		}
		
		return instance;
	}

	/** Sets the platform's implementation, as getInstance does. */
	public static void init(ContextImpl impl) {
		getInstance(impl);
	}
}
