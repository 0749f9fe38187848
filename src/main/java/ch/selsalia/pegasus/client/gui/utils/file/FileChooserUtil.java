/*
 * Static helpers around the AWT FileDialog for choosing files to open or save. Each dialog starts
 * in MainFrame's default path when one is set and returns null when the user cancels. Otherwise it
 * stores a parent folder of the result as the new default. The save variants append a required
 * extension, and one of them copies a server file, downloaded first, to the chosen place.
 * ensureFilePath adds the extension that belongs to a report format.
 */
package ch.selsalia.pegasus.client.gui.utils.file;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileChooserUtil {

    public static File saveFile(final PegasusFileComplete file, String ensurePostfix) throws Exception {
        // The server file is downloaded first and then copied to the place the user picks;
        // exceptions from either step reach the caller.
        final File rfile = FileTransferUtil.download(file);
        return saveFile(rfile, ensurePostfix);

    }

    public static File saveFile(final File old, final String ensurePostfix) throws IOException {
        final FileDialog fd = new FileDialog((Frame) null, "Save File", FileDialog.SAVE);
        if (MainFrame.getDefaultPath() != null) {
            fd.setDirectory(MainFrame.getDefaultPath());
        }
        if (ensurePostfix != null) {
            // Prefilling text such as "*.pdf" shows the expected extension in the name field.
            fd.setFile("*." + ensurePostfix);
        }
        fd.setVisible(true);
        if (fd.getFile() == null) {
            return null;
        }
        String fName = fd.getFile();
        // A dot is added only when neither side already has one. For example, "report" with
        // "pdf" becomes "report.pdf", matching the dialog's filter "*.pdf".
        if (ensurePostfix != null && !fName.endsWith(ensurePostfix)) {
            if (!ensurePostfix.startsWith(".") && !fName.endsWith(".")) {
                fName += ".";
            }
            fName += ensurePostfix;
        }

        final File f = new File(fd.getDirectory() + fName);

        // A file already at the target is overwritten.
        Files.copy(old.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (f.getParentFile() != null) {
            MainFrame.setDefaultPath(f.getParentFile().getAbsolutePath());
        }
        return f;

    }
    
    public static File saveFileToFolder() {
        final FileDialog fd = new FileDialog((Frame) null, "Create a File", FileDialog.SAVE);
        if (MainFrame.getDefaultPath() != null) {
            fd.setDirectory(MainFrame.getDefaultPath());
        }
        fd.setVisible(true);
        if (fd.getFile() == null) {
            return null;
        }
        fd.getFile();
		// Only the dialog's directory is kept and the typed name is dropped, so the result is that
		// folder and the stored default is the folder's parent.
		final File f = new File(fd.getDirectory());
        if (f.getParentFile() != null) {
            MainFrame.setDefaultPath(f.getParentFile().getAbsolutePath());
        }
        return f;
		
	}


	/**
	 * Works like the copying variant but writes nothing to disk; the caller gets the path with the
	 * extension ensured.
	 */
	public static File saveFile(final String ensurePostfix) {
        final FileDialog fd = new FileDialog((Frame) null, "Create a File", FileDialog.SAVE);
        if (MainFrame.getDefaultPath() != null) {
            fd.setDirectory(MainFrame.getDefaultPath());
        }
        fd.setVisible(true);
        if (fd.getFile() == null) {
            return null;
        }
        String fName = fd.getFile();
        if (ensurePostfix != null && !fName.endsWith(ensurePostfix)) {
        	if (!ensurePostfix.startsWith(".") && !fName.endsWith(".")) {
				fName += ".";
			}
            fName += ensurePostfix;
        }

        final File f = new File(fd.getDirectory() + fName);

        if (f.getParentFile() != null) {
            MainFrame.setDefaultPath(f.getParentFile().getAbsolutePath());
        }
        return f;
	}


	public static File loadFile() {
        final FileDialog fd = new FileDialog((Frame) null, "Select a File", FileDialog.LOAD);
        if (MainFrame.getDefaultPath() != null) {
            fd.setDirectory(MainFrame.getDefaultPath());
        }
        fd.setVisible(true);
        if (fd.getFile() == null) {
            return null;
        }
        // The directory and the name are joined by plain concatenation, as the dialog returns
        // them.
        final File f = new File(fd.getDirectory() + fd.getFile());

        if (f.getParentFile() != null) {
            MainFrame.setDefaultPath(f.getParentFile().getAbsolutePath());
        }
        return f;
    }

    public static String ensureFilePath(final String path, final ReportingOutputFormatE format) {
        String result = path;
        String postFix = "";
        switch (format) {
            case CSV:
                postFix = ".csv";
                break;
                
            case HTML:
                postFix = ".html";
                break;
                
            case PDF:
                postFix = ".pdf";
                break;
                
            case XLS:
                // XLS maps to ".xls". A format without a case leaves the postfix empty, so the
                // path is returned unchanged.
                postFix = ".xls";
                break;
                
            case XLSX:
                postFix = ".xlsx";
                break;
				
			default:
				break;
        }
        // The check is case-sensitive, so "out.PDF" with PDF becomes "out.PDF.pdf". A null format
        // throws NullPointerException at the switch.
        if (!result.endsWith(postFix)) {
            result += postFix;
        }
        return result;
    }

}
