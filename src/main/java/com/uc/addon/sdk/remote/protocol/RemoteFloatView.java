package com.uc.addon.sdk.remote.protocol;

import android.os.Parcel;
import android.view.Gravity;
import android.widget.RemoteViews;

/**
 * A view an add-on floats over the page: the layout of its own package, where it sits (gravity)
 * and on which layer (1000: shown over the home page too).
 */
public class RemoteFloatView extends RemoteViews {
    private int gravity = Gravity.TOP | Gravity.LEFT;
    private int layerType;

    public RemoteFloatView(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public RemoteFloatView(Parcel in) {
        super(in);
        gravity = in.readInt();
        layerType = in.readInt();
    }

    public int getGravity() {
        return gravity;
    }

    public int getLayerType() {
        return layerType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(gravity);
        dest.writeInt(layerType);
    }

    public static final Creator<RemoteFloatView> CREATOR = new Creator<RemoteFloatView>() {
        @Override
        public RemoteFloatView createFromParcel(Parcel in) {
            return new RemoteFloatView(in);
        }

        @Override
        public RemoteFloatView[] newArray(int size) {
            return new RemoteFloatView[size];
        }
    };
}
