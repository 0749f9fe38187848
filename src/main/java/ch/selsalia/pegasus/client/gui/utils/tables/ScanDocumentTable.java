/*
 * Lists scanned documents read-only, where each selectable row shows one scan's file name and
 * creation date as labels. There is no button handler and no add or delete path. Rows come only
 * from the node the model is given elsewhere, and Table2Model calls createRow for each.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class ScanDocumentTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public ScanDocumentTable(boolean withBackground) {
		super(false, "", false, false, Words.DocumentScan);

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, 40, 40));

		// The date column is as wide as a date chooser plus padding on both sides, even though its
		// cell holds a TextLabel; for example, a 100 px chooser with 4 px padding gives 108 px.
		int tw = getCellPadding() * 2 + DateChooser.getPreferredWidth(this, false);
		columns.add(new TableColumnInfo(Words.Date, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);

		setModel(new Table2Model(columns, (model) -> {
			return createRow(model);
		}));
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);

		// The DtoField array walks two levels, first fileData and then its fileName, so the label
		// reads the name of the scan's attached file.
		TextLabel name = new TextLabel(m.getNode().getChildNamed(new DtoField[] {DocumentScanComplete_.fileData, PegasusFileComplete_.fileName}));
		// The creation timestamp is formatted by DateTimeConverter.
		TextLabel date = new TextLabel(m.getNode().getChildNamed(DocumentScanComplete_.creationDate),
				ConverterRegistry.getConverter(DateTimeConverter.class));
		name.setProgress(1f);
		date.setProgress(1f);
		
		// Rows are made selectable, and the name and date labels follow in column order.
		row.setSelectable(true);
		row.addLayoutComponent(name, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(date, DefaultTable2RowPanelLayout.LayoutType.FILL);

		return row;
	}

}
