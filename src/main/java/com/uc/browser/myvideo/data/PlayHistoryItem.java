/*
 * Holds one play-history entry, an episode index for a video id, stored as int fields 1 and 2 of a
 * QuakeStruct named EpisodesPlayHistoryItem.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.quake.QuakeStruct;

public final class PlayHistoryItem extends QuakeData {
    public int episodeIndex;
    public int videoId;
    protected final int structId = 30859583;

    @Override
    protected final QuakeStruct createStruct() {
        return new QuakeStruct("EpisodesPlayHistoryItem", this.structId);
    }

    @Override
    protected final boolean serializeTo(QuakeStruct lVar) {
        // Both ints are always written, so an unset entry serializes as zeros.
        lVar.set(1, "videoId", this.videoId);
        lVar.set(2, "episodeIndex", this.episodeIndex);
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct lVar) {
        if (lVar == null) {
            return true;
        }
        // When the struct's id exceeds structId, the next chain is searched for an exact match.
        // The method gives up with false at the end of the chain.
        if (lVar.id > this.structId) {
            do {
                lVar = (QuakeStruct) lVar.next;
                if (lVar == null) {
                    return false;
                }
            } while (lVar.id != this.structId);
        }
        this.videoId = lVar.getInt(1);
        this.episodeIndex = lVar.getInt(2);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (idType(i)) {
            case 1:
                // A new item is created only for this class's exact structId.
                return i == this.structId ? new PlayHistoryItem() : null;
            default:
                return null;
        }
    }
}
