/*
 * Lets the user change the counted inventory amount of a product charge. It shows the old counted
 * quantity read-only, takes a new amount with a unit, and keeps a stock-change checkbox set to
 * true and disabled. There is no remark button and no remote load: the constructor calls
 * remoteObjectLoaded directly, and the unit choices come from the system settings' piece unit.
 * getValues commits the amount and unit nodes and returns the amount node, unless the popup was
 * cancelled.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class InventoryProductCountedAmountChangingPopup extends PopUpInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    private final Node<ProductChargeLight> productCharge;

    private final Node<StoreQuantityComplete> oldAmountNode, newAmountNode;

    private TitledItem<QuantityRenderer> oldAmount;

    private TitledItem<InputComboBox2> newAmount;

    private TitledItem<CheckBox> changeStock;

    private LoadingAnimation animation;

    private boolean isAnimating = false;

    private Node productNode;

    private StoreLight store;

    public InventoryProductCountedAmountChangingPopup(Node<ProductChargeLight> productCharge, Node<StoreQuantityComplete> newAmount,
            Node<StoreQuantityComplete> oldAmount, Node<Boolean> changeStock, Node<ProductComplete> productNode) {
        this.productCharge = productCharge;
        this.productNode = productNode;
        this.oldAmountNode = oldAmount;
        this.newAmountNode = newAmount;
        this.oldAmount = new TitledItem<QuantityRenderer>(new QuantityRenderer(oldAmount), Words.OldCountedAmount,
                TitledItem.TitledItemOrientation.NORTH);
        this.newAmount = new TitledItem<InputComboBox2>(
                new InputComboBox2(newAmount.getChildNamed(StoreQuantityComplete_.amount), newAmount
                        .getChildNamed(StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG),
                Words.NewCountedAmount, TitledItem.TitledItemOrientation.NORTH);
        // Sets the stock-change flag to true before binding the checkbox; setEnabled keeps the
        // checkbox disabled, so the value cannot be changed here.
        changeStock.setValue(true, 0L);
        this.changeStock = new TitledItem<CheckBox>(new CheckBox(changeStock), Words.ChangeActualStock,
                TitledItem.TitledItemOrientation.EAST);

        this.setLayout(new Layout());
        this.add(this.oldAmount);
        this.add(this.newAmount);
        this.add(this.changeStock);
        // Fills the unit choices immediately, since all the data they need is already available
        // locally.
        remoteObjectLoaded(this.productNode);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        oldAmount.setEnabled(isEnabled);
        newAmount.setEnabled(isEnabled);
        // The checkbox stays disabled regardless of the argument.
        changeStock.setEnabled(false);
    }

    private void killAnimation() {
        isAnimating = false;
        if (animation != null) {
            animation.kill();
        }
        animation = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Only the new-amount input takes part in focus traversal.
        return newAmount.getFocusComponents();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // A cancelled popup yields no values. Otherwise both the amount and the unit nodes are
        // committed, and the amount node alone is returned in a one-element array.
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
        // A second kill returns early; the first one kills the children and nulls their fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        oldAmount.kill();
        newAmount.kill();
        changeStock.kill();
        oldAmount = null;
        newAmount = null;
        changeStock = null;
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
            // The animation branch is taken only while isAnimating is true; otherwise the three
            // items are stacked from the top.
            if (isAnimating) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2, (int) (parent
                        .getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            } else {

                oldAmount.setLocation(0, 0);
                oldAmount.setSize((int) oldAmount.getPreferredSize().getWidth(), (int) oldAmount.getPreferredSize().getHeight());

                // Items stack at x = 0 with a 10-pixel gap; an old-amount item 40 high puts the
                // input at y = 50.
                newAmount.setLocation(0, oldAmount.getY() + oldAmount.getHeight() + 10);
                newAmount.setSize((int) newAmount.getPreferredSize().getWidth(), (int) newAmount.getPreferredSize().getHeight());

                changeStock.setLocation(0, newAmount.getY() + newAmount.getHeight() + 10);
                changeStock.setSize(changeStock.getPreferredSize());

            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height sums the three items plus 10 after each, so heights of 40, 40 and
            // 20 give 130; the width is left at 0.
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
        if (this.newAmount != null && this.newAmount.getElement() != null) {
            // The unit list is every unit UnitConversionToolkit derives from the configured piece
            // unit, with no per-article or per-user filtering.
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            List<UnitComplete> units = UnitConversionToolkit.getAllUnits(settings.getPieceUnit());
            this.newAmount.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
            // Clears the selection when no units exist, keeps the new amount's current unit when
            // it is in the list, and otherwise selects the first unit.
            if (units.isEmpty()) {
                this.newAmount.getElement().clearSelectedUnit();
            } else if (units.contains(newAmountNode.getValue().getUnit())) {
                this.newAmount.getElement().setSelectedUnit(newAmountNode.getValue().getUnit());
            } else {
                this.newAmount.getElement().setSelectedUnit(units.get(0));
            }
        }
        // Reapplies the enabled state to the child items and revalidates the layout after the unit
        // list changes.
        setEnabled(isEnabled());
        invalidate();
        validate();
    }

}
