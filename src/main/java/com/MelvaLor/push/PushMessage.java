package com.MelvaLor.push;

import java.util.HashMap;

/**
 * One push message as PushMessageStore.parseMessage reads it from the server's JSON: command
 * ("ntf" shows a notification, "upd" an update), business, payload, stats and the notification's
 * own fields (title, text, url, icon ...) in extras.
 */
public class PushMessage {
    public String messageId;
    public String cmd;
    public int delay;
    public String bus;
    public String data;
    public String stats;
    public int receiveTime;
    public HashMap extras;
}
