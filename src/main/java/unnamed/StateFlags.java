/*
 * Two mutable flags, active and pending, both initially false.
 */
package unnamed;

public final class StateFlags {
    public boolean active = false;
    boolean pending = false;
}
