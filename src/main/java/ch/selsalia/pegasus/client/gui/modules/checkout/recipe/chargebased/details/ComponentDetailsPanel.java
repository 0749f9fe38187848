/*
 * Shows the recipe consume transactions of a stock checkout group as a table, with one layout for
 * editing rows and one for reading them. In add mode each row is a cascade: picking a recipe
 * clears the origin position and charge and loads the stores that hold it, picking a store loads
 * its positions, and picking a position or a charge starts a further load. Each load is a
 * ThreadSafeExecutable run through ThreadSafeLoader. Its RemoteLoader fills the next combo box or
 * shows an error popup on this panel. In view mode each row is a set of read-only labels.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.details;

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
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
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
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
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
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

public class ComponentDetailsPanel extends TableDetailsPanel<RecipeStockCheckoutGroupLight> {

	private static final long serialVersionUID = 1L;

	public ComponentDetailsPanel(final RowEditor<RecipeStockCheckoutGroupLight> editor,
			final RDProvider provider) {
		// The third argument and generateView both read the editor model's isAddRow flag, so the
		// columns and the row widgets are built for the same mode.
		super(editor, provider, editor.getModel().isAddRow());
		this.setTitleText(Words.Recipes);
	}

	@Override
	public List<TableColumnInfo> getColumns(final boolean add) {
		// The columns must match generateView in count and order: seven in add mode (recipe
		// search, store, position, charge, stock label, amount input, delete button) and four in
		// view mode (recipe, origin, charge, quantity).
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		if (add) {
			columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
			columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			columns.add(new TableColumnInfo(Words.Position, null, null, null, "", 30));
			columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", 30));
			// A widget-sized column is as wide as its widget's preferred width plus the table's
			// cell padding on both sides.
			columns.add(new TableColumnInfo(Words.Stock, null, null, null, "",
					2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
			columns.add(new TableColumnInfo(Words.Amount, null, null, null, "",
					2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 11)));
			columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "",
					2 * getTable().getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)));

			// Expand weights are indexed by insertion order. Here they sum to 1.0, and the first
			// four columns share extra width 0.4/0.2/0.2/0.2 while the three widget-sized columns
			// get none.
			columns.get(0).setxExpand(0.4);
			columns.get(1).setxExpand(0.2);
			columns.get(2).setxExpand(0.2);
			columns.get(3).setxExpand(0.2);
			columns.get(4).setxExpand(0.0);
			columns.get(5).setxExpand(0.0);
			columns.get(6).setxExpand(0.0);

		} else {
			columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
			columns.add(new TableColumnInfo(Words.Origin, null, null, null, "", 30));
			columns.add(new TableColumnInfo(Words.Charge, null, null, null, "",
					2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
			columns.add(new TableColumnInfo(Words.Amount, null, null, null, "",
					2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 11)));

			// In view mode the recipe label takes 0.6 of the extra width, origin and charge take
			// 0.2 each, and the amount column takes none.
			columns.get(0).setxExpand(0.6);
			columns.get(1).setxExpand(0.2);
			columns.get(2).setxExpand(0.2);
			columns.get(3).setxExpand(0.0);
		}
		return columns;
	}

	@Override
	public void configTable(final Table2 table) {
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(final int x, final int y, final Button source) {
		// The transaction gets a client-side id from ADTO.getNextId and starts with amount 0 in
		// the system's default recipe unit. It is inserted at index 0 of the stockCheckouts list
		// that setNode binds, so new rows appear at the top.
		RecipeConsumeTransactionComplete c = new RecipeConsumeTransactionComplete();
		c.setClientOId(ADTO.getNextId());
		c.setQuantity(new StoreQuantityComplete(0l, NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
				.getDefaultRecipeUnit()));
		table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0);
	}

	@Override
	public void childRemoved() {
		// Revalidates the editor so its layout follows the shrunken row list, for example after
		// the delete button removes a row.
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
		final DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		boolean add = editor.getModel().isAddRow();

		if (add) {
			// helper node holding the stock of the selected charge
			Node<?> csn = model.getNode().getChildNamed(new String[] { "currentStock" });
			// The helper node is created only when missing, so building the view again for the
			// same row node reuses the stock already shown. It starts at 0 in the piece unit.
			if (csn == null) {
				UnitComplete pieceUnit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
						.getPieceUnit();
				csn = INodeCreator.getDefaultImpl().getNode4DTO(
						new QuantityComplete(0d, pieceUnit), false, false);
				csn.setName("currentStock");
				model.getNode().addChild(csn, 0);
			}
			final Node<?> currentStockNode = csn;
			final SearchTextField2<RecipeComplete> recipeSearchField = SearchTextField2Factory.getRecipeSearchField(
					true,
					model.getNode().getChildNamed(RecipeConsumeTransactionComplete_.recipe));
			// The store combo is bound to a fresh DTOProxyNode, so the chosen store is not written
			// into the transaction. Its choices come only from the load started by the recipe
			// listener. The position and charge combos write into originStore and recipeCharge.
			final ComboBox storeCombo = new ComboBox(new DTOProxyNode(), null,
					ConverterRegistry.getConverter(StoreViewConverter.class));
			final ComboBox positionCombo = new ComboBox(model.getNode().getChildNamed(
					RecipeConsumeTransactionComplete_.originStore), null,
					ConverterRegistry.getConverter(StorePositionConverter.class));
			final ComboBox chargeCombo = new ComboBox(model.getNode().getChildNamed(
					RecipeConsumeTransactionComplete_.recipeCharge), null,
					ConverterRegistry.getConverter(RecipeChargeConverter.class));
			final TextLabel currentStock = new TextLabel(currentStockNode,
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
			// The amount and unit parts of the input are bound directly to quantity.amount and
			// quantity.unit of the transaction node.
			final InputComboBox2 component = new InputComboBox2(model.getNode().getChildNamed(
					new DtoField[] { RecipeConsumeTransactionComplete_.quantity,
							StoreQuantityComplete_.amount }), model.getNode()
					.getChildNamed(new DtoField[] { RecipeConsumeTransactionComplete_.quantity,
							StoreQuantityComplete_.unit }), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);

			// Origin store and charge are cleared before anything else, so a position or charge
			// picked for the previous recipe cannot stay on the row.
			recipeSearchField.addSearchTextFieldListener((source, n) -> {
				model.getNode().getChildNamed(RecipeConsumeTransactionComplete_.originStore).setValue(null, 0);
				model.getNode().getChildNamed(RecipeConsumeTransactionComplete_.recipeCharge).setValue(null, 0);
				RecipeComplete recipe = (RecipeComplete) n.getValue();
				// When the selection is null the units are left alone, and the stock load below
				// hands an empty store list to the store combo.
				if (recipe != null) {
					// The unit comes from the yield of the recipe's current variant. It is written
					// to the quantity's unit node, and the input's selectable units are limited to
					// those UnitConversionToolkit reports as possible for that variant.
					UnitComplete unit = recipe.getCurrentVariant().getYield().getUnit();
					model.getNode()
							.getChildNamed(new DtoField[] { RecipeConsumeTransactionComplete_.quantity,
									StoreQuantityComplete_.unit })
							.setValue(unit, 0);
					if (component instanceof InputComboBox2) {
						InputComboBox2 combo = component;
						combo.setSelectedUnit(unit);
						List<UnitComplete> u = UnitConversionToolkit.getPossibleUnits(recipe.getCurrentVariant());
						combo.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(u));
						component.getUnitNode().setValue(unit, 0);
					}
				}

				// loadData asks WeeklyPlanServiceManager for the stores holding stock of the
				// chosen recipe. The invoker passes the resulting node list to storeCombo or shows
				// the error on this panel.
				ThreadSafeExecutable run = new ThreadSafeExecutable() {

					@Override
					public Node<?> loadData() throws Exception {
						if (recipe == null) {
							// With no recipe selected, an empty list is returned, so the store
							// combo is left with no choices.
							return INodeCreator.getDefaultImpl().createNodes(new ArrayList<StoreLight>(), false, false);
						}
						ListWrapper<StoreLight> stock = ServiceManagerRegistry
								.getService(WeeklyPlanServiceManager.class).getStockForRecipe(
										new RecipeReference(n.getValue(RecipeComplete.class).getId()));
						return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
					}

					@Override
					public RemoteLoader getInvoker() {
						return new RemoteLoader() {

							@Override
							public void remoteObjectLoaded(final Node<?> object) {
								storeCombo.refreshPossibleValues(object);
							}

							@Override
							public void errorOccurred(final ClientException e) {
								InnerPopupFactory.showErrorDialog(e, ComponentDetailsPanel.this);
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

			row.addLayoutComponent(recipeSearchField, DefaultTable2RowPanelLayout.LayoutType.FILL);

			storeCombo.addItemListener((e) -> {
				// Only SELECTED events start a load. The DESELECTED event fired for the previous
				// item is ignored, so one change starts one request.
				if (e.getStateChange() == ItemEvent.SELECTED) {

					ThreadSafeExecutable run = new ThreadSafeExecutable() {

						@Override
						public Node<?> loadData() throws Exception {
							// Both the recipe and the store are read when the load runs, not when
							// the event fires, so a recipe must already be selected on the row
							// before a store is chosen.
							RecipeReference recipe = (RecipeReference) model
									.getNode()
									.getChildNamed(RecipeConsumeTransactionComplete_.recipe)
									.getValue();
							StoreReference store = (StoreReference) storeCombo.getNode().getValue();
							ListWrapper<StorePositionLight> stock = ServiceManagerRegistry
									.getService(WeeklyPlanServiceManager.class).getStockForRecipeAndStore(
											new RecipeReference(recipe.getId()), new StoreReference(store.getId()));
							return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false,
									false);
						}

						@Override
						public RemoteLoader getInvoker() {
							return new RemoteLoader() {

								@Override
								public void remoteObjectLoaded(final Node<?> object) {
									// The positions found for the recipe and store become the
									// choices of the position combo.
									positionCombo.refreshPossibleValues(object);
								}

								@Override
								public void errorOccurred(final ClientException e) {
									InnerPopupFactory.showErrorDialog(e, ComponentDetailsPanel.this);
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
			row.addLayoutComponent(storeCombo, DefaultTable2RowPanelLayout.LayoutType.FILL);

			positionCombo.addItemListener((e) -> {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// Inside a lambda, this is the enclosing ComponentDetailsPanel, the same
					// object the anonymous loaders above reach as ComponentDetailsPanel.this. The
					// executable is given the row model and both the position and charge combos.
					ThreadSafeExecutable run = new ComponentDetailsPanelClosure3(this, model, positionCombo,
							chargeCombo);
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(positionCombo, DefaultTable2RowPanelLayout.LayoutType.FILL);

			chargeCombo.addItemListener((e) -> {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// The selected charge is read from the combo's node on the event's thread,
					// before the load starts, and is passed in together with the stock helper node
					// and the label that shows it.
					final RecipeChargeComplete selectedCharge = (RecipeChargeComplete) chargeCombo.getNode()
							.getValue();
					ThreadSafeExecutable run = new ComponentDetailsPanelClosure4(this, model, positionCombo,
							selectedCharge, currentStockNode, currentStock);
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(chargeCombo, DefaultTable2RowPanelLayout.LayoutType.FILL);

			row.addLayoutComponent(currentStock, DefaultTable2RowPanelLayout.LayoutType.FILL);
			// The amount input and the delete button use FIX layout, matching the zero expand
			// weight of their columns. The other five widgets fill their columns.
			row.addLayoutComponent(component, DefaultTable2RowPanelLayout.LayoutType.FIX);

			row.addLayoutComponent(new DeleteButton((b, x, y) -> {
				// The row's transaction node is removed from its parent list, which is the
				// stockCheckouts node bound in setNode.
				model.getNode().getParent().removeChild(model.getNode(), 0);
			}), DefaultTable2RowPanelLayout.LayoutType.FIX);
			row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		} else {

			// In view mode the row only shows values from the transaction node. Origin is rendered
			// with the short position name, and quantity with two decimals.
			row.addLayoutComponent(
					new TextLabel(model.getNode().getChildNamed(
							RecipeConsumeTransactionComplete_.recipe), ConverterRegistry
							.getConverter(RecipeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(
					new TextLabel(model.getNode().getChildNamed(
							RecipeConsumeTransactionComplete_.originStore), ConverterRegistry
							.getConverter(StorePositionShortNameConverter.class)),
					DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(
					new TextLabel(model.getNode().getChildNamed(
							RecipeConsumeTransactionComplete_.recipeCharge), ConverterRegistry
							.getConverter(RecipeChargeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);

			row.addLayoutComponent(
					new TextLabel(model.getNode().getChildNamed(
							RecipeConsumeTransactionComplete_.quantity), ConverterRegistry
							.getConverter(QuantityConverter2Decimal.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
		}
		return row;
	}

	@Override
	public void setNode(final Node node) {
		super.setNode(node);
		// The panel holds the whole checkout group node, while the table's rows are the children
		// of its stockCheckouts node.
		table.getModel().setNode(
				node.getChildNamed(RecipeStockCheckoutGroupComplete_.stockCheckouts));
	}

}
