package com.MelvaLor.Public.Annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member that the native core calls or that calls into it; kept by name. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Jni {
}
