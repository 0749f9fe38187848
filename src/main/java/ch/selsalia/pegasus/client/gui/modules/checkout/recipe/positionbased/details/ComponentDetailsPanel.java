/*
 * Edits the recipe consume transactions of one recipe stock checkout group as table rows. In add
 * mode each row works as a chain: the user picks a recipe, which loads the stores that hold stock
 * of it. Picking a store loads the positions in that store, and picking a position loads the stock
 * shown in the row. Each load runs through ThreadSafeLoader, and its result fills the next widget.
 * In view mode the rows are read-only labels. setNode points the table at the group's
 * stockCheckouts list, and addButtonPressed inserts new transactions at the head of that list.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.positionbased.details;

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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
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
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class ComponentDetailsPanel extends TableDetailsPanel<RecipeStockCheckoutGroupLight> {
	
	private static final long serialVersionUID = 1L;
	
	public ComponentDetailsPanel(final RowEditor<RecipeStockCheckoutGroupLight> rowEditor, final RDProvider rightDependentComponentProvider) {
		// The add flag comes from the row editor's model, so rowEditor and its model must be
		// non-null before super runs.
		super(rowEditor, rightDependentComponentProvider, rowEditor.getModel().isAddRow());
		setTitleText(Words.Recipes);
	}
	
	@Override
	public List<TableColumnInfo> getColumns(final boolean add) {
		List<TableColumnInfo> columnNames = new ArrayList<>();
		// Add mode has six columns and view mode has four. The components that generateView adds
		// to each row must match this count and order.
		if (add) {
			columnNames.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
			columnNames.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			columnNames.add(new TableColumnInfo(Words.Position, null, null, null, "", 30));
			// Each fixed-width column is twice the table's cell padding plus the preferred width
			// of the widget it holds.
			columnNames.add(new TableColumnInfo(Words.Stock, null, null, null, "", 2
					* getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
			columnNames.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2
					* getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 11)));
			columnNames.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 2
					* getTable().getCellPadding() + DeleteButton.getPreferredWidth(SkinSize.SMALL)));
			
			// Only the first three columns expand. Recipe takes 60% of any spare width and store
			// and position take 20% each, so the weights sum to 1.0. Weight 0 keeps the stock,
			// amount and delete columns at their computed widths.
			columnNames.get(0).setxExpand(0.6d);
			columnNames.get(1).setxExpand(0.2d);
			columnNames.get(2).setxExpand(0.2d);
			columnNames.get(3).setxExpand(0.0d);
			columnNames.get(4).setxExpand(0.0d);
			columnNames.get(5).setxExpand(0.0d);
		} else {
			columnNames.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
			columnNames.add(new TableColumnInfo(Words.Origin, null, null, null, "", 30));
			columnNames.add(new TableColumnInfo(Words.Charge, null, null, null, "", 2
					* getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
			columnNames.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2
					* getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 11)));
			// In view mode the charge column gets a 0.2 weight on top of its computed width, while
			// amount stays fixed.
			columnNames.get(0).setxExpand(0.6d);
			columnNames.get(1).setxExpand(0.2d);
			columnNames.get(2).setxExpand(0.2d);
			columnNames.get(3).setxExpand(0.0d);
		}
		return columnNames;
	}
	
	@Override
	public void configTable(final Table2 table2) {
		table2.setRequestFocusOnAdd(true);
	}
	
	@Override
	public void addButtonPressed(final int row, final int col, final Button src) {
		// Each new transaction gets a fresh client id. Its quantity starts at zero in the default
		// recipe unit from the system settings.
		RecipeConsumeTransactionComplete client = new RecipeConsumeTransactionComplete();
		client.setClientOId(ADTO.getNextId());
		client.setQuantity(new StoreQuantityComplete(0l, NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue()
				.getDefaultRecipeUnit()));
		// Inserting at index 0 puts the new row first, and the table was set to request focus on
		// add in configTable.
		table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(client, true, false), 0);
	}
	
	@Override
	public void childRemoved() {
		// Revalidating the editor lets its layout shrink after a row has been removed.
		editor.revalidate();
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#generateView(ch.selsalia.pegasus.client.gui.table2.Table2RowModel,
	 * boolean)
	 */
	@Override
	public Table2RowPanel generateView(final Table2RowModel model, final boolean header) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		// The mode is read again for each row from the editor's model, matching the flag the
		// constructor passed to super.
		boolean add = editor.getModel().isAddRow();
		if (add) {
			
			// helper child node holding the stock shown for the selected position
			Node currentStockNode = model.getNode().getChildNamed("currentStock");
			
			// The helper node is created only the first time a row is built. When the view is
			// regenerated, the stored node is found by its name and reused, so the last loaded
			// stock stays. It starts at 0 in the system piece unit.
			if (currentStockNode == null) {
				UnitComplete u = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit();
				currentStockNode = INodeCreator.getDefaultImpl().getNode4DTO(new QuantityComplete(0D, u), false, false);
				currentStockNode.setName("currentStock");
				model.getNode().addChild(currentStockNode, 0);
			}
			final Node currentStock = currentStockNode;
			
			SearchTextField2<RecipeComplete> recipeSearchField = SearchTextField2Factory.getRecipeSearchField(true,
					model.getNode().getChildNamed(RecipeConsumeTransactionComplete_.recipe));
			// The store combo is bound to a detached proxy node, not to the transaction. The
			// chosen store is therefore kept only in this widget, and its choices come from the
			// recipe listener's load.
			final ComboBox storeCombo = new ComboBox(new DTOProxyNode(), null, ConverterRegistry
					.getConverter(StoreViewConverter.class));
			
			// Selecting a position writes it into the transaction's originStore child.
			final ComboBox positionCombo = new ComboBox(
					model.getNode().getChildNamed(RecipeMoveTransactionComplete_.originStore), null, ConverterRegistry
							.getConverter(StorePositionConverter.class));
			
			final TextLabel currentStockLabel = new TextLabel(currentStock, ConverterRegistry
					.getConverter(QuantityConverter2Decimal.class));
			
			// Amount and unit edit the quantity.amount and quantity.unit children of the
			// transaction node directly.
			final InputComboBox2 component = new InputComboBox2(model.getNode().getChildNamed(
					RecipeConsumeTransactionComplete_.quantity, StoreQuantityComplete_.amount), model.getNode()
					.getChildNamed(RecipeConsumeTransactionComplete_.quantity, StoreQuantityComplete_.unit),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
			
			// Any recipe change first clears the chosen origin position, so a position from the
			// previous recipe cannot stay set.
			recipeSearchField.addSearchTextFieldListener((s, n) -> {
				model.getNode().getChildNamed(RecipeConsumeTransactionComplete_.originStore).setValue(null, 0l);
				RecipeComplete recipe = (RecipeComplete) n.getValue();
				if (recipe != null) {
					// The unit is reset to the yield unit of the recipe's current variant. The
					// unit choices are limited to the units that UnitConversionToolkit reports as
					// possible for that variant.
					UnitComplete u = recipe.getCurrentVariant().getYield().getUnit();
					model.getNode()
							.getChildNamed(RecipeConsumeTransactionComplete_.quantity, StoreQuantityComplete_.unit)
							.setValue(u, 0);
					if (component instanceof InputComboBox2) {
						InputComboBox2 combo = component;
						combo.setSelectedUnit(u);
						List<UnitComplete> units = UnitConversionToolkit.getPossibleUnits(recipe
								.getCurrentVariant());
						combo.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
						component.getUnitNode().setValue(u, 0l);
					}
				}
				// The store list is reloaded even when the recipe is cleared. In that case
				// loadData returns an empty list, which empties the store combo.
				ThreadSafeExecutable run = new ThreadSafeExecutable() {
					
					@Override
					public Node<?> loadData() throws Exception {
						// Runs off the UI thread; a cleared recipe yields an empty store list.
						if (recipe == null) {
							return INodeCreator.getDefaultImpl().createNodes(new ArrayList<StoreLight>(), false, false);
						}
						// The service returns the stores that hold stock of the recipe. Only the
						// recipe's id is sent, wrapped in a new RecipeReference.
						ListWrapper<StoreLight> stock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
								.getStockForRecipe(new RecipeReference(n.getValue(RecipeComplete.class).getId()));
						return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
					}
					
					@Override
					public RemoteLoader getInvoker() {
						return new RemoteLoader() {
							
							@Override
							public void remoteObjectLoaded(final Node<?> object) {
								// The loaded nodes replace the store combo's choices. A failed
								// load shows an error dialog over this panel instead.
								storeCombo.refreshPossibleValues(object);
							}
							
							@Override
							public void errorOccurred(final ClientException t) {
								InnerPopupFactory.showErrorDialog(t, ComponentDetailsPanel.this);
							}
						};
					}
					
					@Override
					public long getID() {
						return 0l;
					}
				};
				ThreadSafeLoader.run(run);
			});
			row.addLayoutComponent(recipeSearchField, LayoutType.FILL);
			
			storeCombo.addItemListener(e -> {
				// State change 1 is ItemEvent.SELECTED. Reacting only to it means a change of
				// store starts one load, not a second one for the deselected item.
				if (e.getStateChange() == 1) {
					ThreadSafeExecutable run = new ThreadSafeExecutable() {
						
						@Override
						public Node<?> loadData() throws Exception {
							// The recipe is read back from the transaction node, which the recipe
							// search field fills. A store can only be chosen after the recipe
							// listener has filled the combo, so the recipe is set by then.
							RecipeReference recipe = (RecipeReference) model.getNode().getChildNamed(RecipeConsumeTransactionComplete_.recipe)
									.getValue();
							StoreReference store = (StoreReference) storeCombo.getNode().getValue();
							// Only the ids of recipe and store are sent, each wrapped in a new
							// reference object. The result lists the positions in that store that
							// hold the recipe.
							ListWrapper<StorePositionLight> stock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
									.getStockForRecipeAndStore(new RecipeReference(recipe.getId()),
											new StoreReference(store.getId()));
							return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
						}
						
						@Override
						public RemoteLoader getInvoker() {
							return new RemoteLoader() {
								
								@Override
								public void remoteObjectLoaded(final Node<?> object) {
									// The loaded positions replace the position combo's choices.
									// The position is stored in originStore only once the user
									// selects one.
									positionCombo.refreshPossibleValues(object);
								}
								
								@Override
								public void errorOccurred(final ClientException t) {
									InnerPopupFactory.showErrorDialog(t, ComponentDetailsPanel.this);
								}
							};
						}
						
						@Override
						public long getID() {
							return 0l;
						}
					};
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(storeCombo, LayoutType.FILL);
			
			positionCombo.addItemListener(e -> {
				if (e.getStateChange() == 1) {
					// The stock load for the chosen position is delegated to
					// ComponentDetailsPanelClosure3. It receives the row model, the combo, the
					// helper stock node and its label, and runs through ThreadSafeLoader like the
					// other loads.
					ThreadSafeExecutable run = new ComponentDetailsPanelClosure3(this, model, positionCombo, currentStock,
							currentStockLabel);
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(positionCombo, LayoutType.FILL);
			
			row.addLayoutComponent(currentStockLabel, LayoutType.FILL);
			
			row.addLayoutComponent(component, LayoutType.FIX);
			
			// Deleting removes the transaction node from the stockCheckouts list, which removes
			// the row.
			row.addLayoutComponent(new DeleteButton((s, x, y) -> {
				model.getNode().getParent().removeChild(model.getNode(), 0);
			}), LayoutType.FIX);
			row.setUseControlSkin(TableControlsType.ONE);
		} else {
			// The four labels follow the column order of view mode: recipe, origin position by
			// short name, charge and quantity.
			row.addLayoutComponent(
					new TextLabel(model.getNode().getChildNamed(RecipeConsumeTransactionComplete_.recipe), ConverterRegistry
							.getConverter(RecipeConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					RecipeConsumeTransactionComplete_.originStore), ConverterRegistry
					.getConverter(StorePositionShortNameConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					RecipeConsumeTransactionComplete_.recipeCharge), ConverterRegistry
					.getConverter(RecipeChargeConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					RecipeConsumeTransactionComplete_.quantity), ConverterRegistry
					.getConverter(QuantityConverter2Decimal.class)), LayoutType.FILL);
			row.setUseControlSkin(TableControlsType.NONE);
		}
		return row;
	}
	
	@Override
	public void setNode(final Node node) {
		super.setNode(node);
		// super.setNode runs first. The table then shows the group's stockCheckouts children, one
		// row per consume transaction.
		table.getModel().setNode(node.getChildNamed(RecipeStockCheckoutGroupComplete_.stockCheckouts));
	}
	
}
