/*
 * The single network-change event, tagged with ASCII byte 49, '1'.
 */
package unnamed;

public enum NetEvent {
    NET_CHANGED;

    byte code = 49;
}
