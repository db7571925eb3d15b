/*
 * Marker type with no methods that identifies who receives a delivered icon.
 */
package com.MelvaLor.webkit;

public abstract interface IconListener
{
}
