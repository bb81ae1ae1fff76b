package com.dalvatix.notes;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
