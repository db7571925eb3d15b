/*
 * Connection origin, stored as ASCII byte '1' (49) or '0' (48).
 */
package unnamed;

public enum ConnectSource {
    REMOTE('1'),
    LOCAL('0');

    byte code;

    private ConnectSource(char code) {
        this.code = (byte) code;
    }
}
