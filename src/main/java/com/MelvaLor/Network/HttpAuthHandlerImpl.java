/*
 * Serializes HTTP authentication prompts for queued LoadListener objects on an Android Handler.
 * dispatchNext peeks at the head of queue, sets busy and sends that listener an onHttpAuth bundle.
 * The answer arrives through proceed or cancel, which post a message. handleMessage then removes
 * the head listener, applies the credentials, or nulls on cancel, and dispatches the next. The
 * listener being asked stays at the head of the queue until its answer is handled.
 */
package com.MelvaLor.Network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.IHttpAuthHandler;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * This class is a concrete implementation of HttpAuthHandler that will handle
 * an HTTP Authentication Request.
 */
public class HttpAuthHandlerImpl extends Handler implements IHttpAuthHandler {
	
	/**
	 * The what codes posted by proceed and cancel and switched on in handleMessage.
	 */
	private static final int MSG_PROCEED = 100;
	private static final int MSG_CANCEL = 200;
    
	private static HttpAuthHandlerImpl instance;
    
    // Message Ids
    private static final int ON_HTTP_AUTH = 1;
    
  //-- This is a List of LoadListener
    LinkedList queue;
 	HashMap pendingMap = new HashMap();
 	Object lock = new Object();
 	/**
 	 * Set under lock by dispatchNext each time a prompt is sent.
 	 */
 	boolean busy;
    
    private HttpAuthHandlerImpl() 
    {
        queue = new LinkedList();
    }
    
    public static HttpAuthHandlerImpl getInstance() 
    {
        if (instance == null) {
            instance = new HttpAuthHandlerImpl();
        }
        return instance;
    }
    
	@Override
	public void handleMessage(Message msg)
    {
        LoadListener loadListener;
        // The queue is its own monitor, shared with dispatchNext.
        synchronized (queue)
        {
        	// poll removes the listener that dispatchNext only peeked at, so each answer consumes
        	// one pending prompt.
        	loadListener = (LoadListener) queue.poll();
        }
        
        if ( loadListener != null )
        {
        	assert !loadListener.syncMode;
            
            switch (msg.what)
            {
	            case MSG_PROCEED:
	            {
	            	String username = msg.getData().getString("username");
	                String password = msg.getData().getString("password");
	                loadListener.applyCredentials(username, password);
	                break;
	            }
	            case MSG_CANCEL:
	            {
	                // Cancel reaches the listener as null credentials.
	                loadListener.applyCredentials(null, null);
	                break;
	            }
            }
            
            // Runs only after a listener was consumed; an answer that finds the queue empty does
            // nothing.
            dispatchNext();
        }
    }
	
	public void proceed(String username, String password) 
	{
        Message msg = obtainMessage(MSG_PROCEED);
        msg.getData().putString("username", username);
        msg.getData().putString("password", password);
        sendMessage(msg);
	}

	public void cancel()
    {
        Message msg = obtainMessage(MSG_CANCEL);
        sendMessage(msg);
	}

    static String extractPath(String url) 
    {
    	String path;
        int end = url.indexOf('/', 8);
        if (end < 0) 
        {
        	path = "/";
        }
        else
        {
        	int q = url.lastIndexOf('/');        	
        	if (end == q)
        	{
        		path = "/";
        	}
        	else
        	{
        		path = url.substring(end, q + 1);
        	}
        }
        
        return path;
    }
    
    final void dispatchNext() 
    {
        LoadListener loadListener;
    	synchronized (queue) 
    	{
            loadListener = (LoadListener) queue.peek();
    	}
        
        if (loadListener != null) 
        {
        	synchronized (lock)
        	{
        		assert !busy;
        		busy = true;
        	}
        	Bundle bundle = new Bundle();
        	bundle.putString("key", "onHttpAuth");
        	loadListener.onBundle(ON_HTTP_AUTH, bundle);
        }
    }

}
