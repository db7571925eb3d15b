package com.MelvaLor.Network.defence;

import com.MelvaLor.Network.NetworkStats.DefenceManager;

import java.util.ArrayList;

/** A watched host's DNS rule (config 20): the code to report and the addresses it may resolve to. */
public final class DnsRule {
    final DefenceManager owner;
    public int code;
    public final ArrayList<String> targets = new ArrayList<String>();

    public DnsRule(DefenceManager owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return " code=" + this.code + " targets=" + this.targets;
    }
}
