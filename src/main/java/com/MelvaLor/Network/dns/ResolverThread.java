/*
 * A single worker that owns one non-blocking UDP channel and its selector. Each loop waits until
 * resolve signals work, then sends or retries the pending requests and selects for up to
 * selectTimeoutMs. It matches each reply to its request by the first two bytes and hands it to
 * DnsResolver.completeRequest. An exception in any step records a reason code; the next loop fails
 * every pending request through onFatalError and reopens the channel. Each send and receive sits
 * between beginSocketOp and endSocketOp, which arm a timeout message tagged with sequence.
 */
package com.MelvaLor.Network.dns;

import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.security.SecureRandom;
import java.util.Iterator;

import org.apache.http.util.ByteArrayBuffer;

class ResolverThread extends Thread
{
  final DnsResolver resolver;
  /**
   * resolve sets it under the ResolverThread.class monitor; it is cleared at the end of a loop
   * only when nothing is pending.
   */
  boolean hasPendingWork = false;
  private DatagramChannel channel = null;
  private Selector selector = null;
  /**
   * Incremented after every socket operation, so a timeout message carrying an older value is
   * ignored.
   */
  int sequence = 0;
  /**
   * DatagramChannel.receive drops the bytes of any reply longer than 2048.
   */
  private byte[] receiveBuffer = new byte[2048];
  /**
   * startTime is set just before each timed socket call and read back through elapsedMillis.
   */
  private Stopwatch stopWatch = new Stopwatch();
  private final DnsMessageCallback timeoutCallback = new ResponseTimeoutCallback(this);

  ResolverThread(DnsResolver resolver)
  {
    this.resolver = resolver;
  }

  @Override
  public void run()
  {
      // Android thread priorities below the default 0 get more favourable scheduling.
      android.os.Process.setThreadPriority(-1);
      new StringBuilder().append("##Change PRI to").append(android.os.Process.getThreadPriority(android.os.Process.myTid()));
      Exception fatalError = null;
      int reason = 0;
      while (true)
      {
          synchronized (ResolverThread.class)
          {
              try
              {
                  // The check and the wait use the monitor that resolve notifies on; an interrupt
                  // only ends the wait early.
                  if (!this.hasPendingWork)
                      ResolverThread.class.wait();
              }
              catch (InterruptedException ignored)
              {
              }
          }
          // A failure from the previous loop is handled first. Pending requests fail with its
          // reason, and the channel is closed and dropped so the code below reopens it. Errors
          // from closing, including when no channel exists, are ignored.
          if (reason != 0)
          {
              this.resolver.onFatalError(reason, fatalError);
              DatagramChannel oldChannel = this.channel;
              this.channel = null;
              try
              {
                  oldChannel.close();
              }
              catch (Throwable ignored)
              {
              }
              fatalError = null;
              reason = 0;
          }
          try
          {
              if (this.channel == null)
              {
                  // Every new channel gets a new selector; 1 is SelectionKey.OP_READ.
                  this.channel = openChannel();
                  if (this.selector != null)
                      this.selector.close();
                  this.selector = Selector.open();
                  this.channel.register(this.selector, 1);
              }
          }
          catch (Exception exception)
          {
              // Each step records its own reason code with the exception, and continue brings the
              // loop back to the failure handling above.
              fatalError = exception;
              reason = 1;
              continue;
          }
          try
          {
              sendPending();
          }
          catch (IOException exception)
          {
              fatalError = exception;
              reason = 22;
              continue;
          }
          catch (Exception exception)
          {
              fatalError = exception;
              reason = 23;
              continue;
          }
          try
          {
              this.selector.select(DnsResolver.selectTimeoutMs);
          }
          catch (Exception exception)
          {
              fatalError = exception;
              reason = 2;
              continue;
          }
          try
          {
              receiveResponses();
          }
          catch (Exception exception)
          {
              fatalError = exception;
              reason = 34;
              continue;
          }
          // Work stays flagged while anything is pending, so the loop keeps selecting to catch
          // replies and due retries.
          synchronized (this.resolver.mPendingRequests)
          {
              if (this.resolver.mPendingRequests.size() == 0)
                  this.hasPendingWork = false;
          }
      }
  }

