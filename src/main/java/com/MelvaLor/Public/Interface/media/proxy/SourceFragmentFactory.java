package com.MelvaLor.Public.Interface.media.proxy;

import com.MelvaLor.media.proxy.SourceCacheManager;

/** Hands out the fragments of a source, from its cache or the network, and takes them back. */
public interface SourceFragmentFactory {
    /** The two factories: the shell's own cache, once set, and the core's. */
    final class Factory {
        private static SourceFragmentFactory sShellFactory;

        private Factory() {
        }

        public static synchronized void setShellFacory(SourceFragmentFactory factory) {
            sShellFactory = factory;
        }

        public static synchronized SourceFragmentFactory getShellFactory() {
            return sShellFactory;
        }

        public static SourceFragmentFactory getCoreFactory() {
            return SourceCacheManager.getInstance();
        }

        /** Lets each factory do its pending work. */
        public static void check() {
            SourceFragmentFactory shell = getShellFactory();
            if (shell != null) {
                shell.check();
            }
            getCoreFactory().check();
        }
    }

    SourceFragment get(SourceInfo info, Range range);

    void put(SourceFragment fragment);

    void check();

    SourceInfo query(String sourceUrl);
}
