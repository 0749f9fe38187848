/*
 * Shows and edits the products of an account distribution as a table with one row per child node
 * under the products child of the bound node. setNode binds the table model to that child, the add
 * button appends an empty proxy node, and a row's delete button removes its node from that same
 * table node. Rows are sorted by product number with empty rows last, and validateParagraph
 * reports empty and repeated products as fatal. Write and delete rights read in the constructor
 * decide whether rows get a delete button and whether the product field may be enabled. Focus
 * cycle listeners are passed on to the table model as well.
 */
package ch.selsalia.pegasus.client.gui.modules.accountdistribution.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete_;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductsDetailsPanel extends TableDetailsPanel<AccountDistributionLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Read only in the constructor; rows built while it is false have no delete button and a null
	 * deleteButton field.
	 */
	private boolean isProductsDeletable;

	/**
	 * Used by each row's setEnabled, so the product field stays disabled without write rights even
	 * when the panel is enabled.
	 */
	private boolean isProductsWritable;

	public ProductsDetailsPanel(final RowEditor<AccountDistributionLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Products);
		isProductsDeletable = provider
				.isDeletable(AccountDistributionComplete_.products);
		isProductsWritable = provider
				.isWritable(AccountDistributionComplete_.products);
	}

	@Override
	public List<TableColumnInfo> getColumns(final boolean add) {
		final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Width 30 for all three width arguments, but the expand factor of 1 set below lets this
		// column take the remaining width.
		columns.add(new TableColumnInfo(Words.Product, null, null,
				null, "", 30, 30, 30));
		// Delete column width is the medium delete button width plus padding on each side, e.g.
		// padding 4 and width 20 give 28.
		final int dw2 = table.getCellPadding()
				* 2
				+ DeleteButton
				.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null,
				null, "", dw2, dw2, dw2));
		columns.get(0).setxExpand(1d);
		columns.get(1).setxExpand(0d);
		return columns;
	}

	@Override
	public void configTable(final Table2 table) {
		// The casts hold because generateView only creates ProductTableRowImpl rows; filled rows
		// are ordered by the natural order of their product numbers.
		table.setComparator((d1, d2) -> {
			final ProductTableRowImpl o1 = (ProductTableRowImpl) d1;
			final ProductTableRowImpl o2 = (ProductTableRowImpl) d2;
			// A null row or a row without a product compares as greater, pushing empty rows after
			// filled ones.
			if (o1 == null || o1.getProduct() == null) {
				return 1;
			}
			if (o2 == null || o2.getProduct() == null) {
				return -1;
			}
			return o1.getProduct().getNumber()
					.compareTo(o2.getProduct().getNumber());
		});
		table.setOverrideName(AccountDistributionComplete_.products);
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(final int x, final int y, final Button source) {
		// The new child starts without a product, so validateParagraph reports it until one is
		// chosen.
		table.getModel().getNode().addChild(new DTOProxyNode(), System.currentTimeMillis());
		// Leaves the add button enabled so several rows can be added in a row.
		table.enableAddButton(true);
		editor.revalidate();
	}

	@Override
	public void childRemoved() {
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
		final Table2RowPanel p = new ProductTableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	@Override
	public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		// Registers the listener with the table model too, so focus cycle changes in the rows
		// reach it and not only those of the panel.
		table.getModel().addFocusCycleChangeListener(listener);
	}

	@Override
	public void setNode(final Node<?> node) {
		// The superclass binding runs first; the table model is then bound to the products child,
		// whose children are the rows.
		super.setNode(node);
		table.getModel().setNode(node.getChildNamed(AccountDistributionComplete_.products));
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// HashSet equality of ProductComplete decides duplicates: rows P, P, empty give one
		// duplicate error for the second P and one empty-row error.
		final Set<ProductComplete> products = new HashSet<ProductComplete>();
		for (final Table2RowPanel tr : table.getRows()) {
			final ProductComplete p = (ProductComplete) tr.getModel().getNode()
			.getValue();
			// Each empty row adds its own error, so two empty rows give two errors.
			if (p == null) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureProductIsSet));
			} else if (products.contains(p)) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Phrase.getPhrase(Phrase.productIsInsertedTwice, new Object[] { p.getNumber() })));
			} else {
				products.add(p);
			}
		}
		return validationObjects;
	}

	/**
	 * One row: a product search field in column 0 and, with delete rights, a delete button in
	 * column 1.
	 */
	private class ProductTableRowImpl extends Table2RowPanel
	implements ButtonListener, NodeListener {

		private static final long serialVersionUID = 1L;
		private SearchTextField2<ProductComplete> product;
		private DeleteButton deleteButton;

		ProductTableRowImpl(final Table2RowModel m) {
			super(m);
			setLayout(new InnerLayout());

			// The field gets the row's node; getProduct reads the chosen product back through the
			// field's node.
			this.product = SearchTextField2Factory.getProductSearchField(true,
					m.getNode());

			if (isProductsDeletable) {
				deleteButton = new DeleteButton();
				deleteButton.addButtonListener(this);
				deleteButton.setProgress(1f);
				this.add(deleteButton);
			}

			this.add(this.product);
			this.product.setProgress(1f);
		}

		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
			case 0:
				return this.product.getName();
			default:
				return null;
			}
		}

		public boolean isSwingOnly() {
			return true;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// The delete button follows the enabled flag alone, while the product field also needs
			// write rights.
			this.product.setEnabled(isEnabled && isProductsWritable);
			if (this.deleteButton != null) {
				this.deleteButton.setEnabled(isEnabled);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			final List<Component> a = new ArrayList<Component>();
			a.addAll(this.product.getFocusComponents());
			CheckedListAdder.addToList(a, this.deleteButton);
			return a;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.product.requestFocusInWindowNow();
		}

		@Override
		public void kill() {
			// Returns at once on a second call, so fields nulled below are never touched twice.
			if (isKilled()) {
				return;
			}
			super.kill();
			model.getNode().removeNodeListener(this);
			this.product.kill();
			this.product = null;
			if (this.deleteButton != null) {
				this.deleteButton.kill();
			}
			this.deleteButton = null;
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == deleteButton) {
				// Removes this row's node from the node behind the table model, passing 0L, unlike
				// the handling cost rows, which pass the current time.
				ProductsDetailsPanel.this.table.getModel().getNode().removeChild(model.getNode(), 0L);
			}
		}

		/**
		 * The NodeListener callbacks are empty, so node events cause no work in the row.
		 */
		@Override
		public void childAdded(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childRemoved(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		}

		@Override
		public void valueChanged(final Node<?> node) {
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// The field fills column 0 less padding on both sides and is centred vertically,
				// e.g. row height 30 and field height 20 give y = 5.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				product.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - product
								.getPreferredSize().getHeight()) / 2d));
				product.setSize(w - 2 * getCellPadding(),
						(int) product.getPreferredSize().getHeight());
				// Advances to column 1, where the delete button is placed after one padding.
				currentX += w;
				if (deleteButton != null) {
					deleteButton.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - deleteButton
									.getPreferredSize().getHeight()) / 2d));
					deleteButton.setSize(deleteButton.getPreferredSize());
				}
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Only the height counts; width 0 leaves the width to the table columns.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		/**
		 * Null while the row has no product, a case the comparator sorts last.
		 */
		public ProductComplete getProduct() {
			return this.product
					.getNode().getValue();
		}
	}
}
