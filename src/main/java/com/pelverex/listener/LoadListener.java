/*
 * StartupTask calls this on its worker thread after loadCategories returns.
 */
package com.pelverex.listener;

/**
 * Called by StartupTask once the designs are loaded.
 */
public interface LoadListener {
	void startBackgroundWork();
}
