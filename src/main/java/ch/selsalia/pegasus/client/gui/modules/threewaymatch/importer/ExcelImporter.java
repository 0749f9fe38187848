/*
 * Reads a spreadsheet file into a list of rows with ExcelToolkit.readRowsWithTitle;
 * SAPImporterLSGFC calls getTableRows and maps those rows to invoice imports.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.importer;

import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class ExcelImporter {

	public List<ExcelRow> getTableRows( final File file )
			throws FileNotFoundException, ExcelToolkitException, InvalidFormatException {
		return ExcelToolkit.readRowsWithTitle( file );
	}

}
