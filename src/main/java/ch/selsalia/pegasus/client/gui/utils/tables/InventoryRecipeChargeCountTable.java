/*
 * Edits recipe counts stored as RecipeCountTransactionComplete DTOs. Each row binds a recipe
 * search field, an amount-and-unit combo box and a delete button to one transaction node. New rows
 * start with an amount of 0 in the system's default recipe unit. Choosing a recipe copies the unit
 * of its current variant's yield into the row's quantity, and it narrows the combo box to the
 * units that UnitConversionToolkit returns for that variant. Adds and removals change the table's
 * own list node, and the popup then rebuilds its focus cycle.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class InventoryRecipeChargeCountTable extends Table2 {

	/**
	 * Root node over the list of transactions; it is created empty and handed to the model, so
	 * rows mirror its children.
	 */
	private Node<List<RecipeCountTransactionComplete>> node;

	public InventoryRecipeChargeCountTable(final InnerPopUp2 popUp) {
		super(true, Words.Add);
		this.node = INodeCreator.getDefaultImpl().getNode4DTO(new ArrayList<RecipeCountTransactionComplete>(), false,
				false);
		setRequestFocusOnAdd(true);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				revalidate();
				popUp.createFocusCycle();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				RecipeCountTransactionComplete count = new RecipeCountTransactionComplete();
				SystemSettingsComplete settings = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue();
				// The starting quantity is a long 0 in the default recipe unit, which matches the
				// long-valued PRICE_AND_UNIT_LONG combo box bound to it in createRow.
				count.setQuantity(new StoreQuantityComplete(0L, settings.getDefaultRecipeUnit()));
				count.setClientOId(ADTO.getNextId());
				// Inserting the child node is what creates the row, through createRow; the new
				// transaction gets its own id from ADTO.getNextId() just above.
				getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(count, true, false), 0L);

				popUp.createFocusCycle();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 40)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 180)); //$NON-NLS-1$

		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$

		// Only the Name column expands; the count column keeps 180 and the delete column keeps the
		// fixed tw.
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0);
		setModel(new Table2Model(columns, rowModel -> createRow(rowModel)));
		getModel().setNode(this.node);

	}

	@SuppressWarnings("unchecked")
	private Table2RowPanel createRow(final Table2RowModel m) {
		SearchTextField2<RecipeComplete> recipeSearch = SearchTextField2Factory.getRecipeSearchField(true,
				m.getNode().getChildNamed(RecipeCountTransactionComplete_.recipe));
		// The combo box is bound to two paths, quantity.amount and quantity.unit, so typing an
		// amount or picking a unit writes into the transaction's StoreQuantityComplete.
		InputComboBox2 count = new InputComboBox2(
				m.getNode().getChildNamed(
						new DtoField[]{RecipeCountTransactionComplete_.quantity, StoreQuantityComplete_.amount}),
				m.getNode().getChildNamed(
						new DtoField[]{RecipeCountTransactionComplete_.quantity, StoreQuantityComplete_.unit}),
				InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
		// Runs when a recipe is chosen in the search field; n is the chosen recipe's node.
		recipeSearch.addSearchTextFieldListener((source, n) -> {
			Node<StoreQuantityComplete> qtyNode = m.getNode()
					.getChildNamed(RecipeCountTransactionComplete_.quantity);
			// The yield unit is written into the quantity first, because setSelectedUnit below
			// reads the unit back from this same node.
			qtyNode.getChildNamed(QuantityComplete_.unit).setValue((UnitComplete) n
					.getChildNamed(new DtoField[]{RecipeComplete_.currentVariant, RecipeVariantLight_.yield,
							QuantityComplete_.unit})
					.getValue(), 0L);
			// The unit list comes from the recipe value stored in the row's node, not from n, so
			// it relies on the search field having already written the chosen recipe there.
			List<UnitComplete> units = UnitConversionToolkit
					.getPossibleUnits(((RecipeComplete) m.getNode()
							.getChildNamed(RecipeCountTransactionComplete_.recipe).getValue())
							.getCurrentVariant());
			count.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
			// After the unit list is replaced, the selection is set to the yield unit written
			// above so the combo box shows it.
			count.setSelectedUnit(((UnitComplete) m.getNode().getChildNamed(
					new DtoField[]{RecipeCountTransactionComplete_.quantity, StoreQuantityComplete_.unit}).getValue()));
		});
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		row.addLayoutComponent(recipeSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(count, DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The delete button removes this row's node from the table's list.
		row.addLayoutComponent(new DeleteButton((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0L)),
				DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;

	}

}
