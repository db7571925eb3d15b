/*
 * Forwards model notifications to the listener registered for their code. The code is looked up in
 * the registry's pattern entries, and the listener for that entry is called; codes with no entry
 * or no listener are dropped.
 */
package com.uc.framework;

import com.MelvaLor.jnibridge.ModelAgentListener;

public final class ModelAgentDispatcher implements ModelAgentListener {
    private ResourceRegistry registry;
    
    public ModelAgentDispatcher(ResourceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onNotify(int code, int action, Object data) {
        ModelListener listener = null;
        PatternEntry e = (PatternEntry) registry.patternEntries.get(code);
        if (e != null)
            listener = registry.getItem(e);
        if (listener != null)
            listener.onNotify(code, action, data);
    }
}
