package com.uc.util.hosts;

import android.os.Bundle;

/**
 * Subclasses define isValid; extras starts as an empty Bundle.
 */
public abstract class ExtrasHolder {
    public Bundle extras = new Bundle();
    public abstract boolean isValid();
}
