/*
 * Edits or shows the stock movements of one product movement group as table rows, one move
 * transaction per row. setNode points the table model at the group's stockMovements list, and
 * addButtonPressed adds new transactions to that list. In add mode each row is a cascade: choosing
 * a product loads the stores holding it, a store loads its positions, a position loads its
 * charges, and a charge loads the stock situation shown as current stock. Each load runs through
 * ThreadSafeLoader, and its RemoteLoader callback refreshes the next combo or shows an error
 * dialog. Outside add mode the same fields appear as read-only labels.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details;

import ch.selsalia.pegasus.client.converter.ProductChargeConverter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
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
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row of this panel's own table is a move transaction node, not a
 * ProductStockMovementGroupLight.
 */
public class ComponentDetailsPanel extends TableDetailsPanel<ProductStockMovementGroupLight> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The add-row flag comes from the editor's model here, and generateView reads it again for
	 * every row, so columns and row components follow the same mode.
	 */
	public ComponentDetailsPanel(RowEditor<ProductStockMovementGroupLight> editor, RDProvider rdProvider) {
		super(editor, rdProvider, editor.getModel().isAddRow());
		setTitleText(Words.Products);
	}
	
	@Override
	public List<TableColumnInfo> getColumns(boolean addRow) {
		List<TableColumnInfo> cols = new ArrayList<TableColumnInfo>();
		if (addRow) {
			cols.add(new TableColumnInfo(Words.Product, null, null, null, "", 40));
			cols.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.Position, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.Charge, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.Stock, null, null, null, "", 2 * getTable().getCellPadding() + InputComboBox2
					.getPreferredWidth(this, 7)));
			cols.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2 * getTable().getCellPadding() + InputComboBox2
					.getPreferredWidth(this, 7)));
			cols.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 2 * getTable().getCellPadding() + DeleteButton
					.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)));
			// The weights 0.4 + 0.1 + 0.1 + 0.2 + 0.2 add up to 1.0, so all spare width goes to
			// product, store, position, charge and target store.
			cols.get(0).setxExpand(0.4);
			cols.get(1).setxExpand(0.1);
			cols.get(2).setxExpand(0.1);
			cols.get(3).setxExpand(0.2);
			cols.get(4).setxExpand(0.0);
			cols.get(5).setxExpand(0.0);
			cols.get(6).setxExpand(0.2);
			cols.get(7).setxExpand(0.0);
		}
		else {
			cols.add(new TableColumnInfo(Words.Product, null, null, null, "", 40));
			cols.add(new TableColumnInfo(Words.Origin, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.Destination, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.Charge, null, null, null, "", 2 * getTable().getCellPadding() + InputComboBox2
					.getPreferredWidth(this, 7)));
			cols.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2 * getTable().getCellPadding() + InputComboBox2
					.getPreferredWidth(this, 7)));
			// The weights 0.6 + 0.2 + 0.2 add up to 1.0; charge and amount keep their computed
			// fixed width.
			cols.get(0).setxExpand(0.6);
			cols.get(1).setxExpand(0.2);
			cols.get(2).setxExpand(0.2);
			cols.get(3).setxExpand(0.0);
			cols.get(4).setxExpand(0.0);
		}
		return cols;
	}
	
	@Override
	public void configTable(Table2 table) {
		table.setRequestFocusOnAdd(true);
	}
	
	@Override
	public void addButtonPressed(int row, int numRows, Button b) {
		ProductMoveTransactionComplete c = new ProductMoveTransactionComplete();
		c.setClientOId(ADTO.getNextId());
		c.setQuantity(new StoreQuantityComplete(0L, NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
				.getPieceUnit()));
		// Adding the child node to the model node is the only step here that creates the row; the
		// row's components come from generateView.
		table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0L);
	}
	
	@Override
	public void childRemoved() {
		// Only revalidates the editor after a row is gone, so its layout shrinks to the remaining
		// rows; the node removal itself happens in the delete button.
		editor.revalidate();
	}
	
	@Override
	public Table2RowPanel generateView(Table2RowModel rowModel, boolean header) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(rowModel);
		
		boolean addRow = editor.getModel().isAddRow();
		if (addRow) {
			// the displayed stock is kept in a helper child node of the row
			Node currentStockNode = rowModel.getNode().getChildNamed("currentStock");
			// The helper node is created only the first time a row's view is built. Later rebuilds
			// find it by name and reuse it, so a loaded stock value survives. It starts at 0.0 in
			// the system piece unit.
			if (currentStockNode == null) {
				UnitComplete unit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit();
				currentStockNode = INodeCreator.getDefaultImpl().getNode4DTO(new QuantityComplete(0.0, unit), false, false);
				currentStockNode.setName("currentStock");
				rowModel.getNode().addChild(currentStockNode, 0L);
			}
			// Lambdas and anonymous classes can only capture effectively final locals, and
			// currentStockNode may be reassigned above.
			final Node currentStockNodeFinal = currentStockNode;
			
			// The store combo is bound to a new DTOProxyNode, not to a child of the row node, so
			// the chosen store is not written into the transaction. It only drives the position
			// load below.
			final ComboBox storeCombo = new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(StoreViewConverter.class));
			// The position and charge combos get their choices only later, through
			// refreshPossibleValues in the loader callbacks.
			final ComboBox posCombo = new ComboBox(rowModel.getNode().getChildNamed(ProductConsumeTransactionComplete_.originStore), null,
					ConverterRegistry.getConverter(StorePositionConverter.class));
			final ComboBox chargeCombo = new ComboBox(rowModel.getNode().getChildNamed(ProductMoveTransactionComplete_.productCharge), null,
					ConverterRegistry.getConverter(ProductChargeConverter.class));
			final TextLabel currentStock = new TextLabel(currentStockNodeFinal, ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
			// Amount and unit are bound to separate children of the transaction's quantity, so
			// editing either one writes straight into the row node.
			final InputComboBox2 qtyComponent = new InputComboBox2(rowModel.getNode().getChildNamed(
					ProductMoveTransactionComplete_.quantity, StoreQuantityComplete_.amount), rowModel.getNode().getChildNamed(
					ProductMoveTransactionComplete_.quantity, StoreQuantityComplete_.unit), InputComboBoxType.PRICE_LONG);
			SearchTextField2<ProductComplete> productSearchField = SearchTextField2Factory.getProductSearchField(true, rowModel.getNode()
					.getChildNamed(ProductMoveTransactionComplete_.product));
			// Runs on every product selection. It starts the store load, then sets the unit right
			// away in the listener, not in the load callback.
			productSearchField.addSearchTextFieldListener((field, n) -> {
				ThreadSafeExecutable run = new ThreadSafeExecutable() {
					@Override
					public Node loadData() throws Exception {
						// The product id is wrapped in a new ProductReference, and the returned
						// stores become the store combo's choices.
						ListWrapper<StoreLight> stock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
								.getStockForProduct(new ProductReference(n.getValue(ProductComplete.class).getId()));
						return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
					}
					
					@Override
					public RemoteLoader getInvoker() {
						return new RemoteLoader() {
							
							@Override
							public void remoteObjectLoaded(Node object) {
								storeCombo.refreshPossibleValues(object);
							}
							
							@Override
							public void errorOccurred(ClientException exception) {
								InnerPopupFactory.showErrorDialog(exception, ComponentDetailsPanel.this);
							}
						};
					}
					
					@Override
					public long getID() {
						return 0L;
					}
				};
				ProductComplete product = (ProductComplete) n.getValue();
				if (product != null) {
					ThreadSafeLoader.run(run);
					// The unit is the current variant's label unit, falling back to the system
					// piece unit when that is null. It is then written to the row's quantity unit
					// node, the combo's selected unit and its unit node, and the combo's choices
					// become every unit that UnitConversionToolkit.getAllUnits returns for it.
					UnitComplete unit = product.getCurrentVariant().getLabelUnit();
					if (unit == null) {
						unit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit();
					}
					rowModel.getNode().getChildNamed(ProductProduceTransactionComplete_.quantity, StoreQuantityComplete_.unit)
							.setValue(unit, 0L);
					qtyComponent.setSelectedUnit(unit);
					List<UnitComplete> units = UnitConversionToolkit.getAllUnits(unit);
					qtyComponent.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
					qtyComponent.getUnitNode().setValue(unit, 0L);
				}
			});
			row.addLayoutComponent(productSearchField, LayoutType.FILL);
			// Only SELECTED events trigger a load; the DESELECTED event for the old item is
			// ignored, so each change starts one load.
			storeCombo.addItemListener((a) -> {
				if (a.getStateChange() == ItemEvent.SELECTED) {
					ThreadSafeExecutable run = new ThreadSafeExecutable() {
						@Override
						public Node loadData() throws Exception {
							// The product is read from the row when the load runs, not when the
							// event fires.
							ProductReference product = (ProductReference) rowModel.getNode().getChildNamed(ProductMoveTransactionComplete_.product)
									.getValue();
							StoreReference store = (StoreReference) storeCombo.getNode().getValue();
							ListWrapper<StorePositionLight> stock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
									.getStockForProductAndStore(new ProductReference(product.getId()), new StoreReference(store.getId()));
							return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
						}
						
						@Override
						public RemoteLoader getInvoker() {
							return new RemoteLoader() {
								
								@Override
								public void remoteObjectLoaded(Node object) {
									posCombo.refreshPossibleValues(object);
								}
								
								@Override
								public void errorOccurred(ClientException exception) {
									InnerPopupFactory.showErrorDialog(exception, ComponentDetailsPanel.this);
								}
							};
						}
						
						@Override
						public long getID() {
							return 0L;
						}
					};
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(storeCombo, LayoutType.FILL);
			// A selected position starts a charge load for the row's product, and the result
			// replaces the charge combo's choices.
			posCombo.addItemListener((a) -> {
				if (a.getStateChange() == ItemEvent.SELECTED) {
					ThreadSafeExecutable run = new ComponentDetailsPanelClosure3(this, rowModel, posCombo, chargeCombo);
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(posCombo, LayoutType.FILL);
			chargeCombo.addItemListener((a) -> {
				if (a.getStateChange() == ItemEvent.SELECTED) {
					// The selected charge is captured when the event fires, before the loader
					// runs, and both loadData and the callback use that captured value.
					ProductChargeComplete selectedCharge = (ProductChargeComplete) chargeCombo.getNode().getValue();
					ThreadSafeExecutable run = new ComponentDetailsPanelClosure4(this, rowModel, posCombo, selectedCharge, currentStockNodeFinal, currentStock);
					ThreadSafeLoader.run(run);
				}
			});
			// Components must be added in column order: product, store, position, charge, stock,
			// amount, target, delete.
			row.addLayoutComponent(chargeCombo, LayoutType.FILL);
			row.addLayoutComponent(currentStock, LayoutType.FILL);
			// The amount field and the delete button use FIX layout, matching their fixed-width
			// columns with weight 0.
			row.addLayoutComponent(qtyComponent, LayoutType.FIX);
			// The target store position is bound straight to the transaction's targetStore.
			row.addLayoutComponent(new StorePositionSearchBox(rowModel.getNode().getChildNamed(
					ProductMoveTransactionComplete_.targetStore)), LayoutType.FILL);
			// The row node's parent is the stockMovements node set by setNode, so removing the
			// node drops the transaction from the group.
			row.addLayoutComponent(new DeleteButton((button, num, max) -> rowModel.getNode().getParent()
					.removeChild(rowModel.getNode(), 0L)), LayoutType.FIX);
			row.setUseControlSkin(TableControlsType.ONE);
		}
		else {
			// The read-only branch shows the same transaction fields as labels, with origin and
			// target as short store position names.
			row.addLayoutComponent(new TextLabel(rowModel.getNode().getChildNamed(ProductMoveTransactionComplete_.product),
					ConverterRegistry.getConverter(ProductViewConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(rowModel.getNode().getChildNamed(ProductMoveTransactionComplete_.originStore),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(rowModel.getNode().getChildNamed(ProductMoveTransactionComplete_.targetStore),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(rowModel.getNode().getChildNamed(ProductMoveTransactionComplete_.productCharge),
					ConverterRegistry.getConverter(ProductChargeConverter.class)), LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(rowModel.getNode().getChildNamed(ProductMoveTransactionComplete_.quantity),
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class)), LayoutType.FILL);
			row.setUseControlSkin(TableControlsType.NONE);
		}
		return row;
	}
	
	@Override
	public void setNode(Node node) {
		super.setNode(node);
		table.getModel().setNode(node.getChildNamed(ProductStockMovementGroupComplete_.stockMovements));
	}
	
}
