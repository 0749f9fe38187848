/*
 * A popup for changing the counted amount of a recipe charge. It shows the old quantity read-only,
 * an amount-and-unit input for the new quantity, and a stock-change checkbox. The three items are
 * stacked vertically by the inner Layout. The constructor calls remoteObjectLoaded itself. That
 * fills the unit choices from the recipe's yield unit and picks a starting unit. getValues commits
 * the edited amount and unit and hands back the amount node; cancelling returns null.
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
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class InventoryRecipeCountedAmountChangingPopup extends PopUpInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    private TitledItem<QuantityRenderer> oldAmount;

    private TitledItem<InputComboBox2> newAmount;

    private TitledItem<CheckBox> changeStock;

    private final Node<RecipeChargeLight> recipeCharge;

    private final Node<StoreQuantityComplete> oldAmountNode;

    private final Node<StoreQuantityComplete> newAmountNode;

    private Node recipeNode;

    private LoadingAnimation animation;

    private boolean isAnimating = false;

    public InventoryRecipeCountedAmountChangingPopup(Node<RecipeChargeLight> recipeCharge,
            Node<StoreQuantityComplete> newAmount, Node<StoreQuantityComplete> oldAmount, Node<Boolean> changeStock,
            Node<RecipeComplete> recipeNode) {
        this.recipeCharge = recipeCharge;
        this.recipeNode = recipeNode;
        this.oldAmountNode = oldAmount;
        this.newAmountNode = newAmount;
        // The constructor parameters oldAmount, newAmount and changeStock are nodes and hide the
        // same-named TitledItem fields, so only the this-qualified names refer to the fields.
        this.oldAmount = new TitledItem<QuantityRenderer>(new QuantityRenderer(oldAmount), Words.OldCountedAmount,
                TitledItem.TitledItemOrientation.NORTH);
        this.newAmount = new TitledItem<InputComboBox2>(new InputComboBox2(
                newAmount.getChildNamed(StoreQuantityComplete_.amount),
                newAmount.getChildNamed(StoreQuantityComplete_.unit),
                InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG), Words.NewCountedAmount,
                TitledItem.TitledItemOrientation.NORTH);
        // The caller's flag node is set to true before the checkbox binds to it, so the checkbox
        // opens checked.
        changeStock.setValue(true, 0L);
        this.changeStock = new TitledItem<CheckBox>(new CheckBox(changeStock), Words.ChangeActualStock,
                TitledItem.TitledItemOrientation.EAST);
        setLayout(new Layout());
        add(this.oldAmount);
        add(this.newAmount);
        add(this.changeStock);
        // Called directly, without a remote load, so the unit list and selected unit are ready
        // before the popup is first shown.
        remoteObjectLoaded(this.recipeNode);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        oldAmount.setEnabled(isEnabled);
        newAmount.setEnabled(isEnabled);
        changeStock.setEnabled(false);
    }

    // Clears the flag before dropping the animation, because Layout reads the animation only while
    // isAnimating is true.
    private void killAnimation() {
        this.isAnimating = false;
        if (animation != null) {
            animation.kill();
        }
        animation = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return newAmount.getFocusComponents();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        Object[] o = new Object[1];
        this.newAmount.getElement().getValueNode().commit();
        this.newAmount.getElement().getUnitNode().commit();
        o[0] = newAmount.getElement().getValueNode();
        return o;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.oldAmount.kill();
        this.newAmount.kill();
        this.changeStock.kill();
        this.oldAmount = null;
        this.newAmount = null;
        this.changeStock = null;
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
            if (isAnimating) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2, 
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            } else {
                oldAmount.setLocation(0, 0);
                oldAmount.setSize((int) oldAmount.getPreferredSize().getWidth(),
                        (int) oldAmount.getPreferredSize().getHeight());
                newAmount.setLocation(0, oldAmount.getY() + oldAmount.getHeight() + 10);
                newAmount.setSize((int) newAmount.getPreferredSize().getWidth(),
                        (int) newAmount.getPreferredSize().getHeight());
                changeStock.setLocation(0, newAmount.getY() + newAmount.getHeight() + 10);
                changeStock.setSize(changeStock.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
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
        RecipeComplete recipe = (RecipeComplete) recipeNode.getValue(RecipeComplete.class);
        RecipeChargeLight charge = recipeCharge.getValue(RecipeChargeLight.class);
        if (this.newAmount != null && this.newAmount.getElement() != null) {
            ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            // offer only units convertible to the recipe's yield unit
            List<UnitComplete> units = UnitConversionToolkit.getAllUnits(recipe.getCurrentVariant().getYield()
                    .getUnit());
            newAmount.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
            // With no units, the selection is cleared. Otherwise the new amount's existing unit is
            // kept if it is in the list, or else the first unit is chosen. For example, list [a,
            // b] with current unit c selects a.
            if (units.isEmpty()) {
                newAmount.getElement().clearSelectedUnit();
            } else {
                if (units.contains(newAmountNode.getValue().getUnit())) {
                    newAmount.getElement().setSelectedUnit(newAmountNode.getValue().getUnit());
                } else {
                    newAmount.getElement().setSelectedUnit(units.get(0));
                }
            }
        }
        // Re-applying the current enabled state passes it on to the child items again. invalidate
        // and validate then rerun Layout for the updated content.
        setEnabled(isEnabled());
        invalidate();
        validate();
    }
}
