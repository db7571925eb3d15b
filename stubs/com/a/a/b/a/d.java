/*
 * Stand-in for the loading listener of the app's obfuscated copy of Universal Image Loader 1.8.x
 * (com.a.a.b.a.d = ImageLoadingListener, with a cancel callback that takes no arguments).
 */
package com.a.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public interface d {
    /** loading started */
    void a(String uri, View view);

    /** loading failed */
    void a(String uri, View view, a_2 reason);

    /** loading complete */
    void a(String uri, View view, Bitmap bitmap);

    /** loading cancelled */
    void I_();
}
