package com.MelvaLor.Public.Annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that a page's script may call through an object added to a WebView. */
@Retention(RetentionPolicy.RUNTIME)
public @interface JavascriptInterface {
}
