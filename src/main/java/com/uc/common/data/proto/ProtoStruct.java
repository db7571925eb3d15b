package com.uc.common.data.proto;

import com.uc.base.data.core.Struct;

/** A {@link Struct} under the name the callers of this package use. */
public class ProtoStruct extends Struct {
    public ProtoStruct(String name, int id) {
        super(name, id);
    }
}
