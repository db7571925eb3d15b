/*
 * Request priority levels whose value equals the ordinal, used as an index into priorityLimits and
 * compared by ConnectionRequest.
 */
package com.MelvaLor.Network;

public enum Priority
{
	LOWER(0), 
	NORMAL(1), 
	HIGH(2), 
	IMPORTANT(3);
	
    public final int value;
    
    private Priority(int value)
	{
        this.value = value;
    }
}
