/*
 * Holds mutable per-fragment progress flags that other code reads and updates.
 */
package com.MelvaLor.media.proxy;

final class FragmentStatus {

    int state = 0;
    boolean headerReceived;
    int switchCount;
    boolean failed;
}
