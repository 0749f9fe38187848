/*
 * Edits a stock charge's price, price unit and expiry date in a popup, and saves the charge only
 * when one of them differs. The constructor either builds the editors at once or, if the charge
 * node has no loaded value yet, starts an asynchronous load whose callback later calls
 * installComponents. installComponents adds newPrice, newPriceUnit and newExpiry working nodes
 * under the charge node, seeds them from the charge and binds the editors to them. enterPressed
 * compares those nodes with the charge and then either hands the updated charge to an asynchronous
 * save job or closes directly. popupClosed discards the transaction's children again.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.List;

public class EditChargePriceUnitExpiryPopup extends LoadablePopupInsert {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Created together with all the other editors in installComponents, so kill and the layout use
     * it as the marker that the editors exist.
     */
    private TitledItem<TextLabel> oldPrice;
    
    private TitledItem<InputComboBox> newPrice;
    
    private TextLabel connector;
    
    private TextLabel connectorOld;
    
    private TitledItem<TextLabel> oldPriceUnit;
    
    private TitledItem<ComboBox> newPriceUnit;
    
    private HorizontalSeparator sep1;
    
    private TitledItem<TextLabel> oldExpiry;
    
    private TitledItem<DateChooser> newExpiry;
    
    private HorizontalSeparator sep2;
    
    private TitledItem<CheckBox> updateOrder;
    
    /**
     * Root node of the edit; the charge is its child under ArticleChargeBatchComplete_.charge, and
     * the working nodes are added below that charge node.
     */
    final Node transaction;
    
    /**
     * When true, the update-order checkbox starts checked and stays disabled, so the user cannot
     * turn it off.
     */
    private final boolean alwaysUpdateOrder;
    
    /**
     * Used by getPossibleUnits when building the unit choices.
     */
    private SystemSettingsComplete settings;
    
    /**
     * Delegates with alwaysUpdateOrder set to false, so the user decides whether the order
     * position is updated.
     */
    public EditChargePriceUnitExpiryPopup(Node transaction) {
        this(transaction, false);
        this.settings = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class)
                .getValue();
    }
    
    public EditChargePriceUnitExpiryPopup(Node transaction, boolean alwaysUpdateOrder) {
        super();
        this.transaction = transaction;
        this.alwaysUpdateOrder = alwaysUpdateOrder;
        // Assigned before checkChargeExistence because installComponents may run synchronously
        // from there, and getPossibleUnits needs the settings.
        this.settings = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class)
                .getValue();
        checkChargeExistence();
    }
    
    /**
     * Chooses between building the editors now and loading the charge first; in the load case the
     * editors appear only after the background job reports back.
     */
    private void checkChargeExistence() {
        Node n = transaction
                .getChildNamed(ArticleChargeBatchComplete_.charge);
        if (n.getValue(ArticleChargeComplete.class) == null) {
            showAnimation(Words.LoadCharge);
            ThreadSafeExecutable run = new EditChargePriceUnitExpiryPopupClosure(this, this);
            ThreadSafeLoader.run(run);
        } else {
            installComponents();
        }
    }
    
    @Override
    public void popupClosed() {
        super.popupClosed();
        // Clears all children of the transaction, including the charge node and the working nodes
        // under it, so nothing from this edit stays attached.
        transaction.removeAllChilds();
    }
    
    @Override
    public void enterPressed(PopupAction isOK) {
        // Commits the newPrice node first so that the value read on the next statement is its
        // committed value.
        transaction.getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, DtoFieldConstants.newPrice})
                .commitThis();
        PriceComplete np = (PriceComplete) transaction
                .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, DtoFieldConstants.newPrice})
                .getValue();
        UnitComplete nu = (UnitComplete) transaction
                .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, DtoFieldConstants.newPriceUnit})
                .getValue();
        Date nd = (Date) transaction
                .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, DtoFieldConstants.newExpiry})
                .getValue();
        
        // The charge object still holds its old values at this point; they are the baseline for
        // the comparison.
        ArticleChargeComplete c = (ArticleChargeComplete) transaction.getChildNamed(ArticleChargeBatchComplete_.charge)
                .getValue(ArticleChargeComplete.class);
        PriceComplete op = c.getPrice();
        UnitComplete ou = c.getPriceUnit();
        Date od = c.getExpiryDate();
        
        boolean changed = false;
        // The checks short-circuit: once one field differs, the later ones are skipped. equals on
        // the unit throws if the old unit is null.
        if (!ou.equals(nu)) {
            changed = true;
        }
        if (!changed) {
            // Null-safe date comparison: two nulls count as equal, one null against a date counts
            // as changed, and otherwise the millisecond values are compared, e.g. both at 1000000
            // ms means unchanged.
            if (od == null || nd == null ? od != nd : od.getTime() != nd.getTime()) {
                changed = true;
            }
        }
        if (!changed) {
            // Amount and currency are compared separately; a difference in either marks the charge
            // as changed.
            if (!op.getPrice().equals(np.getPrice())) {
                changed = true;
            }
            if (!op.getCurrency().equals(np.getCurrency())) {
                changed = true;
            }
        }
        // update if something actually changed
        if (changed) {
            // The new values are written into the loaded charge object itself before that object
            // is passed to the save job.
            c.setExpiryDate(nd);
            c.setPrice(np);
            c.setPriceUnit(nu);
            
            // Read now, on the calling thread, because the save runs later and kill sets
            // updateOrder to null.
            final boolean updateOrderPosition = updateOrder.getElement().isChecked();
            showAnimation("Save Charge");
            // The save job receives this popup, the modified charge and the flag; the popup is not
            // closed here.
            ThreadSafeExecutable run = new EditChargePriceUnitExpiryPopupClosure2(this, this, c, updateOrderPosition);
            ThreadSafeLoader.run(run);
        } else {
            // Nothing differs, so the popup closes without a server call.
            invokeClose();
        }
    }
    
    /**
     * Closes through the base class's enter handling with OK_FOREGROUND, skipping this class's
     * comparison.
     */
    final void invokeClose() {
        super.enterPressed(PopupAction.OK_FOREGROUND);
    }
    
    /**
     * Called from the constructor or from the load callback; it reads the charge's price, unit and
     * expiry, so the charge value must already be loaded.
     */
    final void installComponents() {
        Node newPrice = transaction
                .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, DtoFieldConstants.newPrice});
        // An existing node is reused, but its value is always reset below, so each install starts
        // from the charge's current price.
        if (newPrice == null) {
            newPrice = new EmbeddedDTONode();
            newPrice.setName(DtoFieldConstants.newPrice);
            transaction.getChildNamed(ArticleChargeBatchComplete_.charge).addChild(newPrice, 0);
        }
        // A fresh PriceComplete with a copy of the old amount and currency, so editing it leaves
        // the charge's own price object unchanged until enterPressed assigns it.
        PriceComplete p = new PriceComplete();
        PriceComplete oldP = (PriceComplete) transaction
                .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.price})
                .getValue();
        p.setPrice(oldP.getPrice());
        p.setCurrency(oldP.getCurrency());
        newPrice.setValue(p, 0);
        
        Node newPriceUnit = transaction
                .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, DtoFieldConstants.newPriceUnit});
        if (newPriceUnit == null) {
            // A new unit node wraps the charge's current unit; an existing one is reset to that
            // unit instead.
            newPriceUnit = new DTOProxyNode(transaction
                    .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.priceUnit})
                    .getValue());
            newPriceUnit.setName(DtoFieldConstants.newPriceUnit);
            transaction.getChildNamed(ArticleChargeBatchComplete_.charge).addChild(newPriceUnit, 0);
        } else {
            newPriceUnit.setValue(transaction
                    .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.priceUnit})
                    .getValue(),
                    0);
        }
        
        Node newExpiry = transaction
                .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, DtoFieldConstants.newExpiry});
        if (newExpiry == null) {
            newExpiry = new Node();
            newExpiry.setName("newExpiry");
            transaction.getChildNamed(ArticleChargeBatchComplete_.charge).addChild(newExpiry, 0);
        }
        // The expiry starts from the charge's expiry date, which may be null.
        newExpiry.setValue(transaction
                .getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.expiryDate})
                .getValue(), 0);
        
        // The read-only labels are bound to the charge's own price, unit and expiry nodes, while
        // the editors are bound to the working nodes.
        oldPrice = new TitledItem<TextLabel>(
                new TextLabel(
                        transaction.getChildNamed(
                                new DtoField[]{ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.price}),
                        ConverterRegistry.getConverter(PriceConverter1.class)),
                Words.OldPrice, TitledItem.TitledItemOrientation.NORTH);
        connectorOld = new TextLabel("/");
        
        oldPriceUnit = new TitledItem<TextLabel>(
                new TextLabel(
                        transaction.getChildNamed(new DtoField[]{ArticleChargeBatchComplete_.charge,
                                ArticleChargeComplete_.priceUnit}),
                        ConverterRegistry.getConverter(UnitConverter.class)),
                Words.OldPriceUnit, TitledItem.TitledItemOrientation.NORTH);
        
        this.newPrice = new TitledItem<InputComboBox>(
                new InputComboBox(newPrice.getChildNamed(PriceComplete_.price),
                        newPrice.getChildNamed(PriceComplete_.currency), InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                Words.NewPrice, TitledItem.TitledItemOrientation.NORTH);
        this.newPrice.getElement().setOverrideUnitWith(InputComboBox.minUnitWidth);
        connector = new TextLabel("/");
        
        this.newPriceUnit = new TitledItem<ComboBox>(
                new ComboBox(newPriceUnit, getPossibleUnits(transaction.getChildNamed(ArticleChargeBatchComplete_.charge)), 
                        ConverterRegistry.getConverter(UnitConverter.class)),
                Words.NewPriceUnit, TitledItem.TitledItemOrientation.NORTH);
        
        oldExpiry = new TitledItem<TextLabel>(
                new TextLabel(
                        transaction.getChildNamed(
                                new DtoField[]{ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.expiryDate}),
                        ConverterRegistry.getConverter(DateConverter.class)),
                Words.OldExpiryDate2, TitledItem.TitledItemOrientation.NORTH);
        
        this.newExpiry = new TitledItem<DateChooser>(
                new DateChooser(newExpiry),
                Words.NewExpiryDate2, TitledItem.TitledItemOrientation.NORTH);
        updateOrder = new TitledItem<CheckBox>(new CheckBox(), Words.UpdateOrderPosition,
                TitledItem.TitledItemOrientation.EAST);
        updateOrder.getElement().setChecked(alwaysUpdateOrder);
        sep1 = new HorizontalSeparator();
        sep2 = new HorizontalSeparator();
        
        // The order of the add calls does not set the visual order; Layout places each child at
        // explicit coordinates.
        setLayout(new Layout());
        add(oldExpiry);
        add(this.newExpiry);
        add(oldPrice);
        add(connectorOld);
        add(oldPriceUnit);
        add(this.newPrice);
        add(connector);
        add(this.newPriceUnit);
        add(updateOrder);
        add(sep1);
        add(sep2);
        
        // The focus cycle needs both the popup and the editors; whichever of installComponents and
        // setInnerPopUp runs last builds it.
        if (popup != null) {
            popup.createFocusCycle();
        }
        setEnabled(true);
    }
    
    /**
     * Requires the editors created by installComponents; the update-order checkbox stays disabled
     * whenever alwaysUpdateOrder is set.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        oldExpiry.setEnabled(isEnabled);
        oldPrice.setEnabled(isEnabled);
        newExpiry.setEnabled(isEnabled);
        connectorOld.setEnabled(isEnabled);
        oldPriceUnit.setEnabled(isEnabled);
        newPrice.setEnabled(isEnabled);
        connector.setEnabled(isEnabled);
        newPriceUnit.setEnabled(isEnabled);
        updateOrder.setEnabled(isEnabled && !alwaysUpdateOrder);
        sep1.setEnabled(isEnabled);
        sep2.setEnabled(isEnabled);
    }
    
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        popup.setOkButtonText("Save");
        // A non-null oldExpiry shows the editors exist; otherwise installComponents builds the
        // focus cycle once it runs.
        if (oldExpiry != null) {
            popup.createFocusCycle();
        }
    }
    
    /**
     * Builds the candidate unit list from the loaded charge and its basic article child, using the
     * stored system settings.
     */
    private Node getPossibleUnits(Node<ArticleChargeComplete> article) {
       return UnitConversionToolkitNodeBased.getUnitList(article.getValue(ArticleChargeComplete.class),
               article.getChildNamed(ArticleChargeLight_.basicArticle).getValue(BasicArticleComplete.class),
               true, settings);
    }
    
    /**
     * Returns early on a repeated call; the oldPrice check skips widget cleanup when the editors
     * were never installed, for example when the popup is killed while the charge is still
     * loading.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (oldPrice != null) {
            oldPrice.kill();
            oldPrice = null;
            oldPriceUnit.kill();
            oldPriceUnit = null;
            connectorOld.kill();
            connectorOld = null;
            newPrice.kill();
            newPrice = null;
            newPriceUnit.kill();
            newPriceUnit = null;
            connector.kill();
            connector = null;
            oldExpiry.kill();
            oldExpiry = null;
            newExpiry.kill();
            newExpiry = null;
            updateOrder.kill();
            updateOrder = null;
            sep1.kill();
            sep1 = null;
            sep2.kill();
            sep2 = null;
        }
        
    }
    
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }
    
    /**
     * Focus order is new price, new unit, new expiry, checkbox; the list returned by the price
     * item is extended in place, and null is returned before installComponents or after kill.
     */
    @Override
    public List<Component> getFocusComponents() {
        if (newPrice != null) {
            List<Component> a = newPrice.getFocusComponents();
            a.addAll(newPriceUnit.getFocusComponents());
            a.addAll(newExpiry.getFocusComponents());
            a.addAll(updateOrder.getFocusComponents());
            return a;
        }
        return null;
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    /**
     * CANCEL yields null; otherwise six slots: the price input's value node and unit node, the
     * checkbox state as a Boolean, the chosen unit, the new expiry (possibly null) and the charge
     * node.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        Object[] o = new Object[6];
        o[0] = newPrice.getElement().getValueNode();
        o[1] = newPrice.getElement().getUnitNode();
        o[2] = Boolean.valueOf(updateOrder.getElement().isChecked());
        o[3] = newPriceUnit.getElement().getNode().getValue();
        o[4] = newExpiry.getElement().getNode().getValue();
        o[5] = transaction.getChildNamed(ArticleChargeBatchComplete_.charge);
        return o;
    }
    
    /**
     * A component counts as inside this popup when it or any ancestor is the open dropdown of the
     * unit combo box, so that separately shown list counts as part of the popup.
     */
    @Override
    public boolean isInnerComponent(Component c) {
        if (newPriceUnit == null) {
            return false;
        }
        if (newPriceUnit.getElement().getCurrentPopUp() != null) {
            for (Component currentC = c; currentC != null; currentC = currentC.getParent()) {
                if (currentC.equals(newPriceUnit.getElement().getCurrentPopUp())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * This component's layout
     */
    private class Layout extends DefaultLayout {
        
        /**
         * <p>
         * Constructor for Layout.
         * </p>
         */
        public Layout() {
            super();
        }
        
        /**
         * Fixed preferred size of 250 by 300 pixels, whatever the content.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(250,300);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            // The loading animation is laid out on every pass; the editors only once they exist.
            layoutAnimation(parent);
            if (oldPrice != null) {
                int border = 10;
                oldPrice.setLocation(border, border);
                oldPrice.setSize(oldPrice.getPreferredSize());
                // The slash sits 5 pixels right of the old price and is aligned with the bottom of
                // its value, not its title: with oldPrice at y 10, height 40 and a value 18 high,
                // it lands at y 32.
                connectorOld.setLocation(oldPrice.getX() + oldPrice.getWidth() + border / 2,
                		(int)(oldPrice.getY() + oldPrice.getHeight() - oldPrice.getElement().getPreferredSize().getHeight() ));
                connectorOld.setSize(connectorOld.getPreferredSize());
                
                oldPriceUnit.setLocation(connectorOld.getX() + connectorOld.getWidth() + border / 2, oldPrice.getY());
                oldPriceUnit.setSize(oldPriceUnit.getPreferredSize());
                
                // The second row starts 10 pixels below the first and repeats the value, slash,
                // unit pattern.
                newPrice.setLocation(border, oldPrice.getY() + oldPrice.getHeight() + border);
                newPrice.setSize(newPrice.getPreferredSize());
                connector
                        .setLocation(newPrice.getX() + newPrice.getWidth() + border / 2,
                        		(int) (newPrice.getY() + newPrice.getHeight() - newPrice.getElement().getPreferredSize().getHeight() ));
                connector.setSize(connector.getPreferredSize());
                newPriceUnit.setLocation(connector.getX() + connector.getWidth() + border / 2, newPrice.getY());
                newPriceUnit.setSize(newPriceUnit.getPreferredSize());
                
                // Separators span the full width; the old expiry and the checkbox are stretched to
                // the width minus 10 pixels on each side, e.g. 230 for a 250-pixel parent.
                sep1.setLocation(0, newPriceUnit.getY() + newPriceUnit.getHeight() + border);
                sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
                            
                oldExpiry.setLocation(border, sep1.getY() + sep1.getHeight() + border);
                oldExpiry.setSize(
                		parent.getWidth() - 2*border,
                		(int) oldExpiry.getPreferredSize().getHeight());
                newExpiry.setLocation(border, oldExpiry.getY() + oldExpiry.getHeight() + border);
                newExpiry.setSize(newExpiry.getPreferredSize());
                
                sep2.setLocation(0, newExpiry.getY() + newExpiry.getHeight() + border);
                sep2.setSize(parent.getWidth(), (int) sep2.getPreferredSize().getHeight());
                
                updateOrder.setLocation(border, sep2.getY() + sep2.getHeight() + border);
                updateOrder.setSize(parent.getWidth() - 2*border, (int) updateOrder.getPreferredSize().getHeight());
            
            }
        }
        
    }
    
}
