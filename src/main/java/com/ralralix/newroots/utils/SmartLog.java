/*
 * Thin wrapper over android.util.Log that tags each message with the caller's simple class name.
 * Every method writes only when DEBUG is true; with DEBUG false, every call here is a no-op.
 */
package com.ralralix.newroots.utils;

import android.util.Log;

public class SmartLog {

	/**
	 * A compile-time constant, so with false the guarded Log calls are compiled out. Set it to
	 * true to get logcat output.
	 */
	private static final boolean DEBUG = false;
	
	private static <T> String getLogTagFromClass(Class<T> clazz) {
		// A null class gives the tag "???" instead of throwing.
		return clazz != null ? clazz.getSimpleName() : "???";
	}
	
	public static <T> void warn(Class<T> clazz, String msg) {
		if (DEBUG) {
			Log.w(getLogTagFromClass(clazz), msg);
		}
	}
	
	public static <T> void warn(Class<T> clazz, Throwable tr) {
		if (DEBUG) {
			Log.w(getLogTagFromClass(clazz), tr);	
		}
	}
	
	public static <T> void warn(Class<T> clazz, String msg, Throwable tr) {
		if (DEBUG) {
			Log.w(getLogTagFromClass(clazz), msg, tr);
		}
	}
	
	public static <T> void info(Class<T> clazz, String msg) {
		if (DEBUG) {
			Log.i(getLogTagFromClass(clazz), msg);
		}
	}
	
	public static <T> void info(Class<T> clazz, String msg, Throwable t) {
		if (DEBUG) {
			Log.i(getLogTagFromClass(clazz), msg, t);
		}
	}
	
	public static <T> void debug(Class<T> clazz, String msg) {
		if (DEBUG) {
			Log.d(getLogTagFromClass(clazz), msg);
		}
	}
	
	public static <T> void debug(Class<T> clazz, String msg, Throwable t) {
		if (DEBUG) {
			Log.d(getLogTagFromClass(clazz), msg, t);			
		}
	}
	
	public static <T> void verbose(Class<T> clazz, String msg) {
		if (DEBUG) {	
			Log.v(getLogTagFromClass(clazz), msg);
		}
	}
	
	public static <T> void verbose(Class<T> clazz, String msg, Throwable t) {
		if (DEBUG) {
			Log.v(getLogTagFromClass(clazz), msg, t);	
		}
	}
	
	public static <T> void error(Class<T> clazz, String msg) {
		if (DEBUG) {
			Log.e(getLogTagFromClass(clazz), msg);						
		}
	}
	
	
	public static <T> void error(Class<T> clazz, String msg, Throwable t) {
		if (DEBUG) {
			Log.e(getLogTagFromClass(clazz), msg, t);
		}
	}

	/**
	 * The int overloads have empty bodies and log nothing, even when DEBUG is true.
	 */
	public static <T> void error(Class<T> clazz, int value) {
	}

	public static <T> void error(Class<T> clazz, int value, Throwable t) {
	}
}
