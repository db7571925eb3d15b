/*
 * Maps an import kind name to its importer: bookmark, navigation or bookmarkDataBase.
 */
package com.uc.browser.recover;

public final class ImporterFactory {
    /**
     * Names are matched case-sensitively; any other value, including null, returns null.
     */
    public static DataImporter create(String str) {
        if ("bookmark".equals(str)) {
            return new BookmarkImporter();
        }
        if ("navigation".equals(str)) {
            return new NavigationImporter();
        }
        if ("bookmarkDataBase".equals(str)) {
            return new BookmarkDbImporter();
        }
        return null;
    }
}
