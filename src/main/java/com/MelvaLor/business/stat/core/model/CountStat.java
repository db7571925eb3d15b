package com.MelvaLor.business.stat.core.model;

import com.MelvaLor.business.stat.core.StatBase;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.StatCodec;
import com.MelvaLor.business.stat.core.StatPacket;
import com.MelvaLor.business.stat.core.StatType;

/**
 * A int stat. Merging adds the values when the category is CORE_STAT or none, and takes the
 * newer value in CORE_SERIALIZE. It serializes as category, key and value packets inside a COUNT packet.
 */
public final class CountStat extends StatBase {
    public int value;

    public CountStat(StatCategory category, String key, int value) {
        this.category = category;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int getType() {
        return StatType.COUNT;
    }

    @Override
    public final void clear() {
        this.value = 0;
        this.cachedBytes = null;
        this.cachedString = null;
    }

    @Override
    public final void merge(StatBase statBase) {
        if (statBase instanceof CountStat) {
            if (StatCategory.CORE_SERIALIZE.equals(this.category)) {
                this.value = ((CountStat) statBase).value;
            } else {
                this.value += ((CountStat) statBase).value;
            }
        }
        this.cachedBytes = null;
        this.cachedString = null;
    }

    @Override
    public final StatBase copyEmpty() throws CloneNotSupportedException {
        StatBase copy = super.copyEmpty();
        this.value = 0;
        return copy;
    }

    @Override
    public final byte[] serialize() {
        if (this.cachedBytes == null) {
            byte[] cat = this.category == null ? new byte[0]
                    : StatCodec.encode(new StatPacket(StatType.CATEGORY - 1, StatCodec.encode(this.category.ordinal())));
            byte[] k = this.key == null ? new byte[0] : StatCodec.encode(new StatPacket(StatType.KEY - 1, this.key.getBytes()));
            byte[] v = StatCodec.encode(new StatPacket(StatType.VALUE - 1, StatCodec.encode(this.value)));
            byte[] body = new byte[cat.length + k.length + v.length];
            System.arraycopy(cat, 0, body, 0, cat.length);
            System.arraycopy(k, 0, body, cat.length, k.length);
            System.arraycopy(v, 0, body, cat.length + k.length, v.length);
            this.cachedBytes = StatCodec.encode(new StatPacket(StatType.COUNT - 1, body));
        }
        return this.cachedBytes;
    }

    public static CountStat deserialize(byte[] data) {
        StatPacket[] packets = StatCodec.decode(data);
        CountStat stat = new CountStat(null, null, 0);
        if (packets == null) {
            return stat;
        }
        for (StatPacket p : packets) {
            if (p.type == StatType.KEY - 1) {
                stat.key = new String(p.data);
            } else if (p.type == StatType.CATEGORY - 1) {
                stat.category = StatCategory.values()[StatCodec.decodeInt(p.data)];
            } else if (p.type == StatType.VALUE - 1) {
                stat.value = StatCodec.decodeInt(p.data);
            }
        }
        stat.cachedBytes = StatCodec.encode(new StatPacket(StatType.COUNT - 1, data));
        return stat;
    }

    @Override
    public final String toDisplayString() {
        if (this.cachedString == null) {
            this.cachedString = String.valueOf(this.value);
        }
        return this.cachedString;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CountStat)) {
            return false;
        }
        CountStat o = (CountStat) obj;
        return o.value == this.value && (this.key == null ? o.key == null : this.key.equals(o.key))
                && this.category == o.category;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final long estimateSize() {
        return String.valueOf(this.value).length();
    }
}
