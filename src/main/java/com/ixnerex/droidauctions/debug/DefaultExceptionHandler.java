/*
 * Records an uncaught exception and then passes it on. The stack trace, plus its direct cause's
 * trace, is rendered to a string. That string is Base64-encoded together with the display state of
 * the trading, finding and shopping clients. The result is written after two header lines to a
 * .stacktrace file, logged as a warning, and finally handed to the handler that was installed
 * before this one. The constructor must receive that earlier handler, because every crash ends by
 * calling it.
 */
package com.ixnerex.droidauctions.debug;

import com.ixnerex.droidauctions.api.finding.FindingClient;
import com.ixnerex.droidauctions.api.shopping.ShoppingClient;
import com.ixnerex.droidauctions.api.trading.TradingClient;
import com.ixnerex.droidauctions.util.Base64;
import com.ixnerex.droidauctions.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Random;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
	
	private Thread.UncaughtExceptionHandler previousHandler;
	
	
	public DefaultExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
		this.previousHandler = previousHandler;
	}
	
	public void uncaughtException(Thread thread, Throwable ex) {
		
		//
		// collect the stack trace
		//
		
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		if (cause != null) {
			cause.printStackTrace(printWriter);
		}
		
		//
		// write info & stack trace to a file
		//
		try {
			
			// nextInt(99999) yields 0 to 99998, so the name is the prefix, a dash and that number,
			// for example prefix-4821.
			int random = new Random().nextInt(99999);
			String filename = G.filePrefix + "-" + Integer.toString(random);
			
			Log.logWarning("UNHANDLED_EXCEPTION", "Writing unhandled exception to: " + G.filesPath + "/" + filename + ".stacktrace");
			
			BufferedWriter bos = new BufferedWriter(new FileWriter(G.filesPath + "/" + filename + ".stacktrace"));
			
			// report header lines, then the Base64-encoded stack trace and client states
			bos.write(G.reportTitle + "\n");
			bos.write(G.reportSubtitle + "\n");
			
			// Trace and client states are joined into one string before encoding, so only the two
			// header lines stay readable in the file.
			String logStr = result.toString() + "\n\nTrading: \n" + TradingClient.getInstance().toDisplayString() + "\n\nFinding: \n" + FindingClient.getInstance().getNames() + "\n\nShopping: \n" + ShoppingClient.getInstance().toDisplayString();
			byte[] b = logStr.getBytes();
			bos.write(Base64.encode(b));
			
			bos.flush();
			bos.close();
		} catch (Exception e) {
			// A failure while writing the file is only printed; the warning log and the forwarding
			// below still run.
			e.printStackTrace();
		}
		
		Log.logWarning("UNHANDLED_EXCEPTION", result.toString());
		
		// Forwarding lets the earlier handler's crash handling go on; a null previous handler
		// would throw here.
		previousHandler.uncaughtException(thread, ex);
	}

}