  /**
   * Calls sendQuery for each pending request in index order, sending to its peer address or to the
   * primary or secondary server from DnsResolveCenter. A DnsException from a cancel or a timeout
   * completes that request with the error and ends the pass; the rest wait for the next loop.
   * Other IOExceptions propagate to run.
   */
  private void sendPending() throws IOException
  {
      int i;
      DnsRequest request;
      InetSocketAddress mainOrSubAddress;
      synchronized(resolver.mPendingRequests)
      {
          for (i = 0; i < resolver.mPendingRequests.size();)
          {
              request = (DnsRequest) resolver.mPendingRequests.valueAt(i);
              try
              {
                  mainOrSubAddress = null;
                  if (request.peerAddress != null)
                      mainOrSubAddress = request.peerAddress;
                  else if (request.useMainServer)
                      mainOrSubAddress = DnsResolveCenter.getInstance().getServer(DnsServerSlot.PRIMARY);
                  else
                      mainOrSubAddress = DnsResolveCenter.getInstance().getServer(DnsServerSlot.SECONDARY);
                  sendQuery(request, this.channel, mainOrSubAddress);
                  i += 1;
                  continue;

              }
              catch (DnsException exception)
              {
                  // completeRequest removes this entry and may move others into the map, shifting
                  // indexes, which is why the pass stops after it.
                  resolver.completeRequest(request);
              }
              break;
          }
      }
  }

  /**
   * Reads one datagram for each readable key and looks up its id in the pending map. A reply with
   * an unknown id, or from a peer other than the request's server, is dropped.
   */
  private void receiveResponses()
    throws UnknownHostException
  {
	  DnsRequest dnsRequest = null;
    Iterator iterator = this.selector.selectedKeys().iterator();
    while (iterator.hasNext())
    {
      if (((SelectionKey)iterator.next()).isReadable())
      {
          this.stopWatch.startTime = SystemClock.uptimeMillis();
          SocketAddress peer = receive(ByteBuffer.wrap(this.receiveBuffer));
          synchronized (this.resolver.mPendingRequests)
          {
            // The id is big-endian: bytes 0x12 0x34 give 4660.
            int index = (0xFF & this.receiveBuffer[0]) * 256 + (0xFF & this.receiveBuffer[1]);
            if (this.resolver.mPendingRequests.get(index) == null)
              continue;
            dnsRequest = (DnsRequest)this.resolver.mPendingRequests.get(index);
          }
          // A non-blocking receive returns null when no datagram is waiting.
          if (peer == null){
              new StringBuilder().append("peer Is not Valid! peer:").append(peer);
              continue;
          }

          // A set peer address that does not match falls through to the main or secondary server
          // check.
          if ((dnsRequest.peerAddress != null) && (dnsRequest.peerAddress.equals(peer))){
              // 来自指定地址的应答有效
          }else if (dnsRequest.useMainServer){
              if(!(DnsResolveCenter.getInstance().getServer(DnsServerSlot.PRIMARY).equals(peer)) ){
                  new StringBuilder().append("peer Is not Valid! peer:").append(peer);
                  continue;
              }
          }else if(!(DnsResolveCenter.getInstance().getServer(DnsServerSlot.SECONDARY).equals(peer))){
              new StringBuilder().append("peer Is not Valid! peer:").append(peer);
              continue;
          }

          // The receive time is added to queueDelay, which sendQuery subtracts when timing a
          // retry.
          dnsRequest.queueDelay += (int)this.stopWatch.elapsedMillis();
          // parseResponse stores any failure in the request, so completeRequest runs for failing
          // replies as well as successful ones.
          dnsRequest.parseResponse(this.receiveBuffer);
          this.resolver.completeRequest(dnsRequest);
      }
      iterator.remove();
    }
  }

