/*
 * Shows the rows under the import's data child as a table of flight lines, one row panel per row
 * model, with a flight search field in the first column and text labels in the rest. setNode
 * points the inherited table's model at that data child, and generateView builds either a header
 * panel or a TableRowImpl for each model. Each row panel binds its widgets to child nodes of its
 * own row node and places them itself. It reads the column widths from the parent model, so the
 * column order in getColumns must match the placement order in the row layout.
 */
package ch.selsalia.pegasus.client.gui.modules.gateretailonboard.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.converter.GateRetailOnboardPaxConfigConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportDataComplete_;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FlightDataDetails extends TableDetailsPanel<GateRetailOnboardImportLight> {

	private static final long serialVersionUID = 1L;

	public FlightDataDetails(RowEditor<GateRetailOnboardImportLight> editor, RDProvider provider) {
		super(editor, provider);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.FLIGHT, 100));
		// The extra 2 * cellPadding cancels the padding the row layout takes off each side, so the
		// label gets exactly the base width; with padding 3 the column is dateColumnWidth + 6 and
		// the label ends up dateColumnWidth wide.
		columns.add(new TableColumnInfo(Words.ORIGIN_DATE, TableColumnInfo.dateColumnWidth + 2 * table.getCellPadding()));
		columns.add(new TableColumnInfo(Words.TIME, TableColumnInfo.timeColumnWidth + 2 * table.getCellPadding()));
		columns.add(new TableColumnInfo(Words.CUSTOMER_CODE, TableColumnInfo.customerCodeWidth));
		columns.add(new TableColumnInfo(Words.FLIGHT_CODE, 120));
		columns.add(new TableColumnInfo(Words.LOAD, TableColumnInfo.locationWidth));
		columns.add(new TableColumnInfo(Words.UPLIFT, TableColumnInfo.locationWidth));
		columns.add(new TableColumnInfo(Words.PAX, 100));

		// Only the flight column (0.3) and the pax column (0.7) get nonzero expand weights, and
		// these sum to 1. The six columns between them get 0.
		columns.get(0).setxExpand(0.3d);
		columns.get(1).setxExpand(0.0d);
		columns.get(2).setxExpand(0.0d);
		columns.get(3).setxExpand(0.0d);
		columns.get(4).setxExpand(0.0d);
		columns.get(5).setxExpand(0.0d);
		columns.get(6).setxExpand(0.0d);
		columns.get(7).setxExpand(0.7d);
		return columns;
	}

	@Override
	public void setNode(Node<?> node) {
		// The table is bound to the data child, not to the node passed in.
		table.getModel().setNode(node.getChildNamed(GateRetailOnboardImportComplete_.data));
	}

	@Override
	public void configTable(Table2 table) {
		// The add button is turned off, which is why addButtonPressed and childRemoved below are
		// left empty.
		table.setUseAddButton(false);
		table.setDontUseScrollBar(15);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {}

	@Override
	public void childRemoved() {}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		if (isHeader) {
			return new Table2HeaderPanel(model, 7);
		}

		// Data rows get no row control skin.
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
		return p;
	}

	private class TableRowImpl extends Table2RowPanel {
		private static final long serialVersionUID = 1L;

		/**
		 * Bound to the row's flight child; it fills the first column.
		 */
		private SearchTextField2<FlightLight> flightSearch;

		private TextLabel originDate;

		private TextLabel originCode;

		private TextLabel originFlightCode;

		private TextLabel originSTDLocation;

		private TextLabel loadLocation;

		private TextLabel upliftLocation;

		private TextLabel paxText;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// Every widget is bound to a child of this row's node.
			flightSearch = SearchTextField2Factory.getFlightSearchField(true,
					m.getNode().getChildNamed(GateRetailOnboardImportDataComplete_.flight));
			originDate = new TextLabel(m.getNode().getChildNamed(GateRetailOnboardImportDataComplete_.originDate),
					ConverterRegistry.getConverter(DateConverter.class));
			originSTDLocation = new TextLabel(
					m.getNode().getChildNamed(GateRetailOnboardImportDataComplete_.originTime),
					ConverterRegistry.getConverter(DayTimeConverter.class));
			originCode = new TextLabel(
					m.getNode().getChildNamed(GateRetailOnboardImportDataComplete_.originCustomerCode));
			originFlightCode = new TextLabel(
					m.getNode().getChildNamed(GateRetailOnboardImportDataComplete_.originFlightCode));
			loadLocation = new TextLabel(
					m.getNode().getChildNamed(GateRetailOnboardImportDataComplete_.originBarSetLoad));
			upliftLocation = new TextLabel(
					m.getNode().getChildNamed(GateRetailOnboardImportDataComplete_.originUplift));
			// Unlike the other labels, the pax label is bound to the whole row node, and the
			// converter turns that node into its text.
			paxText = new TextLabel(m.getNode(),
					ConverterRegistry.getConverter(GateRetailOnboardPaxConfigConverter.class));
			setLayout(new Layout());

			// Hands the row's originDate node, together with the flag true, to the flight search
			// as an additional search field. The same node also feeds the originDate label.
			Object[] o = new Object[] { m.getNode().getChildNamed(GateRetailOnboardImportDataComplete_.originDate),
					true };
			flightSearch.setAdditionalSearchField(o);

			// The order in which the widgets are added does not set their position, because the
			// Layout below places each one explicitly.
			add(flightSearch);
			add(originDate);
			add(originCode);
			add(originFlightCode);
			add(originSTDLocation);
			add(loadLocation);
			add(upliftLocation);
			add(paxText);
		}

		@Override
		public Object getObject4Column(int column) {
			// Returns null for every column.
			return null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The width is 0 because the parent layout decides the row's width; only the
				// height is requested.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Walks the columns left to right and adds each column width to currentX. Each
				// widget is inset by the cell padding on both sides and centred vertically. For
				// example, with a row height of 24 and a preferred height of 18, y = (24 - 18) / 2
				// = 3. The widgets must follow the same column order as getColumns.
				int currentX = 0;
				int w = getModel().getParentModel().getColumnWidth(0);
				
				flightSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flightSearch.getPreferredSize().getHeight()) / 2d));
				flightSearch.setSize(w - (2 * getCellPadding()), (int) flightSearch.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(1);
			
				originDate.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - originDate.getPreferredSize().getHeight()) / 2d));
				originDate.setSize(w - (2 * getCellPadding()), (int) originDate.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(2);

				// Column 2 is the time column, so the time label is placed before the customer
				// code label, even though it is declared after it.
				originSTDLocation.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - originSTDLocation.getPreferredSize().getHeight()) / 2d));
				originSTDLocation.setSize(w - (2 * getCellPadding()), (int) originSTDLocation.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(3);
				
				originCode.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - originCode.getPreferredSize().getHeight()) / 2d));
				originCode.setSize(w - (2 * getCellPadding()), (int) originCode.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(4);
				
				originFlightCode.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - originFlightCode.getPreferredSize().getHeight()) / 2d));
				originFlightCode.setSize(w - (2 * getCellPadding()), (int) originFlightCode.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(5);

				loadLocation.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - loadLocation.getPreferredSize().getHeight()) / 2d));
				loadLocation.setSize(w - (2 * getCellPadding()), (int) loadLocation.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(6);

				upliftLocation.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - upliftLocation.getPreferredSize().getHeight()) / 2d));
				upliftLocation.setSize(w - (2 * getCellPadding()), (int) upliftLocation.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(7);

				// The last column; currentX is not advanced because nothing follows.
				paxText.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - paxText.getPreferredSize().getHeight()) / 2d));
				paxText.setSize(w - (2 * getCellPadding()), (int) paxText.getPreferredSize().getHeight());
			}
		}
	}

}
