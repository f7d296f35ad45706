/*
 * Queues runnables until run() is first called, then runs the queue in order. From then on,
 * runWhenReady runs each new runnable at once.
 */
package com.lanriza.giftishow.common.popup;

import java.util.ArrayList;
import java.util.List;

public class DeferredRunnables
{
	private List<Runnable> pendingTasks;
	private boolean ready;

	public DeferredRunnables()
	{
		pendingTasks = new ArrayList<>();
	}

	public void runWhenReady(Runnable runnable)
	{
		if (ready)
		{
			runnable.run();
		}
		else
		{
			pendingTasks.add(runnable);
		}
	}

	public boolean isReady()
	{
		return ready;
	}

	public int getSize()
	{
		return pendingTasks.size();
	}

	public void run()
	{
		// Set before the loop, so a task that calls runWhenReady runs inline instead of being
		// added to the list being iterated, which would throw ConcurrentModificationException.
		ready = true;

		for (Runnable runnable : pendingTasks)
		{
			runnable.run();
		}
		pendingTasks.clear();
	}
}
