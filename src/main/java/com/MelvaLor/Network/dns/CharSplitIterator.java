/*
 * Splits a string lazily on one separator character and yields every piece, including empty ones
 * between adjacent separators and after a trailing one. For "a,,b" with ',' it yields "a", "",
 * "b"; an empty source still yields one empty piece.
 */
package com.MelvaLor.Network.dns;

import java.util.Iterator;

public final class CharSplitIterator
    implements Iterator
{
    private char separator;
    private String source;
    /**
     * Start of the next piece, or -1 once the last piece has been returned.
     */
    private int start;
    /**
     * Index of the separator that ends the next piece, or -1 when the next piece runs to the end.
     */
    private int nextIndex;
    
    public CharSplitIterator(String s, char c)
    {
        start = 0;
        source = s;
        separator = c;
        nextIndex = s.indexOf(c);
    }

    public final boolean hasNext()
    {
        boolean flag;
        if(nextIndex != -1 || start != -1)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public final Object next()
    {
        String s;
        // Once exhausted, next returns null instead of throwing.
        if(start == -1)
            s = null;
        else
        if(nextIndex == -1)
        {
            s = source.substring(start);
            source = null;
            start = -1;
        } else
        {
            char c;
            String s1;
            if(nextIndex > start)
                s1 = source.substring(start, nextIndex);
            else
                s1 = "";
            start = 1 + nextIndex;
            c = separator;
            s = s1;
            nextIndex = source.indexOf(c, start);
        }
        return s;
    }

    public final void remove()
    {
    }
}
