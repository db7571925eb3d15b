package com.uc.base.data.model;

/** A record the data store keeps: written as its bytes with a format version, read back from them. */
public interface DataModel {
    byte version();

    byte[] toByteArray();

    boolean parseFrom(byte[] data);
}
