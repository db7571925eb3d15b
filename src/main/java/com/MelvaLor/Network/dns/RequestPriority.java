/*
 * index selects the waiting queue and the concurrency limit of each priority; completeRequest
 * moves HIGH requests first.
 */
package com.MelvaLor.Network.dns;

public enum RequestPriority{
	  HIGH(0),NORMAL(1),LOWER(2);
	  final int index;
	  private RequestPriority(int index)
	  {
	      this.index = index;
	  }
}
