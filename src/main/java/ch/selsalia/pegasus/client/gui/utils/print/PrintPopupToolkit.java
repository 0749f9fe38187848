/*
 * Static helpers for client printing and report files. Printer, copy count and single-file choices
 * are read from and written to the current user's `PrinterToolkitConfiguration` under the keys
 * "printer", "copies" and "singleFile". Getters fall back to defaults when the user, the config or
 * the key is missing, and setters then do nothing. The file helpers first download a server file
 * through `FileTransferUtil`, then open it with the desktop, copy it to a folder, or print it
 * through `PrintPdf`.
 */
package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.print.PrinterToolkitConfiguration;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.util.PrinterToolkit;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.commons.io.FileUtils;

public class PrintPopupToolkit {

	/**
	 * Resolution order: the stored printer name, then the system default when nothing is stored or
	 * the stored name no longer maps to a `PrintService`.
	 */
	public static PrintService getDefaultPrinter(UserLight currentUser) {
		String p = null;
		if (currentUser != null) {
			PrinterToolkitConfiguration config = PrinterToolkitConfiguration.loadConfiguration(currentUser);
			if (config != null) {
				p = config.getProperty("printer");
			}
		}
		if (p == null) {
			//ask for the defaults
			return PrintServiceLookup.lookupDefaultPrintService();
		} else {
			PrintService printer = PrinterToolkit.converterStringToPrintService(p);
			if (printer == null) {
				printer = PrintServiceLookup.lookupDefaultPrintService();
			}
			return printer;
		}
	}

	public static void setDefaultPrinter(UserLight currentUser, String service) {
		if (currentUser != null) {
			PrinterToolkitConfiguration config = PrinterToolkitConfiguration.loadConfiguration(currentUser);
			if (config != null) {
				// Updates the key if it already exists and adds it otherwise, so the config never
				// gets a second "printer" entry.
				if (config.getProperty("printer") != null) {
					config.updateProperty("printer", service);
				} else {
					config.addProperty("printer", service);
				}
			}
		}
	}

	/**
	 * Returns the count as stored text, or "1" when nothing is stored; callers must parse it
	 * themselves.
	 */
	public static String getDefaultCopyCount(UserLight currentUser) {
		String p = null;
		if (currentUser != null) {
			PrinterToolkitConfiguration config = PrinterToolkitConfiguration.loadConfiguration(currentUser);
			if (config != null) {
				p = config.getProperty("copies");
			}
		}
		if (p == null) {
			return "1";
		} else {
			return p;
		}
	}
	
	/**
	 * An empty string stands for no stored value.
	 */
	public static String getDefaultSinglePDF(UserLight currentUser) {
		String p = null;
		if (currentUser != null) {
			PrinterToolkitConfiguration config = PrinterToolkitConfiguration.loadConfiguration(currentUser);
			if (config != null) {
				p = config.getProperty("singleFile");
			}
		}
		if (p == null) {
			return "";
		} else {
			return p;
		}
	}

	public static void setDefaultCopyCount(UserLight currentUser, String copies) {
		if (currentUser != null) {
			PrinterToolkitConfiguration config = PrinterToolkitConfiguration.loadConfiguration(currentUser);
			if (config != null) {
				if (config.getProperty("copies") != null) {
					config.updateProperty("copies", copies);
				} else {
					config.addProperty("copies", copies);
				}
			}
		}
	}

	/**
	 * `IOException`s become the preview message and any other failure becomes the download
	 * message; both drop the original cause.
	 */
	public static void previewFile(PegasusFileComplete file) throws ClientException {
		try {
			File rfile = FileTransferUtil.download(file, new FileTransferListener[0]);
			previewFile(rfile);
		} catch (IOException e) {
			throw new ClientGetFromServerException("Unable to preview generated Report", null);
		} catch (Exception e) {
			throw new ClientGetFromServerException("Unable to download generated File from Server", null);
		}
	}

	public static void downloadFileToFolder(PegasusFileComplete file, File targetDirectory, String targetFileName) throws ClientException {
		try {
			File rfile = FileTransferUtil.download(file, new FileTransferListener[0]);
			// A blank target name keeps the downloaded file's own name; the target path is joined
			// with "/".
			String fileName = StringUtil.isBlank(targetFileName) ? rfile.getName() : targetFileName;
			FileUtils.copyFile(rfile, new File(targetDirectory.getAbsolutePath() + "/" + fileName));
		} catch (IOException e) {
			throw new ClientGetFromServerException("Unable to copy generated Report", null);
		} catch (Exception e) {
			throw new ClientGetFromServerException("Unable to download generated File from Server", null);
		}
	}

	public PrintService getSelectedPrinter(String name) {
		return PrinterToolkit.converterStringToPrintService(name);
	}

	/**
	 * Returns false only when the print dialog is cancelled. A download failure and a print
	 * failure are wrapped with different messages.
	 */
	public static boolean printFile(PegasusFileComplete file, String jobName, PrintService printer, PrintConfigurationComplete config, boolean showPrintDialog, int copies) throws ClientException {
		File rfile;
		try {
			rfile = FileTransferUtil.download(file, new FileTransferListener[0]);
		} catch (Exception e) {
			throw new ClientException("Unable to download generated Report", e);
		}
		try {
			// The .xlsx rejection is thrown inside this try, so the catch below rewraps it as a
			// print failure with the rejection as its cause.
			if (rfile.getAbsolutePath().endsWith(".xlsx")) {
				// printing of excels is no good with pdfbox! - throw exception
				throw new ClientException("Unable to print Excel (xlsx) file", null);
			}
			return new PrintPdf().printWithPDFBox(rfile, jobName, showPrintDialog, printer, config, copies);
		} catch (Exception e) {
			throw new ClientException("Unable to print generated Report", e);
		}
	}

	/**
	 * Opens the file with the platform's registered application for its type.
	 */
	public static void previewFile(File f) throws Exception {
		Desktop.getDesktop().open(f);
	}

}
