package com.uc.stats.core;

import com.uc.stat.wa.WaStat;
import com.uc.stats.StatEvent;

/** Commits statistics events to the app's stats (WaStat), which uploads them. */
public final class StatService {
    private static StatService instance;

    public static synchronized StatService getInstance() {
        if (instance == null) {
            instance = new StatService();
        }
        return instance;
    }

    public void commit(StatEvent event) {
        if (event != null) {
            WaStat.getInstance().commit(event);
        }
    }
}
