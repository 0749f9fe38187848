/*
 * Shows a pageable history of productivity exports with one row per export: its creation date, the
 * user who created it, and an info button that opens the export's stored text in a string viewer.
 * Rows come from a search run by ProductivityExportSearchAlgorithm after setNode binds the model
 * node. This table defines no filters, and any filter change yields a new, empty search
 * configuration.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductivityExportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityExportComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.ProductivityExportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class ProductivityExportListTable extends PageableTable2 {

	private static final long serialVersionUID = 1L;

	public ProductivityExportListTable() {
		super(Words.ExchangeHistory, true, false, true);

		// The date and info columns keep their fixed widths, and the user column takes up all
		// spare horizontal space.
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(
			new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
		columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
		// The info column fits a medium info button plus cell padding on both sides.
		int infoWidth = 2 * getCellPadding() + InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", infoWidth, infoWidth, infoWidth));
		columns.get(0).setxExpand(0.0);
		columns.get(1).setxExpand(1.0);
		columns.get(2).setxExpand(0.0);
		setModel(new Table2Model(columns, (model) -> createRow(model)));
	}

	private Table2RowPanel createRow(final Table2RowModel model) {
		// Cells are added left to right, matching the three columns defined in the constructor;
		// the two text cells fill their columns and the button keeps its fixed size.
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		row.addLayoutComponent(
			new TextLabel(model.getNode().getChildNamed(ProductivityExportComplete_.creationDate),
				ConverterRegistry.getConverter(DateTimeConverter.class)),
			DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(
			new TextLabel(model.getNode().getChildNamed(ProductivityExportComplete_.creationUser),
				ConverterRegistry.getConverter(UserConverter.class)),
			DefaultTable2RowPanelLayout.LayoutType.FILL);
		InfoButton infoButton = new InfoButton(Words.ProductivityJsonGroup);
		// The text is read once while the row is built, so the viewer keeps that snapshot; a null
		// value shows an empty string.
		Object xml = model.getNode().getChildNamed(ProductivityExportComplete_.xml).getValue();
		infoButton.installStringViewer(xml != null ? xml.toString() : Words.EmptyString);
		row.addLayoutComponent(infoButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}

	public void setNode(final Node node) {
		// The node is set before the default search runs, so the search runs against the newly
		// bound node.
		getModel().setNode(node);
		invokeDefaultSearch();
	}

	@Override
	public void fillFilterChain() {
	}

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(final String property,
		final Object value) {
		// Ignores property and value and always returns a new default configuration.
		return new ProductivityExportSearchConfiguration();
	}

	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ProductivityExportSearchAlgorithm.class);
	}

}
