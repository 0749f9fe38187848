/*
 * Shows and edits the discount types attached to one handling-cost variant, as a two-column table
 * with a discount combo box and an optional delete button per row. setNode binds the table model
 * to the variant's discounts child node, so each row wraps one child node. Adding a row picks the
 * first discount type from the global affix list that no row uses yet. Removing a row detaches its
 * node from the parent node. Two rights flags read once in the constructor decide whether rows get
 * a delete button and whether their combo box can be edited.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.converter.DiscountTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiscountDetailsPanel extends
		VariantBasedStateDependantTableDetailsPanel<HandlingCostVariantComplete, HandlingCostComplete> {

	private static final long serialVersionUID = 1L;
	/**
	 * Read once from the rights provider; decides whether each row is built with a delete button.
	 */
	private boolean isDiscountsDeletable;
	/**
	 * Read once; a row's combo box is enabled only when this is true as well as the row itself.
	 */
	private boolean isDiscountsWritable;

	@SuppressWarnings("boxing")
	public DiscountDetailsPanel(RowEditor<HandlingCostComplete> editor, RDProvider provider) {
		super(editor, provider, true);
		setTitleText(Words.Discount);
		this.isDiscountsDeletable = provider.isDeletable(HandlingCostVariantComplete_.discounts);
		this.isDiscountsWritable = provider.isWritable(HandlingCostVariantComplete_.discounts);
	}

	@Override
	@SuppressWarnings("boxing")
	public List<TableColumnInfo> getColumns() {
		// Column 0 holds the discount combo and takes all spare width. Column 1 is fixed to
		// exactly fit a medium delete button plus padding on both sides.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Discount, null, null, null, "", 30, 30, 30));
		// For example, with a padding of 4 and a button width of 20, the column is 4*2+20 = 28
		// pixels wide.
		int dw2 = (table.getCellPadding() * 2) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw2, dw2, dw2));
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		table.setOverrideName(HandlingCostVariantComplete_.discounts);
		table.setProvider(this.provider);
		table.setRequestFocusOnAdd(true);
	}

	@SuppressWarnings("boxing")
	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// Takes the first affix-list discount type not yet used by a row and adds a node for it to
		// the discounts node; the table model's node, not the table, receives the child.
		DiscountTypeComplete p = getFreeTaxRate();
		Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, true);
		table.getModel().getNode().addChild(n, System.currentTimeMillis());

		// Re-evaluated after each add so the add button turns off once every available discount
		// type is in use.
		this.table.enableAddButton(hasFreeTaxRates());
		this.editor.revalidate();
	}

	@SuppressWarnings("boxing")
	@Override
	public void childRemoved() {
		this.table.enableAddButton(hasFreeTaxRates());
		this.editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		// Each row is a DiscountTableRowImpl bound to the row model's node.
		Table2RowPanel rowPanel = new DiscountTableRowImpl(model);
		rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return rowPanel;
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return HandlingCostVariantComplete_.state;
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		// Registered on both the panel and the table model so that focus cycling also reaches the
		// row components.
		table.getModel().addFocusCycleChangeListener(listener);
	}

	@SuppressWarnings("boxing")
	private boolean hasFreeTaxRates() {
		Node<List<DiscountTypeComplete>> n = NodeToolkit.getAffixList(DiscountTypeComplete.class);
		if (n.getChildCount() == table.getRowCount()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Walks the affix list in order and, for each type, scans all rows comparing node values with
	 * equals. It returns the first type that no row holds, or null when every type is already
	 * used.
	 */
	private DiscountTypeComplete getFreeTaxRate() {
		Node<List<DiscountTypeComplete>> n = NodeToolkit.getAffixList(DiscountTypeComplete.class);
		Iterator<Node<?>> it = n.getChilds();
		while (it.hasNext()) {
			Node<DiscountTypeComplete> nn = (Node<DiscountTypeComplete>) it.next();
			Iterator<Table2RowPanel> it2 = table.getRows().iterator();
			boolean found = false;
			while (it2.hasNext() && !found) {
				Node<DiscountTypeComplete> nnn = (Node<DiscountTypeComplete>) it2.next().getModel().getNode();
				if (nn.getValue().equals(nnn.getValue())) {
					found = true;
				}
			}
			if (!found) {
				return nn.getValue();
			}
		}
		return null;
	}

	@Override
	public void setNode(Node<?> node) {
		// The base class gets the variant node first; the table is then pointed at its discounts
		// child, which supplies the rows.
		super.setNode(node);
		this.table.getModel()
				.setNode(node.getChildNamed(HandlingCostVariantComplete_.discounts));
	}

	/**
	 * One table row: a combo box bound directly to the row's node, plus a delete button that
	 * exists only when discounts are deletable. The NodeListener callbacks are empty.
	 */
	private class DiscountTableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

		private static final long serialVersionUID = 1L;
		private ComboBox discountType;
		private DeleteButton deleteButton;

		@SuppressWarnings("boxing")
		public DiscountTableRowImpl(Table2RowModel m) {
			super(m);

			setLayout(new InnerLayout());

			// The combo box writes the chosen discount type into the row node and offers the affix
			// list entries, shown through the discount type converter.
			this.discountType = new ComboBox(m.getNode(),
					NodeToolkit.getAffixList(DiscountTypeComplete.class),
					ConverterRegistry.getConverter(DiscountTypeConverter.class));
			if (DiscountDetailsPanel.this.isDiscountsDeletable) {
				this.deleteButton = new DeleteButton();
				this.deleteButton.addButtonListener(this);
				this.deleteButton.setProgress(1.0f);
				add(this.deleteButton);
			}
			this.discountType.setProgress(1.0f);

			add(this.discountType);
		}

		@Override
		public Object getObject4Column(int column) {
			// Only column 0 has a value, the combo's displayed text; the delete column yields
			// null.
			switch (column) {
			case 0:
				return this.discountType.getStringValue();
			}
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The delete button follows isEnabled alone, while the combo box also needs write
			// rights.
			this.discountType.setEnabled(isEnabled && DiscountDetailsPanel.this.isDiscountsWritable);
			if (this.deleteButton != null) {
				this.deleteButton.setEnabled(isEnabled);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			focusList.addAll(this.discountType.getFocusComponents());
			// deleteButton is null here when discounts are not deletable.
			CheckedListAdder.addToList(focusList, this.deleteButton);
			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			discountType.requestFocusInWindowNow();
		}

		@Override
		public void kill() {
			// Guards against a second kill, which would otherwise touch fields already set to
			// null.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.model.getNode().removeNodeListener(this);
			this.discountType.kill();
			this.discountType = null;
			if (this.deleteButton != null) {
				this.deleteButton.kill();
			}
			this.deleteButton = null;
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// The combo box is inset by the cell padding on both sides of column 0 and centred
				// vertically. For example, a width of 200 with padding 4 gives x=4 and width 192.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				discountType.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - discountType
						.getPreferredSize().getHeight()) / 2));
				discountType.setSize(w - (2 * getCellPadding()),
						(int) discountType.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				// The delete button sits at the left edge of column 1 plus padding, at its
				// preferred size.
				if (deleteButton != null) {
					deleteButton.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2));
					deleteButton.setSize(deleteButton.getPreferredSize());
				}
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters; the row width comes from the table's column widths.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == deleteButton) {
				// Removal goes through the node tree: the row's node is detached from its parent,
				// the discounts node.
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

		@Override
		public void valueChanged(Node<?> node) {

		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

	}

}
