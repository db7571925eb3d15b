/*
 * A Handler that carries a label used only by toString. Each constructor forwards to the matching
 * Handler constructor, so the forms without a looper bind to the calling thread's looper.
 */
package com.uc.framework;

import android.os.Handler;
import android.os.Looper;

public class NamedHandler extends Handler {
    
    public NamedHandler(String name) {
        super();
        this.name = name;
    }
    
    public NamedHandler(String name, Callback callback) {
        super(callback);
        this.name = name;
    }
    
    public NamedHandler(String name, Looper looper) {
        super(looper);
        this.name = name;
    }
    
    public NamedHandler(String name, Looper looper, Callback callback) {
        super(looper, callback);
        this.name = name;
    }
    
    @Override
    public String toString() {
        // Example: the name "io" gives "HandlerEx (io) {}".
        return "HandlerEx (" + name + ") {}";
    }
    
    private String name;
}
