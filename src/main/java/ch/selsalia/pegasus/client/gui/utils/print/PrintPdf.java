/*
 * Prints PDF files on a chosen `PrintService`. It works in two ways: through PDFBox's
 * `PDFPageable` with a `PrinterJob`, or by turning a byte array into a `PDFFile` and sending it as
 * a printable document through a `DocPrintJob`. Both paths size the job from the document's first
 * page. They then hand that size to `createPrintRequestAttributes`, which builds copies,
 * collation, media, orientation and printable-area attributes and can show the print dialog. A
 * null attribute set means the user cancelled, and both paths then return false without printing.
 */
package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.util.PrinterToolkit;
import ch.selsalia.util.PrinterToolkitException;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFPrintPage;

import java.awt.geom.Rectangle2D;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.SheetCollate;

import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;
import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.printing.PDFPageable;

public class PrintPdf {

	/**
	 * Replaced on every `initialize` call, so one instance running two prints at once would share
	 * and overwrite it.
	 */
	private DocPrintJob dpjob = null;

	/**
	 * Returns false only when the dialog was shown and cancelled; otherwise it submits the job and
	 * returns true.
	 */
	public boolean printWithPDFBox(File file, String jobName, boolean withDialog, PrintService printer, PrintConfigurationComplete config, int copies) throws PrinterException, IOException, PrinterToolkitException {
		PrinterJob job = PrinterJob.getPrinterJob();
		// The whole file is parsed up front, and `PDFPageable` supplies every page of the document
		// to the job.
		PDFParser parser = new PDFParser(new RandomAccessReadBufferedFile(file));
		COSDocument cosDoc = null;
		cosDoc = parser.parse().getDocument();
		PDDocument document = new PDDocument(cosDoc);
		PrintService myPrintService = printer;
		job.setPageable(new PDFPageable(document));
		job.setPrintService(myPrintService);
		// Only page 0 decides the requested area, so later pages of a different size still print
		// with the first page's settings.
		PDPage page = document.getPage(0);
		PDRectangle bBox = page.getBBox();
		
		// Passes the first page's lower-left corner as x and y, and its box width and height in
		// millimetres as w and h, as the other path does.
		PrintRequestAttributeSet aset = createPrintRequestAttributes(withDialog, printer, config, copies, bBox.getLowerLeftX(), bBox.getLowerLeftY(), bBox.getWidth() * 25.4f / 72, bBox.getHeight() * 25.4f / 72, job);
		if (aset == null) {
			return false;
		}
		job.print(aset);
		return true;
	}
	
	public boolean print(InputStream inputStream, String jobName, boolean withDialog, PrintService printer, PrintConfigurationComplete config, int copies) throws IOException, PrinterException, PrinterToolkitException, PrintException {
		// Sizes the buffer from `available()` and reads that many bytes in one call before handing
		// them to `initialize`.
		byte[] pdfContent = new byte[inputStream.available()];
		inputStream.read(pdfContent, 0, inputStream.available());
		return initialize(pdfContent, jobName, withDialog, printer, config, copies);
	}

	private boolean initialize(byte[] pdfContent, String jobName, boolean withDialog, PrintService printer, PrintConfigurationComplete config, int copies) throws IOException, PrinterException, PrinterToolkitException, PrintException {
		ByteBuffer bb = ByteBuffer.wrap(pdfContent);
		PDFFile pdfFile = new PDFFile(bb);
		PDFPrintPage pages = new PDFPrintPage(pdfFile);
		dpjob = printer.createPrintJob();
		// This `PrinterJob` is used only to show the dialog in `createPrintRequestAttributes`; the
		// actual output goes through `dpjob`.
		PrinterJob pjob = PrinterJob.getPrinterJob();

		if (pdfFile.getNumPages() > 0) {
			PDFPage page = pdfFile.getPage(0);
			Rectangle2D r = page.getBBox();
			float x = (float) r.getX();
			float y = (float) r.getY();
			// Converts PDF points to millimetres (1 inch = 72 pt = 25.4 mm): a 595 pt wide page
			// gives 595 × 25.4 / 72 ≈ 209.9 mm.
			float w = ((page.getWidth()) * 25.4f / 72);
			float h = ((page.getHeight()) * 25.4f / 72);
			PrintRequestAttributeSet aset = createPrintRequestAttributes(withDialog, printer, config, copies, x, y, w, h, pjob);
			if (aset == null) {
				return false;
			}
			dpjob.print(new SimpleDoc(pages, DocFlavor.SERVICE_FORMATTED.PRINTABLE, null), aset);
			return true;
		} else {
			// A PDF with zero pages is rejected with an unchecked exception rather than a false
			// return.
			throw new IllegalArgumentException("Unable to print PDF, no pages found");
		}
	}

