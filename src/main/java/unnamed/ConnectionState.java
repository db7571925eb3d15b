/*
 * Names the four states a connection can be in.
 */
package unnamed;

public enum ConnectionState
{
CONNECTING, OPEN, DISCONNECTING, DISCONNECTED;
}
