package com.uc.base.data.core;

import com.uc.base.data.quake.QuakeStruct;
import com.uc.common.data.proto.ProtoStruct;
import com.uc.common.serial.quake.ByteString;

/**
 * A message of the tagged-struct format. A message says what its struct holds
 * ({@link #createStruct}), puts its fields into it ({@link #serializeTo}) and takes them out
 * ({@link #parseFrom(Struct)}); {@link #toByteArray} and {@link #parseFrom(byte[])} turn it into
 * its wire form and back (see {@link Struct}). A message overrides the hooks of the struct kind it
 * uses (Struct, QuakeStruct or ProtoStruct).
 */
public abstract class Quake implements com.uc.base.data.model.DataModel {

    /** The struct the message's fields go into. */
    protected Struct createStruct() {
        return new Struct("", 50);
    }

    /** A new message of the kind held in the field; null to read into the prototype given. */
    protected Quake createQuake(int fieldId) {
        return null;
    }

    /** The struct type ids registered by the message classes, with their classes. */
    private static final java.util.HashMap<Integer, Class<?>> types = new java.util.HashMap<Integer, Class<?>>();

    /** Registers the message class under its struct type id; gives the id back. */
    protected static int registerType(int id, Class<?> type) {
        synchronized (types) {
            types.put(id, type);
        }
        return id;
    }

    protected static int registerId(int id, Class<?> type) {
        return registerType(id, type);
    }

    protected static int generateId(int id, Class<?> type) {
        return registerType(id, type);
    }

    /** The category of a field's type id: 1 for a registered struct type, 0 for anything else. */
    protected static int typeCategory(int id) {
        synchronized (types) {
            return types.containsKey(id) ? 1 : 0;
        }
    }

    protected static int getTypeCategory(int id) {
        return typeCategory(id);
    }

    protected static int idType(int id) {
        return typeCategory(id);
    }

    protected static int getIdType(int id) {
        return typeCategory(id);
    }

    public byte version() {
        return 0;
    }

    protected boolean serializeTo(Struct struct) {
        return false;
    }

    protected boolean serializeTo(QuakeStruct struct) {
        return false;
    }

    protected boolean serializeTo(ProtoStruct struct) {
        return false;
    }

    protected boolean parseFrom(Struct struct) {
        return false;
    }

    protected boolean parseFrom(QuakeStruct struct) {
        return false;
    }

    protected boolean parseFrom(ProtoStruct struct) {
        return false;
    }

    private boolean write(Struct s) {
        if (s instanceof QuakeStruct) {
            return serializeTo((QuakeStruct) s);
        }
        if (s instanceof ProtoStruct) {
            return serializeTo((ProtoStruct) s);
        }
        return serializeTo(s);
    }

    private boolean read(Struct s) {
        if (s instanceof QuakeStruct) {
            return parseFrom((QuakeStruct) s);
        }
        if (s instanceof ProtoStruct) {
            return parseFrom((ProtoStruct) s);
        }
        return parseFrom(s);
    }

    /** The message in its wire form; null when it can't be written. */
    public byte[] toByteArray() {
        Struct s = createStruct();
        return s != null && write(s) ? s.toByteArray() : null;
    }

    public byte[] serialize() {
        return toByteArray();
    }

    /** Reads the message from its wire form; false when the bytes don't hold one. */
    public boolean parseFrom(byte[] data) {
        if (data == null) {
            return false;
        }
        Struct s = createStruct();
        return s != null && s.parse(data) && read(s);
    }

    /** This message read from the field of the struct; null when the field is absent or unreadable. */
    public Quake serializeFrom(Struct struct, int fieldId) {
        return struct == null ? null : struct.getMessage(fieldId, this);
    }

    public boolean decode(byte[] data) {
        return parseFrom(data);
    }

    public boolean decode(ByteString data) {
        return data != null && parseFrom(data.getBytes());
    }

    public boolean load(byte[] data) {
        return parseFrom(data);
    }
}
