package com.uc.base;

import com.uc.business.BusinessListener;

/** A business request of a kind (getRequestType) that builds its own body. */
public abstract class BaseRequest extends BusinessListener {
    public abstract int getRequestType();
}
