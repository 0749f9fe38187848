/*
 * Shows the three-way-match invoice charges of a purchase order in a details panel whose add and
 * child-removed hooks do nothing. setNode binds the table model to the order's SAP invoice child,
 * and generateView builds a TableRowImpl for each row model, whose node value must be a
 * TWMInvoiceOrderChargeComplete. Each row reads most of its fields through the path invoice then
 * field, with only the charged price read directly from the row node. RowLayout places the parts
 * in the column order from getColumns: state, invoice number, price, charged, and remark with an
 * info button beside it.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.ThreeWayMatchToolkit;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.StateIndicatorFiveWithCheckRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceOrderChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceOrderChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailsPanel extends TableDetailsPanel<PurchaseOrderLight> {

	/**
	 * Default Serial Version UID.
	 */
	private static final long serialVersionUID = 1L;

	public InvoiceDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider provider) {
		super(editor, provider, false);
		setTitleText(Words.ThreeWayMatch);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#getColumns(boolean)
	 */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		// Each column passes the same tw three times, a content width plus the cell padding on
		// both sides; with padding 3, State is state5 + 6 wide, and Price, Charged and Remark all
		// reuse the price width. This reads the table's cell padding, so table must be non-null
		// when columns are requested.
		List<TableColumnInfo> columns = new ArrayList<>();
		int tw;
		tw = TableColumnInfo.state5 + 2 * table.getCellPadding();
		columns.add(new TableColumnInfo(Words.State, tw, tw, tw));
		tw = TableColumnInfo.periodColumnWidth + 2 * table.getCellPadding();
		columns.add(new TableColumnInfo(Words.Invoice, tw, tw, tw));
		tw = TableColumnInfo.priceColumnWidth + 2 * table.getCellPadding();
		columns.add(new TableColumnInfo(Words.Price, tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Charged, tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Remark, tw, tw, tw));

		// Only Remark has a non-zero expand weight, 1.0; the other four have 0.0.
		columns.get(0).setxExpand(0.0);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		columns.get(4).setxExpand(1.0);
		return columns;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#configTable(ch.selsalia.pegasus.client.gui.table2.Table2)
	 */
	@Override
	public void configTable(Table2 table) {
		// Passes the panel's provider to the table and has the table request focus when a row is
		// added.
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#addButtonPressed(int, int,
	 * ch.selsalia.pegasus.client.gui.utils.buttons.Button)
	 */
	@Override
	public void addButtonPressed(int x, int y, Button source) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#childRemoved()
	 */
	@Override
	public void childRemoved() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#generateView(ch.selsalia.pegasus.client.gui.table2.Table2RowModel, boolean)
	 */
	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		// Rows are built with control skin NONE; the header flag is not read, so header and data
		// rows are the same type.
		TableRowImpl r = new TableRowImpl(model);
		r.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
		return r;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#setNode(ch.selsalia.pegasus.client.node.impls.Node<T>)
	 */
	@Override
	public void setNode(Node<?> node) {
		// Rows come from the order node's SAP invoice child; each row node's value is later cast
		// to TWMInvoiceOrderChargeComplete in the row constructor.
		table.getModel().setNode(node.getChildNamed(PurchaseOrderComplete_.sapInvoice));
	}

	/**
	 * One invoice charge row: a state renderer, four labels and an info button, all bound to nodes
	 * under the row node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		/**
		 * Default Serial Version UID.
		 */
		private static final long serialVersionUID = 1L;

		private StateIndicatorFiveWithCheckRenderer<TWMInvoiceStateE> state;

		private TextLabel invoiceNo;

		private TextLabel charged;

		private TextLabel price;

		private TextLabel comment;

		private InfoButton info;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setLayout(new RowLayout());
			// The state renderer gets both the invoice state node and the acceptAnyway node, each
			// reached by the two-step path invoice then field.
			this.state = new StateIndicatorFiveWithCheckRenderer<TWMInvoiceStateE>(m.getNode().getChildNamed(
							new DtoField[]{TWMInvoiceOrderChargeComplete_.invoice, TWMInvoiceImportComplete_.state}), m.getNode()
							.getChildNamed(new DtoField[]{TWMInvoiceOrderChargeComplete_.invoice, TWMInvoiceImportComplete_.acceptAnyway}));
			this.invoiceNo = new TextLabel(m.getNode().getChildNamed(new DtoField[]{TWMInvoiceOrderChargeComplete_.invoice,
							TWMInvoiceImportComplete_.documentNumber}));

			// Charged is the only value read straight from the row node; price, document number
			// and remark sit under the invoice. Both prices go through PriceConverter3.
			this.charged = new TextLabel(m.getNode().getChildNamed(TWMInvoiceOrderChargeComplete_.chargedPrice),
					ConverterRegistry.getConverter(PriceConverter3.class));
			this.price = new TextLabel(m.getNode().getChildNamed(new DtoField[]{TWMInvoiceOrderChargeComplete_.invoice,
							TWMInvoiceImportComplete_.price}), ConverterRegistry.getConverter(PriceConverter3.class));
			this.comment = new TextLabel(m.getNode().getChildNamed(new DtoField[]{TWMInvoiceOrderChargeComplete_.invoice,
					TWMInvoiceImportComplete_.acceptAnywayRemark}));

			this.info = new InfoButton(Words.AcceptAnywayMessage);
			// The info text is built once, at construction, from the row's invoice; the cast
			// throws ClassCastException if the row value is not a TWMInvoiceOrderChargeComplete.
			this.info.installStringViewer(ThreeWayMatchToolkit
					.getInvoiceText(((TWMInvoiceOrderChargeComplete) m.getNode().getValue()).getInvoice()));

			add(this.state);
			add(this.invoiceNo);
			add(this.charged);
			add(this.price);
			add(this.comment);
			add(this.info);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getFocusComponents()
		 */
		@Override
		public List<Component> getFocusComponents() {
			// Only the info button's focus components are offered, so it is the sole focus target
			// in the row.
			return this.info.getFocusComponents();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getObject4Column(int)
		 */
		@Override
		public Object getObject4Column(int column) {
			// Columns 0 to 3 return raw node values, but column 4 returns the remark label's
			// displayed text; any other index gives null.
			switch (column) {
			case 0:
				return this.model.getNode().getChildNamed(new DtoField[]{TWMInvoiceOrderChargeComplete_.invoice,
						TWMInvoiceImportComplete_.state}).getValue();
			case 1:
				return this.model.getNode().getChildNamed(new DtoField[]{TWMInvoiceOrderChargeComplete_.invoice,
						TWMInvoiceImportComplete_.documentNumber}).getValue();
			case 2:
				return this.model.getNode().getChildNamed(new DtoField[]{TWMInvoiceOrderChargeComplete_.invoice,
						TWMInvoiceImportComplete_.price}).getValue();
			case 3:
				return this.model.getNode().getChildNamed(TWMInvoiceOrderChargeComplete_.chargedPrice).getValue();
			case 4:
				return this.comment.getText();
			default:
				return null;
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#setEnabled(boolean)
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			// There are no null checks here, so this must only be called before kill, which sets
			// every field to null.
			super.setEnabled(isEnabled);
			this.state.setEnabled(isEnabled);
			this.invoiceNo.setEnabled(isEnabled);
			this.price.setEnabled(isEnabled);
			this.charged.setEnabled(isEnabled);
			this.comment.setEnabled(isEnabled);
			this.info.setEnabled(isEnabled);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
		 */
		@Override
		public void kill() {
			// A second kill returns at the guard, before touching fields the first call set to
			// null. All parts are killed before any reference is dropped.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.state.kill();
			this.invoiceNo.kill();
			this.price.kill();
			this.charged.kill();
			this.comment.kill();
			this.info.kill();

			this.state = null;
			this.invoiceNo = null;
			this.price = null;
			this.charged = null;
			this.comment = null;
			this.info = null;
		}

		/**
		 * Lays out six parts across the five columns, each inset by the cell padding and centred
		 * vertically in the row.
		 */
		private class RowLayout extends DefaultLayout {

			/**
			 * Asks for the default row height and width 0; layoutContainer takes all widths from
			 * the column model instead.
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int w;
				int currentX = 0;
				// currentX is the running left edge, advanced by each full column width; a part's
				// width is its column width minus padding on both sides, e.g. 90 - 2 * 3 = 84 for
				// a 90-wide column with padding 3.
				w = getModel().getParentModel().getColumnWidth(0);
				// The y value centres the part: a row 24 high and a part 14 high give (24 - 14) /
				// 2 = 5.
				TableRowImpl.this.state.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.state
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.state.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.state
						.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.invoiceNo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.invoiceNo
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.invoiceNo.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.invoiceNo
						.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.price.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.price
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.price.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.price
						.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.charged.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.charged
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.charged.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.charged
						.getPreferredSize().getHeight());
				currentX += w;

				// the remark column shares its width with the info button on its right
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.comment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.comment
						.getPreferredSize().getHeight()) / 2));
				// The remark label leaves room for three paddings and the button's preferred
				// width. With a 200-wide column, padding 3 and a 20-wide button, the label is 200
				// - (9 + 20) = 171 wide at currentX + 3, and the button starts at currentX + 177
				// and ends at currentX + 197, leaving 3 to the column edge.
				TableRowImpl.this.comment.setSize((int) (w - (3 * getCellPadding() + TableRowImpl.this.info
						.getPreferredSize().getWidth())), (int) TableRowImpl.this.comment.getPreferredSize()
						.getHeight());
				TableRowImpl.this.info.setLocation(TableRowImpl.this.comment.getX()
						+ TableRowImpl.this.comment.getWidth() + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.info.getPreferredSize().getHeight()) / 2));
				// The button keeps its preferred size, so it is the remark label that shrinks in a
				// narrow column, even to a negative width.
				TableRowImpl.this.info.setSize(TableRowImpl.this.info.getPreferredSize());
			}

		}

	}

}
