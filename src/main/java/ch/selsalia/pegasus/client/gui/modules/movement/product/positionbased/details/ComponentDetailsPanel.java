/*
 * Shows the product movements of a stock-movement group as table rows, either as editable entry
 * rows or as read-only text rows, depending on whether the editor's model is an add row. setNode
 * binds the table to the group's stockMovements child, addButtonPressed inserts a new move
 * transaction at the top, and generateView builds the controls of each row. In add mode the
 * controls form a chain: choosing a product loads the stores that hold it, choosing a store loads
 * its positions, and choosing a position starts a further loader tied to the row's current-stock
 * label. Each remote lookup runs through ThreadSafeLoader and shows failures as an error dialog
 * over this panel.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.positionbased.details;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete_;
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

public class ComponentDetailsPanel extends TableDetailsPanel<ProductStockMovementGroupLight> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The third argument is the editor model's add-row flag, the same flag generateView tests to
	 * choose between editable and read-only rows.
	 */
	public ComponentDetailsPanel(RowEditor<ProductStockMovementGroupLight> editor, RDProvider provider) {
		super(editor, provider, editor.getModel().isAddRow());
		setTitleText(Words.Products);
	}
	
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		// The column order mirrors the order in which generateView adds components to a row: seven
		// columns in add mode, five otherwise.
		List<TableColumnInfo> cols = new ArrayList<TableColumnInfo>();
		if (add) {
			cols.add(new TableColumnInfo(Words.Product, null, null, null, "", 40));
			cols.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.Position, null, null, null, "", 30));
			// Stock and Amount get a fixed width of two cell paddings plus the preferred width of
			// a seven-character InputComboBox2, and their xExpand of 0 below keeps them from
			// growing.
			cols.add(new TableColumnInfo(Words.Stock, null, null, null, "",
					2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
			cols.add(new TableColumnInfo(Words.Amount, null, null, null, "",
					2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
			cols.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			// The unlabelled last column holds the small delete button and is sized to it plus
			// padding.
			cols.add(new TableColumnInfo(Words.EmptyString, null, null, null, "",
					2 * getTable().getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)));
			// The weights of the growing columns add up to 1.0 (0.4 + 0.15 + 0.15 + 0.3), while
			// the stock, amount and delete columns keep their fixed width.
			cols.get(0).setxExpand(0.4);
			cols.get(1).setxExpand(0.15);
			cols.get(2).setxExpand(0.15);
			cols.get(3).setxExpand(0.0);
			cols.get(4).setxExpand(0.0);
			cols.get(5).setxExpand(0.3);
			cols.get(6).setxExpand(0.0);
		} else {
			cols.add(new TableColumnInfo(Words.Product, null, null, null, "", 40));
			cols.add(new TableColumnInfo(Words.Origin, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.Destination, null, null, null, "", 30));
			cols.add(new TableColumnInfo(Words.Charge, null, null, null, "",
					2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
			cols.add(new TableColumnInfo(Words.Amount, null, null, null, "",
					2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
			// Read-only weights also add up to 1.0 (0.6 + 0.2 + 0.2); charge and amount keep their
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
		// Asks the table to focus a row when it is added, which applies to the entry row that
		// addButtonPressed inserts.
		table.setRequestFocusOnAdd(true);
	}
	
	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// A fresh move transaction gets a client-side id and a zero quantity in the system piece
		// unit, so the amount and unit editors of the new row have values to bind to.
		ProductMoveTransactionComplete c = new ProductMoveTransactionComplete();
		c.setClientOId(ADTO.getNextId());
		c.setQuantity(new StoreQuantityComplete(0L, NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
				.getPieceUnit()));
		// Index 0 puts the new row at the top of the table.
		table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0);
	}
	
	@Override
	public void childRemoved() {
		// Revalidates the editor after a row is removed so its layout follows the shorter list.
		editor.revalidate();
	}
	
	@Override
	public Table2RowPanel generateView(final Table2RowModel model, boolean isHeader) {
		final DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		if (editor.getModel().isAddRow()) {
			// The current stock is not a transaction field, so it lives in a helper child named
			// currentStock; it is created only when missing, so building the view of the same row
			// again reuses the existing node and its value.
			Node node = model.getNode().getChildNamed(new String[] { "currentStock" });
			if (node == null) {
				UnitComplete unit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit();
				node = INodeCreator.getDefaultImpl().getNode4DTO(new QuantityComplete(0d, unit), false, false);
				node.setName("currentStock");
				model.getNode().addChild(node, 0);
			}
			final Node currentStockNode = node;
			// The store combo is bound to a detached proxy node, so the chosen store only drives
			// the position lookup and is not written into the transaction.
			final ComboBox storeCombo = new ComboBox(new DTOProxyNode(), null,
					ConverterRegistry.getConverter(StoreViewConverter.class));
			// A chosen position is written to the row's originStore child, named through the
			// consume-transaction metamodel.
			final ComboBox positionCombo = new ComboBox(model.getNode().getChildNamed(
					ProductConsumeTransactionComplete_.originStore), null,
					ConverterRegistry.getConverter(StorePositionConverter.class));
			final TextLabel currentStock = new TextLabel(currentStockNode,
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
			// Amount and unit are edited through the amount and unit sub-nodes of the
			// transaction's quantity child.
			final InputComboBox2 qtyComponent = new InputComboBox2(model.getNode().getChildNamed(
					new DtoField[] { ProductMoveTransactionComplete_.quantity, StoreQuantityComplete_.amount }), model.getNode()
					.getChildNamed(new DtoField[] { ProductMoveTransactionComplete_.quantity, StoreQuantityComplete_.unit }),
					InputComboBox.InputComboBoxType.PRICE_LONG);
			
			SearchTextField2<ProductComplete> productSearchField = SearchTextField2Factory.getProductSearchField(true,
					model.getNode().getChildNamed(ProductMoveTransactionComplete_.product));
			// Each product choice reloads the stores holding stock of that product and resets the
			// quantity unit.
			productSearchField.addSearchTextFieldListener((source, n) -> {
				ThreadSafeExecutable run = new ThreadSafeExecutable() {
					@Override
					public Node<?> loadData() throws Exception {
						ListWrapper<StoreLight> stock = ServiceManagerRegistry.getService(
								WeeklyPlanServiceManager.class).getStockForProduct(
								new ProductReference(n.getValue(ProductComplete.class).getId()));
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
				// The store lookup runs only for a non-null product, because loadData reads the
				// product's id.
				ProductComplete product = (ProductComplete) n.getValue();
				if (product != null) {
					ThreadSafeLoader.run(run);
					// The unit is the current variant's label unit, or the system piece unit when
					// that is unset; the quantity's unit node, the combo's selected unit, its list
					// of choices (every unit UnitConversionToolkit.getAllUnits returns for it) and
					// its unit node are all set to it so editor and model agree.
					UnitComplete unit = product.getCurrentVariant().getLabelUnit();
					if (unit == null) {
						unit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit();
					}
					model.getNode().getChildNamed(new DtoField[] { ProductProduceTransactionComplete_.quantity,
							StoreQuantityComplete_.unit }).setValue(unit, 0);
					qtyComponent.setSelectedUnit(unit);
					List<UnitComplete> units = UnitConversionToolkit.getAllUnits(unit);
					qtyComponent.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
					qtyComponent.getUnitNode().setValue(unit, 0);
				}
			});
			
			row.addLayoutComponent(productSearchField, DefaultTable2RowPanelLayout.LayoutType.FILL);
			// Only the SELECTED state starts a lookup, so a deselection does not trigger a second
			// load.
			storeCombo.addItemListener(e -> {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					ThreadSafeExecutable run = new ThreadSafeExecutable() {
						@Override
						public Node<?> loadData() throws Exception {
							// The product node's value is read as a ProductReference and the store
							// comes from the store combo's proxy node; only their ids go to the
							// service, wrapped in new reference objects.
							ProductReference product = (ProductReference) model.getNode().getChildNamed(
									ProductMoveTransactionComplete_.product).getValue();
							StoreReference store = (StoreReference) storeCombo.getNode().getValue();
							ListWrapper<StorePositionLight> stock = ServiceManagerRegistry.getService(
									WeeklyPlanServiceManager.class).getStockForProductAndStore(
									new ProductReference(product.getId()), new StoreReference(store.getId()));
							return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
						}
						
						@Override
						public RemoteLoader getInvoker() {
							return new RemoteLoader() {
								@Override
								public void remoteObjectLoaded(Node<?> node) {
									// The positions that hold this product in the chosen store
									// become the position combo's choices.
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
			row.addLayoutComponent(storeCombo, DefaultTable2RowPanelLayout.LayoutType.FILL);
			
			positionCombo.addItemListener(e -> {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// A position choice starts ComponentDetailsPanelClosure3, given this panel,
					// the row model, the position combo, the currentStock node and the label that
					// shows it.
					ThreadSafeExecutable run = new ComponentDetailsPanelClosure3(this, model, positionCombo,
							currentStockNode, currentStock);
					ThreadSafeLoader.run(run);
				}
			});
			row.addLayoutComponent(positionCombo, DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(currentStock, DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(qtyComponent, DefaultTable2RowPanelLayout.LayoutType.FIX);
			// The target position is picked with a search box bound directly to the transaction's
			// targetStore child.
			row.addLayoutComponent(
					new StorePositionSearchBox(model.getNode().getChildNamed(
							ProductMoveTransactionComplete_.targetStore)), DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(new DeleteButton((source, x, y) -> model.getNode().getParent()
					.removeChild(model.getNode(), 0)), DefaultTable2RowPanelLayout.LayoutType.FIX);
			
			row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		} else {
			// Read-only rows show the stored origin and target positions by short name and add the
			// product charge, which the add-mode row does not offer.
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					ProductMoveTransactionComplete_.product),
					ConverterRegistry.getConverter(ProductViewConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					ProductMoveTransactionComplete_.originStore),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					ProductMoveTransactionComplete_.targetStore),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					ProductMoveTransactionComplete_.productCharge),
					ConverterRegistry.getConverter(ProductChargeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
					ProductMoveTransactionComplete_.quantity),
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
		}
		return row;
	}
	
	@Override
	public void setNode(Node node) {
		super.setNode(node);
		// super.setNode runs first; the table is then bound to the group's stockMovements child,
		// so each row model wraps one movement transaction whose fields generateView reads.
		table.getModel().setNode(node.getChildNamed(ProductStockMovementGroupComplete_.stockMovements));
	}
}
