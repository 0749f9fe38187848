/*
 * Builds PrintStream wrappers that send printed text to the logger named after Main instead of
 * writing it: the debug proxy logs at info level, the error proxy at error level. Only the print
 * and println overloads overridden here are redirected; every other method keeps PrintStream's own
 * behaviour on the wrapped stream.
 */
package ch.selsalia.pegasus.client.util.logger;

import ch.selsalia.pegasus.client.Main;

import java.io.PrintStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggerOutputProxy {

	static Logger l = LoggerFactory.getLogger(Main.class);

	/**
	 * Routes string output to the logger at info level; char output is dropped.
	 */
	public static PrintStream createDebugLoggingProxy(final PrintStream realPrintStream) {
		return new PrintStream(realPrintStream) {
			@Override
			public void print(final String string) {
				// String.valueOf turns null into "null", and both line breaks are removed so each
				// call gives one single-line entry.
				l.info(String.valueOf(string).replace("\n", "").replace("\r", ""));
			}

			@Override
			public void println(final String string) {
				l.info(String.valueOf(string).replace("\n", "").replace("\r", ""));
			}

			@Override
			public void println(final char x) {
			}

			@Override
			public void print(final char x) {
			}

			@Override
			public void println(final Object x) {
				// Objects other than strings are dropped by the debug proxy.
				if (x instanceof String) {
					println((String) x);
				}
			}

		};
	}

	public static PrintStream createErrorLoggingProxy(final PrintStream realPrintStream) {
		return new PrintStream(realPrintStream) {
			@Override
			public void print(final String string) {
				l.error(String.valueOf(string).replace("\n", "").replace("\r", ""));
			}

			@Override
			public void println(final String string) {
				// Unlike print, null and empty strings are skipped and the text is logged with its
				// line breaks intact.
				if (string != null && !string.isEmpty()) {
					l.error(string);
				}
			}

			@Override
			public void println(final char x) {
			}

			@Override
			public void print(final char x) {
			}

			@Override
			public void println(final Object x) {
				if (x instanceof String) {
					println((String) x);
				}
				// Logs the cause's class and message when there is a cause, else the exception's
				// own, each as a separate entry; a null message is dropped by the check in
				// println(String).
				if (x instanceof Exception) {
					if (((Exception) x).getCause() != null) {
						println(((Exception) x).getCause().getClass().getName());
						println(((Exception) x).getCause().getMessage());
					} else {
						if (((Exception) x).getMessage() != null) {
							println(x.getClass().getName());
							println(((Exception) x).getMessage());
						} else {
							println(x.getClass().getName());
						}
					}
				}
			}

		};
	}

}
