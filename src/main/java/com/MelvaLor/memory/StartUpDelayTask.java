/*
 * Posted by StartUpMemListener after a pressure rise, and marks that the next report should
 * measure how far usage dropped.
 */
package com.MelvaLor.memory;

final class StartUpDelayTask implements Runnable
{
	final StartUpMemListener owner;

	StartUpDelayTask(StartUpMemListener startupmemlistener)
	{
		owner = startupmemlistener;
	}

	@Override
	public final void run()
	{
		owner.reduceCheckPending = true;
	}
}
