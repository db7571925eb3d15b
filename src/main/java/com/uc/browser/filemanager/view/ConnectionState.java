package com.uc.browser.filemanager.view;

/**
 * One row of the file browser's view-state table: from a view mode, for a requested state and a
 * load result, the view mode to show.
 */
final class ConnectionState {
    final int fromState;
    final int condition;
    final boolean result;
    final int toState;

    ConnectionState(int fromState, int condition, boolean result, int toState) {
        this.fromState = fromState;
        this.condition = condition;
        this.result = result;
        this.toState = toState;
    }
}
