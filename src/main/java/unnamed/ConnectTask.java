/*
 * Runnable that clears the connection's running flag and assigns a random connectId from 0 to 9999
 * before connecting to the given URL; exceptions are swallowed.
 */
package unnamed;

import java.util.Random;

final class ConnectTask
implements Runnable
{
  final BaseConnection owner;

  private final String url;

ConnectTask(BaseConnection connection, String aUrl) {
  this.owner  = connection;
  this.url = aUrl;
}

@Override
public final void run() {
  try {
    this.owner.setRunning(false);
    this.owner.connectId = new Random().nextInt(10000);
    this.owner.connect(this.url);
  } catch (Throwable t) {
  }
}
}
