/*
 * Shows the products and counts that feed a material disposition calculation as an editable table.
 * setNode points the table model at the calculation's productForMatDispoCount child.
 * addButtonPressed and each row's delete button then change the table by adding or removing child
 * nodes. getColumns defines a name column that takes all spare width, a fixed count column and a
 * control column sized for the delete button. Each TableRowImpl binds a product search field and
 * an integer count field to its row node and lays them out by the table's column widths.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.matdispo.ProductForMatDispoCountComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.ProductForMatDispoCountComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailsPanel extends TableDetailsPanel<MaterialDispositionCalculationLight> {

	public ProductDetailsPanel(RowEditor<MaterialDispositionCalculationLight> editor, RDProvider provider) {
		super(editor, provider, true, true, true, true);
		this.setTitleText(Words.Products);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		// Only column 0 gets an xExpand of 1.0 below, so it alone absorbs spare width; the count
		// and control columns repeat one value in all three width arguments.
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 0, Integer.MAX_VALUE, 80));
		columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 90, 90, 90));

		// The control column fits the delete button plus padding. For example, cell padding 4,
		// inner padding 2 and a 24-pixel button give 2*4 + 2 + 24 = 34.
		int tw = 2 * table.getCellPadding() + table.getInnerCellPadding()
				+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		columns.get(0).setxExpand(1.0d);
		columns.get(1).setxExpand(0.0d);
		columns.get(2).setxExpand(0.0d);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		table.setTitleText(Words.Products);
		table.setUseWriteAccessRight(true);
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// The new entry gets a fresh client id and amount 0; no product is set here, since the
		// row's search field supplies it.
		ProductForMatDispoCountComplete dto = new ProductForMatDispoCountComplete();
		dto.setClientOId(ADTO.getNextId());
		dto.setAmount(0);
		Node<ProductForMatDispoCountComplete> product = INodeCreator.getDefaultImpl().getNode4DTO(dto, true, false);

		// This adds to the productForMatDispoCount child, so setNode must have run first.
		this.getTable().getModel().getNode().addChild(product, 0L);
	}

	@Override
	public void childRemoved() {
		// The editor is revalidated so its layout is recomputed for the changed row count.
		this.editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		if (isHeader) {
			return new Table2HeaderPanel(model, 7);
		} else {
			// Data rows use TableRowImpl with the ONE control skin, while the header row gets a
			// Table2HeaderPanel.
			Table2RowPanel p = new TableRowImpl(model);
			p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			return p;
		}
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		table.getModel().setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.productForMatDispoCount));
	}

	/**
	 * One table row holds three widgets: a product search field bound to the row's product child,
	 * an integer field bound to amount, and a delete button whose presses this row handles itself.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private SearchTextField2<ProductComplete> productSearch;
		private TextField count;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);

			productSearch = SearchTextField2Factory.getProductSearchField(false,
					(Node<ProductComplete>) m.getNode().getChildNamed(
							ProductForMatDispoCountComplete_.product));
			count = new TextField(m.getNode().getChildNamed(ProductForMatDispoCountComplete_.amount),
					TextFieldType.INT);
			delete = new DeleteButton();
			delete.addButtonListener(this);

			this.setLayout(new Layout());

			this.add(productSearch);
			this.add(count);
			this.add(delete);
		}

		@Override
		public void requestFocusInWindowNow() {
			productSearch.requestFocusInWindowNow();
		}

		@Override
		public void kill() {
			// The guard stops a second kill from calling kill on the fields nulled below.
			if (isKilled()) {
				return;
			}
			super.kill();
			productSearch.kill();
			count.kill();
			delete.kill();

			productSearch = null;
			count = null;
			delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, productSearch);
			CheckedListAdder.addToList(focusList, count);
			CheckedListAdder.addToList(focusList, delete);
			return focusList;
		}

		/**
		 * Only column 0 has a value: the product's number, reached through the path product then
		 * number. Other columns return null.
		 */
		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return model
						.getNode()
						.getChildNamed(new DtoField[] { ProductForMatDispoCountComplete_.product,
								ProductComplete_.number })
						.getValue();
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			productSearch.setEnabled(isEnabled);
			count.setEnabled(isEnabled);
			delete.setEnabled(isEnabled);
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Widgets are placed left to right at each column's running x, inset by the cell
				// padding and centred vertically. For example, a 30-pixel row and a 22-pixel field
				// give y = (30 - 22) / 2 = 4.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);

				productSearch.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - productSearch.getPreferredSize().getHeight()) / 2.0d));
				// The search and count fields fill their column width minus padding on both sides,
				// while the delete button keeps its preferred size.
				productSearch.setSize(w - 2 * getCellPadding(), (int) productSearch.getPreferredSize().getHeight());

				currentX += w;

				w = model.getParentModel().getColumnWidth(1);

				count.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2.0d));
				count.setSize(w - 2 * getCellPadding(), (int) count.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(2);

				// The control column begins at currentX, which is handed to setControlsX before
				// the button is placed.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0d));
				delete.setSize(delete.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// The identity check ignores other buttons; removing this row's node from the table's
			// node deletes the entry.
			if (delete == source) {
				ProductDetailsPanel.this.table.getModel().getNode().removeChild(this.model.getNode(), 0L);
			}
		}
	}

}
