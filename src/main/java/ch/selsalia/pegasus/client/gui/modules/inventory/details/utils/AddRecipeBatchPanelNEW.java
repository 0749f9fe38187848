/*
 * Provides the entry row under an inventory's recipe count list, where the user picks a recipe, a
 * store position and a counted quantity, then adds them as a recipe count transaction. Choosing a
 * recipe arrives through newValueSelected, which resets the quantity, limits its unit to the
 * recipe's yield unit and enables the other controls. The Add button validates the row, builds a
 * RecipeCountTransactionComplete and hands it to AddRecipeBatchPanelNEWClosure on
 * ThreadSafeLoader, then clears the row at once. Meanwhile the details editor shows a committing
 * animation and stays disabled until popUpClosed or errorOccurred restores it.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.gui.modules.inventory.details.RecipeChargeCountDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Collections;
import java.util.List;

public class AddRecipeBatchPanelNEW extends FootablePanel implements ButtonListener, SearchTextField2Listener, RemoteLoader, InnerPopUpListener2, NodeListener, StorePositionSearchBoxListener {
    private static final long serialVersionUID = 1L;
    private final RDProvider provider;
    private TextLabel title;
    /**
     * Package-private because AddRecipeBatchPanelNEWClosure1x1 moves focus back here after the add
     * completes; its node holds the chosen RecipeComplete.
     */
    SearchTextField2 recipeSearch;
    private SearchTextField2 storePositionSearch;
    /**
     * Store position picker; when storePositionSearch is null, every enable, layout, focus and
     * reset step acts on this box instead, and buttonPressed reads the origin store from its node.
     */
    StorePositionSearchBox box;
    private InputComboBox2 counted;

    private TextButton addButton;
    private VerticalSeparator sep1;

    /**
     * The inventoryDate child of the edited inventory node, or null without a details panel; the
     * panel listens to it so units are refreshed when it changes.
     */
    private Node inventoryDate;

    private TitledItem<CheckBox> updateStock;

    private BackgroundFadeSkin skin;
    /**
     * Details panel whose editor supplies the inventory node and shows the committing animation;
     * package-private so the closure classes can rebuild its focus cycle.
     */
    RecipeChargeCountDetailsPanel inventoryS;
    /**
     * Right to add a new charge, read once in the constructor; every enable path ANDs with it, so
     * without the right only the row's static parts show.
     */
    private boolean canAddNewOne;
    SystemSettingsComplete settings;

    /**
     * Lays the controls out left to right, vertically centred, with updateStock pinned to the
     * right edge.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Width 0 lets the parent decide; the height is that of skin image 11, which paint
            // draws along the bottom.
            return new Dimension(0, skin.getImage(11).getHeight());
        }

        @Override
        public void layoutContainer(final Container parent) {

            // The two search fields share whatever width the fixed-size parts leave; ipw first
            // sums those parts plus gaps.
            int ipw = (int) counted.getPreferredSize().getWidth();
            // label - search box - plus
            ipw += 85;

            ipw = (int) (ipw + addButton.getPreferredSize().getWidth());
            ipw = (int) (ipw + title.getPreferredSize().getWidth());
            ipw = (int) (ipw + (updateStock.getPreferredSize().getWidth() + 5));
            ipw += 10;
            ipw = (int) (ipw + sep1.getPreferredSize().getWidth());

            // Half the remaining width goes to each search field, capped at 250; e.g. parent 1000
            // and fixed parts 400 give (1000-400)/2 = 300, cut to 250, while parent 700 gives 150.
            ipw = parent.getWidth() - ipw;
            ipw = ipw / 2;
            if (ipw > 250) {
                ipw = 250;
            }

            // title label
            title.setLocation(10, (int) (((parent.getHeight() - title.getPreferredSize().getHeight()) / 2)));
            title.setSize(title.getPreferredSize());

            recipeSearch.setLocation(title.getX() + title.getWidth() + 10,
                (int) ((parent.getHeight() - recipeSearch.getPreferredSize().getHeight()) / 2.0));
            recipeSearch.setSize(ipw, (int) recipeSearch.getPreferredSize().getHeight());

            // cx is the right edge of whichever store field is shown, so counted follows it either
            // way.
            int cx = 0;
            if (storePositionSearch != null) {
                storePositionSearch.setLocation(recipeSearch.getX() + recipeSearch.getWidth() + 10,
                    (int) ((parent.getHeight() - storePositionSearch.getPreferredSize().getHeight()) / 2.0));
                storePositionSearch.setSize(ipw, (int) storePositionSearch.getPreferredSize().getHeight());
                cx = (storePositionSearch.getX() + storePositionSearch.getWidth());
            } else {
                box.setLocation(recipeSearch.getX() + recipeSearch.getWidth() + 10,
                    (int) ((parent.getHeight() - box.getPreferredSize().getHeight()) / 2.0));
                box.setSize(ipw, (int) box.getPreferredSize().getHeight());
                cx = (box.getX() + box.getWidth());
            }

            counted.setLocation(cx + 10, (int) ((parent.getHeight() - counted.getPreferredSize().getHeight()) / 2.0));
            counted.setSize(counted.getPreferredSize());

            addButton.setLocation(counted.getX() + counted.getWidth() + 20,
                (int) ((parent.getHeight() - addButton.getPreferredSize().getHeight()) / 2.0));
            addButton.setSize(addButton.getPreferredSize());

            sep1.setLocation(addButton.getX() + addButton.getWidth() + 5, 1);
            sep1.setSize((int) sep1.getPreferredSize().getWidth(), parent.getHeight() - 2);

            // updateStock is placed from the right edge, not after sep1, so any slack sits between
            // the separator and the checkbox.
            updateStock.setLocation(
                (int) (parent.getWidth() - (10 + updateStock.getPreferredSize().getWidth())),
                (int) ((parent.getHeight() - updateStock.getPreferredSize().getHeight()) / 2.0));
            updateStock.setSize(updateStock.getPreferredSize());

        }
    }

    /**
     * A null detailsPanel is tolerated during setup (no date listener), but buttonPressed,
     * errorOccurred and popUpClosed use it unguarded.
     */
    public AddRecipeBatchPanelNEW(final RDProvider provider, final RecipeChargeCountDetailsPanel detailsPanel) {
        inventoryS = detailsPanel;
        this.provider = provider;
        canAddNewOne = provider.isWritable(InventoryAccess.ADD_NEW_CHARGE_TO_INVENTORY);
        init();
    }

    private void init() {
        setOpaque(false);

        // Kept for clearRow, which resets the quantity to the default recipe unit.
        settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        title = new TextLabel(Words.AddNewPoint);

        recipeSearch = SearchTextField2Factory.getRecipeSearchField(false, new DTOProxyNode());
        recipeSearch.addSearchTextFieldListener(this);

        skin = SkinRegistry.getSkin(BackgroundFadeSkin.class);

        box = new StorePositionSearchBox();
        box.setNode(new DTOProxyNode());
        box.setFilter(TransactionType.INVENTORY);
        box.addSearchListener(this);

        inventoryDate = null;
        if (inventoryS != null) {
            inventoryDate =
                inventoryS.getEditor().getModel().getTypeSafeNode().getChildNamed(InventoryComplete_.inventoryDate);
        }
        // Registering here means kill must remove the listener, or the inventory node keeps a
        // reference to this panel.
        if (inventoryDate != null) {
            inventoryDate.addNodeListener(this);
        }
        // Placeholder quantity node so counted has a node before any recipe is chosen;
        // remoteObjectLoaded replaces it.
        Node<StoreQuantityComplete> q = new EmbeddedDTONode<StoreQuantityComplete>();
        q.setValue(new StoreQuantityComplete(), 0L);
        counted = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
        counted.setNode(q);

        // Enter in the quantity field jumps to Add, so a row can be finished from the keyboard.
        counted.getEnterField().addActionListener(e -> {
            addButton.requestFocusInWindowNow();
        });

        addButton = new TextButton(Words.Add);
        addButton.addButtonListener(this);
        updateStock = new TitledItem<CheckBox>(new CheckBox(), Words.UpdateStock, TitledItem.TitledItemOrientation.WEST);
        sep1 = new VerticalSeparator();

        // Everything except the recipe search starts disabled until a recipe is chosen.
        if (storePositionSearch != null) {
            storePositionSearch.setEnabled(false);
        } else {
            box.setEnabled(false);
        }
        counted.setEnabled(false);
        addButton.setEnabled(false);
        if (updateStock != null) {
            updateStock.setEnabled(false);
        }
        setLayout(new Layout());
        add(title);
        add(recipeSearch);
        if (storePositionSearch != null) {
            add(storePositionSearch);
        } else {
            add(box);
        }
        add(counted);
        add(addButton);
        add(updateStock);
        add(sep1);

    }

    /**
     * Replaces counted's unit choices with a single unit: the yield unit of the recipe's current
     * variant, or the system default recipe unit when recipe is null.
     */
    private void updateUnits(final RecipeComplete recipe) {
        // only the yield unit of the current variant is offered
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        UnitComplete selectedUnit = recipe != null ? recipe.getCurrentVariant().getYield().getUnit() : settings.getDefaultRecipeUnit();
        counted.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(Collections.singletonList(selectedUnit)));
        counted.setSelectedUnit(selectedUnit);
    }

    /**
     * Draws with the panel's fade alpha: the skin strip of image 11's height along the bottom, a
     * one-pixel top line in the look-and-feel's selected text colour, then the children over both.
     */
    @Override
    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        DrawToolkit.setAlphaComposite(g2, getFader());
        skin.paint(g2, 0, getHeight() - skin.getImage(11).getHeight(), getWidth(), 11);

        g2.setColor(AttributesConverter
            .getColor4String(LafLoader.getLafLoader().getAttribute("default_textfield_selected_text_color")));

        g2.drawLine(0, 0, getWidth(), 0);

        paintChildren(g2);
    }

    /**
     * Returns early on a second call so child kills and listener removal happen only once; fields
     * are nulled afterwards, so no other method may be used after kill.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (inventoryDate != null) {
            inventoryDate.removeNodeListener(this);
        }
        title.kill();
        recipeSearch.kill();
        if (storePositionSearch != null) {
            storePositionSearch.kill();
        }
        if (box != null) {
            box.kill();
        }
        counted.kill();
        addButton.kill();
        if (updateStock != null) {
            updateStock.kill();
        }
        sep1.kill();
        title = null;
        updateStock = null;
        recipeSearch = null;
        storePositionSearch = null;
        box = null;
        counted = null;
        addButton = null;
        sep1 = null;

    }

    /**
     * Enables the recipe search when both the requested state and the add right allow it; the
     * remaining controls additionally need a selected recipe.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean enable = (isEnabled && canAddNewOne);
        recipeSearch.setEnabled(enable);
        if (box != null) {
            box.setEnabled(recipeSearch.isItemSelected() && enable);
        } else {
            storePositionSearch.setEnabled(recipeSearch.isItemSelected() && enable);
        }
        counted.setEnabled(recipeSearch.isItemSelected() && enable);
        addButton.setEnabled(recipeSearch.isItemSelected() && enable);
        sep1.setEnabled(enable);
        if (updateStock != null) {
            updateStock.setEnabled(recipeSearch.isItemSelected() && enable);
        }
    }

    /**
     * Extends the recipe search's own focus list with the other inputs only once a recipe is
     * selected, matching what setEnabled enables.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = recipeSearch.getFocusComponents();
        if (recipeSearch.isItemSelected()) {
            if (storePositionSearch != null) {
                CheckedListAdder.addToList(focusList, storePositionSearch);
            } else {
                CheckedListAdder.addToList(focusList, box);
            }
            CheckedListAdder.addToList(focusList, counted);
            CheckedListAdder.addToList(focusList, addButton);
        }
        return focusList;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        recipeSearch.setVisibleContainer(pane);
        if (storePositionSearch != null) {
            storePositionSearch.setVisibleContainer(pane);
        } else {
            box.setVisibleContainer(pane);
        }
        counted.setVisibleContainer(pane);
        addButton.setVisibleContainer(pane);
        if (updateStock != null) {
            updateStock.setVisibleContainer(pane);
        }
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        recipeSearch.requestFocusInWindowNow();
    }

    @Override
    public void setNode(final Node<?> node) {
        // NOP
    }

    @Override
    public Node<?> getNode() {
        return null;
    }

    /**
     * Called for changes of the inventory date node; it ignores which node changed and re-derives
     * units from the currently selected recipe.
     */
    @Override
    public void valueChanged(final Node<?> node) {
        updateUnits((RecipeComplete) recipeSearch.getNode().<RecipeComplete> getValue(RecipeComplete.class));
    }

    @Override
    public void childAdded(final Node<?> node, final Node<?> child) {
        // NOP

    }

    @Override
    public void childRemoved(final Node<?> node, final Node<?> child) {
        // NOP

    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>[] nodes) {
        // NOP

    }

    @Override
    public boolean isSwingOnly() {
        return false;
    }

    /**
     * Units are refreshed only when both the store and the position are chosen; the editor's focus
     * cycle is rebuilt in every case because the set of focusable fields may have changed.
     */
    @Override
    public void selectionChanged(final SearchComboBox storeSearch, final SearchTextField2 position) {
        if (storeSearch.getNode().getValue() == null || position.getNode().getValue() == null) {
            // ignore
        } else {
            updateUnits((RecipeComplete) recipeSearch.getNode().<RecipeComplete> getValue(RecipeComplete.class));
        }
        if (inventoryS != null) {
            inventoryS.getEditor().createFocusCycle();
        }

    }

    /**
     * Resets recipe and store position, gives counted a fresh zero quantity in the default recipe
     * unit, and lets setEnabled re-evaluate enabling against the now empty recipe selection.
     */
    private void clearRow() {
        recipeSearch.getNode().setValue(null, 0L);
        if (storePositionSearch != null) {
            storePositionSearch.getNode().setValue(null, 0L);
        } else {
            box.getNode().setValue(null, 0L);
        }
        StoreQuantityComplete q = new StoreQuantityComplete();
        q.setAmount(0L);
        q.setUnit(settings.getDefaultRecipeUnit());
        Node nq = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
        counted.setNode(nq);
        setEnabled(true);
    }

    /**
     * Only the Add button is handled; invalid rows are marked and nothing is sent.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == addButton) {
            if (!validateLine()) {
                return;
            }

            RecipeComplete recipe = (RecipeComplete) recipeSearch.getNode().getValue(RecipeComplete.class);

            RecipeCountTransactionComplete checkin = new RecipeCountTransactionComplete();
            checkin.setClientOId(ADTO.getNextId());
            // Commits the typed quantity into its parent StoreQuantityComplete before reading it,
            // so the transaction carries what was entered rather than the last committed value.
            counted.getValueNode().getParent().commitThis(StoreQuantityComplete.class);
            checkin.setQuantity((StoreQuantityComplete) counted.getValueNode().getParent().getValue(StoreQuantityComplete.class));
            checkin.setRecipe(recipe);
            checkin.setUpdateStock(updateStock.getElement().isChecked());
            // The inventory is referenced by id only, taken from the editor's current inventory
            // node.
            InventoryComplete ic = (InventoryComplete) inventoryS.getEditor().getModel().getNode().getValue(InventoryComplete.class);
            checkin.setInventory(new InventoryReference(ic.getId()));
            checkin.setOriginStore((StorePositionLight) box.getNode().getValue(StorePositionLight.class));

            // The editor stays disabled until popUpClosed or errorOccurred re-enables it, which
            // the closure chain triggers when the remote call ends.
            inventoryS.getEditor().showCommittingAnimation("Add Recipe");
            inventoryS.getEditor().setEnabled(false);

            ThreadSafeExecutable run = new AddRecipeBatchPanelNEWClosure(this, this, checkin);

            ThreadSafeLoader.run(run);

            // The row is cleared right after queuing the call, without waiting for the result, so
            // the transaction already holds its own quantity and recipe values.
            clearRow();
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all invalid inputs are
     * marked at once; the store position must be set and the amount must be above zero, so 0 or a
     * negative count is rejected.
     */
    private boolean validateLine() {
        boolean isValid = true;

        if (storePositionSearch != null && !storePositionSearch.isItemSelected()) {
            isValid = false;
            storePositionSearch.setInValid();
        } else if (box != null) {
            if (box.getNode().getValue() == null) {
                isValid = false;
                box.setInValid();
            }
        }

        if (TransactionToolkit.getLongValue(counted.getValueNode()) <= 0) {
            isValid = false;
            counted.setInvalid();
        }

        return isValid;
    }

    /**
     * Treated like a finished load: the selected recipe is already in the search node, so the same
     * setup in remoteObjectLoaded applies.
     */
    @Override
    public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
        ProductComplete product = n.getValue(ProductComplete.class);

        remoteObjectLoaded(n);
    }

    /**
     * Gives counted a fresh zero quantity in the piece unit, then updateUnits narrows it to the
     * recipe's yield unit; enables the dependent controls per the add right, rebuilds the focus
     * cycle and moves focus to the store position.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        StoreQuantityComplete q = new StoreQuantityComplete(Long.valueOf(0), settings.getPieceUnit());
        q.setClientOId(q.getNextId());
        counted.setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));

        updateUnits((RecipeComplete) recipeSearch.getNode().<RecipeComplete> getValue(RecipeComplete.class));
        if (storePositionSearch != null) {
            storePositionSearch.setEnabled(canAddNewOne);
        } else {
            box.setEnabled(canAddNewOne);
        }
        counted.setEnabled(canAddNewOne);
        if (updateStock != null) {
            updateStock.setEnabled(canAddNewOne);
        }
        addButton.setEnabled(canAddNewOne);
        if (inventoryS != null) {
            inventoryS.getEditor().createFocusCycle();
        }
        if (storePositionSearch != null) {
            storePositionSearch.requestFocusInWindowNow();
        } else {
            box.requestFocusInWindowNow();
        }
    }

    /**
     * Shows the failure and undoes the busy state set in buttonPressed.
     */
    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this);
        inventoryS.getEditor().hideCommittingAnimation();
        inventoryS.getEditor().setEnabled(true);
    }

    /**
     * Arguments are ignored; any close ends the committing animation and re-enables the editor,
     * which is why the closure passes null.
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        inventoryS.getEditor().hideCommittingAnimation();
        inventoryS.getEditor().setEnabled(true);
    }
}
