/*
 * Recreates ElectionService.ElectionResult objects from a Parcel by passing the parcel, with a
 * null second argument, to the result's constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.android.agoo.service.ElectionService;

public final class ElectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        return new ElectionService.ElectionResult(p, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }
}
