package com.uc.util.controller;

import com.uc.framework.EmptyWindowListener;

/** The controller of window type 42. The first commit holds only this entry point. */
public final class UtilityController extends EmptyWindowListener {
}
