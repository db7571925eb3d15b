package com.uc.browser.addon.mgr;

/**
 * A place where a recommended add-on is offered: the add-on's receiver and the action it answers,
 * joined with dots, and a category.
 */
public final class Location {
    public String name;
    public String category;
}
