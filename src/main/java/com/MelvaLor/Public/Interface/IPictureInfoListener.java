package com.MelvaLor.Public.Interface;

/** Told of the pictures of a page as they are added, updated and dropped. */
public interface IPictureInfoListener {
    void onPictureAdded(String url, int status);

    void onPictureUpdated(String url, int status);

    void onPictureDeleted(String url);

    void onMarkedPictureMayBeDeleted(String url);
}
