package com.MelvaLor.Network.store;

/** Counts network changes and keeps the time of the last one in the persistent store. */
public final class NetworkStoreState {
    private NetworkStoreState() {
    }

    public static void onNetworkChanged() {
        PersistentStore store = PersistentStore.getInstance();
        String count = store.get("net_change_count");
        int n = 0;
        try {
            n = count == null ? 0 : Integer.parseInt(count);
        } catch (NumberFormatException ignored) {
        }
        store.put("net_change_count", String.valueOf(n + 1));
        store.put("net_change_time", String.valueOf(System.currentTimeMillis()));
    }
}
