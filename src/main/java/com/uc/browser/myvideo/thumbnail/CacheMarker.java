/*
 * Type with no members; FileCache keeps a private field of it that stays null.
 */
package com.uc.browser.myvideo.thumbnail;

public final class CacheMarker {
}
