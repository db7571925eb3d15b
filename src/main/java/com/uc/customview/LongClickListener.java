/*
 * Marker type with no methods; setting one only makes onLongClick return true.
 */
package com.uc.customview;

public interface LongClickListener {
}
