/*
 * Picks the print service for a user: the printer named under the "printer" key of that user's
 * saved configuration, or the system default when there is no user, no configuration file or no
 * such key.
 */
package ch.selsalia.pegasus.client.print;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.util.PrinterToolkit;

import javax.print.PrintService;

public class PrinterLocalToolkit {
	
	public static PrintService getStandardPrinter(UserLight currentUser) {
		String printerName = null;
		if (currentUser != null) {
			PrinterToolkitConfiguration config = PrinterToolkitConfiguration.loadConfiguration(currentUser);
			if (config != null) {
				printerName = config.getProperty("printer");
			}
		}
		if (printerName != null) {
			return PrinterToolkit.getPrinter(printerName);
		}
		return PrinterToolkit.getDefaultPrinter();
	}
	
}
