/*
 * Finds printers through the javax.print service lookup, turns a comma separated list of size and
 * tray names into Media values, and prints PDF files with PDFBox on a java.awt PrinterJob.
 * getPrinter does the name lookup, and converterStringToPrintService passes straight to it. Each
 * lookup queries the system again, and no state is kept between calls. The two nested subclasses
 * exist only to reach the protected value tables of MediaSizeName and MediaTray.
 */
package ch.selsalia.util;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.EnumSyntax;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

/**
 * Finds the printers of this workstation by name and prints PDF files on them.
 */
public final class PrinterToolkit {

	private PrinterToolkit() {
	}

	public static List<PrintService> getAvailablePrinters() {
		// Arrays.asList is fixed-size, so the copy into an ArrayList lets callers add or remove
		// entries.
		return new ArrayList<>(Arrays.asList(PrintServiceLookup.lookupPrintServices(null, null)));
	}

	public static PrintService getDefaultPrinter() {
		// The lookup gives null when the workstation has no default printer.
		return PrintServiceLookup.lookupDefaultPrintService();
	}

	/**
	 * The printer of that name, or null if this workstation has none.
	 */
	public static PrintService getPrinter(String name) {
		if (name == null) {
			return null;
		}
		// The match is exact and case-sensitive, and the first matching service wins.
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			if (name.equals(service.getName())) {
				return service;
			}
		}
		return null;
	}

	public static String convertPrintServiceToString(PrintService service) {
		return service == null ? null : service.getName();
	}

	public static PrintService converterStringToPrintService(String name) {
		return getPrinter(name);
	}

	/**
	 * The media named in a comma separated list, e.g. "iso-a4, top"; sizes and trays are known
	 * by their printing names.
	 */
	public static List<Media> getMedia(String medias) throws PrinterToolkitException {
		List<Media> result = new ArrayList<>();
		// Null or blank input gives an empty list, not an exception.
		if (medias == null || medias.isBlank()) {
			return result;
		}
		for (String name : medias.split(",")) {
			String trimmed = name.trim();
			// Skips empty pieces, such as the middle of "iso-a4,,top" or a trailing comma.
			if (trimmed.isEmpty()) {
				continue;
			}
			// Sizes are tried before trays, so a name found in both tables resolves to the size;
			// for "iso-a4, top", "iso-a4" is found among the sizes and "top" only among the trays.
			Media media = findMedia(trimmed, new MediaNames().sizes());
			if (media == null) {
				media = findMedia(trimmed, new MediaNames().trays());
			}
			if (media == null) {
				// A single unknown name fails the whole list, and no partial result is returned.
				throw new PrinterToolkitException("Unknown media " + trimmed);
			}
			result.add(media);
		}
		return result;
	}

	private static Media findMedia(String name, EnumSyntax[] values) {
		for (EnumSyntax value : values) {
			// The instanceof test also passes over null table entries, and the name compares
			// without regard to case.
			if (value instanceof Media && value.toString().equalsIgnoreCase(name)) {
				return (Media) value;
			}
		}
		return null;
	}

	/**
	 * Prints the PDF file on the printer the given number of times.
	 */
	public static void printPDF(File file, PrintService service, int copies) throws IOException, PrinterException {
		// try-with-resources closes the document only after the synchronous print call has
		// returned, while the pageable still reads from it.
		try (PDDocument document = Loader.loadPDF(file)) {
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPageable(new PDFPageable(document));
			// With a null service, the job keeps the printer it starts with.
			if (service != null) {
				job.setPrintService(service);
			}
			PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
			// The Copies constructor throws IllegalArgumentException when copies is below 1.
			attributes.add(new Copies(copies));
			job.print(attributes);
		}
	}

	/**
	 * The instance with value 0 serves only to call getEnumValueTable, which is not overridden
	 * here and so returns the table of standard size names.
	 */
	private static final class MediaNames extends MediaSizeName {

		private static final long serialVersionUID = 1L;

		MediaNames() {
			super(0);
		}

		EnumSyntax[] sizes() {
			return getEnumValueTable();
		}

		EnumSyntax[] trays() {
			return new TrayNames().values();
		}
	}

	private static final class TrayNames extends MediaTray {

		private static final long serialVersionUID = 1L;

		TrayNames() {
			super(0);
		}

		EnumSyntax[] values() {
			return getEnumValueTable();
		}
	}
}