  /**
   * The receive runs under the socket-operation timeout. A checked exception leaves unchanged
   * through rethrowUnchecked without a throws clause.
   */
  private SocketAddress receive(ByteBuffer buf)
  {
    try
    {
      try
      {
          beginSocketOp();
          return this.channel.receive(buf);
      }
      catch(Exception exception) {
    	  throw exception;
      }
      finally{
    	  endSocketOp();
      }
    }
    catch(Throwable throwable){
    	throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Binds a non-blocking channel to a random local port in 1024..65530 with 8 KB buffers; the loop
   * runs at most three times.
   */
  private static DatagramChannel openChannel()
    throws IOException
  {
    DatagramChannel datagramChannel = null;
    for (int i = 0; i < 3; i++){
	    try
	    {
	      datagramChannel = DatagramChannel.open();
	      datagramChannel.configureBlocking(false);
	      int j = 1024 + new SecureRandom().nextInt(64507);
	      datagramChannel.socket().setReceiveBufferSize(8192);
	      datagramChannel.socket().setSendBufferSize(8192);
	      datagramChannel.socket().setSoTimeout(5000);
	      datagramChannel.socket().bind(new InetSocketAddress(j));
	    }
	    catch (Exception exception)
	    {
	      if (i < 3)
	        continue;
	      throw exception;
	    }
	    break;
    }
    return datagramChannel;
  }

  /**
   * The first attempt is always sent. Later attempts go only once the time since the first send,
   * minus receive and send time, exceeds timeouts[attemptCount - 1]. A cancelled request, or one
   * past timeoutMs since its first send, gets a stored DnsException that is thrown. Returns true
   * only when a datagram was sent.
   */
  private boolean sendQuery(DnsRequest request, DatagramChannel channel, InetSocketAddress peer)
    throws IOException
  {
    	boolean shouldSend = true;
    	if(request.cancelled) {
    		request.error = new DnsException(5, new StringBuilder().
    				append(request.server != null ?request.server.toString() : "null" ).append(" resolve {").
    				append(request.hostName).append("} is Cancelled").toString());
    		throw request.error;
    	}
    	else{
    		long now;
    		int nextIndex;
    		shouldSend = (request.attemptCount == 0) ? true:false;
    		if(!shouldSend){
    			now = SystemClock.uptimeMillis();
    			if((now - request.firstSendTime) >= request.timeoutMs) {
    				request.error = new DnsException(21, new StringBuilder().
    	    				append(request.server != null ?request.server.toString() : "null" ).append(" resolve {").
    	    				append(request.hostName).append("} TimeOut : ").append(request.timeoutMs).toString());
    				throw request.error;
    			}
    			else{
    				nextIndex = request.attemptCount-1;
    				int waitTime = request.timeouts[nextIndex];
    				// With attemptCount 1, firstSendTime 1000, now 4200 and 100 ms of combined
    				// delays: 4200 - 1000 - 100 = 3100 > 3000, so the query is sent again.
    				if((now - request.firstSendTime - request.queueDelay - request.totalNetworkTime) > waitTime)
    					shouldSend = true;
    				else
    					shouldSend = false;
    			}
    		}
        	if(shouldSend){
        		ByteArrayBuffer query;
        		this.stopWatch.startTime = SystemClock.uptimeMillis();
        		try {
        			beginSocketOp();
        			query = request.buildQuery();
        			channel.send(ByteBuffer.wrap(query.buffer(), 0, query.length()), peer);
        		}
        		finally{
        			endSocketOp();
        		}
        		
        		int elapsed = (int)this.stopWatch.elapsedMillis();
        		// firstSendTime is stamped after the first send finishes; later sends leave it
        		// unchanged.
        		if(request.attemptCount == 0){
        			request.firstSendTime = SystemClock.uptimeMillis();
        		}
        		request.attemptCount++;
        		request.totalNetworkTime += elapsed;
        	}else{
        		// When no datagram is sent, a request that is not LOWER priority and has waited
        		// maxWaitMs since its first send is passed to scheduleFallback once;
        		// retryScheduled prevents a repeat.
        		if(!request.retryScheduled){
        			shouldSend = (request.priority == RequestPriority.LOWER) ? false : true; 
        			if(shouldSend){
        				now = SystemClock.uptimeMillis();
        				if(now - request.firstSendTime >= request.maxWaitMs)
        					request.retryScheduled = true;
        				else
        					shouldSend = false;
        			}
        		}else
        			shouldSend = false;
        		
        		if(shouldSend){
        			DnsModeManager.getInstance();
                    DnsModeManager.scheduleFallback(request);
        		}
        		// This path returns false even when a fallback was scheduled.
        		shouldSend = false;
        	}
    	}
	return shouldSend;
  }

  /**
   * The generic cast lets a checked Throwable be thrown without being declared; the
   * RuntimeException return type only lets callers write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
  {
	  throw (T) throwable;
  }

  /**
   * Hands DnsResolveCenter.scheduleTimeout a message that carries the current sequence and the
   * timeout callback.
   */
  private void beginSocketOp()
  {
    Message message = DnsResolveCenter.getInstance().obtainMessage();
    message.arg1 = this.sequence;
    message.obj = this.timeoutCallback;
    DnsResolveCenter.getInstance();
    DnsResolveCenter.scheduleTimeout(message);
  }

  /**
   * sequence is bumped first, so any timeout message already posted for this operation is stale
   * even if cancelTimeout does not remove it.
   */
  private void endSocketOp()
  {
    this.sequence += 1;
    DnsResolveCenter.getInstance();
    DnsResolveCenter.cancelTimeout();
  }
}
