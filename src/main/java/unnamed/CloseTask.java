/*
 * Runnable that disconnects its connection using the current connectId, closes it, then reports it
 * through BaseConnection.onClosed. An exception stops the remaining steps silently.
 */
package unnamed;

import com.uc.util.log.Logger;
final class CloseTask
implements Runnable
{
  final BaseConnection owner;

CloseTask(BaseConnection connection)
{
  this.owner  = connection;
}

@Override
public final void run() {
  try {
    this.owner.disconnect(this.owner.connectId);
    Logger.info("HttpChunked", "http chunked closing");

    this.owner.doClose();
    Logger.info("HttpChunked", "http chunked closed");

    BaseConnection.onClosed(this.owner);
  } catch (Throwable t) {
  }
}
}
