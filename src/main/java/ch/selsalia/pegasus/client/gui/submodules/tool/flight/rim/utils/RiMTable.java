/*
 * Shows and edits the retail transaction records of one flight as a table, where each row is bound
 * to the child nodes of one RetailInMotionTransactionDataComplete node. The constructor defines
 * twelve columns, a row factory that builds a TableRowImpl for each row model, and an add handler
 * that puts a new manual record at the top of the model's node. Each row binds its labels and
 * editors to named child nodes and lays them out left to right using the parent model's column
 * widths. Rows without an ID get a combo box for the transaction type; the outer commit walks all
 * rows so that each such row writes its selection into the transactionType child node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rim.utils;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class RiMTable extends Table2 {

	private static final long serialVersionUID = 1L;
	/**
	 * Flight whose transactions are listed; it is the same object the add handler copies into each
	 * new record.
	 */
	private FlightLight customer;


	public RiMTable(FlightLight customer) {
		super(true, Words.Add, true, true);
		this.customer = customer;
		setTitleText(Words.RetailInMotionTransactions);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
			}

			// Builds a fresh record for this flight with amount 0, the current time, corrected
			// false, type "O" and a fixed equipment text, wraps it in a node and inserts it as
			// child index 0, so the new row appears first.
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				RetailInMotionTransactionDataComplete c = new RetailInMotionTransactionDataComplete();
				// Only a client id is assigned here; whether the row later shows an editable type
				// depends on the ID_ child being null.
				c.setClientOId(ADTO.getNextId());
				c.setAmount(0);
				c.setFlight(customer);
				c.setTransactionTimestamp(new Timestamp(System.currentTimeMillis()));
				c.setCorrected(false);
				c.setEquipmentId("Manually added");
				// Flight code and STD are copied from the flight so the label columns are filled
				// before the record is saved.
				c.setFlightCode(customer.getOutboundCode());
				c.setFlightStd(customer.getStd());
				// "O" is the first item in both combo variants built by TableRowImpl, so a new row
				// starts on a value the combo offers.
				c.setTransactionType("O");
				Node<RetailInMotionTransactionDataComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
				getModel().getNode().addChild(n, 0);
			}
		});

		// The order of these headers defines the column indices 0 to 11 that
		// Layout.layoutContainer and getObject4Column rely on; reordering headers without changing
		// both would put values under the wrong titles.
		List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();

		headers.add(new TableColumnInfo(0d, 0d, Words.Flight, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0d, 0d, Words.Product, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0d, 0d, Words.Flight, null, null, null, "", 100, 100, 100));
		// Width of both date-time columns (Std and TransactionDate): the date-time chooser's
		// preferred width minus 15.
		int dw = DateTimeChooser.getPreferredWidth(this) - 15;
		headers.add(new TableColumnInfo(0d, 0d, Words.Std, null, null, null, "", dw, dw, dw));
		headers.add(new TableColumnInfo(0d, 0d, Words.Equipment, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0d, 0d, Words.TransactionDate, null, null, null, "", dw, dw, dw));
		headers.add(new TableColumnInfo(0d, 0d, Words.TransactionType, null, null, null, "", 80, 80, 80));
		headers.add(new TableColumnInfo(0d, 0d, Words.ProductNumber, null, null, null, "", 75, 75, 75));
		headers.add(new TableColumnInfo(0d, 0d, Words.ProductName, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0d, 0d, Words.ProductSupplierNumber, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0d, 0d, Words.Amount, null, null, null, "", 100, 100, 100));
		// Reuses dw for the checkbox column: the checkbox width plus one cell padding on each
		// side, matching the inset of getCellPadding that the layout applies on both sides of
		// every cell.
		dw = CheckBox.getPreferredWidth() + 2*getCellPadding();
		headers.add(new TableColumnInfo(0d, 0d, Words.Corrected, null, null, null, "", dw, dw, dw));

		// Only the flight search and product search columns get a non-zero expand value, half
		// each; every other column is set to zero.
		headers.get(0).setxExpand(0.5);
		headers.get(1).setxExpand(0.5);
		headers.get(2).setxExpand(0.0);
		headers.get(3).setxExpand(0.0);
		headers.get(4).setxExpand(0.0);
		headers.get(5).setxExpand(0.0);
		headers.get(6).setxExpand(0.0);
		headers.get(7).setxExpand(0.0);
		headers.get(8).setxExpand(0.0);
		headers.get(9).setxExpand(0.0);
		headers.get(10).setxExpand(0.0);
		headers.get(11).setxExpand(0.0);

		// Index 1 is the product search column in the header order above.
		setSortedColumn(1);
		setModel(new Table2Model(headers, (model) -> {
			return new TableRowImpl(model);
		}));
		setProgress(1);
	}

	/**
	 * One table row whose components are each bound to one named child of the row model's node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private SearchTextField2<FlightLight> flightSearch;
		private SearchTextField2<ProductComplete> productSearch;
		private TextLabel flight;
		private TextLabel std;
		private TextLabel equipment;
		private TextLabel transactionDate;
		private TextLabel transactionType;
		/**
		 * Exactly one of transactionType and outbound is created per row, depending on the ID_
		 * check in the constructor; the add call, the layout and commit all branch on the same
		 * condition.
		 */
		private ComboBox outbound;
		private TextLabel productNo;
		private TextLabel productName;
		private TextLabel productSupplierNumber;
		private TextField amount;
		private CheckBox corrected;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.ONE);
			flightSearch = SearchTextField2Factory.getFlightSearchField(true, m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flight));
			productSearch = SearchTextField2Factory.getProductSearchField(true, m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.product));
			// The flight search also gets the flightStd child as an additional search field.
			flightSearch.setAdditionalSearchField(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flightStd));
			flight = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flightCode));
			std = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flightStd), ConverterRegistry.getConverter(DateTimeConverter.class));
			equipment = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.equipmentId), ConverterRegistry.getConverter(StringConverter.class));
			transactionDate = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.transactionTimestamp),
					ConverterRegistry.getConverter(DateTimeConverter.class));

			// persisted rows show the type read-only, new rows let the user pick it
			if (m.getNode().getChildNamed(ADTO.ID_).getValue() != null) {
				transactionType = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.transactionType));
			} else {
				outbound = new ComboBox();
				RetailInMotionSettingsComplete rimSettings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
						.getValue();

				// Boolean.TRUE.equals treats a null top-up mode like false, so the list becomes O,
				// U, D only when the flag is explicitly true; for example a null flag gives O, I,
				// D.
				if (rimSettings != null && Boolean.TRUE.equals(rimSettings.getTopUpMode())) {
					outbound.addItem("O");
					outbound.addItem("U");
					outbound.addItem("D");
				} else {
					outbound.addItem("O");
					outbound.addItem("I");
					outbound.addItem("D");
				}

				// Binds the combo to the transactionType child only after its items have been
				// added.
				outbound.setNode(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.transactionType));
			}

			productNo = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productNumber));
			productName = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productName));
			productSupplierNumber = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productSupplierNumber));
			amount = new NumberTextField(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.amount), TextFieldType.INT);
			corrected = new CheckBox(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.corrected));
			// Components are added in header order; Layout positions each one by its field, not by
			// its add index.
			setLayout(new Layout());
			add(flightSearch);
			add(productSearch);
			add(flight);
			add(std);
			add(equipment);
			add(transactionDate);
			if (transactionType != null) {
				add(transactionType);
			} else {
				add(outbound);
			}
			add(productNo);
			add(productName);
			add(productSupplierNumber);
			add(amount);
			add(corrected);
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
		}

		/**
		 * Only the two search fields are offered as focus components, flight first, then product.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<>();
			CheckedListAdder.addToList(a, flightSearch);
			CheckedListAdder.addToList(a, productSearch);
			return a;
		}

		/**
		 * Writes the combo's current selection into the transactionType child for rows whose ID is
		 * still null. Such rows are the ones that created outbound in the constructor, so the same
		 * check keeps outbound non-null here.
		 */
		public void commit() {
			if (model.getNode().getChildNamed(ADTO.ID_).getValue() == null) {
				model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.transactionType).setValue(outbound.getSelectedItem(), 0);
			}
		}

		/**
		 * Maps each header index to the raw value of the matching child node; column 0 yields the
		 * flight object and column 1 the product object, and any index outside 0 to 11 yields
		 * null.
		 */
		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flight).getValue();
			case 1:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.product).getValue();
			case 2:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flightCode).getValue();
			case 3:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flightStd).getValue();
			case 4:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.equipmentId).getValue();
			case 5:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.transactionTimestamp).getValue();
			case 6:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.transactionType).getValue();
			case 7:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productNumber).getValue();
			case 8:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productName).getValue();
			case 9:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productSupplierNumber).getValue();
			case 10:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.amount).getValue();
			case 11:
				return model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.corrected).getValue();

			default:
				return null;
			}
		}

		/**
		 * Places the row's components in fixed columns taken from the parent model's column
		 * widths.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Preferred height is always the default row height; the width is reported as 0.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// For each column the component is placed at the column's running x plus one
				// padding, given the column width minus two paddings, and centred vertically. For
				// example, with widths 100 and 100, padding 4, row height 30 and a preferred
				// height of 20, the product search lands at x 104, y 5 with width 92.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;

				flightSearch.setLocation(getCellPadding(), (int) ((parent.getHeight() - flightSearch.getPreferredSize().getHeight()) / 2));
				flightSearch.setSize(w - 2 * getCellPadding(), (int) flightSearch.getPreferredSize().getHeight());
				// currentX accumulates the widths of the columns already placed, so each cell
				// starts where the previous column ended.
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(1);
				productSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - productSearch.getPreferredSize().getHeight()) / 2));
				productSearch.setSize(w - 2 * getCellPadding(), (int) productSearch.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(2);
				flight.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flight.getPreferredSize().getHeight()) / 2));
				flight.setSize(w - 2 * getCellPadding(), (int) flight.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(3);
				std.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - std.getPreferredSize().getHeight()) / 2));
				std.setSize(w - 2 * getCellPadding(), (int) std.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(4);
				equipment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - equipment.getPreferredSize().getHeight()) / 2));
				equipment.setSize(w - 2 * getCellPadding(), (int) equipment.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(5);
				transactionDate.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - transactionDate.getPreferredSize().getHeight()) / 2));
				transactionDate.setSize(w - 2 * getCellPadding(), (int) transactionDate.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(6);
				// Same branch as in the constructor: persisted rows lay out the read-only label,
				// new rows the combo.
				if (transactionType != null) {
					transactionType.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - transactionType.getPreferredSize().getHeight()) / 2));
					transactionType.setSize(w - 2 * getCellPadding(), (int) transactionType.getPreferredSize().getHeight());
				} else {
					outbound.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - outbound.getPreferredSize().getHeight()) / 2));
					// The combo keeps its preferred size instead of stretching to the column
					// width.
					outbound.setSize(outbound.getPreferredSize());
				}
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(7);
				productNo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - productNo.getPreferredSize().getHeight()) / 2));
				productNo.setSize(w - 2 * getCellPadding(), (int) productNo.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(8);
				productName.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - productName.getPreferredSize().getHeight()) / 2));
				productName.setSize(w - 2 * getCellPadding(), (int) productName.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(9);
				productSupplierNumber.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - productSupplierNumber.getPreferredSize().getHeight()) / 2));
				productSupplierNumber.setSize(w - 2 * getCellPadding(), (int) productSupplierNumber.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(10);
				amount.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2));
				amount.setSize(w - 2 * getCellPadding(), (int) amount.getPreferredSize().getHeight());
				currentX += w;

				// Last column, so currentX is not advanced afterwards.
				w = getModel().getParentModel().getColumnWidth(11);
				corrected.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - corrected.getPreferredSize().getHeight()) / 2));
				corrected.setSize(w - 2 * getCellPadding(), (int) corrected.getPreferredSize().getHeight());
			}

		}

	}

	/**
	 * Asks every row that is a TableRowImpl to commit its type selection; rows of any other class
	 * are skipped.
	 */
	public void commit() {
		for (Table2RowPanel row : getRows()) {
			if (row instanceof TableRowImpl) {
				((TableRowImpl) row).commit();
			}
		}
	}

}
