/*
 * A final class with no fields or methods.
 */
package com.uc.addon.adapter;

public final class EmptyAdapterHolder {
}
