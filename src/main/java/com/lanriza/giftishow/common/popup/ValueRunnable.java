/*
 * A Runnable base that carries one value, fixed at construction, for a subclass's run() to read
 * through getValue().
 */
package com.lanriza.giftishow.common.popup;

public abstract class ValueRunnable<T> implements Runnable
{
	private T mValue;

	public ValueRunnable(T value)
	{
		mValue = value;
	}

	protected T getValue()
	{
		return mValue;
	}
}
