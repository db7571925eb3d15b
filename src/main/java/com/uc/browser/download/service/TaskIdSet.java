package com.uc.browser.download.service;

import java.util.HashSet;

public final class TaskIdSet{

	HashSet taskIds;

	public final void removeId(int taskId) {
		ensureInitialized();
		if(taskIds.contains(taskId)){
			taskIds.remove(taskId);
		}
	}
	/**
	 * Creates taskIds on first use; removeId calls it before touching the set.
	 */
	final void ensureInitialized(){
		if( taskIds == null ){
			taskIds = new HashSet();
		}
	}
}