	/**
	 * Returns the attribute set to print with, or null when `withDialog` is set and the user
	 * cancels. With a config, the printer's supported printable areas are also searched for the
	 * first one large enough.
	 */
	private PrintRequestAttributeSet createPrintRequestAttributes(boolean withDialog, PrintService printer, PrintConfigurationComplete config, int copies, float x, float y, float w, float h,
																  PrinterJob pjob) throws PrinterToolkitException {
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
		if(config != null) {
			List<Media> medias = PrinterToolkit.getMedia(config.getMedias());
			for(Media me : medias) {
				aset.add(me);
			}
		}
		// Copies and collation are always requested, whether or not a config is given.
		aset.add(new Copies(copies));
		aset.add(SheetCollate.COLLATED);
		MediaPrintableArea requestedArea = null;
		if(config != null) {
			// The config decides orientation, and the flip-X flag selects the reversed variant.
			if(config.getLandscape()) {
				if(config.getFlipXaxis()) {
					aset.add(OrientationRequested.REVERSE_LANDSCAPE);
				} else {
					aset.add(OrientationRequested.LANDSCAPE);
				}
				// In landscape the requested area takes h as its width and w as its height: a 210
				// × 297 page gives a 297 × 210 area.
				requestedArea = new MediaPrintableArea(x, y, h, w, MediaPrintableArea.MM);
				aset.add(requestedArea);
			} else {
				if(config.getFlipXaxis()) {
					aset.add(OrientationRequested.REVERSE_PORTRAIT);
				} else {
					aset.add(OrientationRequested.PORTRAIT);
				}
				requestedArea = new MediaPrintableArea(x, y, w, h, MediaPrintableArea.MM);
				aset.add(requestedArea);
			}
		} else {
			//DO NOT Support flip in this case!
			if(w > h) {
				aset.add(OrientationRequested.LANDSCAPE);
				requestedArea = new MediaPrintableArea(x, y, h, w, MediaPrintableArea.MM);
				aset.add(requestedArea);
			} else {
				aset.add(OrientationRequested.PORTRAIT);
				requestedArea = new MediaPrintableArea(x, y, w, h, MediaPrintableArea.MM);
				aset.add(requestedArea);
			}
		}
		if(config != null) {
			boolean areaFound = false;
			// The supported areas are looked up in the context of the attributes built so far, so
			// media and orientation affect the answer; a null result skips the search.
			MediaPrintableArea[] supportedAreas = (MediaPrintableArea[]) printer.getSupportedAttributeValues(MediaPrintableArea.class, null, aset);
			if(supportedAreas != null) {
				for(MediaPrintableArea area: supportedAreas) {
					// The first supported area that is at least as wide and as tall wins; if none
					// fits, the requested area stays unchanged.
					areaFound = fitsInArea(requestedArea, area);
					if(areaFound) {
						//if the y axis is flipped -> shift the y axis by using the Area's height
						if(config.getFlipYaxis()) {
							int unit = MediaPrintableArea.MM;
							// Moves the area down by the spare height: y = 0, supported height 280
							// and requested height 270 give y = 10.
							float yt = requestedArea.getY(unit) + area.getHeight(unit) - requestedArea.getHeight(unit);
							MediaPrintableArea shiftedArea = new MediaPrintableArea(requestedArea.getX(unit), yt, requestedArea.getWidth(unit), requestedArea.getHeight(unit), unit);
							aset.remove(requestedArea);
							aset.add(shiftedArea);
						}
						break; //done!
					}
				}
			}
		}
		if (withDialog) {
			//show dialog and return if user pressed cancel
			if (!pjob.printDialog(aset)) {
				return null;
			}
		}
		return aset;
	}

	/**
	 * Compares only width and height in millimetres and ignores x and y. A null area on either
	 * side counts as not fitting.
	 */
	private boolean fitsInArea(MediaPrintableArea inner, MediaPrintableArea outer) {
		if(inner == null || outer == null) {
			return false;
		} else {
			int unit = MediaPrintableArea.MM;
			return inner.getWidth(unit) <= outer.getWidth(unit) && inner.getHeight(unit) <= outer.getHeight(unit);
		}
	}

}
