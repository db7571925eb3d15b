/*
 * HashMap that keeps a fixed reference to the MapBackedStruct it belongs to.
 */
package com.uc.cache.struct;

import java.util.HashMap;

public final class OwnedHashMap extends HashMap
{
    public final MapBackedStruct owner;

    OwnedHashMap(MapBackedStruct owner, byte unused)
    {
        this(owner);
    }

    private OwnedHashMap(MapBackedStruct owner)
    {
        super();
        this.owner = owner;
    }
}
