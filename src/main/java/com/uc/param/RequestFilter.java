package com.uc.param;

import com.uc.business.BusinessListener;

/** Picks requests out of a request queue (e.g. those sent to one server type). */
public interface RequestFilter {
    boolean accept(BusinessListener listener);
}
