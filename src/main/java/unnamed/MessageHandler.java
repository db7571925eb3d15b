/*
 * Callback that receives one pass-through message string to handle.
 */
package unnamed;

public interface MessageHandler {
    /**
     * @param message 透传的消息内容
     */
    void onHandleMessage(String message);
}
