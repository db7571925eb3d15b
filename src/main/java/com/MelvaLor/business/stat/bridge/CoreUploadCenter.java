/*
 * These @Jni entry points turn each native stat notification into an android Bundle and route it
 * to one StatHandler. Every onStateChanged overload stores its arguments under the keys arg1, arg2
 * and so on, in parameter order, each with the matching typed put method, and then calls dispatch.
 * dispatch picks a handler singleton by notifyType and passes it the bundle, and any exception
 * raised while choosing or running that handler stays inside dispatch. Handlers read back the same
 * keys, so the overload a caller picks decides which key holds which type.
 */
package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;

import com.MelvaLor.Public.Annotation.Jni;

public class CoreUploadCenter
{
	/**
	 * Lazily created singleton; it is set only inside the synchronized getInstance.
	 */
	private static CoreUploadCenter instance;

	private CoreUploadCenter() { }

	/**
	 * Creates the instance on the first call; synchronization stops concurrent native threads from
	 * building two instances.
	 */
	@Jni
	public static synchronized CoreUploadCenter getInstance()
	{
		if (instance == null)
		{
			instance = new CoreUploadCenter();
		}
		return instance;
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, int arg3)
	{
		// The return value is unused; the call only makes sure the singleton exists before the
		// event is routed.
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putInt("arg3", arg3);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, int arg2, int arg3)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putInt("arg2", arg2);
		args.putInt("arg3", arg3);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, int arg2, long arg3)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putInt("arg2", arg2);
		args.putLong("arg3", arg3);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, int arg2)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putInt("arg2", arg2);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, boolean arg2)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putBoolean("arg2", arg2);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, int arg4)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putString("arg3", arg3);
		args.putInt("arg4", arg4);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, String arg4, int arg5)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putString("arg3", arg3);
		args.putString("arg4", arg4);
		args.putInt("arg5", arg5);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, Object arg2)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		// The cast runs before dispatch and outside its try block, so an arg2 that is not a byte[]
		// throws ClassCastException back to the caller; a null arg2 casts without error and is
		// stored as null.
		args.putByteArray("arg2", (byte[])arg2);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putString("arg3", arg3);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, String arg4)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putString("arg3", arg3);
		args.putString("arg4", arg4);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, int arg2, int arg3, int arg4)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putInt("arg2", arg2);
		args.putInt("arg3", arg3);
		args.putInt("arg4", arg4);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, int arg4,
		int arg5, int arg6, int arg7)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putString("arg3", arg3);
		args.putInt("arg4", arg4);
		args.putInt("arg5", arg5);
		args.putInt("arg6", arg6);
		args.putInt("arg7", arg7);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, int arg3, int arg4)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putInt("arg3", arg3);
		args.putInt("arg4", arg4);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, String arg4, String arg5,
		String arg6)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putString("arg3", arg3);
		args.putString("arg4", arg4);
		args.putString("arg5", arg5);
		args.putString("arg6", arg6);
		dispatch(notifyType, args);
	}

	/**
	 * Seven strings and an int: this is the shape JsStatController reads for its flash video and
	 * plugin commands, with the int under arg8.
	 */
	@Jni
	public static void onStateChanged(int notifyType, String arg1, String arg2, String arg3, String arg4, String arg5,
		String arg6, String arg7, int arg8)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putString("arg2", arg2);
		args.putString("arg3", arg3);
		args.putString("arg4", arg4);
		args.putString("arg5", arg5);
		args.putString("arg6", arg6);
		args.putString("arg7", arg7);
		args.putInt("arg8", arg8);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, int arg2, String arg3, int arg4)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putInt("arg2", arg2);
		args.putString("arg3", arg3);
		args.putInt("arg4", arg4);
		dispatch(notifyType, args);
	}

	@Jni
	public static void onStateChanged(int notifyType, String arg1, int arg2, int arg3, int arg4, int arg5, int arg6)
	{
		getInstance();
		Bundle args = new Bundle();
		args.putString("arg1", arg1);
		args.putInt("arg2", arg2);
		args.putInt("arg3", arg3);
		args.putInt("arg4", arg4);
		args.putInt("arg5", arg5);
		args.putInt("arg6", arg6);
		dispatch(notifyType, args);
	}

	/**
	 * It catches Exception and not Error, so only an Error thrown by a handler escapes to the
	 * native caller.
	 */
	private static void dispatch(int notifyType, Bundle args)
	{
		try
		{
			StatHandler handler = null;
			switch(notifyType)
			{
			case 1:
				handler = LoadStatController.getInstance();
				break;
			case 2:
				handler = LayoutStatController.getInstance();
				break;
			case 3:
				handler = RenderStatController.getInstance();
				break;
			case 4:
				handler = JsStatController.getInstance();
				break;
			case 5:
				handler = CommonStatController.getInstance();
				break;
			default:
				// This exception is thrown only to be caught below, so an unknown notifyType such
				// as 0 or 6 ends the call without handling the bundle.
				throw new IllegalStateException("The notifyType is illegal");
			}
			// The handler runs on the calling thread; anything it throws, including a
			// NullPointerException from an unmapped command, is swallowed by the catch below.
			handler.handle(args);
		}
		catch(Exception e)
		{
			// failures in stat handling are ignored
		}
	}
}
