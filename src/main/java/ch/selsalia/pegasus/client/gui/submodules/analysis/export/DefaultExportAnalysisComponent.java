/*
 * Builds a spreadsheet export on the client. A loader writes the configuration values, then
 * gathers the info rows, then adds the rows that createRow builds for each item from the iterator.
 * All rows go into one sheet of a new workbook, which is saved to the selected file. Subclasses
 * supply createRow and may add sheets through addMoreSheets, which runs after the main sheet is
 * filled and before the file is written. In preview mode the saved file is then opened, and any
 * failure is shown as an error dialog.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;
import ch.selsalia.utils.StyledWorkbook;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;

@Deprecated
public abstract class DefaultExportAnalysisComponent<T extends ADTO> extends AnalysisPopupInsert<T> {

	private static final long serialVersionUID = 1L;

	public DefaultExportAnalysisComponent(AnalysisSmartExternalOpenTool<T> defaultAnalysis) {
		// Defaults withNumbers to false.
		this(defaultAnalysis, false);
	}

	public DefaultExportAnalysisComponent(AnalysisSmartExternalOpenTool<T> defaultAnalysis, boolean withNumbers) {
		super(defaultAnalysis, withNumbers);
	}
	
	public DefaultExportAnalysisComponent(AnalysisSmartExternalOpenTool<T> defaultAnalysis, boolean chooseExportType, boolean showNumbers, ReportTypeE reportTypeE) {
		super(defaultAnalysis, chooseExportType, showNumbers, reportTypeE);
	}

	@Override
	public void doProcessData() {
		// The steps run inside loadData of an executable handed to ThreadSafeLoader. Returning
		// null delivers no node, because the result is the written file.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Configuration values are written before any rows are built, so the later steps
				// read the current options.
				DefaultExportAnalysisComponent.this.writeConfigurationValues();
				List<ExcelRow> rows = new ArrayList<ExcelRow>();
				// Info rows are added first, so they sit at the top of the sheet, above the item
				// rows.
				rows.addAll(DefaultExportAnalysisComponent.this.getInfoRows());
				Iterator<T> sri = DefaultExportAnalysisComponent.this.getIterator();
				DefaultExportAnalysisComponent.this.process(sri, rows);
				DefaultExportAnalysisComponent.this.createWorkbook(rows);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return DefaultExportAnalysisComponent.this;
			}

			@Override
			public long getID() {
				// Every run uses the fixed id 0.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	public void addMoreSheets(StyledWorkbook workbook) {
	}

	protected void createWorkbook(List<ExcelRow> rows) throws ExcelToolkitException {
		// Nothing is written when the component is not file based or when rows is null. An empty
		// list still produces a workbook with an empty sheet.
		if (this.isFileBased() && rows != null) {
			// cr starts at 0 and carries the position returned by each writeRow into the next
			// call, so rows are written one after another.
			int cr = 0;
			StyledWorkbook workbook = ExcelToolkit.createFastWorkbook();
			workbook.setUseIntegerStyleWithoutSeperator(true);
			Sheet sheet = ExcelToolkit.insertSheet(workbook, this.getSheetName());
			for (ExcelRow r : rows) {
				cr = r.writeRow(workbook, sheet, r.isHeader(), cr);
			}
			// Extra sheets are added after the main sheet and before writing, so they end up in
			// the same file.
			this.addMoreSheets(workbook);
			ExcelToolkit.writeWorkBook(this.getSelectedFile(), workbook);
			if (this.popup.isPreview()) {
				// A failed preview only shows an error dialog, because the file has already been
				// written by then.
				try {
					PrintPopupToolkit.previewFile(this.getSelectedFile());
				} catch (Exception e) {
					InnerPopupFactory.showErrorDialog(e, this);
				}
			}
		}
	}

	public void process(Iterator<T> sri, List<ExcelRow> rows) throws ClientServerCallException {
		while (sri.hasNext()) {
			// The count is updated once per item, before that item's rows are built.
			this.updateItemCount();
			// One item may yield several rows, or none if createRow returns an empty list.
			rows.addAll(createRow(sri.next()));
		}
	}

	/**
	 * Must not return null, because List.addAll throws a NullPointerException on a null
	 * collection.
	 */
	protected abstract List<ExcelRow> createRow(T t) throws ClientServerCallException;

}
