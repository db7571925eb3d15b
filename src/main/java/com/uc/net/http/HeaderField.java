/*
 * A mutable name-value pair for one header; the empty constructor leaves both fields null.
 */
package com.uc.net.http;

/**
 * Header 域对象, 事实上是一个键值对.
 */
public final class HeaderField {

    public String name;
    public String value;

    public HeaderField() {
    }

    public HeaderField(String name, String value) {
        this.name = name;
        this.value = value;
    }
    
}
