/*
 * Holds a text stat as a growing StringBuilder that can be appended to, merged with another text
 * stat, copied, and encoded to and from category, key and value packets. append and merge both
 * join text, adding a separator only when the current text is non-empty. How merge behaves depends
 * on this stat's category. Each change clears cachedBytes and cachedString, which serialize and
 * toDisplayString fill lazily.
 */
package com.MelvaLor.business.stat.core.item;

import com.MelvaLor.business.stat.core.StatBase;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.StatCodec;
import com.MelvaLor.business.stat.core.StatPacket;
import com.MelvaLor.business.stat.core.StatType;

public final class StringStat extends StatBase {
    /**
     * Used between pieces by append, while merge uses the incoming stat's separator instead. It is
     * not encoded, so a deserialized stat has none.
     */
    private String separator = null;
    /**
     * Changes made directly through this field skip the cache clearing that the methods do.
     */
    public StringBuilder value = new StringBuilder();

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    /**
     * A null value is appended as the text "null", as StringBuilder does.
     */
    public StringStat(StatCategory category, String key, String value) {
        this.value.append(value);
        this.category = category;
        this.key = key;
        this.cachedBytes = null;
        this.cachedString = null;
    }

    public StringStat(StatCategory category, String key, String value, String separator) {
        this.value.append(value);
        this.separator = separator;
        this.category = category;
        this.key = key;
        this.cachedBytes = null;
        this.cachedString = null;
    }

    /**
     * Example: with separator "," and text "a", append("b") gives "a,b". With empty text, no
     * separator is added.
     */
    public final void append(String str) {
        if (this.separator != null && this.value.length() > 0) {
            this.value.append(this.separator);
        }
        this.value.append(str);
        this.cachedBytes = null;
        this.cachedString = null;
    }

    public final void add(String str) {
        append(str);
    }

    @Override
    public final void clear() {
        if (this.value != null) {
            // The builder is emptied in place rather than replaced.
            this.value.delete(0, this.value.length());
            this.cachedBytes = null;
            this.cachedString = null;
        }
    }

    @Override
    public final int getType() {
        return StatType.STRING;
    }

    // Values without a category or in CORE_STAT are appended; CORE_SERIALIZE values are replaced.
    @Override
    public final void merge(StatBase statBase) {
        if (statBase instanceof StringStat) {
            StringStat stringStat = (StringStat) statBase;
            if (this.category == null || StatCategory.CORE_STAT.equals(this.category)) {
                if (this.value != null) {
                    // The separator comes from the argument, so merging two stats built without
                    // one just concatenates: "a" merged with "b" gives "ab".
                    if (stringStat.separator != null && this.value.length() > 0) {
                        this.value.append(stringStat.separator);
                    }
                    this.value.append(stringStat.value);
                } else {
                    this.value = new StringBuilder(stringStat.value);
                }
            } else if (StatCategory.CORE_SERIALIZE.equals(this.category)) {
                // Replacing means the last merged value wins. Other categories leave the text
                // unchanged.
                this.value = new StringBuilder(stringStat.value);
            }
        }
        // Caches are cleared even when nothing changed, for example when the argument is not a
        // StringStat.
        this.cachedBytes = null;
        this.cachedString = null;
    }

    @Override
    public final StatBase deepCopy() throws CloneNotSupportedException {
        StringStat stringStat = (StringStat) super.deepCopy();
        // A fresh builder keeps later appends on either stat from showing up in the other.
        stringStat.value = new StringBuilder(this.value);
        return stringStat;
    }

    @Override
    public final StatBase copyEmpty() throws CloneNotSupportedException {
        StringStat stringStat = (StringStat) super.copyEmpty();
        // This instance restarts with empty text, and the returned stat comes from the inherited
        // copyEmpty.
        this.value = new StringBuilder();
        return stringStat;
    }

    @Override
    public final byte[] serialize() {
        // Writes optional category and key packets, then a value packet that is always present,
        // and wraps them in one STRING packet. getBytes uses the platform default charset, as new
        // String does in deserialize, so both sides must share it.
        if (this.cachedBytes == null) {
            int offset;
            byte[] categoryBytes = null;
            int length = 0;
            byte[] keyBytes = null;
            if (this.category != null) {
                categoryBytes = StatCodec.encode(new StatPacket(StatType.CATEGORY - 1, StatCodec.encode(this.category.ordinal())));
                length = 0 + categoryBytes.length;
            }
            if (this.key != null) {
                StatPacket statPacket = new StatPacket(StatType.KEY - 1, this.key.getBytes());
                keyBytes = StatCodec.encode(statPacket);
                length += keyBytes.length;
            }
            byte[] valueBytes = StatCodec.encode(new StatPacket(StatType.VALUE - 1, this.value.toString().getBytes()));
            byte[] body = new byte[(valueBytes.length + length)];
            if (categoryBytes != null) {
                System.arraycopy(categoryBytes, 0, body, 0, categoryBytes.length);
                offset = 0 + categoryBytes.length;
            } else {
                offset = 0;
            }
            if (keyBytes != null) {
                System.arraycopy(keyBytes, 0, body, offset, keyBytes.length);
                offset += keyBytes.length;
            }
            System.arraycopy(valueBytes, 0, body, offset, valueBytes.length);
            this.cachedBytes = StatCodec.encode(new StatPacket(StatType.STRING - 1, body));
        }
        return this.cachedBytes;
    }

    public static StringStat deserialize(byte[] data) {
        // Reads packets from a string packet's body. A later packet of the same type overwrites an
        // earlier one, and other types are ignored. A missing value packet leaves value null,
        // which the constructor appends as "null".
        StatPacket[] packets = StatCodec.decode(data);
        String key = null;
        StatCategory category = null;
        String value = null;
        for (StatPacket statPacket : packets) {
            if (statPacket.type == StatType.KEY - 1) {
                key = new String(statPacket.data);
            } else if (statPacket.type == StatType.CATEGORY - 1) {
                category = StatCategory.values()[StatCodec.decodeInt(statPacket.data)];
            } else if (statPacket.type == StatType.VALUE - 1) {
                value = new String(statPacket.data);
            }
        }
        StringStat stringStat = new StringStat(category, key, value);
        stringStat.cachedBytes = StatCodec.encode(new StatPacket(StatType.STRING - 1, data));
        return stringStat;
    }

    @Override
    public final String toDisplayString() {
        if (this.cachedString == null) {
            this.cachedString = this.value.toString();
        }
        return this.cachedString;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when value text, key and category match, with null matching null. The separator is
        // ignored.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringStat)) {
            return false;
        }
        StringStat stringStat = (StringStat) obj;
        String key = this.key;
        String otherKey = stringStat.key;
        StatCategory category = this.category;
        StatCategory otherCategory = stringStat.category;
        if (stringStat.value.toString().equals(this.value.toString()) && (key == otherKey || (key != null && key.equals(otherKey)))) {
            if (category == otherCategory || (category != null && category.equals(otherCategory))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long estimateSize() {
        // Counts characters, not encoded bytes.
        return (long) this.value.length();
    }
}
