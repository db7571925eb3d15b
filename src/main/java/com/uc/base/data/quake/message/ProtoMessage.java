package com.uc.base.data.quake.message;

import com.uc.base.core.quake.QuakeObject;

/** A tagged-struct message ({@link com.uc.base.data.core.Quake}) under the name the callers of this package use. */
public abstract class ProtoMessage extends QuakeObject {
}
