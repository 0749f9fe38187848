/*
 * Lets the user pick a file through the shared file chooser and reads it as a list of Excel rows.
 * The MainFrame.isTempRelease flag is raised only while the chooser is open.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.awt.Component;
import java.io.File;
import java.util.List;

public class FileToolkit {

	public static File getFile(Component component) {
		MainFrame.isTempRelease = true;
		File selectedFile = FileChooserUtil.loadFile();
		MainFrame.isTempRelease = false;
		return selectedFile;
	}

	public static List<ExcelRow> getRows(Component component) throws ExcelToolkitException {
		File f = getFile(component);
		return ExcelToolkit.readRows(f);
	}

}
