/*
 * Static helpers for scanned documents: building DocumentScanComplete entries from the PDF files
 * in a folder, rejecting document numbers marked as e-doc, extracting raw text from a PDF with
 * PDFBox, and moving a processed scan into a configured target folder. The methods share no state
 * and can be called in any order. Failures in text extraction and file moves are not thrown; the
 * callers get an empty string or no effect instead.
 */
package ch.selsalia.pegasus.client.gui.utils.panels.documentscan;

import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

import java.io.File;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;
import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class DocumentScanToolkit {

    public static List<DocumentScanComplete> findDocumentScan(String defaultFolder, DocumentScanTypeE type) {
        File parentFolder = new File(defaultFolder);
        // A missing folder yields an empty list, not an error.
        if (!parentFolder.exists()) {
            return new ArrayList<DocumentScanComplete>();
        } else {
            List<DocumentScanComplete> scans = new ArrayList<DocumentScanComplete>();
            for (File file : parentFolder.listFiles()) {
                // The match on ".pdf" is case-sensitive, so a name ending in ".PDF" is skipped.
                if (file.getAbsolutePath().endsWith(".pdf")) {
                    DocumentScanComplete scan = new DocumentScanComplete();
                    // Each scan gets a fresh client id and a creation time of the moment of the
                    // scan, not the file's own date.
                    scan.setClientOId(ADTO.getNextId());
                    PegasusFileComplete pdf = new PegasusFileComplete();
                    pdf.setLocalFile(file);
                    pdf.setCategory(FileCategoryE.DOCUMENT);
                    pdf.setFileName(file.getName());
                    scan.setCreationDate(new Timestamp(System.currentTimeMillis()));
                    scan.setFileData(pdf);
                    scan.setType(type);
                    scans.add(scan);
                }
            }
            return scans;
        }
    }

    /**
     * Validates the document number: a "W" as fifth character marks an e-doc, which is rejected.
     * @param docId - the document number
     * @param artL - optional article named in the error text
     * @return validation object, or null if valid
     */
    public static ScreenValidationObject validateDocumentNumber(String docId, BasicArticleLight artL) {

        // Numbers shorter than five characters are never checked and return null.
        if (docId.length() >= 5) {

            // Takes the fifth character, e.g. "1234W678" yields "W" and is rejected as FATAL.
            String docTypeChar = docId.substring(4, 5);
            // check for e-doc: not allowed
            if (docTypeChar.equals("W")) {
                //show error message
                String errorText = "e-doc is not allowed";

                if (artL != null) {
                    errorText += " (" + artL.getNumber() + " " + artL.getName() + ")";
                }

                return new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, errorText);
            }

        }
        return null;
    }

    /**
     * parses the raw text content of a pdf
     * @param pdfFile
     * @return raw text
     */
    public static String readRawTextFromPDF(File pdfFile) {

        PDDocument pdDoc = null;
        COSDocument cosDoc = null;
        File file = pdfFile;

        try {
            PDFParser parser = new PDFParser(new RandomAccessReadBufferedFile(file));
            // The file is parsed into a low-level COSDocument and wrapped in a PDDocument so
            // PDFTextStripper can extract the text of every page. Closing the parsed document
            // closes the COSDocument and the file reader.
            PDDocument parsedDoc = parser.parse();
            cosDoc = parsedDoc.getDocument();

            PDFTextStripper pdfStripper = new PDFTextStripper();
            pdDoc = new PDDocument(cosDoc);
            String parsedText = pdfStripper.getText(pdDoc);
            parsedDoc.close();
            return parsedText;
        } catch (Exception e) {
            // On any failure the stack trace is printed, whichever documents were opened are
            // closed, and an empty string is returned.
            e.printStackTrace();

            try {
                if (cosDoc != null) {
                    cosDoc.close();
                }
                if (pdDoc != null) {
                    pdDoc.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return "";
        }
    }

    public static void moveScannedFile(SystemSettingsComplete settings, File localFile, Date documentDate,
            String fileName) {
        try {
            // Nothing is moved unless the move setting is exactly Boolean.TRUE; null counts as
            // off.
            if (Boolean.TRUE.equals(settings.getMoveScannedDocuments())) {
                String originMovePath = settings.getMoveScannedDocumentsSubPath();
                if (Boolean.TRUE.equals(settings.getMoveScannedDocumentsToArchiveStructure())) {
                    // With the archive structure on, year and zero-padded month folders are
                    // appended, e.g. month 3 of a year becomes year/03 under the sub path.
                    int monthOfYear = DateUtil.getMonthOfYear(documentDate);
                    int year = DateUtil.getYear(documentDate);
                    String monthString = "" + monthOfYear;
                    if (monthString.length() < 2) {
                        monthString = "0" + monthString;
                    }
                    originMovePath += File.separator + year + File.separator + monthString;
                }
                // The suffix starts at the first dot, so "scan.v2.pdf" gives ".v2.pdf"; a name
                // without a dot makes substring throw and the move is skipped.
                int i = localFile.getName().indexOf(".");
                String suffix = localFile.getName().substring(i); // including dot

                String name = fileName;

                File destFile = new File(originMovePath + File.separator + name + suffix);

                int count = 1;

                // On a name clash a counter is appended before the suffix, e.g. INV.pdf exists, so
                // INV_1.pdf, then INV_2.pdf, is tried.
                while (destFile.exists()) {
                    String newName = name + "_" + count + suffix;
                    String movePath = originMovePath;
                    movePath += (File.separator + newName);
                    destFile = new File(movePath);
                    count++;
                }

                // Creates the year and month folders on demand before the move.
                destFile.getParentFile().mkdirs();

                // Any exception from here, including a failed move, is swallowed, so the caller
                // gets no signal that the file stayed in place.
                FileUtils.moveFile(localFile, destFile);
            }
        } catch (Exception e) {
            // failures are ignored
        }
    }

}
