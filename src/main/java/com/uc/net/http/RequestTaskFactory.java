package com.uc.net.http;

import android.os.Looper;

import com.uc.browser.IField;
import com.uc.net.HttpListener;

/**
 * Creates DefaultRequestTask instances.
 */
public class RequestTaskFactory {
	@IField("i")
	private static RequestTaskFactory instance = null;
	
	/**
	 * Get the shared instance of this factory, creating it on first use.
	 * The method is not synchronized.
	 */
	public static RequestTaskFactory getInstance() {
		// Two threads racing here can each build an instance. The factory holds no other state, so
		// either one works.
		if (instance == null) {
			instance = new RequestTaskFactory();
		}
		return instance;
	}
	
	/*
	 * Create an empty RequestTask 
	 */
	public RequestTask createTask() {
		return new DefaultRequestTask();
	}
	
	/*
	 * Create an RequestTask with the delegated callback object and the looper
	 * 
	 * @param listener the delegated object
	 * @param looper the looper of the thread which creating the callbacks.
	 */
	public RequestTask createTask(HttpListener listener, Looper looper) {
		return new DefaultRequestTask(listener, looper);
	}
}
