/*
 * Edits the currency exchange entries under a node as a table, where each row binds a validity
 * period editor, rate, minimum and rounding number fields, cheques and return-currency check boxes
 * and a delete button to named children of that row's node. Through Nodable, setNode passes the
 * node to the model and enables the table only when the node is non-null. The constructor ends
 * with setNode(null), so the table starts disabled until a node is supplied. Adding a row needs a
 * node and creates a DTO with default values, and a row's delete button removes its own node.
 * Column widths are read by the row layout using the same indexes as the column list.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyExchangeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SobCurrencyConfigurationTable extends Table2 implements Nodable {

	private static final long serialVersionUID = 1L;

	/**
	 * Default Constructor
	 */
	public SobCurrencyConfigurationTable() {
		super(true, Words.TableAdd, true, true);
		// The table carries both a table text and a title text.
		setTableText(Words.CurrencySpecification);
		setTitleText(Words.Periods);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// Adding is a no-op while no node is set, which is also the state after
				// construction.
				if (getModel().getNode() != null) {
					SobCurrencyExchangeComplete c = new SobCurrencyExchangeComplete();
					c.setClientOId(ADTO.getNextId());
					// Defaults for a new entry: rate, minimum amount and rounding value are all
					// 1.0 and both flags are false.
					c.setExChangeRate(1.0);
					c.setIsChange(false);
					c.setMinimumAmount(1.0);
					c.setPersonalCheques(false);
					c.setRoundingValue(1.0);
					// The validity period starts and ends on the current date, built from
					// System.currentTimeMillis as java.sql.Date values.
					PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
					c.setValidityPeriod(p);
					Node<SobCurrencyExchangeComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
					getModel().getNode().addChild(n, 0L);
				}
			}

		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The period column is sized from the period editor's preferred width plus a check box
		// width and three cell paddings, and does not expand.
		int dw = TitledPeriodEditor.getPreferredWidth(this) + CheckBox.getPreferredWidth() + 3 * getCellPadding();
		columns.add(new TableColumnInfo(Words.From, null, null, null, "", dw, dw, dw));
		columns.add(new TableColumnInfo(Words.Rate, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Minimum, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Rounding, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Cheques, null, null, null, "", 80, 80, 80));
		columns.add(new TableColumnInfo(Words.Ret, null, null, null, "", 60, 60, 60));
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		columns.get(0).setxExpand(0.0);
		// Spare width is shared only among rate, minimum and rounding in the ratio 0.3 : 0.3 :
		// 0.4, so 100 extra pixels give 30, 30 and 40.
		columns.get(1).setxExpand(0.3);
		columns.get(2).setxExpand(0.3);
		columns.get(3).setxExpand(0.4);
		columns.get(4).setxExpand(0.0);
		columns.get(5).setxExpand(0.0);
		columns.get(6).setxExpand(0.0);

		setModel(new Table2Model(columns, (Table2RowModel rowModel) -> new TableRowImpl(rowModel)));
		// This call must follow setModel because setNode calls getModel().setNode; with a null
		// node it also disables the table.
		setNode(null);
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private TitledPeriodEditor from;
		private TextField rate;
		private TextField min;
		private TextField rounding;
		private CheckBox cheque;
		private CheckBox retCurrency;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			from = new TitledPeriodEditor(null, false, null);
			from.enableInfinity(false, true);
			// The period editor and the other fields find their child nodes by literal names, so
			// these strings must match the node's child names exactly.
			from.setStartDateNode(m.getNode().getChildNamed("validityPeriod-startDate"));
			from.setEndDateNode(m.getNode().getChildNamed("validityPeriod-endDate"));
			rate = new NumberTextField(m.getNode().getChildNamed("exChangeRate"), TextFieldType.DOUBLE);
			min = new NumberTextField(m.getNode().getChildNamed("minimumAmount"), TextFieldType.DOUBLE);
			rounding = new NumberTextField(m.getNode().getChildNamed("roundingValue"), TextFieldType.DOUBLE);
			cheque = new CheckBox(m.getNode().getChildNamed("personalCheques"));
			// The Ret column's check box edits isChange, the flag the add handler sets to false.
			retCurrency = new CheckBox(m.getNode().getChildNamed("isChange"));

			delete = new DeleteButton();
			delete.addButtonListener(this);

			setLayout(new Layout());
			add(from);
			add(rate);
			add(min);
			add(rounding);
			add(cheque);
			add(retCurrency);
			add(delete);
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is a new list in column order, ending with the delete button.
			List<Component> components = new ArrayList<Component>();
			CheckedListAdder.addToList(components, from);
			CheckedListAdder.addToList(components, rate);
			CheckedListAdder.addToList(components, min);
			CheckedListAdder.addToList(components, rounding);
			CheckedListAdder.addToList(components, cheque);
			CheckedListAdder.addToList(components, retCurrency);
			CheckedListAdder.addToList(components, delete);
			return components;
		}

		@Override
		public Object getObject4Column(int column) {
			// The start date is returned for every column index, so all columns report the same
			// value.
			return model.getNode().getChildNamed("validityPeriod-startDate").getValue();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			from.setEnabled(isEnabled);
			rate.setEnabled(isEnabled);
			min.setEnabled(isEnabled);
			rounding.setEnabled(isEnabled);
			cheque.setEnabled(isEnabled);
			retCurrency.setEnabled(isEnabled);
			delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// A repeated kill returns here, so the fields already set to null are not touched.
			if (isKilled()) {
				return;
			}
			super.kill();
			from.kill();
			from = null;

			rate.kill();
			rate = null;

			min.kill();
			min = null;

			rounding.kill();
			rounding = null;

			cheque.kill();
			cheque = null;

			retCurrency.kill();
			retCurrency = null;

			delete.kill();
			delete = null;
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the row height is fixed here; the width of 0 is left to the table.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = getModel().getParentModel().getColumnWidth(0);
				// As in every column, the control sits one padding from the column start, is
				// centred vertically by (row height - control height) / 2, and spans the column
				// width minus two paddings.
				from.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - from.getPreferredSize().getHeight()) / 2.0));
				from.setSize(w - 2 * getCellPadding(), (int) from.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				rate.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - rate.getPreferredSize().getHeight()) / 2.0));
				rate.setSize(w - 2 * getCellPadding(), (int) rate.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				min.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - min.getPreferredSize().getHeight()) / 2.0));
				min.setSize(w - 2 * getCellPadding(), (int) min.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(3);
				rounding.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - rounding.getPreferredSize().getHeight()) / 2.0));
				rounding.setSize(w - 2 * getCellPadding(), (int) rounding.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(4);
				cheque.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - cheque.getPreferredSize().getHeight()) / 2.0));
				cheque.setSize(w - 2 * getCellPadding(), (int) cheque.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(5);
				retCurrency.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - retCurrency.getPreferredSize().getHeight()) / 2.0));
				// Unlike the cheques box, the return-currency box keeps its preferred size instead
				// of filling its 60 pixel column.
				retCurrency.setSize(retCurrency.getPreferredSize());
				currentX += w;

				w = model.getParentModel().getColumnWidth(6);
				// setControlsX marks the start of the delete column, which is the sum of the six
				// column widths before it.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
				delete.setSize(delete.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == delete) {
				// Deleting removes this row's node from its parent.
				model.getNode().getParent().removeChild(model.getNode(), 0L);
			}
		}

	}

	@Override
	public void setNode(Node<?> node) {
		// The enabled state is set before the node reaches the model, so a null node leaves the
		// table disabled and an actual node enables it.
		if (node == null) {
			setEnabled(false);
		} else {
			setEnabled(true);
		}
		getModel().setNode(node);
	}

	@Override
	public Node<?> getNode() {
		// The table's node is always the one held by its model.
		return getModel().getNode();
	}

}
