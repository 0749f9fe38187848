/*
 * Shows the product consumptions of a stock checkout group as table rows. The editor's add-row
 * flag decides whether the rows are editable or read-only labels. setNode points the table at the
 * group's stockCheckouts list, addButtonPressed inserts a blank consume transaction into that
 * list, and generateView builds one row panel per transaction. In an editable row the choices
 * cascade: picking a product loads the stores holding it and resets the quantity unit, picking a
 * store loads that store's positions, and picking a position starts a load for the stock shown
 * beside it. Each load is started through ThreadSafeLoader.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.positionbased.details;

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
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete_;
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

/**
 * Details panel whose table rows are the ProductConsumeTransactionComplete nodes of the group's
 * stockCheckouts list.
 */
public class ComponentDetailsPanel extends TableDetailsPanel<ProductStockCheckoutGroupLight> {
    
    private static final long serialVersionUID = 1L;
    
    public ComponentDetailsPanel(RowEditor<ProductStockCheckoutGroupLight> editor, RDProvider rdProvider) {
        // The editor's add-row flag is passed to the base panel; generateView checks the same flag
        // to choose between editable and read-only rows.
        super(editor, rdProvider, editor.getModel().isAddRow());
        setTitleText(Words.Products);
    }
    
    
    @SuppressWarnings("deprecation")
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The add layout has six columns and the read-only layout has four. Their order lines up
        // with the order in which generateView adds components to a row: product first, and in add
        // mode the delete button last.
        if (add) {
            columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 40));
            columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
            columns.add(new TableColumnInfo(Words.Position, null, null, null, "", 30));
            // Fixed-width columns are two cell paddings plus the width InputComboBox2 reports for
            // argument 7; with a padding of 4 and a reported width of 80, the column is 88 wide.
            columns.add(new TableColumnInfo(Words.Stock, null, null, null, "", 2
                    * getTable().getCellPadding()
                    + InputComboBox2.getPreferredWidth(this, 7)));
            columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2
                    * getTable().getCellPadding()
                    + InputComboBox2.getPreferredWidth(this, 7)));
            // Untitled column for each row's delete button, sized from the small DeleteButton
            // width plus the same padding.
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 2
                    * getTable().getCellPadding()
                    + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)));
            
            // The first three columns share spare width as weights 0.6, 0.2 and 0.2, which sum to
            // 1. With 100 spare pixels, product gets 60 and store and position get 20 each; the
            // other columns keep their set width.
            columns.get(0).setxExpand(0.6d);
            columns.get(1).setxExpand(0.2d);
            columns.get(2).setxExpand(0.2d);
            columns.get(3).setxExpand(0D);
            columns.get(4).setxExpand(0D);
            columns.get(5).setxExpand(0D);
        } else {
            // Read-only layout: product, origin position, charge and amount, matching the four
            // labels generateView adds in the else branch.
            columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 40));
            columns.add(new TableColumnInfo(Words.Origin, null, null, null, "", 30));
            columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", 2
                    * getTable().getCellPadding()
                    + InputComboBox2.getPreferredWidth(this, 7)));
            columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2
                    * getTable().getCellPadding()
                    + InputComboBox2.getPreferredWidth(this, 7)));
            
            columns.get(0).setxExpand(0.6d);
            columns.get(1).setxExpand(0.2d);
            columns.get(2).setxExpand(0.2d);
            columns.get(3).setxExpand(0D);
        }
        return columns;
    }
    
    
    @Override
    public void configTable(Table2 table) {
        // Asks the table to request focus for a newly added row, such as one inserted by
        // addButtonPressed.
        table.setRequestFocusOnAdd(true);
    }
    
    
    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // Builds a blank consumption with a fresh client-side id from ADTO.getNextId and a zero
        // quantity in the system piece unit, so the amount and unit fields of the new row have
        // values to bind to.
        ProductConsumeTransactionComplete c = new ProductConsumeTransactionComplete();
        c.setClientOId(ADTO.getNextId());
        c.setQuantity(new StoreQuantityComplete(0l, NodeToolkit.<SystemSettingsComplete> getAffixClass(
                SystemSettingsComplete.class).getValue().getPieceUnit()));
        // Adding the wrapped DTO to the table model's node, which is the stockCheckouts list set
        // in setNode, is what makes the new row appear.
        table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0l);
        
    }
    
    
    @Override
    public void childRemoved() {
        // Called when a row is removed; the editor is revalidated against the rows that remain.
        editor.revalidate();
    }
    
    
    @SuppressWarnings("unchecked")
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        // Editable rows are built only in add-row mode; otherwise the row is a set of read-only
        // labels.
        if (editor.getModel().isAddRow()) {
            
            // holds the stock at the selected position, created once per row
            Node csn = model.getNode().getChildNamed("currentStock");
            // Reusing an existing child means a view regenerated for the same node keeps the stock
            // last shown; a new child starts at 0 in the system piece unit.
            if (null == csn) {
                UnitComplete pieceUnit = NodeToolkit.<SystemSettingsComplete> getAffixClass(
                        SystemSettingsComplete.class).getValue().getPieceUnit();
                QuantityComplete complete = new QuantityComplete(Double.valueOf(0), pieceUnit);
                csn = INodeCreator.getDefaultImpl().getNode4DTO(complete, false, false);
                csn.setName("currentStock");
                model.getNode().addChild(csn, 0);
            }
            final Node currentStockNode = csn;
            // The store combo is bound to a detached DTOProxyNode, not to the transaction. The
            // chosen store therefore lives only in this view and serves as the filter for loading
            // positions.
            final ComboBox storeCombo = new ComboBox(new DTOProxyNode(), null,
                    ConverterRegistry.getConverter(StoreViewConverter.class));
            // The position combo edits originStore directly, so the transaction's origin is the
            // chosen position, not the store.
            final ComboBox positionCombo = new ComboBox(
                    model.getNode().getChildNamed(ProductConsumeTransactionComplete_.originStore), null,
                    ConverterRegistry.getConverter(StorePositionConverter.class));
            final TextLabel currentStock = new TextLabel(currentStockNode,
                    ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
            // Amount and unit are bound separately to quantity.amount and quantity.unit, the paths
            // that addButtonPressed filled with 0 and the piece unit.
            final InputComboBox2 qtyComponent = new InputComboBox2(model
                    .getNode()
                    .getChildNamed(
                            new DtoField[] { ProductConsumeTransactionComplete_.quantity, StoreQuantityComplete_.amount }),
                    model.getNode().getChildNamed(
                            new DtoField[] { ProductConsumeTransactionComplete_.quantity, StoreQuantityComplete_.unit }),
                    InputComboBox.InputComboBoxType.PRICE_LONG);
            
            final SearchTextField2<ProductComplete> productSearchField = SearchTextField2Factory.<ProductComplete> getProductSearchField(
                    true, model.getNode().getChildNamed(ProductConsumeTransactionComplete_.product));
            // On every product selection, stores holding stock are loaded asynchronously while the
            // quantity unit is reset synchronously. The store choice made earlier is not cleared
            // here, but the position is.
            productSearchField.addSearchTextFieldListener((e, n) -> {
                // Clearing originStore first keeps a position that belonged to the earlier product
                // from staying on the transaction.
                model.getNode().getChildNamed(ProductConsumeTransactionComplete_.originStore).setValue(null, 0l);
                
                // loads the stores holding stock of the chosen product
                ThreadSafeExecutable run = new ThreadSafeExecutable() {
                    
                    @Override
                    public Node<?> loadData() throws Exception {
                        
                        // n is the search field's product node. An empty choice returns an empty
                        // store list, so storeCombo's choices are replaced by nothing instead of
                        // keeping the stores of the earlier product.
                        ProductComplete chosen = n.getValue(ProductComplete.class);
                        if (null == chosen) {
                            return INodeCreator.getDefaultImpl().createNodes(new ArrayList<StoreLight>(), false, false);
                        }
                        // Asks the weekly plan service for the stores holding stock of the
                        // product; the request carries only the product id.
                        ListWrapper<StoreLight> stock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                                .getStockForProduct(new ProductReference(chosen.getId()));
                        return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
                    }
                    
                    
                    @Override
                    public RemoteLoader getInvoker() {
                        return new RemoteLoader() {
                            
                            @Override
                            public void remoteObjectLoaded(Node<?> node) {
                                // The store combo's choices are replaced with the loaded stores.
                                storeCombo.refreshPossibleValues(node);
                            }
                            
                            
                            @Override
                            public void errorOccurred(ClientException exception) {
                                // Load failures are shown as an error dialog over this panel.
                                InnerPopupFactory.showErrorDialog(exception, ComponentDetailsPanel.this);
                            }
                        };
                    }
                    
                    
                    @Override
                    public long getID() {
                        // Both anonymous loaders in this panel report ID 0.
                        return 0l;
                    }
                };
                // The store load is started before the unit is reset below, so the unit update
                // does not depend on the remote result.
                ThreadSafeLoader.run(run);
                
                ProductComplete product = (ProductComplete) n.getValue();
                if (null != product) {
                    // The unit comes from the label unit of the product's current variant, falling
                    // back to the system piece unit when that variant has none.
                    UnitComplete unit = product.getCurrentVariant().getLabelUnit();
                    if (null == unit) {
                        unit = NodeToolkit.<SystemSettingsComplete> getAffixClass(SystemSettingsComplete.class)
                                .getValue().getPieceUnit();
                    }
                    // The same unit is written to the transaction's quantity unit and to
                    // qtyComponent's selection, unit list and unit node, so the amount entered
                    // afterwards is read in that unit.
                    model.getNode()
                            .getChildNamed(
                                    new DtoField[] { ProductProduceTransactionComplete_.quantity,
                                            StoreQuantityComplete_.unit }).setValue(unit, 0l);
                    
                    qtyComponent.setSelectedUnit(unit);
                    // The unit choices are the ones UnitConversionToolkit.getAllUnits returns for
                    // the chosen unit, turned into a node list for the combo.
                    List<UnitComplete> units = UnitConversionToolkit.getAllUnits(unit);
                    qtyComponent.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                    qtyComponent.getUnitNode().setValue(unit, 0);
                    
                }
            });
            row.addLayoutComponent(productSearchField, LayoutType.FILL);
            storeCombo.addItemListener((ItemEvent e) -> {
                // Only SELECTED is acted on. Item listeners also receive a DESELECTED event for
                // the old item, and reacting to it would start a second position load.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // loads the positions of the chosen store holding the product
                    ThreadSafeExecutable run = new ThreadSafeExecutable() {
                        
                        @Override
                        public Node<?> loadData() throws Exception {
                            
                            // Product and store are read from their nodes when loadData runs, not
                            // when the event fired. Positions are requested for that product
                            // within that store.
                            ProductReference product = (ProductReference) model.getNode()
                                    .getChildNamed(ProductConsumeTransactionComplete_.product)
                                    .getValue();
                            
                            StoreReference store = (StoreReference) storeCombo.getNode().getValue();
                            // New references are built from the two ids before the service is
                            // called.
                            ListWrapper<StorePositionLight> stock = ServiceManagerRegistry
                                    .getService(WeeklyPlanServiceManager.class).getStockForProductAndStore(
                                            new ProductReference(product.getId()), new StoreReference(store.getId()));
                            return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
                        }
                        
                        
                        @Override
                        public RemoteLoader getInvoker() {
                            return new RemoteLoader() {
                                
                                @Override
                                public void remoteObjectLoaded(Node<?> node) {
                                    // The position combo's choices are replaced with the loaded
                                    // positions.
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
                            return 0l;
                        }
                    };
                    ThreadSafeLoader.run(run);
                }
                
            });
            row.addLayoutComponent(storeCombo, LayoutType.FILL);
            positionCombo.addItemListener((ItemEvent e) -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    
                    // Inside a lambda, this is the enclosing ComponentDetailsPanel. The position
                    // load is delegated to ComponentDetailsPanelClosure3, together with the row
                    // model, the position combo and the currentStock node and label.
                    ThreadSafeExecutable run = new ComponentDetailsPanelClosure3(this, model, positionCombo,
                            currentStockNode, currentStock);
                    ThreadSafeLoader.run(run);
                }
            });
            row.addLayoutComponent(positionCombo, LayoutType.FILL);
            row.addLayoutComponent(currentStock, LayoutType.FILL);
            row.addLayoutComponent(qtyComponent, LayoutType.FIX);
            row.addLayoutComponent(new DeleteButton((source, x, y) -> {
                // Removes this row's transaction from its parent, the stockCheckouts list, which
                // takes the row out of the table.
                model.getNode().getParent().removeChild(model.getNode(), 0l);
            }), LayoutType.FIX);
            row.setUseControlSkin(TableControlsType.ONE);
            
        } else {
            // Read-only row: one label per column, each bound to a field of the transaction and
            // rendered by its converter.
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.product),
                            ConverterRegistry.getConverter(ProductViewConverter.class)), LayoutType.FILL);
            // originStore holds a position, so it is shown by the position's short name.
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.originStore),
                            ConverterRegistry.getConverter(StorePositionShortNameConverter.class)), LayoutType.FILL);
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.productCharge),
                            ConverterRegistry.getConverter(ProductChargeConverter.class)), LayoutType.FILL);
            // The quantity is shown with two decimals, the same converter used for the stock label
            // of editable rows.
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.quantity),
                            ConverterRegistry.getConverter(QuantityConverter2Decimal.class)), LayoutType.FILL);
            row.setUseControlSkin(TableControlsType.NONE);
        }
        return row;
    }
    
    
    @Override
    public void setNode(Node node) {
        super.setNode(node);
        // The table lists the group's stockCheckouts child, not the group itself. node is
        // dereferenced directly here, so it must not be null.
        table.getModel().setNode(node.getChildNamed(ProductStockCheckoutGroupComplete_.stockCheckouts));
    }
    
}
