/*
 * Native code reports events through the static overloads, each of which fetches the lazily built
 * singleton, packs its arguments into a Bundle and passes it to dispatch. dispatch picks one of
 * four callbacks by notifyType, and all of them wrap this instance's ListenerHandler. Each
 * callback is created on the first event of its type and kept in a static field of its own class,
 * so later events of that type reuse it. Only one overload is synchronized, and it locks on the
 * class object.
 */
package com.MelvaLor.webkit;

import android.os.Bundle;

import com.MelvaLor.Public.Annotation.Jni;

/**
 * Each onStateChanged overload stores its arguments in a Bundle under "arg1".."argN", in parameter
 * order, then routes the Bundle by notifyType.
 */
public class ListenerCenter {
	/**
	 * Set by the field initializer, so each ListenerCenter owns one handler, and it is passed to
	 * every callback that dispatch creates.
	 */
	ListenerHandler callbackProxy = new ListenerHandler();
	private static ListenerCenter instance;
    private static long lastEventId = -1;
    
    @Jni
    public static void onStateChanged(int notifyType, String arg1, int arg2, int arg3) {
    	// If getInstance returns null because construction failed, the dispatch call below throws
    	// NullPointerException to the native caller, because the catch inside dispatch is never
    	// reached.
    	ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		bundle.putInt("arg2", arg2);
		bundle.putInt("arg3", arg3);
		listenerCenter.dispatch(notifyType, bundle);
	}
    
    @Jni
	public static void onStateChanged(int notifyType, String arg1, int arg2) {
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		bundle.putInt("arg2", arg2);
		listenerCenter.dispatch(notifyType, bundle);
	}
    
    @Jni
	public static  void onStateChanged(int notifyType, String arg1, boolean arg2) {
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		// The key "arg2" holds an int, boolean, String or byte[] depending on which overload ran.
		// A callback must read it with the getter for the type the caller chose, since Bundle
		// returns a default value when the stored type differs.
		bundle.putBoolean("arg2", arg2);
		listenerCenter.dispatch(notifyType, bundle);
	}
    
    @Jni
	public static void onStateChanged(int notifyType, String arg1) {
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		
		listenerCenter.dispatch (notifyType, bundle);
	}
    
    @Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2) {
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		bundle.putString("arg2", arg2);
		listenerCenter.dispatch(notifyType, bundle);
	}
    
    @Jni
	public static void onStateChanged(int notifyType, String arg1, int arg2, long arg3) {
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		bundle.putInt("arg2", arg2);
		// Unlike the int-int overload, "arg3" is a long here, so getInt on this key yields the
		// default rather than the value.
		bundle.putLong("arg3", arg3);
		listenerCenter.dispatch(notifyType, bundle);
	}
    
    @Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, int arg4) {
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		bundle.putString("arg2", arg2);
		bundle.putString("arg3", arg3);
		bundle.putInt("arg4", arg4);
		listenerCenter.dispatch(notifyType, bundle);
	}
    
    @Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, String arg4,
			int arg5) {
		// For example, onStateChanged(2, "a", "b", "c", "d", 7) stores four strings under "arg1"
		// to "arg4" and the int 7 under "arg5", then routes the Bundle to StatisticsCallbackProxy.
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		bundle.putString("arg2", arg2);
		bundle.putString("arg3", arg3);
		bundle.putString("arg4", arg4);
		bundle.putInt("arg5", arg5);
		listenerCenter.dispatch(notifyType, bundle);
	}
	
    @Jni
	public static void onStateChanged(int notifyType, String arg1, Object arg2) {
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		// arg2 must be a byte[] or null. Any other type throws ClassCastException.
		bundle.putByteArray("arg2", (byte[]) arg2);
		listenerCenter.dispatch(notifyType, bundle);
	}
    
    private ListenerCenter (){
    	 // Field initializers run before this body, so callbackProxy is already set here.
    	 if(callbackProxy == null)
    		 throw new IllegalStateException("ListenerCallbackProxy initialize failed"); 
    }
    
    /**
     * Not synchronized. If construction throws, instance stays null and null is returned.
     */
    public static ListenerCenter getInstance() {
        if (instance == null) {
            try { 
            	// A failed construction leaves instance null, so the next call tries again rather
            	// than caching the failure.
            	instance = new ListenerCenter();
            } 
            catch(Exception e) { }
        }
        return instance;
    }
    
    @Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, String arg4) {
		// This Bundle matches the five-string overload's except that "arg5" is absent.
		ListenerCenter listenerCenter = ListenerCenter.getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		bundle.putString("arg2", arg2);
		bundle.putString("arg3", arg3);
		bundle.putString("arg4", arg4);
		listenerCenter.dispatch(notifyType, bundle);
	}
    
    @Jni
    public static synchronized void onStateChanged(int notifyType, String arg1, int arg2, int arg3, int arg4) {
    	ListenerCenter listenerCenter = getInstance();

		Bundle bundle = new Bundle();
		bundle.putString("arg1", arg1);
		bundle.putInt("arg2", arg2);
		bundle.putInt("arg3", arg3);
		bundle.putInt("arg4", arg4);
		listenerCenter.dispatch(notifyType, bundle);
	}
	
    public static void onDataEvent(String evtStr, int type, 
                                   long val, long timestamp) {
        // There is no @Jni marker here, unlike the other entry points. The type goes in "arg2" as
        // an int.
        ListenerCenter listenerCenter = getInstance();
        
        Bundle bundle = new Bundle();
        bundle.putString("arg1", evtStr);
        bundle.putInt("arg2", type);
        bundle.putLong("arg3", val);
        bundle.putLong("arg4", timestamp);
        
        // Data events always use notifyType 1. The value and timestamp are stored as longs in
        // "arg3" and "arg4".
        listenerCenter.dispatch(1, bundle);
    }
    
    /**
     * Types 1 to 4 each use a lazily created callback that shares this callbackProxy. An unknown
     * type, and any exception thrown by a callback, is swallowed by the catch.
     */
    private void dispatch(int notifyType, Bundle bundle){
    	NotifyTypeCallback callback = null;
    	ListenerHandler callbackProxy = this.callbackProxy;
    	try{
    		switch(notifyType){
    			 case 1:
                     // The new dispatcher is kept in ListenerCallbackDispatcher.instance, so it
                     // outlives this call and is reused by every later type-1 event until that
                     // field is reset.
                     if(ListenerCallbackDispatcher.instance == null)
                         ListenerCallbackDispatcher.instance = new ListenerCallbackDispatcher(callbackProxy);
                     callback = ListenerCallbackDispatcher.instance;
                     break;
                 case 2:
                     if(StatisticsCallbackProxy.instance == null)
                         StatisticsCallbackProxy.instance = new StatisticsCallbackProxy(callbackProxy);
                     callback = StatisticsCallbackProxy.instance;
                     break;
                 case 3:
                     if(NotifyTypeThreeHandler.instance == null)
                         NotifyTypeThreeHandler.instance = new NotifyTypeThreeHandler(callbackProxy);
                    callback = NotifyTypeThreeHandler.instance;
                     break;
                 case 4:
                     if(ListenerCallbackProxy.instance == null)
                    	 ListenerCallbackProxy.instance = new ListenerCallbackProxy(callbackProxy);
                     callback = ListenerCallbackProxy.instance;
                     break;
                 default:
                     throw new IllegalStateException("The notifyType is illegal");
    		}
    		 // callback is never null here, because each case either assigns it or throws before
    		 // this line.
    		 callback.onCallback(bundle);
    	}catch(Exception e){}
    }
    
}
