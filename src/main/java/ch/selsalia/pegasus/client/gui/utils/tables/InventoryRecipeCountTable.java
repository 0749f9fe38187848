/*
 * Edits recipe counts of an inventory as InventoryRecipeCountComplete DTOs. Each row binds a
 * recipe search field, an integer amount-with-unit combo box and a delete button to one count
 * node. New rows start at 0 in the system's piece unit. Choosing a recipe sets the count unit to
 * the yield unit of the recipe's current variant, and it offers only that unit. Adds and removals
 * go through the table's own list node, and the popup then rebuilds its focus cycle.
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
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRecipeCountComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRecipeCountComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InventoryRecipeCountTable extends Table2 {

	/**
	 * Root node over the list of recipe counts; it starts empty and is handed to the model, so the
	 * Add and delete buttons change it.
	 */
	private Node<List<InventoryRecipeCountComplete>> node;

	public InventoryRecipeCountTable(final InnerPopUp2 popUp) {
		super(true, Words.Add);
		this.node = INodeCreator.getDefaultImpl().getNode4DTO(new ArrayList<InventoryRecipeCountComplete>(), false,
				false);
		setRequestFocusOnAdd(true);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Revalidates the table itself, named through InventoryRecipeCountTable.this from
				// inside the anonymous handler, then rebuilds the popup's tab order.
				InventoryRecipeCountTable.this.revalidate();
				popUp.createFocusCycle();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				InventoryRecipeCountComplete count = new InventoryRecipeCountComplete();
				SystemSettingsComplete settings = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue();
				// A new count is 0 in the piece unit until a recipe is chosen, which replaces the
				// unit with the recipe's yield unit.
				count.setCountQuantity(new QuantityComplete(0d, settings.getPieceUnit()));
				count.setClientOId(ADTO.getNextId());
				getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(count, true, false), 0L);

				popUp.createFocusCycle();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 40)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 180)); //$NON-NLS-1$

		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$

		// Name is the only expanding column; the count column stays at 180 and the delete column
		// at tw, which is the button's MEDIUM width plus two paddings.
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0);
		setModel(new Table2Model(columns, rowModel -> createRow(rowModel)));
		getModel().setNode(this.node);

	}

	@SuppressWarnings("unchecked")
	private Table2RowPanel createRow(final Table2RowModel m) {
		SearchTextField2<RecipeComplete> recipeSearch = SearchTextField2Factory.getRecipeSearchField(true,
				m.getNode().getChildNamed(InventoryRecipeCountComplete_.recipe));
		// The combo box writes into countQuantity.quantity and countQuantity.unit; PRICE_INT makes
		// the amount an integer entry.
		InputComboBox2 count = new InputComboBox2(
				m.getNode().getChildNamed(
						new DtoField[]{InventoryRecipeCountComplete_.countQuantity, QuantityComplete_.quantity}),
				m.getNode().getChildNamed(
						new DtoField[]{InventoryRecipeCountComplete_.countQuantity, QuantityComplete_.unit}),
				InputComboBox.InputComboBoxType.PRICE_INT);
		// When a recipe is chosen, n is its node; the handler copies the unit of that recipe's
		// current variant yield into countQuantity.
		recipeSearch.addSearchTextFieldListener((source, n) -> {
			Node<QuantityComplete> qtyNode = m.getNode()
					.getChildNamed(InventoryRecipeCountComplete_.countQuantity);
			qtyNode.getChildNamed(QuantityComplete_.unit).setValue((UnitComplete) n
					.getChildNamed(new DtoField[]{RecipeComplete_.currentVariant, RecipeVariantLight_.yield,
							QuantityComplete_.unit})
					.getValue(), 0L);
			// The unit list is built from a single element, the unit just written, so the combo
			// box offers only the recipe's yield unit and no conversions.
			count.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(
					Collections.singletonList((UnitComplete) m.getNode()
							.getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.countQuantity,
									QuantityComplete_.unit})
							.getValue())));
			// The selection is read back from the node after the unit was set above, so it always
			// equals the one unit offered.
			count.setSelectedUnit(((UnitComplete) m.getNode()
					.getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.countQuantity, QuantityComplete_.unit})
					.getValue()));
		});
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		row.addLayoutComponent(recipeSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(count, DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The delete button removes this row's node from the table's list of counts.
		row.addLayoutComponent(new DeleteButton((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0L)),
				DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;

	}

}
