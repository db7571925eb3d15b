/*
 * Turns every incoming message, whatever its code, into scheduleUpdate(false) on the owner. The
 * refresh task posts message 1000 here one minute later, which closes the sampling loop.
 */
package com.uc.browser.traffic;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class TrafficHandler extends NamedHandler
{
    final TrafficStatsManager owner;
    
    TrafficHandler(final TrafficStatsManager owner, final String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        this.owner.scheduleUpdate(false);
    }
    
}
