package com.uc.browser.navigation.model;

/**
 * The source an ItemHolder's navigation items come from.
 */
public class NavigationModel {
}
