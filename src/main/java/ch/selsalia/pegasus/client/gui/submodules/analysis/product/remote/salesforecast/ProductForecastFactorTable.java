/*
 * Shows an editable two-column table of products and numeric factors. Each row is backed by a node
 * with a child "product" holding the product and a child "factor" holding a Double. The row list
 * node comes from outside through setNode. Each row panel binds a label and a double text field
 * directly to those children, so edits land in the nodes that callers later read. The add button
 * appends a blank row to that same list node, and every add or removal asks the parent to
 * revalidate so the surrounding layout follows the row count.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.salesforecast;

import ch.selsalia.pegasus.client.converter.ProductVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ProductForecastFactorTable extends Table2 implements NodeListener {

	private static final long serialVersionUID = 1L;

	public ProductForecastFactorTable() {
		super(false, "", true, false);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Revalidating the parent rather than the table lets the enclosing container
				// recompute the space the changed table needs.
				ProductForecastFactorTable.this.getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// A new row starts with an empty product proxy and a factor of 0.0. Both children
				// must be named exactly "product" and "factor" because the row panel and the
				// report configuration look them up by those names.
				Node node = new Node();
				ProxyNode pNode = new DTOProxyNode();
				pNode.setName("product");
				Node<Double> fNode = new Node<Double>();
				fNode.setName("factor");
				fNode.setValue(0.0, 0);
				node.addChild(pNode, 0);
				node.addChild(fNode, 0);
				ProductForecastFactorTable.this.getModel().getNode().addChild(node, 0);
				ProductForecastFactorTable.this.getParent().revalidate();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.Factor, null, null, null, "", 100, 100, 100));
		// Only the product column has an expand weight, so any extra width goes to it while the
		// factor column keeps its fixed 100 size.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		setModel(new Table2Model(columns, rowModel -> new TableRowImpl(rowModel)));
	}

	public void setNode(Node<?> node) {
		getModel().setNode(node);
	}

	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel productSearch;
		private TextField factorField;

		public TableRowImpl(Table2RowModel rowModel) {
			super(rowModel);
			setUseControlSkin(TableControlsType.ONE);
			// The label is bound to the product's current variant, reached through the child
			// "product" and then the currentVariant property name, and formatted by the variant
			// converter.
			this.productSearch = new TextLabel(
					rowModel.getNode().getChildNamed("product", ProductComplete_.currentVariant.getName()),
					ConverterRegistry.getConverter(ProductVariantConverter.class));
			this.factorField = new TextField(
					rowModel.getNode().getChildNamed("factor"),
					TextFieldType.DOUBLE);
			setLayout(new Layout());
			add(productSearch);
			add(factorField);
		}

		@Override
		public void kill() {
			// Guards against a second kill, which would otherwise call kill on the components
			// already set to null below.
			if (isKilled()) {
				return;
			}
			super.kill();
			productSearch.kill();
			factorField.kill();
			productSearch = null;
			factorField = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<>();
			// Only the factor field takes part in focus traversal, since the product cell is a
			// label.
			components.addAll(factorField.getFocusComponents());
			return components;
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			productSearch.setEnabled(isEnabled);
			factorField.setEnabled(isEnabled);
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;

				// Each cell is centred vertically: with a row height of 30 and a preferred height
				// of 20 the y offset is (30 - 20) / 2 = 5. With a product column width of 200 and
				// a padding of 4, the label sits at x 4 and is 200 - 2 * 4 = 192 wide.
				int w = model.getParentModel().getColumnWidth(0);
				productSearch.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - productSearch.getPreferredSize().getHeight()) / 2));
				productSearch.setSize(
						w - 2 * getCellPadding(),
						(int) productSearch.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				// The row controls are placed from the start of the factor column, and the factor
				// field keeps its preferred size instead of filling its column.
				setControlsX(currentX);
				factorField.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - factorField.getPreferredSize().getHeight()) / 2));
				factorField.setSize(factorField.getPreferredSize());
			}

		}
	}

	/**
	 * The listener callbacks have empty bodies, so node events delivered to this table change
	 * nothing here.
	 */
	@Override
	public void valueChanged(Node<?> node) {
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
	public boolean isSwingOnly() {
		return false;
	}

}
