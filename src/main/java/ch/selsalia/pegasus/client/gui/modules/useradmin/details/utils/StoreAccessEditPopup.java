/*
 * Shows a scrollable popup of labelled check boxes, each handed one named child of the given Node
 * so it can show and edit one access-right flag. The constructor binds every check box to its
 * child node, then builds a scroll pane whose viewport panel holds the boxes and two section
 * headings. Two private layouts place them: Layout2 makes the scroll pane fill the popup, and
 * Layout stacks the rows in one left-aligned column of grouped blocks and reports its height. The
 * isDefaultStoreAccess flag, fixed at construction, decides whether four extra unit rows are
 * added, focusable and counted in the height. kill tears everything down once and nulls the
 * fields, so no other member may be used afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Popup body for editing location access flags: 19 store rows (main or float store per action) and
 * 7 unit rows are always shown, and 4 more unit rows appear only for a default access right. The
 * PopUpInsert overrides below supply focus order, Enter handling and the value returned when the
 * popup closes.
 */
public class StoreAccessEditPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Heading drawn above the store rows; it is positioned by Layout but is not in the focus list,
     * and kill releases it along with the other heading.
     */
    private TextLabel titleStoreRestriction = new TextLabel(Words.StoreRestriction);

    /**
     * Heading that starts the second section, placed 8 px below the last consume row and above the
     * unit rows.
     */
    private TextLabel titleUnitRestriction = new TextLabel(Words.UnitRestriction);

    /**
     * Each TitledItem pairs a CheckBox with its caption shown on the east side; getElement()
     * returns that CheckBox, which the constructor binds to a child node.
     */
    private TitledItem<CheckBox> canReceivePurchaseOrderToMainStore
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canreceivepurchaseordertomainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canReceivePurchaseOrderToFloatStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canreceivepurchaseordertofloatstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canDeliverFromMainStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Candeliverfrommainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canDeliverFromFloatStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Candeliverfromfloatstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canReceiveToMainStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canreceivetomainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canReceiveToFloatStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canreceivetofloatstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canCheckinToMainStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Cancheckintomainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canCheckinToFloatStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Cancheckintofloatstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canCheckoutFromMainStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Cancheckoutfrommainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canCheckoutFromFloatStore
            = new TitledItem<CheckBox>(new CheckBox(), Words.Cancheckoutfromfloatstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canMoveFromMainStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canmovefrommainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canMoveFromMainStoreToWaste 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canmovefrommainstoretowaste, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canMoveFromFloatStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canmovefromfloatstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canMoveToMainStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canmovetomainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canMoveToFloatStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canmovetofloatstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canCountInventoryInMainStore
            = new TitledItem<CheckBox>(new CheckBox(), Words.Cancountinventoryinmainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canCountInventoryInFloatStore
            = new TitledItem<CheckBox>(new CheckBox(), Words.Cancountinventoryinfloatstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canConsumeFromMainStore  
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canconsumefrommainstore, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canConsumeFromFloatStore 
            = new TitledItem<CheckBox>(new CheckBox(), Words.Canconsumefromfloatstore, TitledItemOrientation.EAST);
    
    /**
     * Start of the unit-scoped flags; the first seven are always shown, in the order declared
     * here.
     */
    private TitledItem<CheckBox> canReceivePurchaseInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Canreceivepurchaseinanyunit, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canDeliverRequisitionInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Candeliverrequisitioninanyunit, TitledItemOrientation.EAST);
    
    private TitledItem<CheckBox> canReceiveRequisitionInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Canreceiverequisitioninanyunit, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canCheckinInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Cancheckininanyunit, TitledItemOrientation.EAST);
    
    private TitledItem<CheckBox> canCheckoutInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Cancheckoutinanyunit, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canMoveInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Canmoveinanyunit, TitledItemOrientation.EAST);
    
    private TitledItem<CheckBox> canCountInventoryInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Cancountinventoryinanyunit, TitledItemOrientation.EAST);

    /**
     * This field and the next three are bound in every case, but they are only added to the panel,
     * put in the focus list and counted in the preferred height when isDefaultStoreAccess is true.
     */
    private TitledItem<CheckBox> canStowInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Canstowinanyunit, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canUseInProductInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Canuseinproductinanyunit, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canUseInRecipeInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Canuseinrecipeinanyunit, TitledItemOrientation.EAST);

    private TitledItem<CheckBox> canUseInHandlingInAnyUnit
    = new TitledItem<CheckBox>(new CheckBox(), Words.Canuseinhandlinginanyunit, TitledItemOrientation.EAST);

    
    /**
     * Only child of the popup, sized by Layout2; its viewport view is panel, which Layout sizes
     * and fills.
     */
    private ScrollPane scrollPane;
    private JPanel panel;

    /**
     * Copy of the constructor argument, kept because getFocusComponents and
     * Layout.preferredLayoutSize run after construction and must show and count the same four
     * optional rows that the constructor added.
     */
    private boolean isDefaultStoreAccess;

    /**
     * Order matters here: the check boxes are bound first, then the scroll pane and panel are
     * built, and only at the end is the scroll pane added to the popup. The four optional rows are
     * bound even when they will not be shown.
     */
    public StoreAccessEditPopup(Node node, boolean isDefaultAccessRight) {
        
        this.isDefaultStoreAccess = isDefaultAccessRight;
        
        // Layout2 reads scrollPane only inside its layout callbacks, so it can be installed here
        // even though the field is assigned further down.
        setLayout(new Layout2());
        // Each getChildNamed key has the same name as the field it feeds, so the box for one flag
        // is bound to the node of that same flag; adding a flag means adding a field, a binding
        // here, a panel add, a focus entry, layout lines and kill lines.
        canReceivePurchaseOrderToMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canReceivePurchaseOrderToMainStore));
        canReceivePurchaseOrderToFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canReceivePurchaseOrderToFloatStore));
        canDeliverFromMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canDeliverFromMainStore));
        canDeliverFromFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canDeliverFromFloatStore));
        canReceiveToMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canReceiveToMainStore));
        canReceiveToFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canReceiveToFloatStore));
        canCheckinToMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCheckinToMainStore));
        canCheckinToFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCheckinToFloatStore));
        canCheckoutFromMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCheckoutFromMainStore));
        canCheckoutFromFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCheckoutFromFloatStore));
        canMoveFromMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canMoveFromMainStore));
        canMoveFromFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canMoveFromFloatStore));
        canMoveFromMainStoreToWaste.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canMoveFromMainStoreToWaste));
        canMoveToMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canMoveToMainStore));
        canMoveToFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canMoveToFloatStore));
        canCountInventoryInMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCountInventoryInMainStore));
        canCountInventoryInFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCountInventoryInFloatStore));
        canConsumeFromMainStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canConsumeFromMainStore));
        canConsumeFromFloatStore.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canConsumeFromFloatStore));
        canReceivePurchaseInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canReceivePurchaseInAnyUnit));
        canDeliverRequisitionInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canDeliverRequisitionInAnyUnit));
        canReceiveRequisitionInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canReceiveRequisitionInAnyUnit));
        canCheckinInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCheckinInAnyUnit));
        canCheckoutInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCheckoutInAnyUnit));
        canMoveInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canMoveInAnyUnit));
        canCountInventoryInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canCountInventoryInAnyUnit));
        canStowInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canStowInAnyUnit));
        canUseInProductInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canUseInProductInAnyUnit));
        canUseInRecipeInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canUseInRecipeInAnyUnit));
        // All 30 check boxes are bound here whatever the flag, so the hidden optional boxes still
        // hold their nodes.
        canUseInHandlingInAnyUnit.getElement().setNode(node.getChildNamed(LocationAccessRightComplete_.canUseInHandlingInAnyUnit));        
        
        this.scrollPane = new ScrollPane();
        // The scroll pane, both scroll bars and the panel share one background colour, read from
        // the look-and-feel attribute and converted from its string form, so no strip in another
        // colour shows around the rows.
        Color c = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_table_panel_background_color"));
        this.scrollPane.setBackground(c);
        this.scrollPane.getHorizontalScrollBar().setBackground(c);
        this.scrollPane.getVerticalScrollBar().setBackground(c);
        this.panel = new JPanel();
        // Copies the colour from the scroll pane instead of converting the attribute again, so
        // both always agree.
        this.panel.setBackground(this.scrollPane.getBackground());
        // Layout decides every row position and ignores the order of the add calls below.
        this.panel.setLayout(new Layout());
        // The panel becomes the scrolled content; Layout's preferred height tells the scroll pane
        // how far the view can scroll.
        this.scrollPane.setViewportView(this.panel);
        this.panel.add(canReceivePurchaseOrderToMainStore);
        this.panel.add(canReceivePurchaseOrderToFloatStore);
        this.panel.add(canDeliverFromMainStore);
        this.panel.add(canDeliverFromFloatStore);
        this.panel.add(canReceiveToMainStore);
        this.panel.add(canReceiveToFloatStore);
        this.panel.add(canCheckinToMainStore);
        this.panel.add(canCheckinToFloatStore);
        this.panel.add(canCheckoutFromMainStore);
        this.panel.add(canCheckoutFromFloatStore);
        this.panel.add(canMoveFromMainStore);
        this.panel.add(canMoveFromFloatStore);
        this.panel.add(canMoveFromMainStoreToWaste);
        this.panel.add(canMoveToMainStore);
        this.panel.add(canMoveToFloatStore);
        this.panel.add(canCountInventoryInMainStore);
        this.panel.add(canCountInventoryInFloatStore);
        this.panel.add(canConsumeFromMainStore);
        this.panel.add(canConsumeFromFloatStore);
        this.panel.add(canReceivePurchaseInAnyUnit);
        this.panel.add(canDeliverRequisitionInAnyUnit);
        this.panel.add(canReceiveRequisitionInAnyUnit);
        this.panel.add(canCheckinInAnyUnit);
        this.panel.add(canCheckoutInAnyUnit);
        this.panel.add(canMoveInAnyUnit);
        this.panel.add(canCountInventoryInAnyUnit);
        
        // The headings are added after the boxes, but their place at the top of each section comes
        // from Layout, not from this order.
        this.panel.add(titleStoreRestriction);
        this.panel.add(titleUnitRestriction);
        
        // Without this flag the four boxes stay out of the panel, so Layout may still set their
        // bounds but nothing of them is shown.
        if (isDefaultAccessRight) {
            this.panel.add(canStowInAnyUnit);
            this.panel.add(canUseInProductInAnyUnit);
            this.panel.add(canUseInRecipeInAnyUnit);
            this.panel.add(canUseInHandlingInAnyUnit);
        }
        // Adds the scroll pane as the popup's only child, done last so it is added with its
        // content already in place.
        add(this.scrollPane);
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, canReceivePurchaseOrderToMainStore);
        CheckedListAdder.addToList(focusList, canReceivePurchaseOrderToFloatStore);
        CheckedListAdder.addToList(focusList, canDeliverFromMainStore);
        CheckedListAdder.addToList(focusList, canDeliverFromFloatStore);
        CheckedListAdder.addToList(focusList, canReceiveToMainStore);
        CheckedListAdder.addToList(focusList, canReceiveToFloatStore);
        CheckedListAdder.addToList(focusList, canCheckinToMainStore);
        CheckedListAdder.addToList(focusList, canCheckinToFloatStore);
        CheckedListAdder.addToList(focusList, canCheckoutFromMainStore);
        CheckedListAdder.addToList(focusList, canCheckoutFromFloatStore);
        CheckedListAdder.addToList(focusList, canMoveFromMainStore);
        CheckedListAdder.addToList(focusList, canMoveFromFloatStore);
        CheckedListAdder.addToList(focusList, canMoveFromMainStoreToWaste);
        CheckedListAdder.addToList(focusList, canMoveToMainStore);
        CheckedListAdder.addToList(focusList, canMoveToFloatStore);
        CheckedListAdder.addToList(focusList, canCountInventoryInMainStore);
        CheckedListAdder.addToList(focusList, canCountInventoryInFloatStore);
        CheckedListAdder.addToList(focusList, canConsumeFromMainStore);
        CheckedListAdder.addToList(focusList, canConsumeFromFloatStore);
        CheckedListAdder.addToList(focusList, canReceivePurchaseInAnyUnit);
        CheckedListAdder.addToList(focusList, canDeliverRequisitionInAnyUnit);
        CheckedListAdder.addToList(focusList, canReceiveRequisitionInAnyUnit);
        CheckedListAdder.addToList(focusList, canCheckinInAnyUnit);
        CheckedListAdder.addToList(focusList, canCheckoutInAnyUnit);
        CheckedListAdder.addToList(focusList, canMoveInAnyUnit);
        CheckedListAdder.addToList(focusList, canCountInventoryInAnyUnit);
        if (isDefaultStoreAccess) {
            CheckedListAdder.addToList(focusList, canStowInAnyUnit);
            CheckedListAdder.addToList(focusList, canUseInProductInAnyUnit);
            CheckedListAdder.addToList(focusList, canUseInRecipeInAnyUnit);
            CheckedListAdder.addToList(focusList, canUseInHandlingInAnyUnit);            
        }
        return focusList;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    /**
     * Outer layout of the popup itself: it positions the scroll pane only, while the panel inside
     * it has its own layout.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred size of 200 by 350, whatever the rows need; taller content is
            // reached by scrolling.
            return new Dimension(200, 350);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The scroll pane takes the parent's full size at the origin, so resizing the popup
            // resizes the visible area.
            scrollPane.setLocation(0, 0);
            scrollPane.setSize(parent.getSize());
        }
    }

    /**
     * Column layout for the panel: every row sits at x = 4 with its preferred size; rows in one
     * block are 1 px apart (border / 4 with integer division of 4) and blocks are 8 px apart
     * (border * 2).
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Adds up the preferred heights of the headings and rows with the gaps between them.
            // With headings 16 px and rows 20 px high and no optional rows, this gives 32 + 26 *
            // 20 = 552 px of content plus 78 px of gaps, 630 in all; the four optional rows add 80
            // + 11 for 721.
            int h = 0;
            int border = 4;
            // getHeight() returns a double, so each step casts the running sum back to int.
            h = (int) (h + titleStoreRestriction.getPreferredSize().getHeight());
            h += border / 4;
            h = (int) (h + canReceivePurchaseOrderToMainStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canReceivePurchaseOrderToFloatStore.getPreferredSize().getHeight());
            h += border * 2;
            h = (int) (h + canDeliverFromMainStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canDeliverFromFloatStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canReceiveToMainStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canReceiveToFloatStore.getPreferredSize().getHeight());
            h += border * 2;
            h = (int) (h + canCheckinToMainStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canCheckinToFloatStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canCheckoutFromMainStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canCheckoutFromFloatStore.getPreferredSize().getHeight());
            h += border * 2;
            h = (int) (h + canMoveFromMainStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canMoveFromFloatStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canMoveFromMainStoreToWaste.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canMoveToMainStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canMoveToFloatStore.getPreferredSize().getHeight());
            h += border * 2;
            h = (int) (h + canCountInventoryInMainStore.getPreferredSize().getHeight());
            h += (border / 4);
            h = (int) (h + canCountInventoryInFloatStore.getPreferredSize().getHeight());
            h += border * 2;
            h = (int) (h + canConsumeFromMainStore.getPreferredSize().getHeight());
            // Between the two consume rows this sum adds border / 2, 2 px.
            h += (border / 2);
            h = (int) (h + canConsumeFromFloatStore.getPreferredSize().getHeight());
            h += border * 2;
            h = (int) (h + titleUnitRestriction.getPreferredSize().getHeight());
            h += border / 4;
            h = (int) (h + canReceivePurchaseInAnyUnit.getPreferredSize().getHeight());
            h += border / 4;
            h = (int) (h + canDeliverRequisitionInAnyUnit.getPreferredSize().getHeight());
            h += border / 4;
            h = (int) (h + canReceiveRequisitionInAnyUnit.getPreferredSize().getHeight());
            h += border / 4;
            h = (int) (h + canCheckinInAnyUnit.getPreferredSize().getHeight());
            h += border / 4;
            h = (int) (h + canCheckoutInAnyUnit.getPreferredSize().getHeight());
            h += border / 4;
            h = (int) (h + canMoveInAnyUnit.getPreferredSize().getHeight());
            h += border / 4;
            h = (int) (h + canCountInventoryInAnyUnit.getPreferredSize().getHeight());
            h += border * 2;
            // Counts the optional rows under the same flag that added them, so the scrollable
            // height matches what is in the panel.
            if (isDefaultStoreAccess) {
                h = (int) (h + canStowInAnyUnit.getPreferredSize().getHeight());
                h += border / 4;
                h = (int) (h + canUseInProductInAnyUnit.getPreferredSize().getHeight());
                h += border / 4;
                h = (int) (h + canUseInRecipeInAnyUnit.getPreferredSize().getHeight());
                h += border / 4;
                h = (int) (h + canUseInHandlingInAnyUnit.getPreferredSize().getHeight());
                h += border * 2;               
            }
            // Width is fixed at 250; only the height depends on the rows.
            return new Dimension(250, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 4;
            int h = 0;
            
            // The first heading sits 4 px in from the top-left corner and keeps its preferred
            // size.
            titleStoreRestriction.setLocation(border, border);
            titleStoreRestriction.setSize(titleStoreRestriction.getPreferredSize());
            // Example: with the heading at y = 4 and 16 px high, this row lands at 4 + 16 + 1 =
            // 21; the next at 21 + 20 + 1 = 42 for 20 px rows.
            canReceivePurchaseOrderToMainStore.setLocation(border, titleStoreRestriction.getY() + titleStoreRestriction.getHeight() + border / 4);
            canReceivePurchaseOrderToMainStore.setSize(canReceivePurchaseOrderToMainStore.getPreferredSize());
            canReceivePurchaseOrderToFloatStore.setLocation(border, canReceivePurchaseOrderToMainStore.getY() + canReceivePurchaseOrderToMainStore.getHeight() + border / 4);
            canReceivePurchaseOrderToFloatStore.setSize(canReceivePurchaseOrderToFloatStore.getPreferredSize());
            // An 8 px gap starts the deliver block; continuing the example, this row lands at 42 +
            // 20 + 8 = 70.
            canDeliverFromMainStore.setLocation(border, canReceivePurchaseOrderToFloatStore.getY() + canReceivePurchaseOrderToFloatStore.getHeight() + border * 2);
            canDeliverFromMainStore.setSize(canDeliverFromMainStore.getPreferredSize());
            canDeliverFromFloatStore.setLocation(border, canDeliverFromMainStore.getY() + canDeliverFromMainStore.getHeight() + border / 4);
            canDeliverFromFloatStore.setSize(canDeliverFromFloatStore.getPreferredSize());
            canReceiveToMainStore.setLocation(border, canDeliverFromFloatStore.getY() + canDeliverFromFloatStore.getHeight() + border / 4);
            canReceiveToMainStore.setSize(canReceiveToMainStore.getPreferredSize());
            canReceiveToFloatStore.setLocation(border, canReceiveToMainStore.getY() + canReceiveToMainStore.getHeight() + border / 4);
            canReceiveToFloatStore.setSize(canReceiveToFloatStore.getPreferredSize());
            canCheckinToMainStore.setLocation(border, canReceiveToFloatStore.getY() + canReceiveToFloatStore.getHeight() + border * 2);
            canCheckinToMainStore.setSize(canCheckinToMainStore.getPreferredSize());
            canCheckinToFloatStore.setLocation(border, canCheckinToMainStore.getY() + canCheckinToMainStore.getHeight() + border / 4);
            canCheckinToFloatStore.setSize(canCheckinToFloatStore.getPreferredSize());
            canCheckoutFromMainStore.setLocation(border, canCheckinToFloatStore.getY() + canCheckinToFloatStore.getHeight() + border / 4);
            canCheckoutFromMainStore.setSize(canCheckoutFromMainStore.getPreferredSize());
            canCheckoutFromFloatStore.setLocation(border, canCheckoutFromMainStore.getY() + canCheckoutFromMainStore.getHeight() + border / 4);
            canCheckoutFromFloatStore.setSize(canCheckoutFromFloatStore.getPreferredSize());
            canMoveFromMainStore.setLocation(border, canCheckoutFromFloatStore.getY() + canCheckoutFromFloatStore.getHeight() + border * 2);
            canMoveFromMainStore.setSize(canMoveFromMainStore.getPreferredSize());
            canMoveFromFloatStore.setLocation(border, canMoveFromMainStore.getY() + canMoveFromMainStore.getHeight() + border / 4);
            canMoveFromFloatStore.setSize(canMoveFromFloatStore.getPreferredSize());
            canMoveFromMainStoreToWaste.setLocation(border, canMoveFromFloatStore.getY() + canMoveFromFloatStore.getHeight() + border / 4);
            canMoveFromMainStoreToWaste.setSize(canMoveFromMainStoreToWaste.getPreferredSize());
            canMoveToMainStore.setLocation(border, canMoveFromMainStoreToWaste.getY() + canMoveFromMainStoreToWaste.getHeight() + border / 4);
            canMoveToMainStore.setSize(canMoveToMainStore.getPreferredSize());
            canMoveToFloatStore.setLocation(border, canMoveToMainStore.getY() + canMoveToMainStore.getHeight() + border / 4);
            canMoveToFloatStore.setSize(canMoveToFloatStore.getPreferredSize());
            canCountInventoryInMainStore.setLocation(border, canMoveToFloatStore.getY() + canMoveToFloatStore.getHeight() + border * 2);
            canCountInventoryInMainStore.setSize(canCountInventoryInMainStore.getPreferredSize());
            canCountInventoryInFloatStore.setLocation(border, canCountInventoryInMainStore.getY() + canCountInventoryInMainStore.getHeight() + border / 4);
            canCountInventoryInFloatStore.setSize(canCountInventoryInFloatStore.getPreferredSize());
            canConsumeFromMainStore.setLocation(border, canCountInventoryInFloatStore.getY() + canCountInventoryInFloatStore.getHeight() + border * 2);
            canConsumeFromMainStore.setSize(canConsumeFromMainStore.getPreferredSize());
            canConsumeFromFloatStore.setLocation(border, canConsumeFromMainStore.getY() + canConsumeFromMainStore.getHeight() + border / 4);
            canConsumeFromFloatStore.setSize(canConsumeFromFloatStore.getPreferredSize());
            // The unit heading follows the last store row with an 8 px gap, and the unit rows then
            // chain below it 1 px apart.
            titleUnitRestriction.setLocation(border, canConsumeFromFloatStore.getY() + canConsumeFromFloatStore.getHeight() + border * 2);
            titleUnitRestriction.setSize(titleUnitRestriction.getPreferredSize());
            canReceivePurchaseInAnyUnit.setLocation(border, titleUnitRestriction.getY() + titleUnitRestriction.getHeight() + border / 4);
            canReceivePurchaseInAnyUnit.setSize(canReceivePurchaseInAnyUnit.getPreferredSize());
            canDeliverRequisitionInAnyUnit.setLocation(border, canReceivePurchaseInAnyUnit.getY() + canReceivePurchaseInAnyUnit.getHeight() + border / 4);
            canDeliverRequisitionInAnyUnit.setSize(canDeliverRequisitionInAnyUnit.getPreferredSize());
            canReceiveRequisitionInAnyUnit.setLocation(border, canDeliverRequisitionInAnyUnit.getY() + canDeliverRequisitionInAnyUnit.getHeight() + border / 4);
            canReceiveRequisitionInAnyUnit.setSize(canReceiveRequisitionInAnyUnit.getPreferredSize());
            canCheckinInAnyUnit.setLocation(border, canReceiveRequisitionInAnyUnit.getY() + canReceiveRequisitionInAnyUnit.getHeight() + border / 4);
            canCheckinInAnyUnit.setSize(canCheckinInAnyUnit.getPreferredSize());
            canCheckoutInAnyUnit.setLocation(border, canCheckinInAnyUnit.getY() + canCheckinInAnyUnit.getHeight() + border / 4);
            canCheckoutInAnyUnit.setSize(canCheckoutInAnyUnit.getPreferredSize());
            canMoveInAnyUnit.setLocation(border, canCheckoutInAnyUnit.getY() + canCheckoutInAnyUnit.getHeight() + border / 4);
            canMoveInAnyUnit.setSize(canMoveInAnyUnit.getPreferredSize());
            canCountInventoryInAnyUnit.setLocation(border, canMoveInAnyUnit.getY() + canMoveInAnyUnit.getHeight() + border / 4);
            canCountInventoryInAnyUnit.setSize(canCountInventoryInAnyUnit.getPreferredSize());
            // These four rows are positioned whatever the flag; when they are not in the panel
            // their bounds are set but nothing is drawn.
            canStowInAnyUnit.setLocation(border, canCountInventoryInAnyUnit.getY() + canCountInventoryInAnyUnit.getHeight() + border * 2);
            canStowInAnyUnit.setSize(canStowInAnyUnit.getPreferredSize());
            canUseInProductInAnyUnit.setLocation(border, canStowInAnyUnit.getY() + canStowInAnyUnit.getHeight() + border / 4);
            canUseInProductInAnyUnit.setSize(canUseInProductInAnyUnit.getPreferredSize());
            canUseInRecipeInAnyUnit.setLocation(border, canUseInProductInAnyUnit.getY() + canUseInProductInAnyUnit.getHeight() + border / 4);
            canUseInRecipeInAnyUnit.setSize(canUseInRecipeInAnyUnit.getPreferredSize());
            canUseInHandlingInAnyUnit.setLocation(border, canUseInRecipeInAnyUnit.getY() + canUseInRecipeInAnyUnit.getHeight() + border / 4);
            canUseInHandlingInAnyUnit.setSize(canUseInHandlingInAnyUnit.getPreferredSize());
        }

    }

    @Override
    public void kill() {
        // Returns early after the first call, so a second call does not reach the null fields set
        // below.
        if (this.isKilled()) {
            return;
        }
        // The superclass teardown runs first, and only then are the owned items killed one by one.
        super.kill();
        this.canReceivePurchaseOrderToMainStore.kill();
        this.canReceivePurchaseOrderToFloatStore.kill();
        this.canDeliverFromMainStore.kill();
        this.canDeliverFromFloatStore.kill();
        this.canReceiveToMainStore.kill();
        this.canReceiveToFloatStore.kill();
        this.canCheckinToMainStore.kill();
        this.canCheckinToFloatStore.kill();
        this.canCheckoutFromMainStore.kill();
        this.canCheckoutFromFloatStore.kill();
        this.canMoveFromMainStore.kill();
        this.canMoveFromFloatStore.kill();
        this.canMoveFromMainStoreToWaste.kill();
        this.canMoveToMainStore.kill();
        this.canMoveToFloatStore.kill();
        this.canCountInventoryInMainStore.kill();
        this.canCountInventoryInFloatStore.kill();
        this.canConsumeFromMainStore.kill();
        this.canConsumeFromFloatStore.kill();
        this.canReceivePurchaseInAnyUnit.kill();
        this.canDeliverRequisitionInAnyUnit.kill();
        this.canReceiveRequisitionInAnyUnit.kill();
        this.canCheckinInAnyUnit.kill();
        this.canCheckoutInAnyUnit.kill();
        this.canMoveInAnyUnit.kill();
        this.canCountInventoryInAnyUnit.kill();
        // The four optional rows are killed here even when they were never added to the panel,
        // since the constructor created and bound them in every case.
        this.canStowInAnyUnit.kill();
        this.canUseInProductInAnyUnit.kill();
        this.canUseInRecipeInAnyUnit.kill();
        this.canUseInHandlingInAnyUnit.kill();
        this.titleStoreRestriction.kill();
        this.titleUnitRestriction.kill();
        
        
        // Nulls the fields once they are killed; after this, layout, getFocusComponents or any
        // other member that reads these fields would throw a NullPointerException, so the popup
        // must not be used again.
        this.titleUnitRestriction = null;
        this.titleStoreRestriction = null;
        this.canReceivePurchaseOrderToMainStore = null;
        this.canReceivePurchaseOrderToFloatStore = null;
        this.canDeliverFromMainStore = null;
        this.canDeliverFromFloatStore = null;
        this.canReceiveToMainStore = null;
        this.canReceiveToFloatStore = null;
        this.canCheckinToMainStore = null;
        this.canCheckinToFloatStore = null;
        this.canCheckoutFromMainStore = null;
        this.canCheckoutFromFloatStore = null;
        this.canMoveFromMainStore = null;
        this.canMoveFromFloatStore = null;
        this.canMoveFromMainStoreToWaste = null;
        this.canMoveToMainStore = null;
        this.canMoveToFloatStore = null;
        this.canCountInventoryInMainStore = null;
        this.canCountInventoryInFloatStore = null;
        this.canConsumeFromMainStore = null;
        this.canConsumeFromFloatStore = null;
        this.canReceivePurchaseInAnyUnit = null;
        this.canDeliverRequisitionInAnyUnit = null;
        this.canReceiveRequisitionInAnyUnit = null;
        this.canCheckinInAnyUnit = null;
        this.canCheckoutInAnyUnit = null;
        this.canMoveInAnyUnit = null;
        this.canCountInventoryInAnyUnit = null;
        this.canStowInAnyUnit = null;
        this.canUseInProductInAnyUnit = null;
        this.canUseInRecipeInAnyUnit = null;
        this.canUseInHandlingInAnyUnit = null;

    }

}
