package com.uc.base.data.core;

import com.uc.base.data.quake.DataString;
import com.uc.common.serial.quake.ByteString;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The fields of one tagged struct, by field id, and their wire form. A struct is written as the
 * protocol-buffer wire format: each value as (id &lt;&lt; 3 | wire type), numbers and booleans as
 * varints (type 0), text, bytes and nested structs length-delimited (type 2). A repeated field
 * is its values one after another under the same id.
 * <p>
 * The schema calls (addField and the like) record each field's label and type; values are kept
 * as they are set and read back by the getter of their kind.
 */
public class Struct {
    public static final int LABEL_OPTIONAL = 1;
    public static final int LABEL_REQUIRED = 2;
    public static final int LABEL_REPEATED = 3;

    public final String name;
    public final int id;
    /** The id as the struct chains name it, and the next struct of a chain. */
    public int typeId;
    public Struct next;
    private final TreeMap<Integer, int[]> schema = new TreeMap<>();
    private final TreeMap<Integer, List<Object>> values = new TreeMap<>();

    public Struct(String name, int id) {
        this.name = name;
        this.id = id;
        this.typeId = id;
    }

    // ---- schema

    /** Declares a field: its id, name, label (1 optional, 2 required, 3 repeated) and type. */
    public void addField(int fieldId, String fieldName, int label, int type) {
        schema.put(fieldId, new int[]{label, type});
    }

    public void defineField(int fieldId, String fieldName, int label, int type) {
        addField(fieldId, fieldName, label, type);
    }

    /** Declares a field holding structs of the prototype's kind. */
    public void addMessageField(int fieldId, String fieldName, int label, Quake prototype) {
        schema.put(fieldId, new int[]{label, -1});
    }

    public void defineStructField(int fieldId, String fieldName, int label, Quake prototype) {
        addMessageField(fieldId, fieldName, label, prototype);
    }

    public void addStructField(int fieldId, String fieldName, int label, Quake prototype) {
        addMessageField(fieldId, fieldName, label, prototype);
    }

    /** True when every required field has a value. */
    public boolean isComplete() {
        for (java.util.Map.Entry<Integer, int[]> e : schema.entrySet()) {
            if (e.getValue()[0] == LABEL_REQUIRED && getCount(e.getKey()) == 0) {
                return false;
            }
        }
        return true;
    }

    // ---- setting

    private void put(int fieldId, Object value) {
        if (value == null) {
            return;
        }
        List<Object> list = new ArrayList<>();
        list.add(value);
        values.put(fieldId, list);
    }

    private void append(int fieldId, Object value) {
        if (value == null) {
            return;
        }
        List<Object> list = values.get(fieldId);
        if (list == null) {
            list = new ArrayList<>();
            values.put(fieldId, list);
        }
        list.add(value);
    }

    public void set(int fieldId, String fieldName, int value) { put(fieldId, (long) value); }
    public void set(int fieldId, String fieldName, long value) { put(fieldId, value); }
    public void set(int fieldId, String fieldName, boolean value) { put(fieldId, value ? 1L : 0L); }
    public void set(int fieldId, String fieldName, String value) { put(fieldId, utf8(value)); }
    public void set(int fieldId, String fieldName, byte[] value) { put(fieldId, value); }
    public void set(int fieldId, String fieldName, ByteString value) { put(fieldId, value == null ? null : value.getBytes()); }
    public void set(int fieldId, String fieldName, Quake value) { put(fieldId, value); }

