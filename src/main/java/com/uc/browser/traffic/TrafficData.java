/*
 * Holds the traffic and saved-byte counters plus bookkeeping times, and maps them to and from a
 * QuakeStruct with fixed numeric tags. serializeTo writes fourteen longs under tags 1–4 and 9–18,
 * and parseFrom reads the same tags back. A tag must therefore stay identical in both methods, or
 * stored values land in the wrong field. createQuake builds a fresh instance only for this struct
 * id.
 */
package com.uc.browser.traffic;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.quake.QuakeStruct;

public class TrafficData extends QuakeData {
    public long curTimeTraffic;
    public long curDayTraffic;
    public long curMonthTraffic;
    public long totalTraffic;
    public long curTimeSaved;
    public long curDaySaved;
    public long curMonthSaved;
    public long totalSaved;
    long lastSavedTraffic;
    long lastClearTime;
    public long lastSaveTime;
    public long lastPromptTime;
    public long lastSaved;
    long promptCriteria;
    /**
     * Read by createStruct, parseFrom and createQuake, so all three work with this single id.
     */
    protected final int structId = 22709211;

    @Override
    protected QuakeStruct createStruct() {
        return new QuakeStruct("TrafficDataBean", this.structId);
    }

    @Override
    protected boolean serializeTo(QuakeStruct struct) {
        struct.setLong(1, "curTimeTraffic", this.curTimeTraffic);
        struct.setLong(2, "curDayTraffic", this.curDayTraffic);
        struct.setLong(3, "curMonthTraffic", this.curMonthTraffic);
        struct.setLong(4, "totalTraffic", this.totalTraffic);
        struct.setLong(9, "curTimeSaved", this.curTimeSaved);
        struct.setLong(10, "curDaySaved", this.curDaySaved);
        struct.setLong(11, "curMonthSaved", this.curMonthSaved);
        struct.setLong(12, "totalSaved", this.totalSaved);
        struct.setLong(13, "lastSavedTraffic", this.lastSavedTraffic);
        struct.setLong(14, "lastClearTime", this.lastClearTime);
        struct.setLong(15, "lastSaveTime", this.lastSaveTime);
        struct.setLong(16, "lastPromptTime", this.lastPromptTime);
        struct.setLong(17, "lastSaved", this.lastSaved);
        struct.setLong(18, "promptCriteria", this.promptCriteria);
        return true;
    }

    @Override
    protected boolean parseFrom(QuakeStruct struct) {
        boolean ret = true;
        // A null struct leaves every field untouched and still returns true.
        if (struct != null) {
            QuakeStruct quake = struct;
            // When the given struct's id is larger than this one, the chain is walked through next
            // until the matching id appears. Running off the end returns false before any field is
            // assigned. An equal or smaller id is read directly from the given struct.
            if (quake.id > this.structId) {
                while (true) {
                    if (quake == null) {
                        return false;
                    }
                    if (quake.id == this.structId) {
                        break;
                    }
                    quake = (QuakeStruct) quake.next;
                }
            }
            this.curTimeTraffic = quake.getLong(1);
            this.curDayTraffic = quake.getLong(2);
            this.curMonthTraffic = quake.getLong(3);
            this.totalTraffic = quake.getLong(4);
            this.curTimeSaved = quake.getLong(9);
            this.curDaySaved = quake.getLong(10);
            this.curMonthSaved = quake.getLong(11);
            this.totalSaved = quake.getLong(12);
            this.lastSavedTraffic = quake.getLong(13);
            this.lastClearTime = quake.getLong(14);
            this.lastSaveTime = quake.getLong(15);
            this.lastPromptTime = quake.getLong(16);
            this.lastSaved = quake.getLong(17);
            this.promptCriteria = quake.getLong(18);
        }
        return ret;
    }

    @Override
    protected Quake createQuake(int structId2) {
        Quake ret = null;
        // Any id of another category or value gives null, so only this struct's id yields a new
        // TrafficData.
        if (typeCategory(structId2) == 1 && structId2 == this.structId) {
            ret = new TrafficData();
        }
        return ret;
    }
}
