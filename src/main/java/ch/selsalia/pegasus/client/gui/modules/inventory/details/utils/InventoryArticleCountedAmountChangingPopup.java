/*
 * Lets the user change the counted inventory amount of an article charge. The old counted quantity
 * is shown read-only, a combined amount-and-unit input takes the new count, a stock-change
 * checkbox is set to true and kept disabled, and a remark button sits beside the input. If the
 * article node already holds a complete article, the unit choices are filled at construction.
 * Otherwise a BasicArticleLoader is started and a loading animation shows until it calls
 * remoteObjectLoaded back. The isAnimating flag tells the inner Layout whether to centre the
 * animation or stack the fields.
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

public class InventoryArticleCountedAmountChangingPopup extends PopUpInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    private final Node<ArticleChargeLight> articleCharge;

    private final Node<StoreQuantityComplete> oldAmountNode, newAmountNode;

    private TitledItem<QuantityRenderer> oldAmount;

    private TitledItem<InputComboBox2> newAmount;

    private TitledItem<CheckBox> changeStock;

    private StockTransactionRemarkButton remarkButton;

    private LoadingAnimation animation;

    private boolean isAnimating = false;

    private Node articleNode;

    private StoreLight store;

    public InventoryArticleCountedAmountChangingPopup(Node<ArticleChargeLight> articleCharge, Node<StoreQuantityComplete> newAmount,
            Node<StoreQuantityComplete> oldAmount, Node<Boolean> changeStock, Node remarkNode, Node<BasicArticleLight> artNode,
            StoreLight store) {
        this.articleCharge = articleCharge;
        this.store = store;
        this.articleNode = artNode;
        this.oldAmountNode = oldAmount;
        this.newAmountNode = newAmount;
        this.oldAmount = new TitledItem<QuantityRenderer>(new QuantityRenderer(oldAmount), Words.OldCountedAmount,
                TitledItem.TitledItemOrientation.NORTH);
        this.newAmount = new TitledItem<InputComboBox2>(
                new InputComboBox2(newAmount.getChildNamed(StoreQuantityComplete_.amount), newAmount
                        .getChildNamed(StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG),
                Words.NewCountedAmount, TitledItem.TitledItemOrientation.NORTH);
        // Sets the stock-change flag to true before the checkbox is bound to it; because
        // setEnabled never enables this checkbox, the user cannot untick it here.
        changeStock.setValue(true, 0L);
        this.changeStock = new TitledItem<CheckBox>(new CheckBox(changeStock), Words.ChangeActualStock,
                TitledItem.TitledItemOrientation.EAST);
        this.remarkButton = new StockTransactionRemarkButton<InventoryRemarkComplete>(remarkNode, InventoryRemarkComplete.class);

        this.setLayout(new Layout());
        this.add(this.oldAmount);
        this.add(this.newAmount);
        this.add(this.changeStock);
        this.add(remarkButton);
        // With a complete article already present the units can be computed at once; otherwise
        // this popup is passed to the loader as callback and the animation hides the fields until
        // the load ends.
        if (artNode.getValue(BasicArticleComplete.class) != null) {
            remoteObjectLoaded(articleNode);
        } else {
            new BasicArticleLoader(artNode.getValue(BasicArticleLight.class), this, articleNode, this);
            ensureAnimation();
        }
    }

    /**
     * Raises isAnimating so the next layout pass only positions the animation; the animation is
     * created, added and started only when none exists, so repeated calls reuse the running one.
     */
    private void ensureAnimation() {
        isAnimating = true;
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(Words.LoadArticle);
            add(animation);
            animation.fadeIn();
            animation.start();
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        oldAmount.setEnabled(isEnabled);
        newAmount.setEnabled(isEnabled);
        // The checkbox is disabled whatever isEnabled is, which keeps the value set in the
        // constructor.
        changeStock.setEnabled(false);
        remarkButton.setEnabled(isEnabled);
    }

    /**
     * Clearing isAnimating makes the next layout pass place the fields again; nulling the field
     * lets a later ensureAnimation build a fresh animation.
     */
    private void killAnimation() {
        isAnimating = false;
        if (animation != null) {
            animation.kill();
        }
        animation = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is the new-amount input's components followed by the remark button.
        List<Component> focusList = newAmount.getFocusComponents();
       CheckedListAdder.addToList(focusList, remarkButton);
        return focusList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // A cancelled popup yields no values. Otherwise the amount and unit child nodes are both
        // committed, but only the amount node is returned, in a one-element array.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        Object[] o = new Object[1];
        newAmount.getElement().getValueNode().commit();
        newAmount.getElement().getUnitNode().commit();
        o[0] = newAmount.getElement().getValueNode();
        return o;
    }

    @Override
    public void kill() {
        // Repeated kills return early. After the first kill the child fields are null, which
        // remoteObjectLoaded checks so that a load finishing later does no work.
        if (isKilled()) {
            return;
        }
        super.kill();
        oldAmount.kill();
        newAmount.kill();
        changeStock.kill();
        remarkButton.kill();
        oldAmount = null;
        newAmount = null;
        changeStock = null;
        remarkButton = null;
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

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // While loading, only the animation is placed, centred at its preferred size; for a
            // parent 300 wide and an animation 100 wide, x = (300 - 100) / 2 = 100.
            if (isAnimating) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2, (int) (parent
                        .getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            } else {

                oldAmount.setLocation(0, 0);
                oldAmount.setSize((int) oldAmount.getPreferredSize().getWidth(), (int) oldAmount.getPreferredSize().getHeight());

                // The fields stack at x = 0 with a 10-pixel gap; an old-amount item 40 high at y =
                // 0 puts the new-amount input at y = 50.
                newAmount.setLocation(0, oldAmount.getY() + oldAmount.getHeight() + 10);
                newAmount.setSize((int) newAmount.getPreferredSize().getWidth(), (int) newAmount.getPreferredSize().getHeight());
                
                // The remark button sits 5 pixels right of the input, with its bottom 4 pixels
                // above the input's bottom; for an input at y = 50, 40 high, and a button 20 high,
                // y = 50 + 40 - 20 - 4 = 66.
                remarkButton.setLocation(newAmount.getX() + newAmount.getWidth() + 5, (int) (newAmount.getY() + newAmount.getHeight() - remarkButton.getPreferredSize().getHeight()-4));
                remarkButton.setSize(remarkButton.getPreferredSize());
                
                changeStock.setLocation(0, newAmount.getY() + newAmount.getHeight() + 10);
                changeStock.setSize(changeStock.getPreferredSize());

            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the three stacked items plus 10 after each; the remark button is not
            // counted because it shares the input's row, and the width is left at 0. Heights of
            // 40, 40 and 20 give 130.
            int h = (int) oldAmount.getPreferredSize().getHeight();
            h += 10;
            h += newAmount.getPreferredSize().getHeight();
            h += 10;
            h += changeStock.getPreferredSize().getHeight();
            h += 10;
            return new Dimension(0, h);
        }

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        killAnimation();
        // Reads the loaded complete article and the charge, whose creation date feeds the unit
        // lookup below.
        BasicArticleComplete artC = (BasicArticleComplete) articleNode.getValue(BasicArticleComplete.class);
        ArticleChargeLight charge = articleCharge.getValue(ArticleChargeLight.class);
        // Skips the unit setup once the popup has been killed and its input nulled.
        if (this.newAmount != null && this.newAmount.getElement() != null) {
            UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentUser();
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            // Allowed units come from StoreToolkit for an INVENTORY transaction, using the current
            // user, system settings and the same store passed as both store arguments.
            List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, charge.getCreationDate(),
                    TransactionType.INVENTORY, currentUser, store, store, settings);
            this.newAmount.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
            // Unit choice: with no allowed units the selection is cleared, the current unit of the
            // new amount is kept if it is allowed, and otherwise the first allowed unit is chosen.
            if (units.isEmpty()) {
                this.newAmount.getElement().clearSelectedUnit();
            } else if (units.contains(newAmountNode.getValue().getUnit())) {
                this.newAmount.getElement().setSelectedUnit(newAmountNode.getValue().getUnit());
            } else {
                this.newAmount.getElement().setSelectedUnit(units.get(0));
            }
        }
        if (this.newAmount != null) {
            // Reapplies the enabled state to the children and revalidates so the fields replace
            // the animation on screen.
            setEnabled(isEnabled());
            invalidate();
            validate();
        }
    }

}
