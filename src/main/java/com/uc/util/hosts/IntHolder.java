package com.uc.util.hosts;

/** An int that an animation's listeners read as it changes. */
public final class IntHolder {
    public int value;
}
