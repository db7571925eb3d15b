package com.uc.browser.download.service;

import java.util.HashSet;

public final class TaskIdSet{

	HashSet ids;

	public final void removeId(int taskId) {
		ensureSet();
		if(ids.contains(taskId)){
			ids.remove(taskId);
		}
	}
	/**
	 * Creates ids on first use; removeId calls it before touching the set.
	 */
	final void ensureSet(){
		if( ids == null ){
			ids = new HashSet();
		}
	}
}
