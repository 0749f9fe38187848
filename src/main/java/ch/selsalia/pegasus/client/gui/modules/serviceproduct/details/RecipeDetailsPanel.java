/*
 * Shows the recipes used by a service product variant as an editable table, one row per recipe,
 * with a search field and an optional delete button in each row. setNode points the table model at
 * the usedRecipes child of the given node, so adding and deleting rows change that child list
 * directly. The add button inserts an empty proxy node at the top, and each row's delete button
 * removes its own node from the parent. A custom layout places the row's controls according to the
 * widths of the two columns.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RecipeDetailsPanel extends StateDependantTableDetailsPanel<ServiceProductComplete> {

	private static final long serialVersionUID = 1L;

	public RecipeDetailsPanel(RowEditor<ServiceProductComplete> editor, RDProvider provider) {
		super(editor, provider, true, true, true, true);
		this.setTitleText(Words.Recipes);
	}

	public boolean isDeletable() {
		// Whether rows get a delete button depends on the provider's rule for the variant's
		// usedRecipes field.
		return provider.isDeletable(ServiceProductVariantComplete_.usedRecipes);
	}

	@Override
	public List<TableColumnInfo> getColumns() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		// The second column has a fixed width equal to a small delete button plus cell padding on
		// both sides, so its minimum, maximum and preferred widths are all tw.
		int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(final int x, final int y, final Button source) {
		// Index 0 places the new empty row first; with focus-on-add set in configTable, the new
		// row takes focus.
		table.getModel().getNode().addChild(new DTOProxyNode(), 0);
	}

	@Override
	public void childRemoved() {
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ServiceProductVariantComplete_.state;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}

		super.kill();

	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);

		// The table is bound to the usedRecipes child and not to the node itself, so the rows
		// mirror the variant's recipe list.
		table.getModel().setNode(node.getChildNamed(ServiceProductVariantComplete_.usedRecipes));

	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private SearchTextField2<RecipeComplete> recipe;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// The search field is bound to this row's node, so a chosen recipe is written into
			// that node.
			this.recipe = SearchTextField2Factory.getRecipeSearchField(true, m.getNode());
			if (RecipeDetailsPanel.this.isDeletable()) {
				this.delete = new DeleteButton();
				this.delete.addButtonListener(this);
			}
			this.setLayout(new Layout());
			this.add(this.recipe);
			if (this.delete != null) {
				this.add(this.delete);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			// CheckedListAdder is also given the delete field when that field is null, because the
			// button is only created for deletable panels.
			CheckedListAdder.addToList(focusList, this.recipe);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.recipe.setEnabled(isEnabled);
			if (this.delete != null) {
				this.delete.setEnabled(isEnabled);
			}
		}

		@Override
		public void kill() {
			// The guard makes a second kill a no-op. The fields are nulled only after the children
			// are killed, since layout and focus code dereference them.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.recipe.kill();
			if (this.delete != null) {
				this.delete.kill();
			}
			this.recipe = null;
			this.delete = null;
		}

		@Override
		public void buttonPressed(Button source, final int x, final int y) {

			if (source == this.delete) {
				// The row removes its own node from the parent list. childRemoved on the panel
				// then revalidates the editor.
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
			}

		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// The recipe field fills column 0 minus the padding on both sides and is centred
				// vertically. The controls start where column 1 begins, for example at x = 200
				// when column 0 is 200 wide.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				TableRowImpl.this.recipe.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.recipe.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.recipe.setSize(w - getCellPadding() * 2, (int) TableRowImpl.this.recipe.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				setControlsX(currentX);
				if (TableRowImpl.this.delete != null) {
					TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
				}
			}

		}

	}
}
