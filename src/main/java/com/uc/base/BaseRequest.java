package com.uc.base;

import com.uc.business.BusinessRequestBase;

/** A business request of a kind (getRequestType) that builds its own body. */
public abstract class BaseRequest extends BusinessRequestBase {
    public abstract int getRequestType();
}
