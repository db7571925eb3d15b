/*
 * Callbacks for a progress animation starting and its percentage changing.
 */
package com.uc.widget.titlebar;

public interface ProgressListener {
	
	/**
	 * progress play
	 */
	void onStart();
	
	/**
	 * 动画百分比
	 */
	void onProgressChanged(int progress);
	

}
