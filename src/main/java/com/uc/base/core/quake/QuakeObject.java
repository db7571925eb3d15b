package com.uc.base.core.quake;

import com.uc.base.data.core.Quake;

/** A tagged-struct message ({@link com.uc.base.data.core.Quake}) under the name the callers of this package use. */
public abstract class QuakeObject extends Quake {
}
