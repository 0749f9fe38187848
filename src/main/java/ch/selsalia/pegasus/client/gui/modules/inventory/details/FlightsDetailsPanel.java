/*
 * A details panel for an inventory that lists the flights the inventory is prepared for, as one
 * table row per flight plus a date chooser under the table. setNode binds the table model to the
 * inventory node's preparedFlights child, and each child of that node becomes a TableRowImpl
 * through generateView. The add button appends an empty child node, which yields a new row with a
 * flight search field and a delete button. Every row's flight search is filtered by the date
 * chooser's node, so all rows share one date. validateParagraph checks all rows' selections and
 * reports a fatal state when the same flight is chosen twice.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FlightsDetailsPanel extends TableDetailsPanel<InventoryLight> {

	private static final long serialVersionUID = 1L;

	private DateChooser flightDate;

	public FlightsDetailsPanel(RowEditor<InventoryLight> editor, RDProvider provider) {
		super(editor, provider, true);
		setTitleText(Words.Flights);
		// The chooser starts at the current time, and its node itself is later handed to every
		// row's flight search as an extra search field.
		this.flightDate = new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
				new Date(System.currentTimeMillis()), false, false));
		addToView(flightDate);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<>();
		// The code column starts at 40 pixels and has no upper bound, so it can grow with the
		// table.
		columns.add(new TableColumnInfo(Words.Code, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		// The controls column is fixed at the delete button's width plus one cell padding on each
		// side; for example, padding 4 and a 24-pixel button give 32 for the minimum, maximum and
		// preferred width.
		int tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only the code column takes extra horizontal space; the button column stays at its fixed
		// width.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		table.setProvider(provider);
		table.setUseWriteAccessRight(true);
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void layoutContainer(Container parent) {
		table.setLocation(0, 0);
		// The table gets the parent's full width, and its height leaves room for the chooser plus
		// two vertical borders; for example, a height of 250 with a border of 5 and a chooser 20
		// high gives 220.
		table.setSize(parent.getWidth(), (int) (parent.getHeight() - (2 * verticalBorder + flightDate
				.getPreferredSize().getHeight())));
		// The chooser sits one vertical border below the table's bottom edge and is indented by
		// the horizontal border.
		flightDate.setLocation(horizontalBorder, table.getY() + table.getHeight() + verticalBorder);
		flightDate.setSize(flightDate.getPreferredSize());

	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// The new child has no value yet, so its row starts with an empty flight search until the
		// user picks a flight.
		table.getModel().getNode().addChild(new DTOProxyNode(), System.currentTimeMillis());
	}

	@Override
	public void childRemoved() {

	}

	@SuppressWarnings("unchecked")
	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		Table2RowPanel rowPanel = new TableRowImpl(model);
		rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return rowPanel;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, table);
		return focusList;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// Read-only tables are never validated, so duplicates there produce no message.
		if (this.table.isWritable()) {
			boolean isValid = true;
			List<FlightLight> s = new ArrayList<>();
			// Rows without a selection return null and are skipped. Equality follows
			// FlightLight.equals. With rows A, B and A, the third row clears isValid, and only one
			// FATAL object is added however many duplicates exist.
			for (Table2RowPanel p : this.table.getRows()) {
				TableRowImpl pp = (TableRowImpl) p;
				FlightLight l = pp.getSelectedFlight();
				if (l != null) {
					if (!s.contains(l)) {
						s.add(l);
					} else {
						isValid = false;
					}
				}
			}
			if (!isValid) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Ensure Flight is added only once"));
			}
		}

		return validationObjects;
	}

	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);

		table.enableAddButton(true);
		// After this call the rows mirror the preparedFlights children, so adding or removing
		// those children adds or removes rows.
		table.getModel().setNode(node.getChildNamed(InventoryComplete_.preparedFlights));
	}

	/**
	 * One table row that binds a flight search field and a delete button to that row's node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private RDSearchTextField2<FlightLight> flightSearch;

		private Button delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setLayout(new RowLayout());
			flightSearch = new RDSearchTextField2<FlightLight>(FlightsDetailsPanel.this.provider,
					RDSearchTextField2.SearchTypes.FLIGHT);
			// The date chooser's node and a true flag go to the search as an extra search field.
			flightSearch.setAdditionalSearchField(new Object[] { flightDate.getNode(), true });
			flightSearch.setOverrideName(InventoryComplete_.preparedFlights);
			flightSearch.setNode(m.getNode());
			delete = new DeleteButton();
			// Deleting removes the row's node from its parent, the preparedFlights node, which
			// takes the row out of the table.
			delete.addButtonListener((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0L));
			add(flightSearch);
			add(delete);
			// Gives the new children the row's current enabled state.
			ensureInventoryState();
		}

		/**
		 * Returns the value of the row node only when the search reports a selected item;
		 * otherwise null.
		 */
		public FlightLight getSelectedFlight() {
			if (flightSearch.isItemSelected()) {
				return (FlightLight) flightSearch.getNode().getValue();
			}
			return null;
		}

		protected void ensureInventoryState() {
			if (delete != null) {
				delete.setEnabled(isEnabled());
			}
			flightSearch.setEnabled(isEnabled());
		}

		@Override
		public void kill() {
			// This guard makes repeated kill calls harmless. After the first call the child fields
			// are null.
			if (isKilled()) {
				return;
			}
			super.kill();
			flightSearch.kill();
			if (delete != null) {
				delete.kill();
			}
			flightSearch = null;
			delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, flightSearch);
			CheckedListAdder.addToList(focusList, delete);
			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			flightSearch.requestFocusInWindowNow();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object getObject4Column(int column) {
			// Both columns return an empty string because the row draws its content with its own
			// components.
			switch (column) {
			case 0:
				return "";
			case 1:
				return "";
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			flightSearch.setEnabled(isEnabled);
			if (delete != null) {
				delete.setEnabled(isEnabled);
			}
		}

		private class RowLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@SuppressWarnings("unchecked")
			@Override
			public void layoutContainer(Container parent) {
				// For example, with a code column 300 wide and padding 4, the search field sits at
				// x 4 with width 292, and the delete button starts at x 304. Both are centred
				// vertically in the row.
				int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				TableRowImpl.this.flightSearch.setLocation(getCellPadding(), (int) ((parent.getHeight() - flightSearch
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.flightSearch.setSize(w - (2 * getCellPadding()), (int) flightSearch
						.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
				// The controls start where column 1 begins.
				setControlsX(currentX);
				if (delete != null) {
					delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete
							.getPreferredSize().getHeight()) / 2));
					delete.setSize(delete.getPreferredSize());
				}
			}

		}

	}

	@Override
	public void switchState(Button.ButtonState newState) {
		return;
	}

	@Override
	public Dimension calculateContainerPreferredSize() {
		// The preferred height is a fixed 250 pixels, whatever the number of rows.
		return new Dimension(0, 250);
	}

}
