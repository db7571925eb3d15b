package com.uc.browser;

/**
 * Ids of the start-up tasks (the what of the message that runs a task) and the failure codes a
 * task reports as its child id. Ids are distinct and never 0, which BaseTask sends for nothing.
 */
final class TaskCodes {
    static final int CPU_ARCH_CHECK = 1;
    static final int TASK_LOAD_LIB = 2;
    static final int TASK_LOAD_CORE_DEX = 3;
    static final int IMEI_CHECK = 4;
    static final int INIT_BASIC_ENVIRONMENT = 5;
    static final int SHOW_SPLASH_WINDOW = 6;
    static final int INIT_THEME = 7;
    static final int INIT_SHELL_MODEL = 8;
    static final int INIT_INTER_MODEL = 9;
    static final int REGISTER_SHELL_JNI = 10;
    static final int LOAD_WEBCORE_LIB_ASYNC = 11;
    static final int LOAD_WEBCORE = 12;
    static final int INIT_ALL_CONTROLLERS = 13;
    static final int SHOW_LICENSE_WINDOW = 14;
    static final int SHOW_DISCLAIMER = 15;
    static final int DEVICE_WORKS = 16;
    static final int ENSURE_SPLASH_FINISHED = 17;
    static final int CREATE_NEW_FUNCTION_WINDOW = 18;
    static final int SHOW_NEW_FUNCTION_WINDOW = 19;
    static final int HANDLE_THIRD_PARTY = 20;
    static final int SHOW_MAIN_WINDOW = 21;

    static final int CPU_ARCH_UNSUPPORTED = 101;
    static final int ERROR_LOAD_LIB = 102;
    static final int ERROR_EXTRACT_LIB = 103;
    static final int ERROR_LOAD_CORE_DEX = 104;

    private TaskCodes() {
    }
}
