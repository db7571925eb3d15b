package com.uc.widget;

/**
 * Told of a tab bar's tabs being clicked, scrolled and switched. Every method does nothing unless
 * the listener overrides it.
 */
public interface TabBarListener {
    /** A tab's header was clicked. */
    default void onTabClick(int index) {
    }

    /** A switch from oldIndex to newIndex is about to happen. */
    default void onTabChanging(int newIndex, int oldIndex) {
    }

    default void onTabPreSwitch(int newIndex, int oldIndex) {
    }

    /** The switch from oldIndex to newIndex is done. */
    default void onTabChanged(int newIndex, int oldIndex) {
    }

    default void onTabSelected(int index) {
    }

    default void onTabSelected(int newIndex, int oldIndex) {
    }

    /** The pages moved; offset is the scroll position in pixels. */
    default void onTabScrolled(int offset) {
    }

    default void onTabScrolled(int index, int offset) {
    }
}
