/*
 * Popup that shows a supplier's delivery cost type and, depending on that type, price inputs for
 * the minimum order value and the fixed delivery cost. The constructor reads the cost type once
 * into ct, fills in missing prices and currencies on the supplier node, and creates only the
 * inputs that type needs. Focus handling, layout and kill all branch on the same ct or on null
 * checks, so they must stay in step with the constructor's switch. The inputs are built on the
 * supplier's own child nodes, and getValues returns no data of its own.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierDeliveryCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class DeliveryCostConfigurationPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only label of the supplier's cost type, always created.
     */
    private TitledItem<TextLabel> type;

    /**
     * Fixed delivery cost input; created for FIX and MINAMOUNT, otherwise null.
     */
    private TitledItem<InputComboBox> fixPrice;

    /**
     * Minimum order value input; created only for MINAMOUNT, otherwise null.
     */
    private TitledItem<InputComboBox> minPrice;

    /**
     * Cost type captured once at construction; later changes to the node are not seen by the
     * layout or focus code.
     */
    private SupplierDeliveryCostTypeE ct;

    public DeliveryCostConfigurationPopup(Node supplier) {
        this.type = new TitledItem<TextLabel>(new TextLabel(supplier.getChildNamed(SupplierComplete_.costType)),
                Words.DeliveryCostType, TitledItem.TitledItemOrientation.NORTH);
        // The supplier must carry a cost type, since switching on a null enum throws a
        // NullPointerException.
        this.ct = (SupplierDeliveryCostTypeE) supplier.getChildNamed(SupplierComplete_.costType).getValue();
        this.setLayout(new Layout());
        this.add(this.type);

        // FIX creates only the fixed cost input, and every other type leaves both inputs null and
        // shows just the label; layout and focus code rely on these nulls matching ct.
        switch (this.ct) {
            case MINAMOUNT:
                // Missing values are defaulted before the input is built, the price to 0.0 and the
                // currency to the one in the system settings, so the input starts with both parts
                // set.
                if (supplier.getChildNamed(new DtoField[]{SupplierComplete_.minOrderValue, PriceComplete_.price}).getValue() == null) {
                    supplier.getChildNamed(new DtoField[]{SupplierComplete_.minOrderValue, PriceComplete_.price}).setValue(0.0, 0L);
                }
                if (supplier.getChildNamed(new DtoField[]{SupplierComplete_.minOrderValue, PriceComplete_.currency}).getValue() == null) {
                    supplier.getChildNamed(new DtoField[]{SupplierComplete_.minOrderValue, PriceComplete_.currency}).setValue(
                            NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency(), 0L);
                }

                this.minPrice = new TitledItem<InputComboBox>(new InputComboBox(supplier.getChildNamed(
                        new DtoField[]{SupplierComplete_.minOrderValue, PriceComplete_.price}), supplier.getChildNamed(
                        new DtoField[]{SupplierComplete_.minOrderValue, PriceComplete_.currency}),
                        InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.MinOrderAmount,
                        TitledItem.TitledItemOrientation.NORTH);

                this.add(this.minPrice);
                // minimum amount also shows the fix delivery cost
            case FIX:
                if (supplier.getChildNamed(new DtoField[]{SupplierComplete_.deliveryCost, PriceComplete_.price}).getValue() == null) {
                    supplier.getChildNamed(new DtoField[]{SupplierComplete_.deliveryCost, PriceComplete_.price}).setValue(0.0, 0L);
                }
                if (supplier.getChildNamed(new DtoField[]{SupplierComplete_.deliveryCost, PriceComplete_.currency}).getValue() == null) {
                    supplier.getChildNamed(new DtoField[]{SupplierComplete_.deliveryCost, PriceComplete_.currency}).setValue(
                            NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency(), 0L);
                }

                this.fixPrice = new TitledItem<InputComboBox>(new InputComboBox(supplier.getChildNamed(
                        new DtoField[]{SupplierComplete_.deliveryCost, PriceComplete_.price}), supplier.getChildNamed(
                        new DtoField[]{SupplierComplete_.deliveryCost, PriceComplete_.currency}),
                        InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.Costs, TitledItem.TitledItemOrientation.NORTH);

                // The fixed cost input offers every loaded currency as a selectable unit.
                this.fixPrice.getElement().setPossibleUnits(NodeToolkit.getAffixList(CurrencyComplete.class));

                this.add(this.fixPrice);

            default:
                break;
        }

        this.repaint(32);
    }

    @Override
    public void kill() {
        // Returns early on a second call, so children are not killed twice; price inputs are
        // killed only when the cost type created them.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.type.kill();
        if (this.fixPrice != null) {
            this.fixPrice.kill();
        }
        if (this.minPrice != null) {
            this.minPrice.kill();
        }
        this.type = null;
        this.fixPrice = null;
        this.minPrice = null;
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order follows the screen: for MINAMOUNT the minimum order components come first,
        // then the fixed cost ones; FIX returns only the fixed cost components, and any other type
        // returns null.
        List<Component> components = null;
        switch (this.ct) {
            case MINAMOUNT:
                components = this.minPrice.getFocusComponents();
                components.addAll(this.fixPrice.getFocusComponents());
                break;
            case FIX:
                components = this.fixPrice.getFocusComponents();

            default:
                break;
        }

        return components;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null; otherwise a one-element array with a null entry, which carries no
        // data and only signals that the popup was not cancelled.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component component) {
        return false;
    }

    private class Layout extends DefaultLayout {

        /*
         * (non-Javadoc)
         * @see
         * java.awt.LayoutManager2#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container c) {
            // Height stacks a 5-pixel border above and below each created item, with cases falling
            // through like the constructor. For example, label 40, minimum 50 and fixed 50 give
            // 5+40+5+50+5+50+5 = 160 for MINAMOUNT and 5+40+5+50+5 = 105 for FIX. Width is
            // reported as 0.
            int border = 5;
            int h = border;
            h += DeliveryCostConfigurationPopup.this.type.getPreferredSize().getHeight();
            h += border;
            switch (DeliveryCostConfigurationPopup.this.ct) {
                case MINAMOUNT:
                    h += DeliveryCostConfigurationPopup.this.minPrice.getPreferredSize().getHeight();
                    h += border;
                case FIX:
                    h += DeliveryCostConfigurationPopup.this.fixPrice.getPreferredSize().getHeight();
                    h += border;
                default:
                    break;
            }
            return new Dimension(0, h);
        }

        /*
         * (non-Javadoc)
         * @see
         * java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            int border = 5;
            DeliveryCostConfigurationPopup.this.type.setLocation(border, border);
            DeliveryCostConfigurationPopup.this.type.setSize(parent.getWidth() - 2 * border,
                    (int) DeliveryCostConfigurationPopup.this.type.getPreferredSize().getHeight());
            // The label spans the parent width minus both borders; each price input sits 5 pixels
            // below the item above it at its preferred size, and here each case ends in a break
            // instead of falling through.
            switch (DeliveryCostConfigurationPopup.this.ct) {
                case MINAMOUNT:
                    DeliveryCostConfigurationPopup.this.minPrice.setLocation(border, DeliveryCostConfigurationPopup.this.type.getY()
                            + DeliveryCostConfigurationPopup.this.type.getHeight() + border);
                    DeliveryCostConfigurationPopup.this.minPrice.setSize(DeliveryCostConfigurationPopup.this.minPrice.getPreferredSize());

                    DeliveryCostConfigurationPopup.this.fixPrice.setLocation(border,
                            DeliveryCostConfigurationPopup.this.minPrice.getY() + DeliveryCostConfigurationPopup.this.minPrice.getHeight()
                                    + border);
                    DeliveryCostConfigurationPopup.this.fixPrice.setSize(DeliveryCostConfigurationPopup.this.fixPrice.getPreferredSize());
                    break;
                case FIX:

                    DeliveryCostConfigurationPopup.this.fixPrice.setLocation(border, DeliveryCostConfigurationPopup.this.type.getY()
                            + DeliveryCostConfigurationPopup.this.type.getHeight() + border);
                    DeliveryCostConfigurationPopup.this.fixPrice.setSize(DeliveryCostConfigurationPopup.this.fixPrice.getPreferredSize());
                    break;
                default:
                    break;
            }
        }
    }
}
