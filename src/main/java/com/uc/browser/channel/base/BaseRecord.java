package com.uc.browser.channel.base;

/**
 * A record that takes part in sync: its server id (guid) and local id (luid), the operation to
 * send (0 add, 1 delete, 2 replace, 3 update, 4 modify), the server's answer code, its sync state
 * and the server's data for it.
 */
public abstract class BaseRecord {
    public String platform;
    private String guid;
    private String luid;
    private int opType;
    private int resultCode;
    private int syncState;
    private byte[] serverData;

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final String getLuid() {
        return luid;
    }

    public final void setLuid(String luid) {
        this.luid = luid;
    }

    public final int getOpType() {
        return opType;
    }

    public final void setOpType(int opType) {
        this.opType = opType;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public final int getSyncState() {
        return syncState;
    }

    public final void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public final byte[] getServerData() {
        return serverData;
    }

    public final void setServerData(byte[] serverData) {
        this.serverData = serverData;
    }
}
