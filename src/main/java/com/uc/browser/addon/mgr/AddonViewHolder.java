/*
 * Caches one list row's child views and its current adapter position, so rebinding and click
 * handling skip repeated view lookups.
 */
package com.uc.browser.addon.mgr;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class AddonViewHolder {
    int position;
    ImageView iconView;
    ImageView iconMaskView;
    TextView nameView;
    TextView descriptionView;
    ImageButton menuButton;
    ImageView dividerView;
    ImageView safeLevelView;

    AddonViewHolder() {
    }
}