    public void setInt(int fieldId, String fieldName, int value) { set(fieldId, fieldName, value); }
    public void setInt(int fieldId, int value) { set(fieldId, "", value); }
    public void setLong(int fieldId, long value) { set(fieldId, "", value); }
    public void setByte(int fieldId, int value) { set(fieldId, "", value); }
    public void set(int fieldId, int value) { set(fieldId, "", value); }
    public void set(int fieldId, long value) { set(fieldId, "", value); }
    public void set(int fieldId, String value) { set(fieldId, "", value); }
    public void set(int fieldId, byte[] value) { set(fieldId, "", value); }
    public void set(int fieldId, ByteString value) { set(fieldId, "", value); }
    public void set(int fieldId, Quake value) { set(fieldId, "", value); }
    public void setLong(int fieldId, String fieldName, long value) { set(fieldId, fieldName, value); }
    public void setByte(int fieldId, String fieldName, int value) { set(fieldId, fieldName, value); }
    public void setBoolean(int fieldId, boolean value) { set(fieldId, "", value); }
    public void setBoolean(int fieldId, String fieldName, boolean value) { set(fieldId, fieldName, value); }
    public void setString(int fieldId, String fieldName, String value) { set(fieldId, fieldName, value); }
    public void setString(int fieldId, String fieldName, ByteString value) { set(fieldId, fieldName, value); }
    public void setString(int fieldId, String value) { set(fieldId, "", value); }
    public void setBytes(int fieldId, String fieldName, byte[] value) { set(fieldId, fieldName, value); }
    public void setBytes(int fieldId, byte[] value) { set(fieldId, "", value); }
    public void setByteString(int fieldId, ByteString value) { set(fieldId, "", value); }
    public void setByteString(int fieldId, String fieldName, ByteString value) { set(fieldId, fieldName, value); }
    public void setDataString(int fieldId, ByteString value) { set(fieldId, "", value); }
    public void setMessage(int fieldId, String fieldName, Quake value) { put(fieldId, value); }
    public void setMessage(int fieldId, Quake value) { put(fieldId, value); }

    public void add(int fieldId, String fieldName, Quake value) { append(fieldId, value); }
    public void addItem(int fieldId, String fieldName, Quake value) { append(fieldId, value); }
    public void addQuake(int fieldId, String fieldName, Quake value) { append(fieldId, value); }
    public void addMessage(int fieldId, Quake value) { append(fieldId, value); }
    public void addMessage(int fieldId, String fieldName, Quake value) { append(fieldId, value); }
    public void addStruct(int fieldId, Quake value) { append(fieldId, value); }
    public void addByteString(int fieldId, ByteString value) { append(fieldId, value == null ? null : value.getBytes()); }
    public void addString(int fieldId, ByteString value) { addByteString(fieldId, value); }
    public void addString(int fieldId, String value) { append(fieldId, utf8(value)); }
    public void addBytes(int fieldId, byte[] value) { append(fieldId, value); }
    public void addInt(int fieldId, int value) { append(fieldId, (long) value); }
    public void addLong(int fieldId, long value) { append(fieldId, value); }

    /** Adds bytes to the struct's first repeated bytes field (or field 1). */
    public void addBytes(byte[] value) {
        int fieldId = 1;
        for (java.util.Map.Entry<Integer, int[]> e : schema.entrySet()) {
            if (e.getValue()[0] == LABEL_REPEATED) {
                fieldId = e.getKey();
                break;
            }
        }
        append(fieldId, value);
    }

    // ---- getting

    public int getCount(int fieldId) {
        List<Object> list = values.get(fieldId);
        return list == null ? 0 : list.size();
    }

    public int size(int fieldId) {
        return getCount(fieldId);
    }

    public boolean has(int fieldId) {
        return getCount(fieldId) > 0;
    }

