/*
 * Returns a lazy CharSplitIterator over the pieces of s split on c.
 */
package com.MelvaLor.Network.dns;

import java.util.Iterator;

public final class StringSplitter
{
    public static final Iterator split(String s, char c)
    {
        return new CharSplitIterator(s, c);
    }
}
