/*
 * Holds the single NetworkManager, created on first access to this class; creating it binds the
 * shared pool and loads the strategy settings.
 */
package com.MelvaLor.Network;

final class NetworkManagerHolder
{
	static NetworkManager instance = new NetworkManager((byte) 0);

}
