/*
 * Shows the stock movements of a recipe movement group as table rows: editable pickers in add
 * mode, read-only labels otherwise. setNode points the table at the group's stockMovements child.
 * addButtonPressed adds a new move transaction, and generateView builds the row for each
 * transaction node. In add mode the pickers form a chain: choosing a recipe loads the stores that
 * hold it, choosing a store loads positions, and choosing a position or a charge starts further
 * loads. Each load runs through ThreadSafeLoader and shows errors as a dialog on this panel.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details;

import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.RecipeChargeConverter;
import ch.selsalia.pegasus.client.converter.RecipeConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel.TableControlsType;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout.LayoutType;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox.InputComboBoxType;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field.SkinSize;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeProduceTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel whose table rows are RecipeStockMovementGroupLight movements. The columns from
 * getColumns match, one for one and in the same order, the components that generateView adds to a
 * row: eight in add mode and five otherwise. Both methods must change together.
 */
public class ComponentDetailsPanel extends TableDetailsPanel<RecipeStockMovementGroupLight> {

	private static final long serialVersionUID = 1L;

	public ComponentDetailsPanel(RowEditor<RecipeStockMovementGroupLight> editor, RDProvider rdProvider) {
		// The add flag is read from the editor model once here for the superclass, while
		// generateView reads it again for every row it builds.
		super(editor, rdProvider, editor.getModel().isAddRow());
		this.setTitleText(Words.Recipes);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#getColumns(boolean)
	 */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		// In add mode, the Stock and Amount columns are sized from
		// InputComboBox2.getPreferredWidth plus the cell padding on both sides. The delete column
		// uses the small DeleteButton width in the same way. The remaining columns start at a
		// width of 30 or 40 and get their extra space from the expand weights.
		if (add) {
			// recipe
			columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
			// Current Store
			columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			// Current Store Position
			columns.add(new TableColumnInfo(Words.Position, null, null, null, "", 30));
			// charge
			columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", 30));
			// Stock
			columns.add(
					new TableColumnInfo(Words.Stock, null, null, null, "", 2 * getTable().getCellPadding()
							+ InputComboBox2.getPreferredWidth(this, 7)));
			// Amount
			columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2 * getTable().getCellPadding()
					+ InputComboBox2.getPreferredWidth(this, 11)));
			// Target Store
			columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			// DeleteButton
			columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 2 * getTable().getCellPadding()
					+ DeleteButton.getPreferredWidth(SkinSize.SMALL)));

			// The growing columns share the extra width 0.4 + 0.1 + 0.1 + 0.2 + 0.2 = 1.0. The
			// Stock, Amount and delete columns have weight 0, so they keep their computed width.
			columns.get(0).setxExpand(0.4d);
			columns.get(1).setxExpand(0.1d);
			columns.get(2).setxExpand(0.1d);
			columns.get(3).setxExpand(0.2d);
			columns.get(4).setxExpand(0.0d);
			columns.get(5).setxExpand(0.0d);
			columns.get(6).setxExpand(0.2d);
			columns.get(7).setxExpand(0.0d);
		} else {
			// recipe
			columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
			// Origin
			columns.add(new TableColumnInfo(Words.Origin, null, null, null, "", 30));
			// Destination
			columns.add(new TableColumnInfo(Words.Destination, null, null, null, "", 30));
			// charge
			columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", 2 * getTable().getCellPadding()
					+ InputComboBox2.getPreferredWidth(this, 7)));
			// Amount
			columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2 * getTable().getCellPadding()
					+ InputComboBox2.getPreferredWidth(this, 11)));

			// In read-only mode only Recipe, Origin and Destination grow, with weights 0.6 + 0.2 +
			// 0.2 = 1.0. Charge and Amount stay at their computed widths.
			columns.get(0).setxExpand(0.6d);
			columns.get(1).setxExpand(0.2d);
			columns.get(2).setxExpand(0.2d);
			columns.get(3).setxExpand(0.0d);
			columns.get(4).setxExpand(0.0d);

		}

		return columns;

	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#configTable(ch.selsalia.pegasus.client.gui.table2.Table2)
	 */
	@Override
	public void configTable(Table2 table) {
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// A new row starts as an empty move transaction with a fresh client id. Its quantity is 0
		// in the system's piece unit, so the amount editor has an amount and a unit to bind to.
		RecipeMoveTransactionComplete c = new RecipeMoveTransactionComplete();
		c.setClientOId(ADTO.getNextId());
		c.setQuantity(new StoreQuantityComplete(0L, NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
				.getPieceUnit()));
		// Adding the DTO's node under the table model's node creates the new row. Because of
		// configTable, the new row requests focus.
		this.table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0l);
	}

	@Override
	public void childRemoved() {
		// After a row node is removed, the editor is revalidated so its layout matches the shorter
		// table.
		editor.revalidate();

	}

	@Override
	public Table2RowPanel generateView(final Table2RowModel model, boolean isHeader) {
		final DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		boolean add = editor.getModel().isAddRow();

		if (add) {
			// The currentStock child is not part of the transaction DTO. It is created on the
			// first build of the row and reused on later builds, so the stock label always has a
			// node to bind to.
			Node csn = model.getNode().getChildNamed("currentStock");

			if (csn == null) {
				UnitComplete pieceUnit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
						.getPieceUnit();
				// Until a charge is chosen, the stock shows 0 in the piece unit.
				csn = INodeCreator.getDefaultImpl().getNode4DTO(new QuantityComplete(0d, pieceUnit), false, false);
				csn.setName("currentStock");

				model.getNode().addChild(csn, 0l);
			}

			// An effectively final copy, so the charge listener below can use it.
			final Node currentStockNode = csn;

			SearchTextField2<RecipeComplete> recipeSearchField = SearchTextField2Factory
					.getRecipeSearchField(true,
							model.getNode().getChildNamed(RecipeMoveTransactionComplete_.recipe));
			// The store combo is bound to its own DTOProxyNode, not to a transaction child. The
			// chosen store is therefore not written into the transaction; it only selects which
			// positions are loaded.
			final ComboBox storeCombo = new ComboBox(new DTOProxyNode(), null,
					ConverterRegistry.getConverter(StoreViewConverter.class));
			// The chosen position is written into the transaction's originStore, and the chosen
			// charge into recipeCharge.
			final ComboBox positionCombo = new ComboBox(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.originStore),
					null, ConverterRegistry.getConverter(StorePositionConverter.class));
			final ComboBox chargeCombo = new ComboBox(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.recipeCharge), null,
					ConverterRegistry.getConverter(RecipeChargeConverter.class));
			final TextLabel currentStock = new TextLabel(currentStockNode,
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class));

			// One control edits both the amount and the unit of the transaction's quantity.
			final InputComboBox2 component = new InputComboBox2(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.quantity, StoreQuantityComplete_.amount), model.getNode()
					.getChildNamed(RecipeMoveTransactionComplete_.quantity, StoreQuantityComplete_.unit),
					InputComboBoxType.PRICE_AND_UNIT_LONG
					);
			// When a recipe is picked, the quantity unit is set to the yield unit of the recipe's
			// current variant. The editor is offered only the units that UnitConversionToolkit
			// finds possible for that variant.
			recipeSearchField.addSearchTextFieldListener((source, n) -> {
				RecipeComplete recipe = (RecipeComplete) n.getValue();
				if (recipe != null) {
					UnitComplete unit = recipe.getCurrentVariant().getYield().getUnit();
					model.getNode().getChildNamed(RecipeProduceTransactionComplete_.quantity,
							StoreQuantityComplete_.unit).setValue(unit, 0);
					if (component instanceof InputComboBox2) {
						component.setSelectedUnit(unit);
						// get possible Units of the Recipe so the user can changed it
						List<UnitComplete> units = UnitConversionToolkit.getPossibleUnits(recipe.getCurrentVariant());
						component.setPossibleUnits(UnitConversionToolkitNodeBased
								.getUnitList(units));
						component.getUnitNode().setValue(unit, 0);
					}
				}
				// The store reload runs only when a recipe is selected; without one the store
				// choices are emptied. Any error reaches errorOccurred and is shown as a dialog.
				if (recipe == null) {
					storeCombo.refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(
							new ArrayList<StoreLight>(), false, false));
					return;
				}
				ThreadSafeExecutable run = new ThreadSafeExecutable() {

					@Override
					public Node<?> loadData() throws Exception {
						// Asks the weekly plan service which stores hold stock of the picked
						// recipe. The result becomes the store combo's choices in
						// remoteObjectLoaded.
						ListWrapper<StoreLight> stock = ServiceManagerRegistry.getService(
								WeeklyPlanServiceManager.class)
								.getStockForRecipe(
										new RecipeReference(n.getValue(RecipeComplete.class).getId()));
						return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
					}

					@Override
					public RemoteLoader getInvoker() {
						return new RemoteLoader() {

							@Override
							public void remoteObjectLoaded(Node<?> node) {
								storeCombo.refreshPossibleValues(node);
							}

							@Override
							public void errorOccurred(ClientException exception) {
								InnerPopupFactory.showErrorDialog(exception, ComponentDetailsPanel.this);
							}
						};
					}

					@Override
					public long getID() {
						return 0;
					}
				};
				ThreadSafeLoader.run(run);
			});
			row.addLayoutComponent(recipeSearchField, LayoutType.FILL);
			// ItemEvents fire for both deselection and selection, so only SELECTED starts a load.
			// This avoids a second request each time the store changes.
			storeCombo.addItemListener(e -> {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					ThreadSafeExecutable run = new ThreadSafeExecutable() {

						@Override
						public Node<?> loadData() throws Exception {
							// The recipe is read from the transaction node inside loadData. A
							// store choice therefore always uses whichever recipe is set at that
							// moment.
							RecipeReference recipe = (RecipeReference) model.getNode()
									.getChildNamed(RecipeMoveTransactionComplete_.recipe)
									.getValue();
							StoreReference store = (StoreReference) storeCombo.getNode().getValue();

							// Asks for the positions within the chosen store that hold stock of
							// the recipe. The result replaces the position choices.
							ListWrapper<StorePositionLight> stock = ServiceManagerRegistry.getService(
									WeeklyPlanServiceManager.class).getStockForRecipeAndStore(
									new RecipeReference(recipe.getId()),
									new StoreReference(store.getId()));
							return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
						}

						@Override
						public RemoteLoader getInvoker() {
							return new RemoteLoader() {

								@Override
								public void remoteObjectLoaded(Node<?> node) {
									positionCombo.refreshPossibleValues(node);

								}

								@Override
								public void errorOccurred(ClientException exception) {
									InnerPopupFactory.showErrorDialog(exception, ComponentDetailsPanel.this);

								}
							};
						}

						@Override
						public long getID() {
							return 0;
						}
					};
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(storeCombo, LayoutType.FILL);
			positionCombo.addItemListener(e -> {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// Choosing a position starts a loader built with the row model and both the
					// position and charge combos.
					ThreadSafeExecutable run = new ComponentDetailsPanelClosure3(this, model, positionCombo,
							chargeCombo);
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(positionCombo, LayoutType.FILL);
			chargeCombo.addItemListener(e -> {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// The charge is read when the selection happens, before the load starts. The
					// loader receives it together with the stock node and its label.
					final RecipeChargeComplete selectedCharge = (RecipeChargeComplete) chargeCombo.getNode()
							.getValue();
					ThreadSafeExecutable run = new ComponentDetailsPanelClosure4(this, model, positionCombo,
							selectedCharge, currentStockNode, currentStock);
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(chargeCombo, LayoutType.FILL);
			row.addLayoutComponent(currentStock, LayoutType.FILL);
			// The amount editor keeps a fixed width to match its column. The text-based controls
			// fill the space they are given.
			row.addLayoutComponent(component, LayoutType.FIX);
			// The target store is picked directly by a position search box bound to targetStore.
			// It does not depend on the recipe chain.
			row.addLayoutComponent(new StorePositionSearchBox(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.targetStore)), LayoutType.FILL);
			// Delete removes this row's node from its parent node.
			row.addLayoutComponent(new DeleteButton((source, x, y) -> model.getNode().getParent()
					.removeChild(model.getNode(), 0l)), LayoutType.FIX);
			row.setUseControlSkin(TableControlsType.ONE);
		} else {
			// Read-only rows show each transaction field through a converter. Origin and
			// destination use the short position names.
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.recipe),
					ConverterRegistry.getConverter(RecipeConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.originStore),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.targetStore),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.recipeCharge),
					ConverterRegistry.getConverter(RecipeChargeConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					RecipeMoveTransactionComplete_.quantity),
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class)), LayoutType.FILL);
			row.setUseControlSkin(TableControlsType.NONE);
		}

		return row;
	}

	@Override
	public void setNode(final Node nodeValue) {
		super.setNode(nodeValue);
		// The table is bound to the stockMovements child of the given group node, so every
		// movement becomes one row.
		this.table.getModel().setNode(nodeValue.getChildNamed(RecipeStockMovementGroupComplete_.stockMovements));
	}
}
