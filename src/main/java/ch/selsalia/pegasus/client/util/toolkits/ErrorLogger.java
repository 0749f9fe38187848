/*
 * Sends lint messages to SLF4J at debug level, gated by the static DEBUG flag, which starts true.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorLogger {

    static Logger log = LoggerFactory.getLogger(LegToolkit.class);

    static boolean DEBUG = true;

    public static void printLint(String e) {
	if (DEBUG) {
	    log.debug(e);
	}
    }
}
