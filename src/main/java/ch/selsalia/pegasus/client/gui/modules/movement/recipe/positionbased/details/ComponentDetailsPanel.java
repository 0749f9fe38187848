/*
 * Builds the recipe list inside a stock-movement editor, showing each movement row either as an
 * editable entry form or as a read-only line, chosen by whether the editor's model is an add row.
 * In add mode a row chains three lookups: picking a recipe loads the stores that hold it, picking
 * a store loads its positions for that recipe, and picking a position fills a row-local stock
 * figure. Each lookup runs through ThreadSafeLoader and pushes its result into the next combo box
 * or label in its RemoteLoader callback. The table's rows come from the group node's
 * stockMovements child, which setNode binds, and the add button adds new transaction nodes to that
 * same parent node.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.positionbased.details;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeProduceTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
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
 * Table details panel over a RecipeStockMovementGroupLight whose rows are
 * RecipeMoveTransactionComplete nodes; getColumns and generateView must list the same number of
 * cells in the same order, or labels and components fall under the wrong headers.
 */
public class ComponentDetailsPanel extends TableDetailsPanel<RecipeStockMovementGroupLight> {

    private static final long serialVersionUID = 1L;

    public ComponentDetailsPanel(final RowEditor<RecipeStockMovementGroupLight> editor, final RDProvider rightProvider) {
        // The add-row flag is read once here and picks the column set; generateView reads the same
        // flag again per row, so both always agree for one editor.
        super(editor, rightProvider, editor.getModel().isAddRow());
        this.setTitleText(Words.Recipes);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean addTable) {
        // Each column gets a weight through setxExpand; the weights of the stretching columns add
        // up to 1.0 in both modes, and columns with weight 0.0 keep their computed pixel width.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        if (addTable) {
            columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
            columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
            columns.add(new TableColumnInfo(Words.Position, null, null, null, "", 30));
            // Fixed width is the control's preferred width for 7 characters plus the table's cell
            // padding on both sides; with a padding of 4 and a control width of 70 that gives 78
            // pixels.
            columns.add(new TableColumnInfo(Words.Stock, null, null, null, "",
                2 * this.getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
            columns.add(new TableColumnInfo(Words.Amount, null, null, null, "",
                2 * this.getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 11)));
            // Second Store column holds the target position search box, placed after the amount
            // input in generateView.
            columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
            // Last column fits a small delete button plus padding and has no header text.
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 2 * this.getTable()
                .getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)));
            // Add-mode weights: recipe 0.4, origin store 0.2, origin position 0.2, target 0.2,
            // total 1.0; stock, amount and delete stay fixed.
            columns.get(0).setxExpand(0.4);
            columns.get(1).setxExpand(0.2);
            columns.get(2).setxExpand(0.2);
            columns.get(3).setxExpand(0.0);
            columns.get(4).setxExpand(0.0);
            columns.get(5).setxExpand(0.2);
            columns.get(6).setxExpand(0.0);
        } else {
            // Read-only mode drops the delete column and shows origin and destination as positions
            // rather than as a separate store and position.
            columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
            columns.add(new TableColumnInfo(Words.Origin, null, null, null, "", 30));
            columns.add(new TableColumnInfo(Words.Destination, null, null, null, "", 30));
            columns.add(new TableColumnInfo(Words.Charge, null, null, null, "",
                2 * this.getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 7)));
            columns.add(new TableColumnInfo(Words.Amount, null, null, null, "",
                2 * this.getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 11)));
            // Recipe takes 0.6 and origin and destination 0.2 each, again totalling 1.0.
            columns.get(0).setxExpand(0.6);
            columns.get(1).setxExpand(0.2);
            columns.get(2).setxExpand(0.2);
            columns.get(3).setxExpand(0.0);
            columns.get(4).setxExpand(0.0);
        }
        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        // The new row gets focus when added, so the user can start typing right after pressing
        // add.
        table.setRequestFocusOnAdd(true);
    }

    /**
     * Creates an empty recipe move and adds its node to the table's model node, which is the
     * stockMovements child bound in setNode, so the row appears in the list.
     */
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        RecipeMoveTransactionComplete c = new RecipeMoveTransactionComplete();
        // A fresh client id tells this unsaved transaction apart from the others in the group
        // before it has a server id.
        c.setClientOId(ADTO.getNextId());
        // The quantity starts at 0 in the piece unit from the system settings; choosing a recipe
        // later replaces the unit with the recipe's yield unit.
        c.setQuantity(new StoreQuantityComplete(0L, NodeToolkit
            .getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit()));
        // Inserted with index 0L, the same argument used for the other node changes in this class.
        this.table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0L);
    }

    @Override
    public void childRemoved() {
        // Removing a row changes the list height, so the whole editor is laid out again.
        this.editor.revalidate();
    }

    /**
     * Builds one row's cells in the column order of getColumns; add rows get input controls wired
     * to each other, other rows get plain text labels.
     */
    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean exposeRemove) {
        Node node = model.getNode();
        boolean add = this.editor.getModel().isAddRow();
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        if (add) {
            // row-local node holding the stock of the selected origin position
            Node csn = node.getChildNamed(new String[]{"currentStock"});
            // The stock node is created only when missing, so a row view built again for the same
            // node reuses the value it already holds; it starts at 0 in the piece unit.
            if (csn == null) {
                UnitComplete pieceUnit = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue().getPieceUnit();
                csn = INodeCreator.getDefaultImpl().getNode4DTO(new QuantityComplete(0.0, pieceUnit), false, false);
                csn.setName("currentStock");
                node.addChild(csn, 0L);
            }
            // Copied into a final local so the position listener below can write the looked-up
            // stock into it.
            final Node currentStockNode = csn;
            SearchTextField2<RecipeComplete> recipeSearchField = SearchTextField2Factory.getRecipeSearchField(true,
                node.getChildNamed(RecipeMoveTransactionComplete_.recipe));
            // The store combo is bound to its own DTOProxyNode and not to a transaction field, so
            // a chosen store only steers the position lookup and is not stored on the transaction.
            final ComboBox storeCombo = new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(
                StoreViewConverter.class));
            // The position combo writes into the transaction's originStore field; its choices stay
            // empty until a store is chosen.
            final ComboBox positionCombo = new ComboBox(model.getNode().getChildNamed(
                RecipeMoveTransactionComplete_.originStore), null, ConverterRegistry.getConverter(
                StorePositionConverter.class));
            final TextLabel currentStock = new TextLabel(currentStockNode, ConverterRegistry.getConverter(
                QuantityConverter2Decimal.class));
            // Amount and unit are two separate child nodes under the quantity; the
            // PRICE_AND_UNIT_LONG type shows a number field next to a unit selector.
            InputComboBox2 component = new InputComboBox2(model.getNode().getChildNamed(new DtoField[]{
                RecipeMoveTransactionComplete_.quantity, StoreQuantityComplete_.amount}), model.getNode().getChildNamed(
                    new DtoField[]{ProductMoveTransactionComplete_.quantity, StoreQuantityComplete_.unit}),
                InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
            final InputComboBox2 finalComponent = component;
            // Runs when a recipe is chosen; it sets the unit and then starts the store lookup,
            // whose result fills storeCombo.
            recipeSearchField.addSearchTextFieldListener((source, n) -> {
                RecipeComplete recipe = (RecipeComplete) n.getValue();
                // The unit becomes the yield unit of the recipe's current variant, and the
                // selector offers only the units that UnitConversionToolkit gives as possible for
                // that variant.
                if (recipe != null) {
                    UnitComplete unit = recipe.getCurrentVariant().getYield().getUnit();
                    model.getNode().getChildNamed(new DtoField[]{RecipeProduceTransactionComplete_.quantity,
                        StoreQuantityComplete_.unit}).setValue(unit, 0L);
                    if (finalComponent instanceof InputComboBox2) {
                        InputComboBox2 combo = finalComponent;
                        combo.setSelectedUnit(unit);
                        List<UnitComplete> units = UnitConversionToolkit.getPossibleUnits(recipe.getCurrentVariant());
                        combo.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                        finalComponent.getUnitNode().setValue(unit, 0L);
                    }

                }
                // Without a recipe there is nothing to look up, so the store choices are emptied.
                if (recipe == null) {
                    storeCombo.refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(
                        new ArrayList<StoreLight>(), false, false));
                    return;
                }
                // Each lookup is a ThreadSafeExecutable: loadData fetches and wraps the data in
                // nodes, and the RemoteLoader from getInvoker receives either the nodes or the
                // error.
                ThreadSafeExecutable run = new ThreadSafeExecutable() {

                    @Override
                    public Node<?> loadData() throws Exception {
                        WeeklyPlanServiceManager service = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
                        // Asks the weekly plan service for the stores holding stock of the recipe,
                        // by recipe id.
                        ListWrapper<StoreLight> stock = service.getStockForRecipe(new RecipeReference(n
                            .getValue(RecipeComplete.class).getId()));
                        return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
                    }

                    @Override
                    public RemoteLoader getInvoker() {
                        return new RemoteLoader() {

                            @Override
                            public void remoteObjectLoaded(final Node<?> node) {
                                // The loaded store nodes replace the combo's choices; choosing one
                                // fires the store listener below.
                                storeCombo.refreshPossibleValues(node);
                            }

                            @Override
                            public void errorOccurred(final ClientException exception) {
                                // A failed lookup shows an error dialog over this panel and leaves
                                // the combo's choices unchanged.
                                InnerPopupFactory.showErrorDialog(exception, ComponentDetailsPanel.this);
                            }
                        };
                    }

                    @Override
                    public long getID() {
                        return 0;
                    }

                };
                // Starts the lookup through ThreadSafeLoader; the listener returns without waiting
                // for the result.
                ThreadSafeLoader.run(run);
            });
            row.addLayoutComponent(recipeSearchField, DefaultTable2RowPanelLayout.LayoutType.FILL);
            // Only SELECTED events start a lookup; the DESELECTED event sent for the previous item
            // when the choice changes is ignored.
            storeCombo.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    ThreadSafeExecutable run = new ThreadSafeExecutable() {

                        @Override
                        public Node<?> loadData() throws Exception {
                            // Recipe and store ids are read when the lookup runs, so it uses the
                            // current recipe field and store choice.
                            RecipeReference recipe = (RecipeReference) model.getNode().getChildNamed(
                                RecipeMoveTransactionComplete_.recipe).getValue();
                            StoreReference store = (StoreReference) storeCombo.getNode().getValue();
                            WeeklyPlanServiceManager service = ServiceManagerRegistry
                                .getService(WeeklyPlanServiceManager.class);
                            // Fetches the positions in the chosen store that hold stock of the
                            // recipe.
                            ListWrapper<StorePositionLight> stock = service.getStockForRecipeAndStore(new RecipeReference(
                                recipe.getId()), new StoreReference(store.getId()));
                            return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
                        }

                        @Override
                        public RemoteLoader getInvoker() {
                            return new RemoteLoader() {

                                @Override
                                public void remoteObjectLoaded(final Node<?> node) {
                                    // The returned positions become the origin choices; choosing
                                    // one writes originStore and fires the listener below.
                                    positionCombo.refreshPossibleValues(node);
                                }

                                @Override
                                public void errorOccurred(final ClientException exception) {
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
            // On a chosen position, copies that position's stock quantity into the row's
            // currentStock node.
            positionCombo.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    ThreadSafeExecutable run = new ThreadSafeExecutable() {
                        @Override
                        public Node<?> loadData() throws Exception {
                            // Follows originStore, stock, currentStock and quantity by name; if
                            // the path yields no node, or the node has no value, the value stays
                            // null.
                            Node<QuantityComplete> storeNode = model.getNode().getChildNamed(
                                new String[]{"originStore", "stock", "currentStock", "quantity"});
                            QuantityComplete value = null;
                            if (storeNode != null) {
                                value = storeNode.getValue();
                            }
                            // With no stock value found, 0.0 in the piece unit is shown instead.
                            Node<?> stockNode = INodeCreator.getDefaultImpl().getNode4DTO(
                                value == null ? new QuantityComplete(0.0, NodeToolkit
                                    .getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit()) : value, false, false);
                            // The value is copied into the row-local node bound to the stock
                            // label; the returned node only signals that loading finished.
                            currentStockNode.setValue(stockNode.getValue(), 0L);
                            return stockNode;
                        }

                        @Override
                        public RemoteLoader getInvoker() {
                            return new RemoteLoader() {

                                @Override
                                public void remoteObjectLoaded(final Node<?> node) {
                                    // Redraws the label text from the updated currentStock node.
                                    currentStock.updateString();
                                }

                                @Override
                                public void errorOccurred(final ClientException exception) {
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
            // Cells are added in column order: recipe, store, position, stock, amount, target
            // position, delete.
            row.addLayoutComponent(positionCombo, DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(currentStock, DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(component, DefaultTable2RowPanelLayout.LayoutType.FIX);
            // The target position is picked by search and written into the transaction's
            // targetStore field.
            StorePositionSearchBox searchBox = new StorePositionSearchBox(model.getNode().getChildNamed(
                RecipeMoveTransactionComplete_.targetStore));
            row.addLayoutComponent(searchBox, DefaultTable2RowPanelLayout.LayoutType.FILL);
            // Deleting removes the row's node from its parent, the stockMovements node;
            // childRemoved then lays out the editor again.
            row.addLayoutComponent(new DeleteButton((source, x, y) -> model.getNode().getParent().removeChild(model.getNode(), 0)),
                DefaultTable2RowPanelLayout.LayoutType.FIX);
            row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        } else {
            // Read-only cells show recipe, origin, destination, charge and quantity through their
            // converters, in the column order of the read-only header.
            row.addLayoutComponent(new TextLabel(model.getNode()
                .getChildNamed(RecipeMoveTransactionComplete_.recipe), ConverterRegistry.getConverter(RecipeConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
                RecipeMoveTransactionComplete_.originStore), ConverterRegistry
                    .getConverter(StorePositionShortNameConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
                RecipeMoveTransactionComplete_.targetStore), ConverterRegistry
                    .getConverter(StorePositionShortNameConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
                RecipeMoveTransactionComplete_.recipeCharge), ConverterRegistry.getConverter(RecipeChargeConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(
                RecipeMoveTransactionComplete_.quantity), ConverterRegistry.getConverter(QuantityConverter2Decimal.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
            // Read-only rows get no control skin because they have no delete button.
            row.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
        }
        return row;
    }

    @Override
    public void setNode(final Node node) {
        super.setNode(node);
        // The table lists the group's stockMovements child, so rows added or removed there show up
        // as rows here.
        this.table.getModel().setNode(node.getChildNamed(RecipeStockMovementGroupComplete_.stockMovements));
    }
}
