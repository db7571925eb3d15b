/*
 * Declares two callbacks: requestAuth receives an AuthRequest, and cancel takes no arguments.
 */
package com.MelvaLor.Network;

import com.MelvaLor.Network.base.AuthRequest;

public interface LoadCallback 
{	
	public void requestAuth( AuthRequest auth );
	
	public void cancel();

}
