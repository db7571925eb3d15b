/*
 * Plain holder of two strings, ip and host, with no behavior.
 */
package com.MelvaLor.Network;

final class StringPair {
    String ip, host;
}
