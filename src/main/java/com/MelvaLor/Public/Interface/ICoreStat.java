package com.MelvaLor.Public.Interface;

import java.util.HashMap;

/** The engine's statistics that the shell uploads for it. */
public interface ICoreStat {
    /** Uploads the engine's custom stats; the shell sets the one in force. */
    abstract class CustomStat {
        /** Which of the shell's logs a stat goes to. */
        public enum WALogType {
            CORE, VIDEO
        }

        private static CustomStat sInstance;

        /** null until the shell has set one. */
        public static synchronized CustomStat getInstance() {
            return sInstance;
        }

        public static synchronized void setInstance(CustomStat instance) {
            sInstance = instance;
        }

        public abstract void uploadCoreVideoStatByWA(WALogType type, String category, HashMap values);
    }
}
