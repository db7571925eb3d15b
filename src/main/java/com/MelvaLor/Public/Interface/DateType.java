package com.MelvaLor.Public.Interface;

/** The kind of date or time input a page asks a picker for. */
public enum DateType {
    INVALID, DATE, DATETIME, LOCAL, MONTH, TIME, WEEK
}
