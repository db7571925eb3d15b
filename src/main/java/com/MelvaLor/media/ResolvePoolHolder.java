/*
 * Holds the one pool shared by all resolve tasks, created when this class is first loaded.
 */
package com.MelvaLor.media;

final class ResolvePoolHolder {
    static ResolvePool pool = new ResolvePool();

    ResolvePoolHolder() {
    }
}