    /** The value at the index of the field: a Long, a byte[] or a Quake; null when absent. */
    public Object getValueAt(int fieldId, int index) {
        List<Object> list = values.get(fieldId);
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public Object get(int fieldId) {
        return getValueAt(fieldId, 0);
    }

    private long number(int fieldId) {
        Object v = get(fieldId);
        return v instanceof Long ? (Long) v : 0;
    }

    public int getInt(int fieldId) { return (int) number(fieldId); }
    public long getLong(int fieldId) { return number(fieldId); }
    public byte getByte(int fieldId) { return (byte) number(fieldId); }
    public boolean getBoolean(int fieldId) { return number(fieldId) != 0; }

    private byte[] bytesAt(int fieldId, int index) {
        Object v = getValueAt(fieldId, index);
        if (v instanceof byte[]) {
            return (byte[]) v;
        }
        if (v instanceof Quake) {
            return ((Quake) v).toByteArray();
        }
        return null;
    }

    public byte[] getBytes(int fieldId) { return bytesAt(fieldId, 0); }
    public byte[] getBytesAt(int fieldId, int index) { return bytesAt(fieldId, index); }

    public String getString(int fieldId) {
        byte[] b = bytesAt(fieldId, 0);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** The text field as a StringValue; null when it isn't set. */
    public StringValue getStringValue(int fieldId) {
        byte[] b = bytesAt(fieldId, 0);
        return b == null ? null : new StringValue(b);
    }

    /** The index-th value of a repeated string field. */
    public String getStringAt(int fieldId, int index) {
        byte[] b = bytesAt(fieldId, index);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    public ByteString getByteString(int fieldId) { return ByteString.fromBytes(bytesAt(fieldId, 0)); }
    public ByteString getByteStringAt(int fieldId, int index) { return ByteString.fromBytes(bytesAt(fieldId, index)); }
    public ByteString getRepeated(int fieldId, int index) { return getByteStringAt(fieldId, index); }
    public DataString getDataString(int fieldId) { return DataString.fromBytes(bytesAt(fieldId, 0)); }

    /**
     * The struct at the index of the field, read into a new struct of the prototype's kind
     * ({@link Quake#createQuake}, else the prototype itself); null when absent or unreadable.
     */
    public Quake getMessage(int fieldId, int index, Quake prototype) {
        Object v = getValueAt(fieldId, index);
        if (v instanceof Quake || v == null) {
            return (Quake) v;
        }
        Quake q = prototype.createQuake(fieldId);
        if (q == null) {
            q = prototype;
        }
        return q.parseFrom((byte[]) v) ? q : null;
    }

    public Quake getMessage(int fieldId, Quake prototype) { return getMessage(fieldId, 0, prototype); }
    public Quake getMessageAt(int fieldId, int index, Quake prototype) { return getMessage(fieldId, index, prototype); }
    public Quake getItem(int fieldId, int index, Quake prototype) { return getMessage(fieldId, index, prototype); }
    public Quake getStruct(int fieldId, int index, Quake prototype) { return getMessage(fieldId, index, prototype); }
    public Quake getStructAt(int fieldId, int index, Quake prototype) { return getMessage(fieldId, index, prototype); }
    public Quake getQuake(int fieldId, int index, Quake prototype) { return getMessage(fieldId, index, prototype); }

    // ---- wire form

    private static byte[] utf8(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    /** The struct in its wire form; null when a nested struct can't be written. */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (java.util.Map.Entry<Integer, List<Object>> e : values.entrySet()) {
            int fieldId = e.getKey();
            for (Object v : e.getValue()) {
                if (v instanceof Long) {
                    writeVarint(out, ((long) fieldId << 3));
                    writeVarint(out, (Long) v);
                } else {
                    byte[] b = v instanceof Quake ? ((Quake) v).toByteArray() : (byte[]) v;
                    if (b == null) {
                        return null;
                    }
                    writeVarint(out, ((long) fieldId << 3) | 2);
                    writeVarint(out, b.length);
                    out.write(b, 0, b.length);
                }
            }
        }
        return out.toByteArray();
    }

    /** Reads the wire form into the struct's values; false when the bytes are not well formed. */
    public boolean parse(byte[] data) {
        values.clear();
        int[] pos = {0};
        try {
            while (pos[0] < data.length) {
                long key = readVarint(data, pos);
                int fieldId = (int) (key >>> 3);
                int wire = (int) (key & 7);
                if (wire == 0) {
                    append(fieldId, readVarint(data, pos));
                } else if (wire == 2) {
                    int len = (int) readVarint(data, pos);
                    if (len < 0 || pos[0] + len > data.length) {
                        return false;
                    }
                    byte[] b = new byte[len];
                    System.arraycopy(data, pos[0], b, 0, len);
                    pos[0] += len;
                    append(fieldId, b);
                } else if (wire == 1) {
                    pos[0] += 8;
                } else if (wire == 5) {
                    pos[0] += 4;
                } else {
                    return false;
                }
            }
            return pos[0] == data.length;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static long readVarint(byte[] data, int[] pos) {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ArrayIndexOutOfBoundsException("varint too long");
    }
}
