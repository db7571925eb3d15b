/*
 * Empty final class with no fields or methods.
 */
package com.uc.widget.titlebar.entrance;

public final class TitleBarPlaceholder {
}
