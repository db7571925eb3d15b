package com.uc.widget;

/**
 * One button of a FreeMenuView: its label and the id its click reports.
 */
public final class MenuItem {
    public final String title;
    public final int id;

    public MenuItem(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
