/*
 * Shows a mixed list of flights, trade goods, requisition orders and purchase orders in one
 * seven-column table that starts empty. Each row looks at the runtime type of its node value once,
 * in its constructor. It then fills six labels from the matching children and converters, and the
 * table's columns are reused for the fields that fit each kind. A custom layout places each label
 * in its column by adding up the column widths from the shared model. The delete button removes
 * the row's node from the list.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FlightCodeConverter;
import ch.selsalia.pegasus.client.converter.FlightDateConverter;
import ch.selsalia.pegasus.client.converter.LegListStringConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.RequisitionOrderInvoiceConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.TradeGoodsConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewFlightStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewModificationStateERenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FlightSearchTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public FlightSearchTable() {
		super(false, "", true, false); //$NON-NLS-1$
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The fixed widths (108, 80, 100 and the date width twice plus 10) are the starting sizes.
		// Columns given Integer.MAX_VALUE as their second size are the ones allowed to grow.
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", 108, 108, 108)); //$NON-NLS-1$
		columns
				.add(new TableColumnInfo(Words.FlightOutInBound, null, null, null, "", 80, Integer.MAX_VALUE, 80)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.DateOutInBound, null, null, null, "", //$NON-NLS-1$
				TableColumnInfo.dateTimeColumnWidth * 2 + 10, TableColumnInfo.dateTimeColumnWidth * 2 + 10,
				TableColumnInfo.dateTimeColumnWidth * 2 + 10));
		columns.add(new TableColumnInfo(Words.Legs, null, null, null, "", 80, Integer.MAX_VALUE, 80)); //$NON-NLS-1$ 
		columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", //$NON-NLS-1$
				TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth));
		columns.add(new TableColumnInfo(Words.Stowing, null, null, null, "", 100, Integer.MAX_VALUE, 100)); //$NON-NLS-1$
		// The last column fits one small delete button plus padding on both sides.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$

		// The extra width is shared 0.4 : 0.3 : 0.3 among the flight, legs and stowing columns.
		// The weights add up to 1.0, and all other columns stay fixed.
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(.4);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(.3);
		columns.get(4).setxExpand(0);
		columns.get(5).setxExpand(.3);
		columns.get(6).setxExpand(0);
		setModel(new Table2Model(columns, (model1) -> new TableRowImpl(model1)));
		// The table starts with an empty ListNode; rows appear as value nodes are added to it and
		// disappear when they are removed.
		getModel().setNode(new ListNode());
	}

	/**
	 * The kind of value a row shows. It is set once in the row constructor and used by
	 * getObject4Column to pick which state child to read.
	 */
	private enum DataType {
		Flight, TradeGoods, Requisition, Purchase;
	}

	/**
	 * One table row. It is both the row panel and the listener for its own delete button.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		/**
		 * Held as a Component because it is either a flight-state renderer or a modification-state
		 * renderer, depending on the row's data type.
		 */
		private Component state;

		private TextLabel flightNo;
		private TextLabel date;
		private TextLabel legs;
		private TextLabel customer;
		private TextLabel stowing;
		/**
		 * Despite its name this holds any of the four DataType values, not a flag.
		 */
		private DataType isFlight;

		private DeleteButton delete;

		/**
		 * The instanceof tests run in a fixed order, and only the first match sets the state, the
		 * labels and isFlight. Only FlightLight, TradeGoodsLight, RequisitionOrderLight and
		 * PurchaseOrderComplete values are handled.
		 */
		public TableRowImpl(final Table2RowModel m) {
			super(m);
			this.setUseControlSkin(TableControlsType.TWO);
			if (m.getNode().getValue() instanceof FlightLight) {
				this.isFlight = DataType.Flight;
				FlightLight f = (FlightLight) m.getNode().getValue(FlightLight.class);
				this.state = new CellViewFlightStateERenderer(f);
				this.flightNo = new TextLabel(m.getNode(), ConverterRegistry.getConverter(FlightCodeConverter.class));
				this.date = new TextLabel(m.getNode(), ConverterRegistry.getConverter(FlightDateConverter.class));
				// For flights the legs, customer and stowing columns read the legs, customer and
				// activeStowingList children through their converters.
				this.legs = new TextLabel(m.getNode().getChildNamed(FlightLight_.legs),
						ConverterRegistry.getConverter(LegListStringConverter.class));
				this.customer = new TextLabel(m.getNode().getChildNamed(FlightLight_.customer),
						ConverterRegistry.getConverter(CustomerCodeConverter.class));
				this.stowing = new TextLabel(m.getNode().getChildNamed(FlightLight_.activeStowingList),
						ConverterRegistry.getConverter(StowingListNameConverter.class));
			} else if (m.getNode().getValue() instanceof TradeGoodsLight) {
				this.isFlight = DataType.TradeGoods;
				TradeGoodsLight f = (TradeGoodsLight) m.getNode().getValue(TradeGoodsLight.class);
				// Trade goods show their own modification state and the sell date. Legs and
				// stowing are blank labels, because trade goods have no such fields.
				this.state = new CellViewModificationStateERenderer(f.getState());
				this.flightNo = new TextLabel(m.getNode(), ConverterRegistry.getConverter(TradeGoodsConverter.class));
				this.date = new TextLabel(m.getNode().getChildNamed(TradeGoodsLight_.sellDate),
						ConverterRegistry.getConverter(DateConverter.class));
				this.legs = new TextLabel();
				this.customer = new TextLabel(m.getNode().getChildNamed(TradeGoodsLight_.customer),
						ConverterRegistry.getConverter(CustomerCodeConverter.class));
				this.stowing = new TextLabel();
			} else if (m.getNode().getValue() instanceof RequisitionOrderLight) {
				this.isFlight = DataType.Requisition;
				RequisitionOrderLight f = (RequisitionOrderLight) m.getNode().getValue(RequisitionOrderLight.class);
				// A requisition order has no modification state, so its receive state is mapped:
				// CLOSED shows as ACCEPTED and any other state, for example an open one, shows as
				// DRAFT.
				this.state = new CellViewModificationStateERenderer(
						f.getReceiveState() == OrderStateE.CLOSED ? ModificationStateE.ACCEPTED : ModificationStateE.DRAFT);
				this.flightNo = new TextLabel(m.getNode(),
						ConverterRegistry.getConverter(RequisitionOrderInvoiceConverter.class));
				this.date = new TextLabel(m.getNode().getChildNamed(RequisitionOrderLight_.lastReceived),
						ConverterRegistry.getConverter(DateConverter.class));
				this.legs = new TextLabel();
				// For order rows the customer column shows a cost center, taken from requiredBy
				// here and from customer for purchase orders.
				this.customer = new TextLabel(m.getNode().getChildNamed(RequisitionOrderLight_.requiredBy),
						ConverterRegistry.getConverter(CostCenterConverter.class));
				// The stowing column holds a fixed word naming the row's kind, since orders have
				// no stowing list.
				this.stowing = new TextLabel(Words.RequisitionOrder);
			} else if (m.getNode().getValue() instanceof PurchaseOrderComplete) {
				this.isFlight = DataType.Purchase;
				PurchaseOrderComplete f = (PurchaseOrderComplete) m.getNode().getValue(PurchaseOrderComplete.class);
				// Same CLOSED to ACCEPTED, otherwise DRAFT mapping as for requisitions, but based
				// on the purchase order's state.
				this.state = new CellViewModificationStateERenderer(
						f.getState() == OrderStateE.CLOSED ? ModificationStateE.ACCEPTED : ModificationStateE.DRAFT);
				this.flightNo = new TextLabel(m.getNode(), ConverterRegistry.getConverter(PurchaseOrderConverter.class));
				this.date = new TextLabel(m.getNode().getChildNamed(PurchaseOrderComplete_.lastReceived),
						ConverterRegistry.getConverter(DateConverter.class));
				// For purchase orders the legs column shows the supplier.
				this.legs = new TextLabel(m.getNode().getChildNamed(PurchaseOrderComplete_.supplier),
						ConverterRegistry.getConverter(SupplierConverter.class));
				this.customer = new TextLabel(m.getNode().getChildNamed(PurchaseOrderComplete_.customer),
						ConverterRegistry.getConverter(CostCenterConverter.class));
				this.stowing = new TextLabel(Words.PurchaseOrder);
			}

			// The row registers itself, so a press reaches buttonPressed below.
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			// The Layout below places each component by its field, not by the order in which it
			// was added.
			this.setLayout(new Layout());
			this.add(this.state);
			this.add(this.flightNo);
			this.add(this.date);
			this.add(this.legs);
			this.add(this.customer);
			this.add(this.stowing);
			this.add(this.delete);
		}

		/**
		 * Only the delete button is offered as a focus component; the labels are read-only.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<>();
			CheckedListAdder.addToList(a, this.delete);
			return a;
		}

		/**
		 * Returns a value per column: the raw state for column 0 and the raw date node value for
		 * column 2, but the converted label text for columns 1, 3, 4 and 5. Column 6 and any other
		 * index give null.
		 */
		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
			case 0:
				// Reads the state child that matches the row's data type. For requisitions this
				// uses the RequisitionOrderComplete_ name receiveState on the
				// RequisitionOrderLight node.
				switch (this.isFlight) {
				case Flight:
					return this.model.getNode().getChildNamed(FlightLight_.flightState).getValue();
				case TradeGoods:
					return this.model.getNode().getChildNamed(TradeGoodsLight_.state).getValue();
				case Requisition:
					return this.model.getNode().getChildNamed(RequisitionOrderComplete_.receiveState).getValue();
				case Purchase:
					return this.model.getNode().getChildNamed(PurchaseOrderComplete_.state).getValue();
				}
			case 1:
				return this.flightNo.getText();
			case 2:
				return this.date.getNode().getValue();
			case 3:
				return this.legs.getText();
			case 4:
				return this.customer.getText();
			case 5:
				return this.stowing.getText();
			default:
				return null;
			}
		}

		/**
		 * Passes the enabled flag to every child component as well as to the panel.
		 */
		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.state.setEnabled(isEnabled);
			this.flightNo.setEnabled(isEnabled);
			this.date.setEnabled(isEnabled);
			this.legs.setEnabled(isEnabled);
			this.customer.setEnabled(isEnabled);
			this.stowing.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}

		/**
		 * Returns at once if the row is already killed, so calling kill twice does nothing more.
		 * Every component is killed and then nulled, so the row must not be laid out or read after
		 * this.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			// The state renderer is killed only if it implements Killable, because the field is
			// typed as a plain Component.
			if (this.state instanceof Killable) {
				((Killable) this.state).kill();
			}
			this.state = null;
			this.flightNo.kill();
			this.flightNo = null;
			this.date.kill();
			this.date = null;
			this.legs.kill();
			this.legs = null;
			this.customer.kill();
			this.customer = null;
			this.stowing.kill();
			this.stowing = null;
			this.delete.kill();
			this.delete = null;
		}

		/**
		 * Preferred width is 0 because the widths come from the table's column model; the height
		 * is the default row height.
		 */
		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {

				// Each cell starts at currentX, the sum of the widths of the earlier columns. It
				// is inset by the cell padding and centred vertically using the preferred height.
				// For example, with column widths 108 and 80, padding 2, row height 30 and
				// preferred label height 20, flightNo is placed at x = 110, y = 5 with width 76.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				TableRowImpl.this.state.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.state.getPreferredSize().getHeight()) / 2.0d));
				TableRowImpl.this.state.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.state.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.flightNo.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.flightNo.getPreferredSize().getHeight()) / 2.0d));
				TableRowImpl.this.flightNo.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.flightNo.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.date.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2.0d));
				TableRowImpl.this.date.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.date.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.legs.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.legs.getPreferredSize().getHeight()) / 2.0d));
				TableRowImpl.this.legs.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.legs.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.customer.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.customer.getPreferredSize().getHeight()) / 2.0d));
				TableRowImpl.this.customer.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.customer.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
				TableRowImpl.this.stowing.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.stowing.getPreferredSize().getHeight()) / 2.0d));
				TableRowImpl.this.stowing.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.stowing.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
				// The x where the last column begins is passed to setControlsX before the delete
				// button is placed there.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0d));
				// The delete button keeps its preferred size instead of taking the column width.
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}
		}

		/**
		 * Only presses of this row's delete button are handled. They remove the row's node from
		 * its parent list with a change time of 0L.
		 */
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
			}
		}
	}
}
