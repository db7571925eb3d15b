package com.uc.browser.modelinstall;

import java.io.File;

/**
 * Starts the helper binary with the package name as its argument. Without the binary in the
 * files directory (it ships with the native libraries) nothing runs.
 */
public final class ModelSetupTask implements Runnable {
    final ModelInstaller installer;
    final String packageName;

    public ModelSetupTask(ModelInstaller installer, String packageName) {
        this.installer = installer;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        if (installer.binaryName == null) {
            return;
        }
        File binary = installer.binaryFile();
        if (!binary.isFile() || !binary.canExecute()) {
            return;
        }
        try {
            new ProcessBuilder(binary.getAbsolutePath(), packageName).redirectErrorStream(true).start();
        } catch (Exception e) {
            // the helper is optional: the browser runs on without it
        }
    }
}
