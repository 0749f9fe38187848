/*
 * Builds the invoice creator's group table, where each row is bound to a node under the table's
 * model node and shows a customer label with edit and delete buttons. The edit button opens a
 * configuration popup on the row's node. The delete button removes that node from the table's
 * model node. Before sending, validateComponents runs validateRow on every row, and getNewInvoices
 * turns every row into an InvoiceComplete through makeReadyForCommit, grouping the row's invoice
 * items by kind into configurations. getColumns sizes a stretching customer column and a fixed
 * button column whose width matches what the row layout places there.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.PurchaseInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.RequisitionInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.TradeGoodInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class InvoiceBreadCrumpGroupTable extends BreadCrumbGroupTable {

	private static final long serialVersionUID = 1L;

	public InvoiceBreadCrumpGroupTable(IDataHandler dataHandler, BreadCrumbPanel master, String buttonText) {
		super(dataHandler, master, buttonText, null);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable#getGroupTableRow(ch.selsalia.pegasus.client.gui.table2.Table2RowModel,
	 *      boolean)
	 */
	@Override
	public Table2RowPanel getGroupTableRow(Table2RowModel model, boolean isHeader) {
		// Header rows get a Table2HeaderPanel and every other row is a TableRowImpl, which
		// getNewInvoices and validateComponents rely on when they cast each row.
		if (isHeader) {
			return new Table2HeaderPanel(model,7);
		} else {
			Table2RowPanel row = new TableRowImpl(model);
			row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			return row;
		}
	}
	
	/**
	 * Builds one invoice per row, in row order, and returns an empty list when the table has no
	 * rows; each call commits every row node again through makeReadyForCommit.
	 */
	public List<InvoiceComplete> getNewInvoices() {
		List<InvoiceComplete> invoices = new ArrayList<InvoiceComplete>();
		for (Table2RowPanel p : this.table.getRows()) {
			TableRowImpl row = (TableRowImpl) p;
			invoices.add(row.makeReadyForCommit());
		}
		return invoices;
	}
	
	/**
	 * Rows are not added from this table: there is no add button and no title, and
	 * addButtonPressed and childRemoved below do nothing.
	 */
	@Override
	public boolean hasAddButton() {
		return false;
	}
	
	@Override
	public boolean hasTitle() {
		return false;
	}
	
	@Override
	public void addButtonPressed() {
	}
	
	@Override
	public void childRemoved() {
	}
	
	/**
	 * Row for one invoice; it listens both to its own two buttons and to the configuration popup
	 * that the edit button opens.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, InnerPopUpListener2 {
		
		private static final long serialVersionUID = 1L;
		
		private TextLabel customer;
		
		private EditButton edit;
		
		private DeleteButton delete;
		
		public TableRowImpl(Table2RowModel rowModel) {
			super(rowModel);
			setSelectable(true);
			// The label shows the node's customer child through the CustomerConverter; validateRow
			// marks it invalid and popUpClosed marks it valid again.
			this.customer = new TextLabel(rowModel.getNode().getChildNamed("customer"),
				ConverterRegistry.getConverter(CustomerConverter.class));
			this.edit = new EditButton();
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			setLayout(new Layouter());
			this.edit.addButtonListener(this);
			add(this.customer);
			add(this.edit);
			add(this.delete);
		}
		
		@Override
		public void kill() {
			// The guard makes a second kill a no-op; after the first, the three fields are null,
			// so setEnabled and getFocusComponents must not be called on a killed row.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.customer.kill();
			this.edit.kill();
			this.delete.kill();
			this.customer = null;
			this.edit = null;
			this.delete = null;
		}
		
		/**
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getFocusComponents()
		 */
		@Override
		public List<Component> getFocusComponents() {
			// Only the edit button supplies focus components; the label and the delete button are
			// left out.
			return this.edit.getFocusComponents();
		}
		
		@Override
		public Object getObject4Column(int column) {
			// Only column 0 has a value, the node's customer-number child; any other column yields
			// null.
			switch (column) {
				case 0:
					return this.model.getNode().getChildNamed("customer-number").getValue();
				default:
					return null;
			}
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			// Overridden without calling super, so only the three child components change their
			// enabled state.
			this.customer.setEnabled(isEnabled);
			this.edit.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}
		
		private class Layouter extends DefaultLayout {
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The preferred width is 0; layoutContainer places the children from the column
				// widths instead.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}
			
			@Override
			public void layoutContainer(Container parent) {
				
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				// Each child is centred vertically at (row height minus preferred height) / 2,
				// truncated to int; for a 30 pixel row and a 16 pixel label this gives y = 7. The
				// label spans column 0 minus the cell padding on both sides.
				TableRowImpl.this.customer
					.setLocation(
							TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.customer.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.customer.setSize(
						w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.customer.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				// The controls start at the left edge of column 1, which is the width of column 0.
				setControlsX(currentX);
				TableRowImpl.this.edit
					.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.edit.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.edit.setSize(TableRowImpl.this.edit.getPreferredSize());
				// The delete button sits right of the edit button with an inner padding gap, so
				// column 1 needs two paddings, one inner padding and two button widths, as
				// getColumns computes.
				TableRowImpl.this.delete.setLocation(TableRowImpl.this.edit.getX() + TableRowImpl.this.edit.getWidth()
					+ TableRowImpl.this.getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}
		}
		
		@Override
		public void buttonPressed(Button source, int x, int y) {
			// The popup is given the row's own node, the same node that validateRow and
			// makeReadyForCommit read later.
			if (source == this.edit) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, Words.Details);
				popUp.setView(new InvoiceConfigPopup(this.model.getNode()));
				popUp.showPopUp(x, y, 400, 350, this, source);
			} else if (source == this.delete) {
				// Removes this row's node from the node behind the whole table; the row panel
				// itself is not removed in this method.
				InvoiceBreadCrumpGroupTable.this.getTable().getModel().getNode()
				.removeChild(getModel().getNode(), 0L);
			}
		}
		
		/**
		 * @see ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2#popUpClosed(ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2,
		 *      java.lang.Object[])
		 */
		@Override
		public void popUpClosed(InnerPopUp2 source, Object... xargs) {
			// Closing the popup clears any invalid mark set by validateRow, whether or not the
			// configuration was changed.
			this.customer.setValid();

		}
		
		/**
		 * Commits the row node, reads it as an InvoiceComplete, and adds one configuration per
		 * item kind found under invoiceItems. Example: items flight A, trade good B and flight C
		 * give two configurations, a flight one holding A and C and a trade goods one holding B.
		 * An item matching none of the four kinds adds nothing.
		 */
		public InvoiceComplete makeReadyForCommit() {
			this.model.getNode().commit(InvoiceComplete.class);
			InvoiceComplete invoice = (InvoiceComplete) this.model.getNode().getValue(InvoiceComplete.class);
			// With no item nodes the loop does not run, and the invoice keeps only the
			// configurations it already had.
			Iterator<Node> it = this.model.getNode().getChildNamed("invoiceItems").getFailSafeChildIterator();
			while (it.hasNext()) {
				Node n = it.next();
				InvoiceConfigurationComplete c = insertItemIntoConfig(n.getValue(), invoice);
				if (n.getValue() instanceof FlightLight) {
					// A new configuration is linked back to the invoice and added to its list, so
					// insertItemIntoConfig finds it for later items of the same kind.
					if (c == null) {
						c = new FlightInvoiceConfigurationComplete();
						c.setInvoice(invoice);
						invoice.getConfigurations().add(c);
					}
					((FlightInvoiceConfigurationComplete) c).getFlights().add((FlightLight) n.getValue());
				} else if (n.getValue() instanceof TradeGoodsLight) {
					// Unlike the other kinds, trade goods are added as read with
					// getValue(TradeGoodsLight.class) rather than getValue().
					if (c == null) {
						c = new TradeGoodInvoiceConfigurationComplete();
						c.setInvoice(invoice);
						invoice.getConfigurations().add(c);
					}
					((TradeGoodInvoiceConfigurationComplete) c).getTradeGoods().add((TradeGoodsLight) n.getValue(
							TradeGoodsLight.class));
				} else if (n.getValue() instanceof RequisitionOrderLight) {
					if (c == null) {
						c = new RequisitionInvoiceConfigurationComplete();
						c.setInvoice(invoice);
						invoice.getConfigurations().add(c);
					}
					((RequisitionInvoiceConfigurationComplete) c).getRequisitions()
							.add((RequisitionOrderLight) n.getValue());
				} else if (n.getValue() instanceof PurchaseOrderLight) {
					if (c == null) {
						c = new PurchaseInvoiceConfigurationComplete();
						c.setInvoice(invoice);
						invoice.getConfigurations().add(c);
					}
					((PurchaseInvoiceConfigurationComplete) c).getPurchaseOrders().add((PurchaseOrderLight) n.getValue());
				}
			}
			
			return invoice;
		}
		
		/**
		 * Returns the first configuration already on the invoice that matches the item's kind, or
		 * null when there is none or the item is of another kind; it looks up only and inserts
		 * nothing.
		 */
		private InvoiceConfigurationComplete insertItemIntoConfig(Object invoiceItem, InvoiceComplete invoice) {
			for (InvoiceConfigurationComplete c : invoice.getConfigurations()) {
				if (invoiceItem instanceof FlightLight && c instanceof FlightInvoiceConfigurationComplete) {
					return c;
				} else if (invoiceItem instanceof TradeGoodsLight && c instanceof TradeGoodInvoiceConfigurationComplete) {
					return c;
				} else if (invoiceItem instanceof RequisitionOrderLight
						&& c instanceof RequisitionInvoiceConfigurationComplete) {
					return c;
				} else if (invoiceItem instanceof PurchaseOrderLight
						&& c instanceof PurchaseInvoiceConfigurationComplete) {
					return c;
				}
			}
			return null;
		}
		
		/**
		 * Collects FATAL messages for a missing invoice date, period, period start or end, and
		 * customer. A null period gives one start/end message; a period whose start and end are
		 * both null gives two. Any message marks the customer label invalid.
		 */
		public List<ScreenValidationObject> validateRow() {
			List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();

			if (this.model.getNode().getChildNamed("invoiceDate").getValue() == null) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDateIsSet));
			}

			if (this.model.getNode().getChildNamed("period").getValue() == null) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStartEndDate));
			} else {
				if (this.model.getNode().getChildNamed("period-startDate").getValue() == null) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStartEndDate));
				}
				if (this.model.getNode().getChildNamed("period-endDate").getValue() == null) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStartEndDate));
				}
			}

			if (this.model.getNode().getChildNamed("customer").getValue() == null) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomer));
			}

			if (!validations.isEmpty()) {
				this.customer.setInvalid();
			} else {
				// Reached only when every checked value is present, so the casts below see a
				// non-null start date, end date and customer.
				validations.addAll(checkInvoicedItems(
						(Date) this.model.getNode().getChildNamed("period-startDate").getValue(),
						(Date) this.model.getNode().getChildNamed("period-endDate").getValue(),
						(CustomerLight) this.model.getNode().getChildNamed("customer").getValue()));
			}

			// Marks the label invalid as well when checkInvoicedItems adds messages.
			if (!validations.isEmpty()) {
				this.customer.setInvalid();
			}

			return validations;
		}

		private List<ScreenValidationObject> checkInvoicedItems(Date startDate, Date endDate,
				CustomerLight currentCustomer) {
			return new ArrayList<ScreenValidationObject>();
		}
	}
	
	/**
	 * Runs validateRow on every row without stopping at the first failure, so each faulty row's
	 * label gets marked; messages come back in row order.
	 */
	public List<ScreenValidationObject> validateComponents() {
		List<ScreenValidationObject> ret = new ArrayList<ScreenValidationObject>();
		for (Table2RowPanel p : this.getTable().getRows()) {
			TableRowImpl row = (TableRowImpl) p;
			List<ScreenValidationObject> validations = row.validateRow();
			ret.addAll(validations);
		}
		return ret;
	}
	
	@Override
	public List<TableColumnInfo> getColumns() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 40, 40, 40));
		// Room for the row controls placed by Layouter: two cell paddings, one inner padding and
		// two small buttons. With padding 4, inner padding 2 and a 20 pixel button this gives 8 +
		// 2 + 40 = 50.
		int tw = getTable().getCellPadding() * 2 + getTable().getInnerCellPadding()
				+ EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) * 2;
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Column 0 takes all extra width; the button column keeps its fixed width tw.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		return columns;
	}
	
	@Override
	public Comparator<?> getGroupComparator() {
		// No group comparator is supplied, and the sorting index below is 0.
		return null;
	}
	
	@Override
	public Converter<Object, String> getTitleConverter() {
		return ConverterRegistry.getConverter(InvoiceGroupTitleConverter.class);
	}
	
	@Override
	public int getSortingIndex() {
		return 0;
	}
}
