/*
 * Shows a popup for changing a counted inventory amount. It displays the old counted quantity
 * read-only, an input for the new amount and its unit, a preset "change actual stock" checkbox and
 * a remark button, each bound to a node passed in by the caller. If the article node does not yet
 * hold complete article data, a BasicArticleLoader fetches it while a loading animation fills the
 * popup. remoteObjectLoaded then narrows the selectable units to those allowed for an inventory
 * transaction and shows the form. getValues commits the amount and unit edits and hands back the
 * amount node.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class InventoryCountedAmountChangingPopup
        extends PopUpInsert
        implements
        RemoteLoader {

    private static final long                    serialVersionUID = 1L;

    /**
     * Holds the charge whose creation date is used as the reference date when the allowed units
     * are computed.
     */
    private final Node<ArticleChargeLight>       articleCharge;

    private final Node<StoreQuantityComplete>    oldAmountNode;

    /**
     * Read after loading so that a unit already set on the new amount is kept if it is still
     * allowed.
     */
    private final Node<StoreQuantityComplete>    newAmountNode;

    private TitledItem<QuantityRenderer>         oldAmount;

    private TitledItem<InputComboBox2>           newAmount;

    private TitledItem<CheckBox>                 changeStock;

    private StockTransactionRemarkButton         remarkButton;

    /**
     * Filled with the complete article, either up front or by the loader, and read back as
     * BasicArticleComplete in remoteObjectLoaded.
     */
    private Node                                 articleNode;

    /**
     * Exists only while the article is loading; ensureAnimation creates it and killAnimation drops
     * it.
     */
    private LoadingAnimation                     animation;

    /**
     * Passed as both the source and the target store to the unit lookup.
     */
    private StoreLight                           store;

    /**
     * Switches Layout between centering the animation alone and placing the form fields.
     */
    private boolean                              isAnimating      = false;

    public InventoryCountedAmountChangingPopup( Node<ArticleChargeLight> articleCharge,
            Node<StoreQuantityComplete> newAmount, Node<StoreQuantityComplete> oldAmount,
            Node<Boolean> changeStock, Node remarkNode, Node<BasicArticleLight> artNode,
            StoreLight store ) {
        this.articleCharge = articleCharge;
        this.store = store;
        this.articleNode = artNode;
        this.oldAmountNode = oldAmount;
        this.newAmountNode = newAmount;
        this.oldAmount = new TitledItem<QuantityRenderer>(new QuantityRenderer(
                oldAmount), Words.OLD_COUNTED_AMOUNT, TitledItem.TitledItemOrientation.NORTH);

        // The combo is bound to the amount and unit children of the new node, so edits land in
        // those child nodes, which getValues commits.
        this.newAmount = new TitledItem<InputComboBox2>( new InputComboBox2(newAmount.getChildNamed( StoreQuantityComplete_.amount ),
                newAmount.getChildNamed( StoreQuantityComplete_.unit)
                ,InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG), Words.NEW_COUNTED_AMOUNT, TitledItem.TitledItemOrientation.NORTH );
        // The checkbox node is set to true before it is bound, so the popup opens with the
        // actual-stock change selected.
        changeStock.setValue(true, 0);
        this.changeStock = new TitledItem<CheckBox>(new CheckBox(
                changeStock), Words.CHANGE_ACTUAL_STOCK,
                TitledItem.TitledItemOrientation.EAST);

        this.remarkButton = new StockTransactionRemarkButton<>(
                remarkNode,
                InventoryRemarkComplete.class);

        setLayout(new Layout());
        add(this.oldAmount);
        add(this.newAmount);
        add(this.changeStock);
        add(this.remarkButton);

        // With complete data already present, units are filled synchronously; the killAnimation
        // call inside then has no animation to remove.
        if( artNode.getValue( BasicArticleComplete.class ) != null ) {
            this.remoteObjectLoaded(this.articleNode);
        } else {
            // Otherwise the loader reports back to this popup, and the animation is raised so
            // Layout shows only it until remoteObjectLoaded runs.
            new BasicArticleLoader(artNode.getValue( BasicArticleLight.class ), this, this.articleNode, this);
            ensureAnimation();
        }
    }

    /**
     * The flag is set on every call, but the animation is created and added only once, so repeated
     * calls never stack animations.
     */
    private void ensureAnimation() {
        isAnimating = true;
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(Words.LOAD_ARTICLE);
            add(this.animation);
            this.animation.fadeIn();
            this.animation.start();
        }
    }

    /**
     * Each child follows the argument except the stock checkbox, which is always disabled, so the
     * user cannot clear its preset value.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.oldAmount.setEnabled(isEnabled);
        this.newAmount.setEnabled(isEnabled);
        this.changeStock.setEnabled(false);
        this.remarkButton.setEnabled(isEnabled);
    }

    /**
     * Clearing the flag makes the next layout pass place the form; when no animation exists, only
     * the flag changes.
     */
    private void killAnimation() {
        isAnimating = false;
        if (this.animation != null) {
            this.animation.kill();
        }
        this.animation = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus runs through the new-amount input and then the remark button; the old amount and
        // the checkbox are left out.
        List<Component> focusList = this.newAmount.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.remarkButton);
        return focusList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {

        // On cancel nothing is committed and the caller gets null.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }

        Object[] o = new Object[1];
        // Value and unit are committed together so the amount and its unit stay consistent, but
        // only the amount node is returned as the single element.
        newAmount.getElement().getValueNode().commit();
        newAmount.getElement().getUnitNode().commit();
        o[0] = this.newAmount.getElement().getValueNode();
        return o;
    }

    @Override
    public void kill() {
        // The guard makes a second call return early, before it can call kill on the child fields
        // that the first call set to null.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.oldAmount.kill();
        this.newAmount.kill();
        this.changeStock.kill();
        this.remarkButton.kill();
        // Once these fields are null, remoteObjectLoaded skips its unit setup when a load finishes
        // after the popup is killed.
        this.oldAmount = null;
        this.newAmount = null;
        this.changeStock = null;
        this.remarkButton = null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    /**
     * Places children at absolute positions instead of delegating to a standard layout manager.
     */
    private class Layout
            extends
            DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            if (InventoryCountedAmountChangingPopup.this.isAnimating) {
                // Centers the animation at its preferred size; a 400x200 parent and a 100x50
                // animation give the location (150, 75).
                InventoryCountedAmountChangingPopup.this.animation.setLocation(
                        (int) (parent.getWidth() - InventoryCountedAmountChangingPopup.this.animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - InventoryCountedAmountChangingPopup.this.animation.getPreferredSize().getHeight()) / 2);
                InventoryCountedAmountChangingPopup.this.animation.setSize(InventoryCountedAmountChangingPopup.this.animation.getPreferredSize());
            } else {
                // The old amount sits top-left, the new amount 10px below it and the checkbox 10px
                // below that, each at its preferred size.
                InventoryCountedAmountChangingPopup.this.oldAmount.setLocation(0, 0);
                InventoryCountedAmountChangingPopup.this.oldAmount.setSize((int) InventoryCountedAmountChangingPopup.this.oldAmount.getPreferredSize()
                        .getWidth(),
                        (int) InventoryCountedAmountChangingPopup.this.oldAmount.getPreferredSize().getHeight());

                InventoryCountedAmountChangingPopup.this.newAmount.setLocation(0,
                        InventoryCountedAmountChangingPopup.this.oldAmount.getY() + InventoryCountedAmountChangingPopup.this.oldAmount.getHeight() + 10);
                InventoryCountedAmountChangingPopup.this.newAmount.setSize((int) InventoryCountedAmountChangingPopup.this.newAmount.getPreferredSize()
                        .getWidth(),
                        (int) InventoryCountedAmountChangingPopup.this.newAmount.getPreferredSize().getHeight());

                // The remark button sits 5px right of the new amount, and its bottom edge is 4px
                // above the input's bottom. With y=50, height=40 and a 24px button, its y is
                // 50+40-24-4 = 62.
                InventoryCountedAmountChangingPopup.this.remarkButton.setLocation(InventoryCountedAmountChangingPopup.this.newAmount.getX()
                        + InventoryCountedAmountChangingPopup.this.newAmount.getWidth() + 5, (int) (InventoryCountedAmountChangingPopup.this.newAmount.getY()
                        + InventoryCountedAmountChangingPopup.this.newAmount.getHeight() - InventoryCountedAmountChangingPopup.this.remarkButton.getPreferredSize()
                                .getHeight() - 4));
                InventoryCountedAmountChangingPopup.this.remarkButton.setSize(InventoryCountedAmountChangingPopup.this.remarkButton.getPreferredSize());

                InventoryCountedAmountChangingPopup.this.changeStock.setLocation(0, InventoryCountedAmountChangingPopup.this.newAmount.getY()
                        + InventoryCountedAmountChangingPopup.this.newAmount.getHeight() + 10);
                InventoryCountedAmountChangingPopup.this.changeStock.setSize(InventoryCountedAmountChangingPopup.this.changeStock.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height adds up the three stacked rows plus a 10px gap after each; the remark
            // button adds nothing because it sits beside the new amount. For example,
            // 30+10+40+10+20+10 = 120. The reported width is 0.
            int h = (int) InventoryCountedAmountChangingPopup.this.oldAmount.getPreferredSize().getHeight();
            h += 10;
            h += InventoryCountedAmountChangingPopup.this.newAmount.getPreferredSize().getHeight();
            h += 10;
            h += InventoryCountedAmountChangingPopup.this.changeStock.getPreferredSize().getHeight();
            h += 10;
            return new Dimension(0, h);
        }
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The animation is ended first so that the validate call below lays out the form rather
        // than the animation.
        killAnimation();

        // node is the node of the resulting article
        BasicArticleComplete artC = (BasicArticleComplete) articleNode.getValue(BasicArticleComplete.class);
        ArticleChargeLight charge = articleCharge.getValue(ArticleChargeLight.class);

        if ((this.newAmount != null) && (this.newAmount.getElement() != null)) {
            UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser();
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue();
            // Units are computed for an INVENTORY transaction with the current user, the system
            // settings and the charge's creation date, and a null second argument.
            List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, charge.getCreationDate(),
                    TransactionType.INVENTORY, currentUser, store,
                    store, settings);
            this.newAmount.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
            // No allowed units clears the selection, and an allowed current unit is kept;
            // otherwise the first allowed unit is chosen. With [box, piece] allowed, a current
            // piece stays piece and a current kg becomes box.
            if( units.isEmpty() ) {
                newAmount.getElement().clearSelectedUnit();                
            } else if( units.contains( newAmountNode.getValue().getUnit() ) ) {
                newAmount.getElement().setSelectedUnit( newAmountNode.getValue().getUnit() );
            } else {
                newAmount.getElement().setSelectedUnit( units.get( 0 ) );
            }
        }

        // After a kill this step is skipped. Otherwise setEnabled re-applies the current state to
        // the new children, including the disabled checkbox, and invalidate plus validate redo the
        // layout now that isAnimating is false.
        if (!this.isKilled()) {
            setEnabled(isEnabled());
            invalidate();
            validate();
        }
    }

}
