package com.MelvaLor.Public.Annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a type whose members are looked up by name at run time. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Reflection {
}
