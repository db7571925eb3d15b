/*
 * Pairs an int id with a message string; the no-argument constructor gives id -1 and an empty
 * message.
 */
package com.MelvaLor.webkit;

final class NamedId
{
    private int id;
    private String message;
    
    public NamedId(final int id, final String message) {
        this.id = id;
        this.message = message;
    }
    
    public NamedId() {
        this.id = -1;
        this.message = "";
    }
}
