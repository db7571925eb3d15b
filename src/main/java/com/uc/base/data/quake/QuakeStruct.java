package com.uc.base.data.quake;

import com.uc.base.data.core.Struct;

/** A {@link Struct} under the name the callers of this package use. */
public class QuakeStruct extends Struct {
    public QuakeStruct(String name, int id) {
        super(name, id);
    }
}
