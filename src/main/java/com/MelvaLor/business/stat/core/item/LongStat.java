package com.MelvaLor.business.stat.core.item;

import com.MelvaLor.business.stat.core.StatBase;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.StatCodec;
import com.MelvaLor.business.stat.core.StatPacket;
import com.MelvaLor.business.stat.core.StatType;

/**
 * A long stat. Merging adds the values when the category is CORE_STAT or none, and takes the
 * newer value in CORE_SERIALIZE. It serializes as category, key and value packets inside a LONG packet.
 */
public final class LongStat extends StatBase {
    public long value;

    public LongStat(StatCategory category, String key, long value) {
        this.category = category;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int getType() {
        return StatType.LONG;
    }

    @Override
    public final void clear() {
        this.value = 0;
        this.cachedBytes = null;
        this.cachedString = null;
    }

    @Override
    public final void merge(StatBase statBase) {
        if (statBase instanceof LongStat) {
            if (StatCategory.CORE_SERIALIZE.equals(this.category)) {
                this.value = ((LongStat) statBase).value;
            } else {
                this.value += ((LongStat) statBase).value;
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
            this.cachedBytes = StatCodec.encode(new StatPacket(StatType.LONG - 1, body));
        }
        return this.cachedBytes;
    }

    public static LongStat deserialize(byte[] data) {
        StatPacket[] packets = StatCodec.decode(data);
        LongStat stat = new LongStat(null, null, 0);
        if (packets == null) {
            return stat;
        }
        for (StatPacket p : packets) {
            if (p.type == StatType.KEY - 1) {
                stat.key = new String(p.data);
            } else if (p.type == StatType.CATEGORY - 1) {
                stat.category = StatCategory.values()[StatCodec.decodeInt(p.data)];
            } else if (p.type == StatType.VALUE - 1) {
                stat.value = StatCodec.decodeLong(p.data);
            }
        }
        stat.cachedBytes = StatCodec.encode(new StatPacket(StatType.LONG - 1, data));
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
        if (!(obj instanceof LongStat)) {
            return false;
        }
        LongStat o = (LongStat) obj;
        return o.value == this.value && (this.key == null ? o.key == null : this.key.equals(o.key))
                && this.category == o.category;
    }

    @Override
    public final int hashCode() {
        return (int) this.value;
    }

    @Override
    public final long estimateSize() {
        return String.valueOf(this.value).length();
    }
}
