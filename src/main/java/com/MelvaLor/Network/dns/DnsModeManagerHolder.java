/*
 * Holds the single DnsModeManager, created when this class is first used.
 */
package com.MelvaLor.Network.dns;

final class DnsModeManagerHolder
{
    static DnsModeManager INSTANCE = new DnsModeManager();
}
