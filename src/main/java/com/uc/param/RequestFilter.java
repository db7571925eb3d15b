package com.uc.param;

import com.uc.business.BusinessRequestBase;

/** Picks requests out of a request queue (e.g. those sent to one server type). */
public interface RequestFilter {
    boolean accept(BusinessRequestBase request);
}
