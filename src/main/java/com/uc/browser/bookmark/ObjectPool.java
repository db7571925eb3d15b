/*
 * Reuses objects from a list before creating new ones; subclasses decide which objects are valid
 * and how new ones are made.
 */
package com.uc.browser.bookmark;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ObjectPool
{
    ArrayList items = null;

    public ObjectPool()
    {
        items = new ArrayList();
    }

    public final Object acquire()
    {
        Object obj = null;
        // The first test sees null, so isValid(null) must return false. Pooled objects that fail
        // the test are dropped, and create must eventually yield a valid object or this loop never
        // ends.
        while (!isValid(obj))
        {
            obj = null;
            if (items.size() != 0)
            {
                obj = items.remove(0);
            }
            if (obj == null)
            {
                obj = create();
            }
        }
        return obj;
    }

    public final void release(Object obj)
    {
        if (obj != null)
        {
            items.add(obj);
        }
    }

    public abstract boolean isValid(Object object);

    public abstract Object create();

    public final void addAll(Collection collection)
    {
        items.addAll(collection);
    }
}
