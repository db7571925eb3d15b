package com.MelvaLor.Network.base;

import java.util.HashMap;
import java.util.LinkedHashSet;

/** The addresses each host was reached at, in the order they were tried. */
public final class HostIpRecorder {
    private static final HostIpRecorder instance = new HostIpRecorder();
    private final HashMap<String, LinkedHashSet<String>> hosts = new HashMap<String, LinkedHashSet<String>>();

    public static HostIpRecorder getInstance() {
        return instance;
    }

    public synchronized void record(String host, String ip) {
        if (host == null || ip == null) {
            return;
        }
        LinkedHashSet<String> ips = this.hosts.get(host);
        if (ips == null) {
            ips = new LinkedHashSet<String>();
            this.hosts.put(host, ips);
        }
        ips.add(ip);
    }

    public synchronized String[] getIps(String host) {
        LinkedHashSet<String> ips = this.hosts.get(host);
        return ips == null ? new String[0] : ips.toArray(new String[ips.size()]);
    }
}
