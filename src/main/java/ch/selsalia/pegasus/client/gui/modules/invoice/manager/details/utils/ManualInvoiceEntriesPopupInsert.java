/*
 * Edits the manual invoice positions of an item node. A table is bound to the node's "positions"
 * child, with one row per position holding name, price with currency, and tax editors plus sort
 * and delete controls. A delivery airport search field sits below the table. Adding a row creates
 * a position with zero price in the system currency. Adding or removing a row renumbers the
 * sequence fields to 0..n-1 in row order, and the rows are sorted by that sequence. Enter commits
 * the node, but only once an airport is chosen whenever at least one position exists. The table's
 * first constructor flag is derived from the state and type of the invoice two levels above the
 * item node.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils;

import ch.selsalia.pegasus.client.converter.Airport2Converter;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiTaxesComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.ManualInvoicePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.ManualInvoicePositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ManualInvoiceEntriesPopupInsert extends PopUpInsert {

    private static final long    serialVersionUID = 1L;
    private Table2               table;
    private TitledItem<SearchTextField2>    deliveryAirport;
    /**
     * The item node's grandparent must have the invoice state and type children, because both the
     * constructor and each row read them there.
     */
    private Node                 node;

    @Override
	public void enterPressed(PopupAction isOK) {
    	// With positions present, an unselected airport is marked invalid and the popup stays open
    	// without committing. With no positions, no airport is required.
    	if(table.getModel().getNode().getChildCount() > 0 && !deliveryAirport.getElement().isItemSelected()) {
    		deliveryAirport.getElement().setInvalid();
    		return;
    	}
    	// Commits the pending node edits before the normal Enter handling continues.
    	node.commit();
		super.enterPressed(isOK);
	}

    public ManualInvoiceEntriesPopupInsert(Node itemNode, RDProvider provider) {
        this.node = itemNode;
        this.border = 10;
        // Because && binds tighter than ||, this is true when the state is none of CLOSED,
        // CANCELLED or CREDIT_NOTE, or when it is CREDIT_NOTE and the type is MANUAL_CREDIT_NOTE.
        // For example, CANCELLED gives false, while CREDIT_NOTE with MANUAL_CREDIT_NOTE gives
        // true.
        boolean isOpen = node.getParent().getParent().getChildNamed(InvoiceLight_.state).getValue() != InvoiceStateE.CLOSED
        		&& node.getParent().getParent().getChildNamed(InvoiceLight_.state).getValue() != InvoiceStateE.CANCELLED 
        		&& node.getParent().getParent().getChildNamed(InvoiceLight_.state).getValue() != InvoiceStateE.CREDIT_NOTE ||
        		
        		(node.getParent().getParent().getChildNamed(InvoiceLight_.state).getValue() == InvoiceStateE.CREDIT_NOTE
        		&& node.getParent().getParent().getChildNamed(InvoiceLight_.invoiceType).getValue() == InvoiceTypeE.MANUAL_CREDIT_NOTE);
		table = new Table2(isOpen, Words.Add, false, false);
		table.setComparator(new Comparator<Table2RowPanel>() {
			@Override
			public int compare(Table2RowPanel o1, Table2RowPanel o2) {
				ManualInvoicePositionComplete pos1 = (ManualInvoicePositionComplete) o1.getModel().getNode().getValue();
				ManualInvoicePositionComplete pos2 = (ManualInvoicePositionComplete) o2.getModel().getNode().getValue();

				// positions without a sequence number are sorted last
				if (pos1.getSequence() == null) {
					return pos2.getSequence() == null ? 0 : 1;
				} else if (pos2.getSequence() == null) {
					return -1;
				}
				return pos1.getSequence().compareTo(pos2.getSequence());
			}
		});

		table.setScrollDownOnAdd(true);
		table.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void childRemoved() {
				// After a deletion the sequences are rewritten so they again run from 0 without
				// gaps.
				ManualInvoiceEntriesPopupInsert.this.validate();
				ensureSequenceNo();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ManualInvoicePositionComplete pos = new ManualInvoicePositionComplete();
				pos.setClientOId(ADTO.getNextId());
				SystemSettingsComplete s = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue();
				// The new position starts with a price of 0 in the currency taken from the system
				// settings affix.
				pos.setPrice(new PriceComplete(s.getCurrency(), new Double(0)));
				
				pos.setName("");
				// The row count places the new position at the end. ensureSequenceNo below
				// renumbers all rows anyway.
				pos.setSequence(table.getRowCount());

				Node nn = INodeCreator.getDefaultImpl().getNode4DTO(pos, true, false);

				// The new node is added with the current time as the second argument.
				table.getModel().getNode().addChild(nn, System.currentTimeMillis());
				ensureSequenceNo();
				ManualInvoiceEntriesPopupInsert.this.validate();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 100, 100, 100));
		// The cost and tax columns are fixed at the combo box's preferred width plus cell padding
		// on both sides, with minimum, preferred and maximum all equal.
		int dw = table.getCellPadding() * 2
				+ InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
        columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", dw, dw, dw));
        columns.add(new TableColumnInfo(Words.Taxes, null, null, null, "", dw, dw, dw));
		// Fits three small button widths plus padding. For example, a button 20 wide, cell padding
		// 4 and inner padding 2 give 60 + 8 + 4 = 72.
		dw = 3 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + table.getCellPadding() * 2 + 2
				* table.getInnerCellPadding();
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));

		// Extra width is split 75% to the name column and 25% to the taxes column. Cost and the
		// controls column keep their fixed width.
		columns.get(0).setxExpand(.75);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(.25);
        columns.get(3).setxExpand(0);

		table.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));

		setLayout(new Layout());
        // The table is bound to the "positions" child first and then resorted, so the rows follow
        // the sequence order.
        table.getModel().setNode(itemNode.getChildNamed(new String[] { "positions" }));
		table.resortTable();
		Node delAirPort = itemNode.getChildNamed(new String[] { "deliveryAirport" });
		// The converter is set on the node before the airport search field is built on it.
		delAirPort.setConverter(Airport2Converter.class);
		deliveryAirport = new TitledItem<SearchTextField2>(SearchTextField2Factory.getAirportSearchField(true, delAirPort), Words.DeliveryAirport,
				TitledItem.TitledItemOrientation.NORTH);
        add(table);
        add(deliveryAirport);

    }
    
    @Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus runs through the table's editors first, then the airport field.
		List<Component> components = new ArrayList<>();
		components.addAll(this.table.getFocusComponents());
		CheckedListAdder.addToList(components, deliveryAirport);

		return components;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Cancel yields null. Any other action yields a one-element array holding null, because
		// the edits travel through the committed node.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean isInnerComponent(Component comp) {
		return false;
	}
	
	@Override
    public void kill() {
        // A repeated kill returns early, so each child is killed only once.
        if (isKilled()) {
            return;
        }
		super.kill();
		deliveryAirport.kill();
		deliveryAirport = null;
		table.kill();
		table = null;
    }

    private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the preferred height of 200 matters here; a width of 0 leaves the width to the
			// enclosing popup.
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The table gets all the height except a 10-pixel gap and the airport's preferred
			// height, and the airport is inset 10 pixels on each side. With a parent 200 high and
			// an airport 40 high, the table is 150 high and the airport sits at y = 160.
			int ch = 10;
			table.setLocation(0, 0);
			table.setSize(parent.getWidth(), (int) (parent.getHeight() - (table.getY() + ch
					+ deliveryAirport.getPreferredSize().getHeight())));

			deliveryAirport.setLocation(ch, table.getY() + table.getHeight() + ch);
			deliveryAirport.setSize(parent.getWidth() - 2 * ch,
					(int) deliveryAirport.getPreferredSize().getHeight());

		}

	}

	private class TableRowImpl extends SortableTable2RowPanel {

		private static final long   serialVersionUID = 1L;
		private TextField            name;
		private InputComboBox price;
		private MultiTaxesComboBox  taxes;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// Ties the row's sort controls to the position's sequence field.
			setSortAttributeName(ManualInvoicePositionComplete_.sequence);
			setStartEndOffset(0, 1);
			setLayout(new InnerLayout());
            name = new TextField(m.getNode().getChildNamed(ManualInvoicePositionComplete_.name));
			// The price editor is bound to both the amount and the currency inside the position's
			// price.
			price = new InputComboBox(m.getNode().getChildNamed(
					new DtoField[] { ManualInvoicePositionComplete_.price, PriceComplete_.price }), m.getNode().getChildNamed(
					new DtoField[] { ManualInvoicePositionComplete_.price, PriceComplete_.currency }), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			
			taxes = new MultiTaxesComboBox(m.getNode().getChildNamed(ManualInvoicePositionComplete_.taxes));
			// On a CLOSED invoice each row's delete button is disabled, using the outer item
			// node's grandparent.
			if (node.getParent().getParent().getChildNamed(InvoiceLight_.state).getValue() == InvoiceStateE.CLOSED) {
				disableDeleteButton();
			}
			this.add(name);
			this.add(price);
			this.add(taxes);
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<>();
			components.addAll(name.getFocusComponents());
			components.addAll(price.getFocusComponents());
			components.addAll(taxes.getFocusComponents());
			return components;
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			name = null;
			price.kill();
			price = null;
			// Unlike name and price, taxes is null-checked before being killed.
			if (taxes != null) {
				taxes.kill();
			}
			taxes = null;
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			name.setEnabled(isEnabled);
			price.setEnabled(isEnabled);
			taxes.setEnabled(isEnabled);
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int w = 0;
				int currentX = 0;
				// Each editor fills its column width less cell padding on both sides and is
				// centred vertically. currentX accumulates the column widths, so the sort buttons
				// and controls start where the fourth column begins.
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				name.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2D));
				name.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) name.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				price.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2D));
				price.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) (price.getPreferredSize().getHeight()));
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				taxes.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - taxes.getPreferredSize().getHeight()) / 2D));
				taxes.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) (taxes.getPreferredSize().getHeight()));
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.layoutSortButtons(currentX, parent.getHeight());
				TableRowImpl.this.setControlsX(currentX);
			}

		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		deliveryAirport.setEnabled(isEnabled);
	}
	
	/**
	 * Writes 0..n-1 into each row's sequence field in the current row order, passing 0L as the
	 * second argument. For example, deleting the middle of sequences 0, 1, 2 leaves 0, 1.
	 */
	private void ensureSequenceNo() {
    	int count = 0;
		for (Table2RowPanel table2rowpanel : table.getRows()) {
			table2rowpanel.getModel().getNode().getChildNamed(ManualInvoicePositionComplete_.sequence)
					.setValue(count, 0L);
			count++;
		}
    }

}
