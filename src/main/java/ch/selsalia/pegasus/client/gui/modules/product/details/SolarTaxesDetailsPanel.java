/*
 * Shows and edits a product variant's tax rates as a table: each row has a tax-type combo box, a
 * rate label and, when deletion is allowed, a delete button. setNode binds the table model to the
 * variant's taxRates child node, so rows added or removed go into that list. Adding a row takes
 * the first TaxRateComplete from the affix list that no row already holds, wraps it in a node and
 * appends it, and the add button is disabled once the row count reaches the affix list size. Each
 * row listens to its own node and rebinds its rate label when the node's value changes. The write
 * and delete rights for taxRates are read once in the constructor and decide whether the combo box
 * is enabled and whether delete buttons are created.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TaxAmountConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SolarTaxesDetailsPanel extends VariantBasedStateDependantTableDetailsPanel<ProductVariantComplete, ProductComplete> {

	private static final long serialVersionUID = 1L;

	public SolarTaxesDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider) {
		super(editor, provider, true);
		setTitleText(Words.Taxes);
		// Both rights are read once here; rows created later consult these fields, so they reflect
		// the rights at construction time only.
		isDeletable = provider.isDeletable(ProductVariantComplete_.taxRates);
		isWritable = provider.isWritable(ProductVariantComplete_.taxRates);
	}

	private boolean isDeletable;
	private boolean isWritable;

	@Override
	public List<TableColumnInfo> getColumns() {
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.TaxType, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.Value, null, null, null, "", 30, 30, 30));
		// The delete column is exactly one medium delete button wide plus cell padding on both
		// sides, and its minimum, preferred and maximum widths are all set to this value.
		int dw = table.getCellPadding() * 2
					+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
		// Spare width goes to the first two columns in a 2:1 ratio (0.5 against 0.25); the delete
		// column gets an expand of 0, so its width never changes.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.25);
		columns.get(2).setxExpand(0);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		// Rows in this table are bound to the variant's taxRates list, and the provider's rights
		// apply to that field.
		table.setOverrideName(ProductVariantComplete_.taxRates);
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// May be null when every affix rate is already used; then no row is added and the add
		// button is disabled.
		TaxRateComplete freeRate = getFreeTaxRate();
		if (freeRate == null) {
			table.enableAddButton(false);
			return;
		}
		// The chosen rate is wrapped in a new node so that it can be appended to the taxRates list
		// node the table model is bound to.
		Node<?> rowNode = INodeCreator.getDefaultImpl().getNode4DTO(freeRate, true, true);
		// The current time is passed as the change timestamp for this addition.
		table.getModel().getNode().addChild(rowNode, System.currentTimeMillis());
		// This is checked again after the add, so adding the last unused rate turns the add button
		// off.
		table.enableAddButton(hasFreeTaxRates());
		editor.revalidate();
	}

	@Override
	public void childRemoved() {
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		TableRowImpl rowPanel = new TableRowImpl(model);
		rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return rowPanel;
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return HandlingCostVariantComplete_.state;
	}

	/**
	 * Only counts are compared, not values: with 3 affix rates and 2 rows this returns true, and
	 * with 3 rates and 3 rows it returns false.
	 */
	private boolean hasFreeTaxRates() {
		Node<List<TaxRateComplete>> affixNode = NodeToolkit.getAffixList(TaxRateComplete.class);
		if (affixNode.getChildCount() == table.getRowCount()) {
			return false;
		}
		return true;
	}

	/**
	 * For each affix rate in list order, the method scans all rows for an equal value and returns
	 * the first rate with no match, or null when every rate is matched. The cost grows with affix
	 * rates times rows.
	 */
	private TaxRateComplete getFreeTaxRate() {
		Node<List<TaxRateComplete>> affixNode = NodeToolkit.getAffixList(TaxRateComplete.class);
		Iterator<Node<?>> it = affixNode.getChilds();
		while (it.hasNext()) {
			Node<TaxRateComplete> affixChild = (Node<TaxRateComplete>) it.next();
			Iterator<Table2RowPanel> rowIterator = table.getRows().iterator();
			boolean found = false;
			while (rowIterator.hasNext() && !found) {
				Node<TaxRateComplete> rowTaxNode = rowIterator.next().getModel().getNode();
				// Rates are matched with TaxRateComplete.equals, so the affix entry's value must
				// not be null.
				if (affixChild.getValue().equals(rowTaxNode.getValue())) {
					found = true;
				}
			}
			if (!found) {
				return affixChild.getValue();
			}
		}
		return null;
	}

	@Override
	public void setNode(Node<?> node) {
		// The superclass is updated first, then the variant node is stored, then the table is
		// rebound to its taxRates child; addButtonPressed appends to that child.
		super.setNode(node);
		this.variantNode = (Node<ProductVariantComplete>) node;
		table.getModel().setNode(node.getChildNamed(ProductVariantComplete_.taxRates));
	}

	/**
	 * One table row bound to a single TaxRateComplete node. It registers as that node's listener
	 * and must be killed to unregister.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

		private static final long serialVersionUID = 1L;

		private ComboBox taxType;
		private TextLabel value;

		private DeleteButton deleteButton;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			this.setLayout(new InnerLayout());
			// The combo box edits the row node's own value and offers the entries of the affix
			// TaxRateComplete list, shown through the tax rate converter.
			this.taxType = new ComboBox(m.getNode(), NodeToolkit.getAffixList(TaxRateComplete.class),
						ConverterRegistry.getConverter(TaxRateConverter.class));
			// The label is bound to the rate child of the node as it is at construction;
			// valueChanged rebinds it when the row's value is replaced.
			this.value = new TextLabel(m.getNode().getChildNamed(TaxRateComplete_.rate), ConverterRegistry
						.getConverter(TaxAmountConverter.class));

			// Removed again in kill; without that call a discarded row would keep receiving value
			// changes.
			m.getNode().addNodeListener(this);

			// When deletion is not allowed, deleteButton stays null, and every later use checks
			// for null.
			if (isDeletable) {
				this.deleteButton = new DeleteButton();
				this.deleteButton.addButtonListener(this);
				this.deleteButton.setProgress(1);
				this.add(this.deleteButton);
			}

			this.taxType.setProgress(1);
			this.value.setProgress(1);

			this.add(this.taxType);
			this.add(this.value);
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
				case 0:
					return this.taxType.getStringValue();
				case 1:
					return this.value.getText();
				default:
					return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The tax type can be changed only when the row is enabled and the taxRates field is
			// writable; the label and the delete button follow the enabled flag alone.
			this.taxType.setEnabled(isEnabled && isWritable);
			this.value.setEnabled(isEnabled);
			if (deleteButton != null) {
				this.deleteButton.setEnabled(isEnabled);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusComponents = new ArrayList<>();
			focusComponents.addAll(this.taxType.getFocusComponents());
			// The delete button may be null here; the value label is never part of the focus
			// order.
			CheckedListAdder.addToList(focusComponents, this.deleteButton);
			return focusComponents;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.taxType.requestFocusInWindowNow();
		}

		@Override
		public void kill() {
			// A second call returns at once, so kill can be called more than once.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			// The node listener is detached before the child components are killed and their
			// fields are set to null.
			this.model.getNode().removeNodeListener(this);

			this.taxType.kill();
			this.taxType = null;

			this.value.kill();
			this.value = null;

			if (this.deleteButton != null) {
				this.deleteButton.kill();
			}
			this.deleteButton = null;
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.deleteButton) {
				// Removes this row's node from the taxRates list node, using the current time as
				// the change timestamp.
				this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
			}
		}

		@Override
		public void childAdded(Node<?> source, Node<?> child) {
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
		}

		/**
		 * Choosing another tax type replaces the row node's value, so the label is bound again to
		 * the current rate child. The null check skips this once kill has run.
		 */
		@Override
		public void valueChanged(Node<?> node) {
			if (this.value != null) {
				this.value.setNode(this.model.getNode().getChildNamed("rate"));
			}
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Columns are laid out left to right, with currentX advancing by each column
				// width. Each control is inset by the cell padding on both sides and centred
				// vertically, for example a row 30 high and a control 20 high give y = 5, and a
				// 200-pixel column with padding 4 gives a width of 192.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				TableRowImpl.this.taxType.setLocation(currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.taxType.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.taxType.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
							(int) TableRowImpl.this.taxType.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.value.setLocation(currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.value.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.value.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
							(int) TableRowImpl.this.value.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// The row controls start at the left edge of the third column.
				TableRowImpl.this.setControlsX(currentX);
				if (TableRowImpl.this.deleteButton != null) {
					TableRowImpl.this.deleteButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
								(int) ((parent.getHeight() - TableRowImpl.this.deleteButton
											.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
				}
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here; the widths come from the table's column widths in
				// layoutContainer.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

		}

	}

}
