/*
 * Runnable that tears a connection down in a fixed order: beforeDisconnect, onDisconnecting,
 * doDisconnect, then onDisconnected, logging with the id captured at construction. An exception at
 * any step skips the steps after it without being reported.
 */
package unnamed;

import com.uc.util.log.Logger;
final class DisconnectTask
implements Runnable
{
  final BaseConnection owner;

  private final int connectionId;

DisconnectTask(BaseConnection connection, int id) {
  this.owner  = connection;
  this.connectionId = id;
}

@Override
public final void run() {
  try {
    this.owner.beforeDisconnect();
    this.owner.onDisconnecting();
    Logger.info("HttpChunked", "http chunked connect[" + this.connectionId + "] connection disconnecting");

    this.owner.doDisconnect();
    Logger.info("HttpChunked", "http chunked connect[" + this.connectionId + "] connection disconnected");

    this.owner.onDisconnected();
  } catch (Throwable t) {
  }
}
}
