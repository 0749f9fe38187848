/*
 * Shows the recipe count transactions of the inventory being edited in a search table, scoped to
 * that inventory. editQuantity lets the user change a counted amount through a popup that edits a
 * NEW_AMOUNT copy of the quantity plus a CHANGE_STORE flag, both stored as extra children of the
 * row node. Cancelling removes the copy. Confirming marks the row and adds the row node once to a
 * CHANGED_COUNTS_RECIPE child of the inventory node, where the changes are collected. The Layout
 * makes the table fill the whole panel.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.gui.modules.inventory.details.utils.AddRecipeBatchPanelNEW;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.utils.InventoryRecipeCountedAmountChangingPopup;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.ProductionInventorySearchTable;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeCountTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

public class RecipeChargeCountDetailsPanel extends DefaultDetailsPanel<InventoryLight> {

    /**
     * The table of recipe count transactions. It is created, configured and searched once, in the
     * constructor.
     */
    private ProductionInventorySearchTable chargeTable;

    public RecipeChargeCountDetailsPanel(RowEditor<InventoryLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.RecipeChargeCount);

        // The anonymous subclass supplies the search configuration, the quantity-edit behaviour
        // and the node paths the table reads for its number, name, charge, position and quantity
        // columns.
        this.chargeTable = new ProductionInventorySearchTable("Recipe Charges") {
            @SuppressWarnings({ "rawtypes" })
            @Override
            public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterChainValueChanged(String id,
                    Object value) {
                // The filter id and value are ignored. Every filter change builds a fresh
                // configuration restricted to the editor's inventory, whose node value is cast to
                // InventoryReference.
                RecipeCountTransactionSearchConfiguration config = new RecipeCountTransactionSearchConfiguration();
                config.setInventory((InventoryReference) editor.getModel().getNode().getValue());
                return (ASearchConfiguration) config;
            }

            @Override
            public void editQuantity(EditButton editQty, final Node node, int x, int y,
                    ProductionInventorySearchTable.TableRowImpl rowPanel) {
                // checkIn is the value of the row node. Collected entries are compared
                // against it further down, to avoid adding the same one twice.
                RecipeCountTransactionComplete checkIn = (RecipeCountTransactionComplete) node.getValue();
                final Node<RecipeChargeLight> recipeCharge = node
                        .getChildNamed(RecipeCountTransactionComplete_.recipeCharge);
                final Node<StoreQuantityComplete> oldAmount = node
                        .getChildNamed(RecipeCountTransactionComplete_.quantity);
                Node<StoreQuantityComplete> newAmount = node.getChildNamed(DtoFieldConstants.NEW_AMOUNT);
                Node<Boolean> changeStore = node.getChildNamed(DtoFieldConstants.CHANGE_STORE);
                final Node<RecipeComplete> recipe = node.getChildNamed(RecipeCountTransactionComplete_.recipe);

                // The flag is created only when missing, starts as false, and is attached to the
                // row node so the popup always has a node to bind.
                if (changeStore == null) {
                    changeStore = new Node<Boolean>();
                    changeStore.setValue(false, 0L);
                    changeStore.setName(DtoFieldConstants.CHANGE_STORE);
                    node.addChild(changeStore, 0L);
                }

                final boolean copyCreatedHere = newAmount == null;
                // the popup edits a copy of the counted quantity
                if (newAmount == null) {
                    // The copy gets its own client id and takes the amount and unit of the counted
                    // quantity. If an earlier confirmed edit left a NEW_AMOUNT node, that node is
                    // reused with its edited values instead.
                    StoreQuantityComplete q = new StoreQuantityComplete();
                    q.setClientOId(q.getNextId());
                    StoreQuantityComplete oq = oldAmount.getValue();
                    q.setAmount(oq.getAmount());
                    q.setUnit(oq.getUnit());
                    newAmount = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
                    newAmount.setName(DtoFieldConstants.NEW_AMOUNT);
                    node.addChild(newAmount, 0L);
                }

                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(editQty, true, true, Words.ChangeCountedAmount);
                popUp.setView(new InventoryRecipeCountedAmountChangingPopup(recipeCharge, newAmount, oldAmount,
                        changeStore, recipe));
                // The popup opens at x, y with a size of 200 by 180. The callback runs when it
                // closes, and args tells apart a cancel from a confirm.
                popUp.showPopUp(x, y, 200, 180, (source2, args) -> {
                    // no arguments: the popup was cancelled, so a copy created for it is discarded
                    if (args == null) {
                        // Removing the copy means the next edit starts again from the counted
                        // quantity.
                        if (copyCreatedHere) {
                            node.removeChild(node.getChildNamed(DtoFieldConstants.NEW_AMOUNT), 0L);
                        }
                    } else {
                        // A confirmed row is marked with a corner colour taken from the
                        // look-and-feel attribute productionplanner_stocksetted_color.
                        rowPanel.setLeftUpperCornerPainting(true,
                                AttributesConverter.getColor4String(LafLoader.getLafLoader()
                                        .getAttribute("productionplanner_stocksetted_color")));

                        // collect the changed count on the inventory node once
                        Node c = editor.getModel().getNode().getChildNamed(DtoFieldConstants.CHANGED_COUNTS_RECIPE);
                        // The collecting node is created on the first confirmed edit and then
                        // reused for all later ones.
                        if (c == null) {
                            c = new Node();
                            c.setName(DtoFieldConstants.CHANGED_COUNTS_RECIPE);
                            editor.getModel().getNode().addChild(c, 0L);
                        }
                        // Every collected child is scanned, with no early exit. If any child's
                        // value equals checkIn, the row node is not added again, so repeated
                        // confirms leave one entry.
                        Iterator<Node> it = c.getChilds();
                        boolean alreadyAdded = false;
                        while (it.hasNext()) {
                            Node nn = it.next();
                            if (nn.getValue().equals(checkIn)) {
                                alreadyAdded = true;
                            }
                        }
                        if (!alreadyAdded) {
                            c.addChild(node, 0L);
                        }
                    }
                }, editQty);
            }

            @Override
            public Node<Integer> getNumberField(Table2RowModel model) {
                // The number column follows recipe then number. The name column uses recipe, then
                // currentVariant, then name.
                return model.getNode()
                        .getChildNamed(new DtoField[]{RecipeCountTransactionComplete_.recipe, RecipeComplete_.number});
            }

            @Override
            public Node<String> getNameField(Table2RowModel model) {
                return model.getNode().getChildNamed(new DtoField[]{RecipeCountTransactionComplete_.recipe,
                        RecipeComplete_.currentVariant, RecipeVariantLight_.name});
            }

            @Override
            public Node<Integer> getChargeField(Table2RowModel model) {
                // The charge column follows recipeCharge then number. The position and quantity
                // columns read originStore and quantity directly.
                return model.getNode().getChildNamed(new DtoField[]{RecipeCountTransactionComplete_.recipeCharge,
                        RecipeChargeLight_.number});
            }

            @Override
            public Node<StorePositionLight> getPositionField(Table2RowModel model) {
                return model.getNode().getChildNamed(RecipeCountTransactionComplete_.originStore);
            }

            @Override
            public Node<StoreQuantityComplete> getQuantityField(Table2RowModel model) {
                return model.getNode().getChildNamed(RecipeCountTransactionComplete_.quantity);
            }
        };
        // The inventory comes from the editor's DTO and is set before the footer is attached and
        // the default search runs.
        this.chargeTable.setInventory(editor.getModel().getDTO());
        this.chargeTable.setFooterPanel(new AddRecipeBatchPanelNEW(provider, this));
        // The table model starts on a new, empty ViewNode named CountedNodes.
        this.chargeTable.getModel().setNode(new ViewNode("CountedNodes"));
        this.chargeTable.setSortedColumn(0);
        // Sorting is set to column 0, then the default search runs right away, so the table loads
        // when the panel is built.
        this.chargeTable.invokeDefaultSearch();
        setCustomLayouter(new Layout());
        this.addToView(this.chargeTable);
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is fixed at 400 and the width is 0, leaving the width to the
            // parent.
            return new Dimension(0, 400);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The table is the panel's only laid-out child and always takes the panel's full size.
            RecipeChargeCountDetailsPanel.this.chargeTable.setLocation(0, 0);
            RecipeChargeCountDetailsPanel.this.chargeTable.setSize(parent.getSize());
        }
    }
}
