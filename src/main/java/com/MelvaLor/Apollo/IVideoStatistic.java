package com.MelvaLor.Apollo;

import java.util.HashMap;

/**
 * Takes the player's statistics for upload; true when they were handed on.
 */
public interface IVideoStatistic {
    boolean upload(HashMap stat);
}
