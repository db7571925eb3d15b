/*
 * Reports unexpected redirects as stat events: each reportRedirect call puts host, target and
 * extra into a new StatGroup under ht, tar and ex, adds it to the u3jz_net_redirect factory and
 * commits at once.
 */
package com.MelvaLor.Network;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class RedirectReporter {
    private static RedirectReporter instance = null;
    private StatEventFactory stat = new StatEventFactory(StatCategory.CORE_STAT, "u3jz_net_redirect", "ht", "tar");
    private boolean enabled = true;

    private RedirectReporter() {
    }

    /**
     * Lazily creates the single instance on the first call and returns it afterwards.
     */
    public static synchronized RedirectReporter getInstance() {
        RedirectReporter redirectReporter;
        synchronized (RedirectReporter.class) {
            if (instance == null) {
                instance = new RedirectReporter();
            }
            redirectReporter = instance;
        }
        return redirectReporter;
    }

    /**
     * enabled starts true, and every call commits its own group.
     */
    public final synchronized void reportRedirect(String host, String target, String extra) {
        if (this.enabled) {
            new StringBuilder("unexp redirect host=").append(host).append(",target=").append(target).append(",extra=").append(extra);
            StatGroup group = StatEventFactory.newGroup();
            group.putString("ht", host);
            group.putString("tar", target);
            group.putString("ex", extra);
            this.stat.addGroup(group);
            this.stat.commit();
        }
    }
}
