/*
 * Common entry point for the importers that ImporterFactory returns.
 */
package com.uc.browser.recover;

public interface DataImporter {
    /**
     * Import data from the specified path.
     * @param path path for data import
     */
    void importData(String path);
}
