package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An argument of a call between the browser and an add-on: its fields travel in a Bundle, each
 * under its own key.
 */
public abstract class BaseArg {

    /** Writes the fields into the bundle. */
    public abstract void toBundle(Bundle bundle);

    /** Reads the fields back; a null bundle leaves them as they are. */
    public abstract void fromBundle(Bundle bundle);

    /** Whether the fields make a call that can be carried out. */
    public boolean checkArgs() {
        return true;
    }

    /** Puts a value of any type a bundle can carry. */
    static void putValue(Bundle bundle, String key, Object value) {
        if (value == null) {
            bundle.remove(key);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof ArrayList && isParcelableList((ArrayList) value)) {
            bundle.putParcelableArrayList(key, (ArrayList) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("can't put " + value.getClass() + " in a bundle");
        }
    }

    private static boolean isParcelableList(ArrayList list) {
        for (Object o : list) {
            if (!(o instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }
}
