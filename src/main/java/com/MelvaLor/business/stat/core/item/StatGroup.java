/*
 * Holds a named set of child stats, keyed by name, and treats them as one unit for merging,
 * copying, byte encoding and text output. Values come in through the put and add methods, through
 * merge of another group, or through add(StatGroup), which files whole groups under a key built
 * from chosen dimension values. Every mutator clears cachedBytes and cachedString, so serialize
 * and toDisplayString rebuild them lazily on their next call. deserialize reads packets back and
 * routes each one through the TypeMapping table to the matching stat type.
 */
package com.MelvaLor.business.stat.core.item;

import com.MelvaLor.business.stat.core.StatBase;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.StatCodec;
import com.MelvaLor.business.stat.core.StatPacket;
import com.MelvaLor.business.stat.core.StatType;
import com.MelvaLor.business.stat.core.model.CountStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class StatGroup extends StatBase {
    /**
     * Each child also keeps its own key. serialize and the string methods walk this map in HashMap
     * iteration order, which is not fixed.
     */
    private Map<String, StatBase> children = new HashMap<String, StatBase>();
    /**
     * Names of the children whose values identify a batch entry in add. When this is null, add
     * files every group under the empty key "".
     */
    private String[] dimensions;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Cloning goes through deepCopy, which also copies each child.
        return deepCopy();
    }

    /**
     * Caches start empty, so the first serialize or toDisplayString call builds them.
     */
    public StatGroup(StatCategory category, String key) {
        this.category = category;
        this.key = key;
        this.cachedBytes = null;
        this.cachedString = null;
    }

    /** A batch of groups: add merges a group into the child that has the same values under these dimensions. */
    public StatGroup(StatCategory category, String key, String... dimensions) {
        this(category, key);
        this.dimensions = dimensions;
    }

    /**
     * Joins each dimension's value text with a tab after it to form the child key. It then either
     * stores the given group under that key or merges its non-dimension children into the group
     * already there. Example: dimensions {"city","os"} with values X and Y give "X\tY\t". A null
     * argument is ignored.
     */
    public final void add(StatGroup group) {
        if (group == null) {
            return;
        }
        StringBuilder id = new StringBuilder();
        if (this.dimensions != null) {
            for (String d : this.dimensions) {
                StatBase v = group.get(d);
                // A missing dimension child counts as empty text, so city X with no os gives the
                // key "X\t\t".
                id.append(v == null ? "" : v.toString()).append('\t');
            }
        }
        String childKey = id.toString();
        StatGroup old = (StatGroup) get(childKey);
        if (old == null) {
            // The given group itself becomes the child, so later merges into this key change the
            // caller's object.
            this.children.put(childKey, group);
        } else {
            // The dimension values are equal by construction; the other values are merged.
            for (Map.Entry<String, StatBase> entry : group.children.entrySet()) {
                if (isDimension(entry.getKey())) {
                    continue;
                }
                // A value the stored group lacks is taken over as the same instance. A value it
                // already has absorbs the incoming one through that child's own merge.
                StatBase mine = old.children.get(entry.getKey());
                if (mine == null) {
                    old.children.put(entry.getKey(), entry.getValue());
                } else {
                    mine.merge(entry.getValue());
                }
            }
            // The stored group's caches must be cleared here, because its children changed without
            // passing through its own mutators.
            old.cachedBytes = null;
            old.cachedString = null;
        }
        this.cachedBytes = null;
        this.cachedString = null;
    }

    /**
     * Linear scan over dimensions. With no dimensions nothing counts as one, so add merges every
     * child.
     */
    private boolean isDimension(String name) {
        if (this.dimensions != null) {
            for (String d : this.dimensions) {
                if (d.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void clear() {
        this.children.clear();
        this.cachedBytes = null;
        this.cachedString = null;
    }

    /**
     * Hands off to the inherited flush only for a keyed group. A group made with a null key, or
     * deserialized without a key packet, is skipped.
     */
    public final void commit() {
        if (this.key != null) {
            flush();
        }
    }

    /**
     * Replaces any existing child under this name with a fresh count, unlike addInt, which merges.
     * Null or empty names are dropped, and the new child has no category.
     */
    public final void putInt(String key, int value) {
        if (key == null || key.equals("")) {
            return;
        }
        this.children.put(key, new CountStat(null, key, value));
        this.cachedBytes = null;
        this.cachedString = null;
    }

    /**
     * An existing child absorbs the new count through its own merge. Otherwise a count with no
     * category is created.
     */
    public final void addInt(String key, int value) {
        if (key == null || key.equals("")) {
            return;
        }
        if (this.children.containsKey(key)) {
            this.children.get(key).merge(new CountStat(null, key, value));
        } else {
            this.children.put(key, new CountStat(null, key, value));
        }
        this.cachedBytes = null;
        this.cachedString = null;
    }

    /**
     * Stores a LongStat in place of any existing child; only the empty name is rejected here.
     */
    public final void putLong(String key, long value) {
        if (key.equals("")) {
            return;
        }
        this.children.put(key, new LongStat(null, key, value));
        this.cachedBytes = null;
        this.cachedString = null;
    }

    /**
     * Replaces any existing child with a new StringStat that has no category and no separator.
     */
    public final void putString(String key, String value) {
        if (key == null || key.equals("")) {
            return;
        }
        this.children.put(key, new StringStat(null, key, value));
        this.cachedBytes = null;
        this.cachedString = null;
    }

    public final void put(String key, int value) {
        putInt(key, value);
    }

    public final void put(String key, String value) {
        putString(key, value);
    }

    /**
     * Joins with an existing child through StringStat.merge. A child created here has no category
     * and no separator, so it appends with nothing in between: "a" then "b" gives "ab".
     */
    public final void addString(String key, String value) {
        if (key.equals("")) {
            return;
        }
        if (this.children.containsKey(key)) {
            this.children.get(key).merge(new StringStat(null, key, value));
        } else {
            this.children.put(key, new StringStat(null, key, value));
        }
        this.cachedBytes = null;
        this.cachedString = null;
    }

    private StatBase get(String key) {
        return this.children.get(key);
    }

    /**
     * Unknown names are ignored. Caches are cleared only when at least one name is given.
     */
    public final void remove(String... s) {
        if (s == null || s.length == 0) {
            return;
        }
        for (String remove : s) {
            this.children.remove(remove);
        }
        this.cachedBytes = null;
        this.cachedString = null;
    }

    /**
     * True only when every listed name holds equal values in both groups, where absent in both
     * counts as equal. A null group, null names or an empty name list yield false. For a
     * StringStat child, equality compares value text, key and category.
     */
    public final boolean isSameAs(StatGroup statGroup, String... s) {
        boolean same = false;
        if (!(statGroup == null || s == null)) {
            if (s.length != 0) {
                int matches = 0;
                for (String name : s) {
                    StatBase mine = get(name);
                    StatBase theirs = statGroup.get(name);
                    if (mine == theirs || (mine != null && mine.equals(theirs))) {
                        matches++;
                    }
                }
                if (matches == s.length) {
                    same = true;
                }
                return same;
            }
        }
        return false;
    }

    @Override
    public final int getType() {
        return StatType.GROUP;
    }

    /**
     * A non-group argument is ignored and the caches are kept. Unlike add, every child merges
     * here, and children new to this group are taken as the same instances held by the argument.
     */
    @Override
    public final void merge(StatBase statBase) {
        if (statBase instanceof StatGroup) {
            for (Map.Entry<String, StatBase> entry : ((StatGroup) statBase).children.entrySet()) {
                if (this.children.containsKey(entry.getKey())) {
                    this.children.get(entry.getKey()).merge(entry.getValue());
                } else {
                    this.children.put(entry.getKey(), entry.getValue());
                }
            }
            this.cachedBytes = null;
            this.cachedString = null;
        }
    }

    @Override
    public final StatBase deepCopy() throws CloneNotSupportedException {
        // Replaces the map of the inherited copy with a new map of deep-copied children, so the
        // two groups no longer share a map.
        StatGroup statGroup = (StatGroup) super.deepCopy();
        statGroup.children = new HashMap();
        for (Map.Entry<String, StatBase> entry : this.children.entrySet()) {
            statGroup.children.put(entry.getKey(), entry.getValue().deepCopy());
        }
        return statGroup;
    }

    // The copy keeps the current children while this instance starts over with an empty map.
    @Override
    public final StatBase copyEmpty() throws CloneNotSupportedException {
        StatGroup statGroup = (StatGroup) super.copyEmpty();
        this.children = new HashMap();
        return statGroup;
    }

    @Override
    public final byte[] serialize() {
        // Encodes an optional category packet, an optional key packet and then each child's
        // serialized bytes back to back, all wrapped in one GROUP packet. Each packet type code is
        // the StatType constant minus one. The cached array itself is returned until a mutator
        // clears it.
        byte[] keyBytes = null;
        if (this.cachedBytes == null) {
            int length = 0;
            byte[] categoryBytes = null;
            if (this.category != null) {
                byte[] encoded = StatCodec.encode(new StatPacket(StatType.CATEGORY - 1, StatCodec.encode(this.category.ordinal())));
                length = encoded.length + 0;
                categoryBytes = encoded;
            }
            if (this.key != null) {
                StatPacket statPacket = new StatPacket(StatType.KEY - 1, this.key.getBytes());
                keyBytes = StatCodec.encode(statPacket);
                length += keyBytes.length;
            }
            // Children are serialized before the body is allocated so the total length is known
            // and the body is built in one array.
            ArrayList parts = new ArrayList();
            for (Map.Entry<String, StatBase> value : this.children.entrySet()) {
                byte[] childBytes = value.getValue().serialize();
                parts.add(childBytes);
                length += childBytes.length;
            }
            byte[] body = new byte[length];
            int offset = 0;
            if (categoryBytes != null) {
                System.arraycopy(categoryBytes, 0, body, 0, categoryBytes.length);
                offset = 0 + categoryBytes.length;
            }
            if (keyBytes != null) {
                System.arraycopy(keyBytes, 0, body, offset, keyBytes.length);
                offset += keyBytes.length;
            }
            Iterator it = parts.iterator();
            int position = offset;
            while (it.hasNext()) {
                byte[] part = (byte[]) it.next();
                System.arraycopy(part, 0, body, position, part.length);
                position += part.length;
            }
            this.cachedBytes = StatCodec.encode(new StatPacket(StatType.GROUP - 1, body));
        }
        return this.cachedBytes;
    }

    /**
     * Reads the body of a group packet and returns null when decode returns null. Child stats go
     * in under their own key, and those with no key are dropped. Key and category packets set the
     * group's fields, and any other type is skipped.
     */
    public static StatGroup deserialize(byte[] data) {
        StatGroup statGroup = null;
        StatPacket[] packets = StatCodec.decode(data);
        if (packets != null) {
            statGroup = new StatGroup(null, null);
            for (int i = 0; i < packets.length; i++) {
                StatPacket statPacket = packets[i];
                // The packet's type code indexes StatType.values(), and that entry minus one
                // indexes the mapping table. Entries 1 to 5 choose a branch, and an unset entry
                // (0) falls to default.
                int type = StatType.values()[statPacket.type];
                switch (TypeMapping.$SwitchMap$com$uc$base$stat$StatType[type - 1]) {
                    case 1:
                        StatBase child = CountStat.deserialize(packets[i].data);
                        if (child.key != null) {
                            statGroup.children.put(child.key, child);
                            break;
                        }
                        break;
                    case 2:
                        child = LongStat.deserialize(packets[i].data);
                        if (child.key != null) {
                            statGroup.children.put(child.key, child);
                            break;
                        }
                        break;
                    case 3:
                        child = StringStat.deserialize(packets[i].data);
                        if (child.key != null) {
                            statGroup.children.put(child.key, child);
                            break;
                        }
                        break;
                    case 4:
                        statGroup.key = new String(statPacket.data);
                        break;
                    case 5:
                        statGroup.category = StatCategory.values()[StatCodec.decodeInt(packets[0].data)];
                        break;
                    default:
                        break;
                }
            }
            // Primes the cache by wrapping the given body again, so the next serialize returns
            // these bytes without re-encoding the children.
            statGroup.cachedBytes = StatCodec.encode(new StatPacket(StatType.GROUP - 1, data));
        }
        return statGroup;
    }

    @Override
    public final String toDisplayString() {
        String toDisplayString;
        if (this.cachedString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            for (Map.Entry<String, StatBase> entry : this.children.entrySet()) {
                if (i == 0) {
                    i = 1;
                } else {
                    stringBuilder.append("]\t");
                }
                stringBuilder.append(entry.getKey()).append("=").append(entry.getValue().toDisplayString());
            }
            toDisplayString = stringBuilder.toString();
            this.cachedString = toDisplayString;
        } else {
            toDisplayString = this.cachedString;
        }
        return toDisplayString;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, StatBase> entry : this.children.entrySet()) {
            if (i == 0) {
                i = 1;
            } else {
                stringBuilder.append(",\t");
            }
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue().toString());
        }
        return stringBuilder.toString();
    }

    @Override
    public final long estimateSize() {
        long total = 0;
        long result = 0;
        if (this.cachedString != null) {
            result = (long) this.cachedString.length();
        } else {
            for (Map.Entry<String, StatBase> entry : this.children.entrySet()) {
                total += (long) (entry.getKey().length() + 1);
                result = entry.getValue() == null ? 0L : entry.getValue().estimateSize();
                total += result;
            }
            result = this.children.size() > 1 ? total + ((long) ((this.children.size() - 1) * 2)) : total;
        }
        return result;
    }
}
