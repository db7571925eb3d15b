package com.uc.addon.sdk;

/** The engine's side of a service: the service tells it when its entry's icon changes. */
public interface ServiceRequest {
    /** The entry's icon is now the image at this path. */
    void onChanged(String iconPath);

    default void setIcon(String iconPath) {
        onChanged(iconPath);
    }
}
