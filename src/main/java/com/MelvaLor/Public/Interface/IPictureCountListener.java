package com.MelvaLor.Public.Interface;

/** Set on a web view to be told when a page's picture count reaches the asked number. */
public interface IPictureCountListener {
}
