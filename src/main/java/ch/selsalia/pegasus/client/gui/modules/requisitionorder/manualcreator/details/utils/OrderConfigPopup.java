/*
 * Builds the edit form for one requisition order: required-by department, delivery date, delivery
 * time and, when the view settings ask for it, eligible locations, each built on a child of the
 * order node. The constructor first fills an empty requiredOn with tomorrow and an empty
 * requiredTime with now, so the date and time fields open with values. The same getShowLocation
 * check guards building, adding, focus sizing, layout and kill of the location field. getValues
 * returns null on cancel and otherwise a one-element array.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class OrderConfigPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Combo over the internal cost centers, built on the order's requiredBy child.
     */
    private TitledItem<ComboBox> orderDepartment;

    private TitledItem<DateChooser> deliveryDate;

    private TitledItem<TextField> deliveryTime;

    /**
     * Built only when getShowLocation is TRUE; otherwise it stays null.
     */
    private TitledItem<MultiLocationComboBox> location;

    private SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

    /**
     * View settings read once when the popup is created; getShowLocation decides whether the
     * location field is built, sized, laid out and killed.
     */
    private SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();

    public OrderConfigPopup(Node<RequisitionOrderComplete> node) {
        // An empty requiredOn becomes now plus 24 * 60 * 60 * 1000 = 86,400,000 ms, stored as a
        // java.sql.Date.
        if (node.getChildNamed(RequisitionOrderComplete_.requiredOn).getValue() == null) {
            Date d = new Date(System.currentTimeMillis() + (24 * 60 * 60 * 1000));
            node.getChildNamed(RequisitionOrderComplete_.requiredOn).setValue(d, 0L);
        }
        if (node.getChildNamed(RequisitionOrderComplete_.requiredTime).getValue() == null) {
            // An empty requiredTime becomes the current time as a java.sql.Time.
            Time d = new Time(System.currentTimeMillis());
            node.getChildNamed(RequisitionOrderComplete_.requiredTime).setValue(d, 0L);
        }
        this.orderDepartment = new TitledItem<ComboBox>(new ComboBox(
                node.getChildNamed(RequisitionOrderComplete_.requiredBy), NodeToolkit.getAffixList(InternalCostCenterComplete.class),
                ConverterRegistry.getConverter(CostCenterConverter.class)), Words.RequiredByDepartment,
                TitledItem.TitledItemOrientation.NORTH);
        this.deliveryDate = new TitledItem<DateChooser>(new DateChooser(
                node.getChildNamed(RequisitionOrderComplete_.requiredOn),true), Words.DeliveryDate,
                TitledItem.TitledItemOrientation.NORTH);
        this.deliveryTime = new TitledItem<TextField>(new TextField(
                node.getChildNamed(RequisitionOrderComplete_.requiredTime), TextFieldType.DAYTIME), Words.Time,
                TitledItem.TitledItemOrientation.NORTH);
        // Boolean.TRUE.equals treats a null setting the same as false.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.location = new TitledItem<MultiLocationComboBox>(
                    new MultiLocationComboBox(node.getChildNamed(RequisitionOrderComplete_.eligibleLocations), true),
                    Words.Location, TitledItem.TitledItemOrientation.NORTH);
        }
        setLayout(new Layout());
        this.add(this.deliveryDate);
        this.add(this.orderDepartment);
        this.add(this.deliveryDate);
        this.add(this.deliveryTime);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.add(this.location);
        }
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Starts from the date chooser's own focus list and adds the remaining fields through
        // CheckedListAdder.
        List<Component> focusComponents = this.deliveryDate.getFocusComponents();
        CheckedListAdder.addToList(focusComponents, this.orderDepartment);
        CheckedListAdder.addToList(focusComponents, this.deliveryDate);
        CheckedListAdder.addToList(focusComponents, this.deliveryTime);
        CheckedListAdder.addToList(focusComponents, this.location);
        return focusComponents;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null; any other action yields a one-element array whose single slot is
        // null.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // A component counts as part of this popup when it, or any parent up the chain, is the
        // department combo's open dropdown; with no dropdown open, or a component outside it, the
        // result is false.
        if (this.orderDepartment.getElement().getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) {
                if (currentC.equals(this.orderDepartment.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        return false;
    }

    @Override
    public void kill() {
        // Guards against a second call; location is killed only when the setting allows it, and
        // all four fields are then cleared.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.deliveryDate.kill();
        this.deliveryTime.kill();
        this.orderDepartment.kill();
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.location.kill();
        }
        this.deliveryDate = null;
        this.deliveryTime = null;
        this.orderDepartment = null;
        this.location = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is the date and time fields side by side with 10-pixel borders around them;
            // height stacks department, the date row and the optional location, each followed by a
            // border. E.g. date 120 and time 80 wide give 10 + 120 + 10 + 80 + 10 = 230.
            int border = 10;
            int height = 0;
            int width = 0;
            width += border;
            width += OrderConfigPopup.this.deliveryDate.getPreferredSize().getWidth();
            width += border;
            width += OrderConfigPopup.this.deliveryTime.getPreferredSize().getWidth();
            width += border;
            height += border;
            height += OrderConfigPopup.this.orderDepartment.getPreferredSize().getHeight();
            height += border;
            height += OrderConfigPopup.this.deliveryDate.getPreferredSize().getHeight();
            height += border;
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                height += OrderConfigPopup.this.location.getPreferredSize().getHeight();
                height += border;
            }
            return new Dimension(width, height);
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            // The department combo sits at the top and spans the full width minus both borders;
            // the date row is placed one border below it.
            OrderConfigPopup.this.orderDepartment.setLocation(border, border);
            OrderConfigPopup.this.orderDepartment.setSize(parent.getWidth() - (2 * border),
                    (int) OrderConfigPopup.this.orderDepartment.getPreferredSize().getHeight());
            OrderConfigPopup.this.deliveryDate.setLocation(border,
                    OrderConfigPopup.this.orderDepartment.getY() + OrderConfigPopup.this.orderDepartment.getHeight() + border);
            OrderConfigPopup.this.deliveryDate.setSize(OrderConfigPopup.this.deliveryDate.getPreferredSize());

            // The time field shares the date field's y and starts one border right of the date
            // field's right edge.
            OrderConfigPopup.this.deliveryTime
                    .setLocation(OrderConfigPopup.this.deliveryDate.getX() + OrderConfigPopup.this.deliveryDate.getWidth() + border,
                            OrderConfigPopup.this.deliveryDate.getY());
            OrderConfigPopup.this.deliveryTime.setSize(OrderConfigPopup.this.deliveryTime.getPreferredSize());
            // The location field goes one border below the date row.
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                OrderConfigPopup.this.location
                        .setLocation(border,
                                OrderConfigPopup.this.deliveryDate.getY() + OrderConfigPopup.this.deliveryDate.getHeight()
                                        + border);
                // The location field gets a width of 100, and its height is set from its preferred
                // height.
                OrderConfigPopup.this.location.setSize(100, (int) OrderConfigPopup.this.location.getPreferredSize().getHeight());
            }
        }

    }
}
