/*
 * Plain holder for a rectangle's position and size plus an int of flags.
 */
package com.MelvaLor.webkit;

final class LayoutMetrics
{
    public int x;
    public int y;
    public int width;
    public int height;
    public int flags;
}
