/*
 * The three render priority levels that RenderPriorityController maps to thread priorities.
 */
package com.MelvaLor.webkit;

public enum RenderPriority
{
    NORMAL,
    HIGH,
    LOW
}
