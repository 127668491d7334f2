/*
 * Sets up crash reporting: install fills the report settings in G and only then installs the
 * handler that reads them.
 */
package com.ixnerex.droidauctions.debug;

import android.content.Context;
import android.os.Build;

public class ExceptionHandler {

	/**
	 * Makes a DefaultExceptionHandler the default uncaught-exception handler, writing its reports
	 * into the app's files directory and then handing on to the handler it replaces.
	 */
	public static void install(Context context) {
		G.filesPath = context.getFilesDir().getAbsolutePath();
		G.filePrefix = "droidauctions-1.2.23";
		G.reportTitle = "DroidAuctions 1.2.23 crash report";
		// Built once, at install time, from the device's build values.
		G.reportSubtitle = "Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + "), " + Build.MANUFACTURER + " " + Build.MODEL;
		// The current default is read before being replaced so reports are passed on to it;
		// calling install twice would wrap the first DefaultExceptionHandler inside a second one.
		Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
	}
}
