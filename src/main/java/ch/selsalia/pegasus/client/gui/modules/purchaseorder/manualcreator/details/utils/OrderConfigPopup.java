/*
 * Shows a popup form for the header settings of a manually created purchase order, where each
 * editor is bound to a child of one data node. The constructor first writes default values from
 * the system settings into any empty fields. It then builds titled editors for those fields and
 * adds them in a fixed order under a custom three-column layout. The isSolarCompany flag, the view
 * settings, previewMode and the tax-zone setting decide which editors exist. Every later method
 * repeats the same checks before touching an optional editor, and kill releases the editors under
 * those same conditions.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DeliveryTermConverter;
import ch.selsalia.pegasus.client.converter.OrderDeliveryWindowConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Date;
import java.util.List;

/**
 * Popup insert whose entered data is held in the bound node rather than returned: getValues only
 * tells a confirmed popup apart from a cancelled one.
 */
public class OrderConfigPopup extends PopUpInsert {

    private static final long              serialVersionUID    = 1L;

    /**
     * Data node edited by the popup; each editor reads and writes the child whose name the field
     * accessor supplies.
     */
    private final Node<?>                  node;
    /**
     * Computed once in the constructor from the company settings, where a null flag counts as
     * false; when it is true, department, customer, incoTerms, location, reorder,
     * customerOwnedOnly and halalOrder are never created and stay null.
     */
    private final boolean                  isSolarCompany;

    private TitledItem<ComboBox>           department;
    private TitledItem<ComboBox>           customer;
    private TitledItem<ComboBox>           deliveryWindow;
    private TitledItem<ComboBox>           deliveryAddress;
    private TitledItem<ComboBox>           incoTerms;
    private TitledItem<DateChooser>        deliveryDate;
    private TitledItem<DateChooser>        orderDate;
    private TitledItem<ScrollableTextArea> orderRemark;
    private TitledItem<ScrollableTextArea> orderFooter;
    /**
     * Created only for a non-solar company whose view settings have showLocation set to TRUE, so
     * every use re-checks both conditions.
     */
    private TitledItem<MultiLocationComboBox> location;
    /**
     * useTaxZone and taxZone are created only when the settings allow tax-zone related supplier
     * conditions; elsewhere a null taxZone stands for the case where they do not exist.
     */
    private TitledItem<CheckBox>           useTaxZone;
    private TitledItem<ComboBox>           taxZone;
    private TitledItem<CheckBox>           reorder;
    private TitledItem<ComboBox>           customerOwnedOnly;
    private TitledItem<ComboBox>           halalOrder;
    /**
     * Created only outside preview mode, so every use null-checks it.
     */
    private TitledItem<CheckBox>           sendPurchaseOrder;

    /**
     * Supplies the child names of the node that each editor is bound to.
     */
    private PurchasePreviewToPurchaseFieldAccessor fieldAccessor;

    /**
     * Combined by AND with the requested state in setEnabled, so a non-editable popup keeps every
     * editor disabled.
     */
    private boolean                        editable;

    /**
     * In preview mode the cost-center default and the send checkbox are skipped, and the
     * customer-owned and halal combos neither load from nor write to the node.
     */
    private boolean                        previewMode;

    private SystemSettingsComplete         settings;

    private SystemViewSettingsComplete     viewSettings;

    /**
     * Defaults are written into the node before the editors are built, so each editor shows the
     * default as soon as it is created.
     */
    public OrderConfigPopup(Node<?> node, PurchasePreviewToPurchaseFieldAccessor fieldAccessor, boolean editable,
            boolean previewMode) {
        this.node = node;
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
                .getValue();
        this.isSolarCompany = Boolean.TRUE.equals(this.settings.getCompany().getSolarCompanyType());
        this.fieldAccessor = fieldAccessor;
        this.editable = editable;
        this.previewMode = previewMode;
        // Reads the same affix value as the settings field; the default seeding below uses this
        // local copy.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();

        // The auto-calculate-delivery-time flag is reset to false every time the popup is built,
        // whatever it held before.
        node.getChildNamed(fieldAccessor.getAutoCalculateDeliveryTimeField()).setValue(false, 0l);
        // The cost center is filled only when it is empty and the popup is not in preview mode, so
        // an existing cost center or a preview leaves it untouched.
        if (node.getChildNamed(fieldAccessor.getCostCenterField()).getValue() == null && !previewMode) {
            ((Node) node.getChildNamed(fieldAccessor.getCostCenterField())).setValue(settings.getDefaultMPOCCostCenter(), 0l);
        }
        if (node.getChildNamed(fieldAccessor.getOrderDeliveryWindowField()).getValue() == null) {
            node.getChildNamed(fieldAccessor.getOrderDeliveryWindowField())
                    .setValue(settings.getDefaultReceiveWindow(), 0l);
        }
        if (node.getChildNamed(fieldAccessor.getDeliveryAddressField()).getValue() == null) {
            node.getChildNamed(fieldAccessor.getDeliveryAddressField())
                    .setValue(settings.getDefaultDeliveryAddress(), 0l);
        }
        // A default delivery term is written only for non-solar companies, which are the only ones
        // that get an incoTerms editor.
        if (!this.isSolarCompany) {
            if (node.getChildNamed(fieldAccessor.getDeliveryTermField()).getValue() == null) {
                node.getChildNamed(fieldAccessor.getDeliveryTermField()).setValue(settings.getDefaultDeliveryTerm(),
                        0l);
            }
        }
        // A footer that already holds a value, even an edited one, is kept; only a null footer
        // receives the default text.
        if (node.getChildNamed(fieldAccessor.getFooterField()).getValue() == null) {
            node.getChildNamed(fieldAccessor.getFooterField()).setValue(settings.getDefaultOrderFooter(), 0l);
        }
        if (!this.isSolarCompany) {
            // Department choices are the internal cost centers filtered for purchase-order use,
            // with the current cost-center child passed in alongside them.
            Node newValues = ComboBoxFactory.filterDepartments(
                    NodeToolkit.getAffixList(InternalCostCenterComplete.class),
                    (Node) node.getChildNamed(fieldAccessor.getCostCenterField()),
                    ComboBoxFactory.DepartmentType.PURCHASE_ORDER);
            this.department = new TitledItem<ComboBox>(
                    new ComboBox(node.getChildNamed(fieldAccessor.getCostCenterField()), newValues,
                            ConverterRegistry.getConverter(CostCenterConverter.class), true),
                    Words.Department, TitledItem.TitledItemOrientation.NORTH);
            this.department.getElement().refreshPossibleValues(newValues);

            this.customer = new TitledItem<ComboBox>(
                    new ComboBox(node.getChildNamed(fieldAccessor.getCustomerField()),
                            NodeToolkit.getAffixList(ExternalCostCenterComplete.class),
                            ConverterRegistry.getConverter(CostCenterConverter.class), true),
                    Words.Customer, TitledItem.TitledItemOrientation.NORTH);
            this.incoTerms = new TitledItem<ComboBox>(
                    new ComboBox(node.getChildNamed((fieldAccessor.getDeliveryTermField())),
                            NodeToolkit.getAffixList(DeliveryTermComplete.class),
                            ConverterRegistry.getConverter(DeliveryTermConverter.class)),
                    Words.IncoTerms, TitledItem.TitledItemOrientation.NORTH);

            this.customerOwnedOnly = new TitledItem<ComboBox>(
                    ComboBoxFactory.getCustomerOwned(
                            Boolean.TRUE.equals(settings.getAllowMixedOrdersWithCustomerOwnedArticles())),
                    Words.CustomerOwnedOnly, TitledItem.TitledItemOrientation.NORTH);
            // Only SELECTED events write to the node, so the DESELECTED event that a change also
            // produces does not trigger a second write.
            this.customerOwnedOnly.getElement().addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    this.updateCustomerOwnedSearchState();
                }
            });
            // Runs after the listener is attached and sets the combo to match the Boolean already
            // stored in the node.
            this.selectCustomerOwnedState();

            this.halalOrder = new TitledItem<ComboBox>(ComboBoxFactory.getHalal(true), Words.HalalOrder,
                    TitledItem.TitledItemOrientation.NORTH);
            this.halalOrder.getElement().addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    this.updateHalalSearchState();
                }
            });
            this.selectHalalState();

            // Location uses a multi-selection combo bound to the eligible-location field.
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.location = new TitledItem<MultiLocationComboBox>(
                        new MultiLocationComboBox(node.getChildNamed(fieldAccessor.getEligibleLocationField()), true),
                        Words.Location, TitledItem.TitledItemOrientation.NORTH);
            }
            // EAST orientation is used for the checkboxes (reorder, send, useTaxZone), while the
            // combos, dates and text areas use NORTH.
            this.reorder = new TitledItem<CheckBox>(
                    new CheckBox(node.getChildNamed((fieldAccessor.getReorderField()))), Words.Reorder,
                    TitledItem.TitledItemOrientation.EAST);

        }
        this.deliveryWindow = new TitledItem<ComboBox>(
                new ComboBox(node.getChildNamed((fieldAccessor.getOrderDeliveryWindowField())),
                        NodeToolkit.getAffixList(OrderDeliveryWindowComplete.class),
                        ConverterRegistry.getConverter(OrderDeliveryWindowConverter.class)),
                Words.DeliveryTimeWindow, TitledItem.TitledItemOrientation.NORTH);
        this.deliveryAddress = new TitledItem<ComboBox>(
                new ComboBox(node.getChildNamed((fieldAccessor.getDeliveryAddressField())),
                        NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                                .getChildNamed(new String[]{"deliveryAddresses"}),
                        ConverterRegistry.getConverter(StandaloneContactConverter.class)),
                Words.DeliveryAddress, TitledItem.TitledItemOrientation.NORTH);
        this.orderRemark = new TitledItem<ScrollableTextArea>(
                new ScrollableTextArea(node.getChildNamed((fieldAccessor.getRemarkField()))), Words.Remark,
                TitledItem.TitledItemOrientation.NORTH);
        // The send-purchase-order checkbox exists only outside preview mode.
        if (!previewMode) {
            this.sendPurchaseOrder = new TitledItem<CheckBox>(
                    new CheckBox(node.getChildNamed((fieldAccessor.getSendPurchaseOrder()))), Words.SendPurchaseOrder,
                    TitledItem.TitledItemOrientation.EAST);
        }
        this.orderFooter = new TitledItem<ScrollableTextArea>(
                new ScrollableTextArea(node.getChildNamed((fieldAccessor.getFooterField()))), Words.Footer,
                TitledItem.TitledItemOrientation.NORTH);

        // Both text areas get fixed heights from the layout: the footer is 200 high and the remark
        // reaches down to the footer's top.
        this.orderRemark.setIgnorePrefHeight(true);
        this.orderFooter.setIgnorePrefHeight(true);

        // An empty delivery date defaults to now plus 1000*60*60*24 = 86,400,000 ms, exactly 24
        // hours; a popup opened at 14:00 gets 14:00 on the next day.
        if (node.getChildNamed(fieldAccessor.getDeliveryDateField()).getValue() == null) {
            Date d = new Date(System.currentTimeMillis() + 1000l * 60 * 60 * 24);
            node.getChildNamed(fieldAccessor.getDeliveryDateField()).setValue(d, 0l);
        }
        // An empty order date defaults to the current moment.
        if (node.getChildNamed(fieldAccessor.getOrderDateField()).getValue() == null) {
            Date d = new Date(System.currentTimeMillis());
            node.getChildNamed(fieldAccessor.getOrderDateField()).setValue(d, 0l);
        }

        this.deliveryDate = new TitledItem<DateChooser>(
                new DateChooser(node.getChildNamed(fieldAccessor.getDeliveryDateField())), Words.DeliveryDate,
                TitledItem.TitledItemOrientation.NORTH);
        this.orderDate = new TitledItem<DateChooser>(
                new DateChooser(node.getChildNamed(fieldAccessor.getOrderDateField())), Words.OrderDate,
                TitledItem.TitledItemOrientation.NORTH);

        // Tax-zone editors are created whatever the company type, but they are added, enabled and
        // killed only inside the non-solar branches.
        if (Boolean.TRUE.equals(settings.getAllowTaxZoneRelatedSupplierCondition())) {
            this.useTaxZone = new TitledItem<CheckBox>(
                    new CheckBox(node.getChildNamed(fieldAccessor.getUseTaxZoneField())), Words.UseTaxZone,
                    TitledItem.TitledItemOrientation.EAST);
            this.taxZone = new TitledItem<ComboBox>(
                    new ComboBox(node.getChildNamed(fieldAccessor.getTaxZoneField()),
                            NodeToolkit.getAffixList(TaxZoneComplete.class),
                            ConverterRegistry.getConverter(TaxZoneConverter.class), true),
                    Words.TaxZone, TitledItem.TitledItemOrientation.NORTH);
        }

        // The layout is installed before the children are added; the Layout class places
        // components by field, so the order of the add calls does not set their positions.
        this.setLayout(new Layout());
        if (!this.isSolarCompany) {
            this.add(this.department);
            this.add(this.customer);
            this.add(this.incoTerms);
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.add(this.location);
            }
            this.add(this.reorder);
            if (this.useTaxZone != null) {
                this.add(this.useTaxZone);
                this.add(this.taxZone);
            }
            this.add(this.customerOwnedOnly);
            this.add(this.halalOrder);
        }
        this.add(this.deliveryAddress);
        this.add(this.deliveryDate);
        this.add(this.orderDate);
        this.add(this.deliveryWindow);
        this.add(this.orderRemark);
        if (this.sendPurchaseOrder != null) {
            this.add(this.sendPurchaseOrder);
        }
        this.add(this.orderFooter);
        // Runs the override below once, which applies the editable flag and the tax-zone
        // dependency to the freshly built editors.
        this.setEnabled(true);
    }

    /**
     * Maps the selected label to a Boolean: All gives null, CustomerOwned gives true,
     * NotCustomerOwned gives false, and any other label leaves null. The result is written to the
     * customerOwnedOnly child by its fixed PurchaseOrderComplete_ name rather than through the
     * field accessor. Nothing is written in preview mode.
     */
    private void updateCustomerOwnedSearchState() {
        if (!this.previewMode) {
            Object[] o = new Object[7];
            Boolean selectedType = null;
            if (this.customerOwnedOnly.getElement().getSelectedItem().equals(Words.All)) {
                selectedType = null;
            } else if (this.customerOwnedOnly.getElement().getSelectedItem().equals(Words.CustomerOwned)) {
                selectedType = true;
            } else if (this.customerOwnedOnly.getElement().getSelectedItem().equals(Words.NotCustomerOwned)) {
                selectedType = false;
            }
            this.node.getChildNamed((PurchaseOrderComplete_.customerOwnedOnly)).setValue(selectedType, 0l);
        }
    }

    /**
     * Same mapping for the halal combo: All gives null, HalalOnly gives true, NotHalalOnly gives
     * false, written to the fixed halalOrder child. Preview mode writes nothing.
     */
    private void updateHalalSearchState() {
        if (!this.previewMode) {
            Object[] o = new Object[7];
            Boolean selectedType = null;
            if (this.halalOrder.getElement().getSelectedItem().equals(Words.All)) {
                selectedType = null;
            } else if (this.halalOrder.getElement().getSelectedItem().equals(Words.HalalOnly)) {
                selectedType = true;
            } else if (this.halalOrder.getElement().getSelectedItem().equals(Words.NotHalalOnly)) {
                selectedType = false;
            }
            this.node.getChildNamed((PurchaseOrderComplete_.halalOrder)).setValue(selectedType, 0l);
        }
    }

    /**
     * Inverse of updateCustomerOwnedSearchState: TRUE selects CustomerOwned, FALSE selects
     * NotCustomerOwned, and null selects All. In preview mode the combo keeps whatever selection
     * the factory gave it.
     */
    private void selectCustomerOwnedState() {
        if (!this.previewMode) {
            Boolean type = this.node.getChildNamed(PurchaseOrderComplete_.customerOwnedOnly).getValue();
            if (Boolean.TRUE.equals(type)) {
                this.customerOwnedOnly.getElement().setSelectedItem(Words.CustomerOwned);
            } else if (Boolean.FALSE.equals(type)) {
                this.customerOwnedOnly.getElement().setSelectedItem(Words.NotCustomerOwned);
            } else {
                this.customerOwnedOnly.getElement().setSelectedItem(Words.All);
            }
        }
    }

    /**
     * Inverse of updateHalalSearchState: TRUE selects HalalOnly, FALSE selects NotHalalOnly, and
     * null selects All.
     */
    private void selectHalalState() {
        if (!this.previewMode) {
            Boolean type = this.node.getChildNamed(PurchaseOrderComplete_.halalOrder).getValue();
            if (Boolean.TRUE.equals(type)) {
                this.halalOrder.getElement().setSelectedItem(Words.HalalOnly);
            } else if (Boolean.FALSE.equals(type)) {
                this.halalOrder.getElement().setSelectedItem(Words.NotHalalOnly);
            } else {
                this.halalOrder.getElement().setSelectedItem(Words.All);
            }
        }
    }

    /**
     * Reports success without requesting focus for any component.
     */
    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    /**
     * The container itself follows the requested state, but its children receive that state only
     * when editable is also true. For example, setEnabled(true) on a non-editable popup enables
     * the popup while every editor stays disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enabled &= this.editable;
        this.deliveryAddress.setEnabled(enabled);
        this.deliveryDate.setEnabled(enabled);
        this.orderDate.setEnabled(enabled);
        this.deliveryWindow.setEnabled(enabled);
        if (this.sendPurchaseOrder != null) {
            this.sendPurchaseOrder.setEnabled(enabled);
        }
        if (!this.isSolarCompany) {
            this.department.setEnabled(enabled);
            this.customer.setEnabled(enabled);
            this.incoTerms.setEnabled(enabled);
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.location.setEnabled(enabled);
            }
            this.reorder.setEnabled(enabled);
            if (this.taxZone != null) {
                this.useTaxZone.setEnabled(enabled);
                // The tax-zone combo is enabled only when the checkbox is ticked at the moment
                // this runs; it reads isChecked here and does not listen for later ticks.
                this.taxZone.setEnabled(enabled && this.useTaxZone.getElement().isChecked());
            }
            this.customerOwnedOnly.setEnabled(enabled);
            this.halalOrder.setEnabled(enabled);
        }
        this.orderRemark.setEnabled(enabled);
        this.orderFooter.setEnabled(enabled);
    }

    /**
     * Focus order starts with the delivery date's components and then appends the others in the
     * order written below. Fields that were not created for this configuration are passed to
     * CheckedListAdder as null.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = this.deliveryDate.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.orderDate);
        CheckedListAdder.addToList(focusList, this.location);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.customer);
        CheckedListAdder.addToList(focusList, this.deliveryWindow);
        CheckedListAdder.addToList(focusList, this.deliveryAddress);
        CheckedListAdder.addToList(focusList, this.incoTerms);
        CheckedListAdder.addToList(focusList, this.customerOwnedOnly);
        CheckedListAdder.addToList(focusList, this.halalOrder);
        CheckedListAdder.addToList(focusList, this.reorder);
        CheckedListAdder.addToList(focusList, this.sendPurchaseOrder);
        CheckedListAdder.addToList(focusList, this.orderRemark);
        CheckedListAdder.addToList(focusList, this.orderFooter);
        CheckedListAdder.addToList(focusList, this.useTaxZone);
        CheckedListAdder.addToList(focusList, this.taxZone);
        return focusList;
    }

    /**
     * Returns false, so pressing Enter is not reported as a way to close this popup.
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * CANCEL yields null. Any other action yields a one-element array holding null, because the
     * edits were already written into the bound node.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    /**
     * Treats c as inside the popup when c or any of its ancestors is the open drop-down of one of
     * this popup's combos. For example, a click on an item in the open department list climbs
     * parent by parent until it reaches that list and returns true. Combos that exist only for
     * non-solar companies are checked inside the guard, and tax zone additionally needs a non-null
     * field.
     */
    @Override
    public boolean isInnerComponent(Component c) {
        if (!this.isSolarCompany) {
            if (this.customerOwnedOnly.getElement().getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(this.customerOwnedOnly.getElement().getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            if (this.halalOrder.getElement().getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(this.halalOrder.getElement().getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            if (this.department.getElement().getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(this.department.getElement().getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            if (this.customer.getElement().getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(this.customer.getElement().getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            if (this.incoTerms.getElement().getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(this.incoTerms.getElement().getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            if (this.taxZone != null) {
                if (this.taxZone.getElement().getCurrentPopUp() != null) {
                    Component currentC = c;
                    while (currentC != null) {
                        if (currentC.equals(this.taxZone.getElement().getCurrentPopUp())) {
                            return true;
                        }
                        currentC = currentC.getParent();
                    }
                }
            }
        }
        if (this.deliveryWindow.getElement().getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) {
                if (currentC.equals(this.deliveryWindow.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        if (this.deliveryAddress.getElement().getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) {
                if (currentC.equals(this.deliveryAddress.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        return false;
    }

    /**
     * Returns at once when already killed, so a second call does nothing. Otherwise it kills the
     * superclass first, then each editor under the same conditions used to create it, and finally
     * clears every editor reference.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.deliveryAddress.kill();
        this.deliveryDate.kill();
        this.orderDate.kill();
        this.deliveryWindow.kill();
        if (this.sendPurchaseOrder != null) {
            this.sendPurchaseOrder.kill();
        }
        if (!this.isSolarCompany) {
            this.department.kill();
            this.customer.kill();
            this.incoTerms.kill();
            this.customerOwnedOnly.kill();
            this.halalOrder.kill();
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.location.kill();
            }
            this.reorder.kill();
            if (this.taxZone != null) {
                this.taxZone.kill();
                this.useTaxZone.kill();
            }
        }
        this.orderRemark.kill();
        this.orderFooter.kill();
        this.deliveryAddress = null;
        this.deliveryDate = null;
        this.orderDate = null;
        this.deliveryWindow = null;
        this.department = null;
        this.customer = null;
        this.incoTerms = null;
        this.orderRemark = null;
        this.orderFooter = null;
        this.location = null;
        this.reorder = null;
        this.taxZone = null;
        this.useTaxZone = null;
        this.customerOwnedOnly = null;
        this.halalOrder = null;
        this.sendPurchaseOrder = null;
    }

    /**
     * Three columns: the date column at x = 10 whose width is the delivery date's preferred width,
     * a middle column 250 wide, and a remark column 200 wide. Positions are fixed pixel values
     * with a border of 10 between items.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width = 10 + date width + 10 + 250 + 10 + 200 + 10, that is date width + 490; a
            // delivery date 120 wide gives 610.
            int border = 10;
            int h = 0;
            int w = 0;
            w += border;
            w += OrderConfigPopup.this.deliveryDate.getPreferredSize().getWidth();
            w += border;
            w += 250;
            w += border;
            w += 200;
            w += border;
            // Height sums the middle column: six non-solar rows each followed by a border, then
            // window, address, the optional send checkbox, and the 200-high footer. For a solar
            // company with window and address 40 high and no send checkbox: 40+10+40+10+200+10 =
            // 310.
            if (!OrderConfigPopup.this.isSolarCompany) {
                h += border;
                h += OrderConfigPopup.this.department.getPreferredSize().getHeight();
                h += border;
                h += OrderConfigPopup.this.customer.getPreferredSize().getHeight();
                h += border;
                h += OrderConfigPopup.this.incoTerms.getPreferredSize().getHeight();
                h += border;
                h += OrderConfigPopup.this.customerOwnedOnly.getPreferredSize().getHeight();
                h += border;
                h += OrderConfigPopup.this.halalOrder.getPreferredSize().getHeight();
                h += border;
                h += OrderConfigPopup.this.reorder.getPreferredSize().getHeight();
                h += border;
            }
            h += OrderConfigPopup.this.deliveryWindow.getPreferredSize().getHeight();
            h += border;
            h += OrderConfigPopup.this.deliveryAddress.getPreferredSize().getHeight();
            h += border;
            if (OrderConfigPopup.this.sendPurchaseOrder != null) {
                h += OrderConfigPopup.this.sendPurchaseOrder.getPreferredSize().getHeight();
                h += border;
            }
            h += 200;
            h += border;
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            OrderConfigPopup.this.deliveryDate.setLocation(border, border);
            OrderConfigPopup.this.deliveryDate.setSize(OrderConfigPopup.this.deliveryDate.getPreferredSize());

            OrderConfigPopup.this.orderDate.setLocation(border,
                    OrderConfigPopup.this.deliveryDate.getY() + OrderConfigPopup.this.deliveryDate.getHeight() + border);
            OrderConfigPopup.this.orderDate.setSize(OrderConfigPopup.this.orderDate.getPreferredSize());

            // cy tracks the bottom of the left column, cy2 the bottom of the middle column, and cx
            // the right edge of the date column, where the middle column begins after one border.
            int cy = OrderConfigPopup.this.orderDate.getY() + OrderConfigPopup.this.orderDate.getHeight();
            int cy2 = 0;
            int cx = OrderConfigPopup.this.deliveryDate.getX() + OrderConfigPopup.this.deliveryDate.getWidth();
            if (!OrderConfigPopup.this.isSolarCompany) {
                if (Boolean.TRUE.equals(OrderConfigPopup.this.viewSettings.getShowLocation())) {
                    OrderConfigPopup.this.location.setLocation(border,
                            OrderConfigPopup.this.orderDate.getY() + OrderConfigPopup.this.orderDate.getHeight()
                                    + border);
                    // Location and tax zone are given a fixed width of 100, while the date pickers
                    // keep their preferred size.
                    OrderConfigPopup.this.location.setSize(100,
                            (int) OrderConfigPopup.this.location.getPreferredSize().getHeight());
                    cy = OrderConfigPopup.this.location.getY() + OrderConfigPopup.this.location.getHeight();
                }
                // The tax-zone checkbox and combo stack under the location, or under the order
                // date when location is hidden.
                if (OrderConfigPopup.this.taxZone != null) {
                    OrderConfigPopup.this.useTaxZone.setLocation(border, cy + border);
                    OrderConfigPopup.this.useTaxZone.setSize(OrderConfigPopup.this.useTaxZone.getPreferredSize());
                    OrderConfigPopup.this.taxZone.setLocation(border,
                            OrderConfigPopup.this.useTaxZone.getY() + OrderConfigPopup.this.useTaxZone.getHeight()
                                    + border);
                    OrderConfigPopup.this.taxZone.setSize(100,
                            (int) OrderConfigPopup.this.taxZone.getPreferredSize().getHeight());
                }
                // The department heads the middle column at the top border, and the customer sits
                // directly below it.
                OrderConfigPopup.this.department.setLocation(cx + border, border);
                OrderConfigPopup.this.department.setSize(250,
                        (int) OrderConfigPopup.this.department.getPreferredSize().getHeight());

                OrderConfigPopup.this.customer.setLocation(
                        OrderConfigPopup.this.deliveryDate.getX() + OrderConfigPopup.this.deliveryDate.getWidth()
                                + border,
                        OrderConfigPopup.this.department.getY() + OrderConfigPopup.this.department.getHeight() + border);
                OrderConfigPopup.this.customer.setSize(250,
                        (int) OrderConfigPopup.this.customer.getPreferredSize().getHeight());

                // For a solar company cy2 stays 0, so the delivery window starts at the top border
                // of the middle column.
                cy2 = OrderConfigPopup.this.customer.getY() + OrderConfigPopup.this.customer.getHeight();

            }
            OrderConfigPopup.this.deliveryWindow.setLocation(cx + border, cy2 + border);
            OrderConfigPopup.this.deliveryWindow.setSize(250,
                    (int) OrderConfigPopup.this.deliveryWindow.getPreferredSize().getHeight());

            // The delivery address sits one border below the delivery window.
            OrderConfigPopup.this.deliveryAddress.setLocation(cx + border,
                    OrderConfigPopup.this.deliveryWindow.getY() + OrderConfigPopup.this.deliveryWindow.getHeight()
                            + border);
            OrderConfigPopup.this.deliveryAddress.setSize(250,
                    (int) OrderConfigPopup.this.deliveryAddress.getPreferredSize().getHeight());

            // cy2 now marks the bottom of the address; the non-solar rows below push it further
            // down.
            cy2 = OrderConfigPopup.this.deliveryAddress.getY() + OrderConfigPopup.this.deliveryAddress.getHeight();

            // incoTerms, customerOwnedOnly, halalOrder and reorder stack under the delivery
            // address, aligned to the department's x.
            if (!OrderConfigPopup.this.isSolarCompany) {
                OrderConfigPopup.this.incoTerms.setLocation(OrderConfigPopup.this.department.getX(),
                        OrderConfigPopup.this.deliveryAddress.getY()
                                + OrderConfigPopup.this.deliveryAddress.getHeight() + border);
                OrderConfigPopup.this.incoTerms.setSize(250,
                        (int) OrderConfigPopup.this.incoTerms.getPreferredSize().getHeight());

                OrderConfigPopup.this.customerOwnedOnly.setLocation(OrderConfigPopup.this.department.getX(),
                        OrderConfigPopup.this.incoTerms.getY() + OrderConfigPopup.this.incoTerms.getHeight() + border);
                OrderConfigPopup.this.customerOwnedOnly
                        .setSize(OrderConfigPopup.this.customerOwnedOnly.getPreferredSize());

                OrderConfigPopup.this.halalOrder.setLocation(OrderConfigPopup.this.department.getX(),
                        OrderConfigPopup.this.customerOwnedOnly.getY()
                                + OrderConfigPopup.this.customerOwnedOnly.getHeight() + border);
                OrderConfigPopup.this.halalOrder.setSize(OrderConfigPopup.this.halalOrder.getPreferredSize());

                OrderConfigPopup.this.reorder.setLocation(OrderConfigPopup.this.department.getX(),
                        OrderConfigPopup.this.halalOrder.getY() + OrderConfigPopup.this.halalOrder.getHeight() + border);
                OrderConfigPopup.this.reorder.setSize(OrderConfigPopup.this.reorder.getPreferredSize());
                // The send checkbox and the footer go below this point.
                cy2 = OrderConfigPopup.this.reorder.getY() + OrderConfigPopup.this.reorder.getHeight();

            }

            if (OrderConfigPopup.this.sendPurchaseOrder != null) {
                OrderConfigPopup.this.sendPurchaseOrder.setLocation(cx + border, cy2 + border);
                OrderConfigPopup.this.sendPurchaseOrder.setSize(
                        parent.getWidth() - (OrderConfigPopup.this.orderFooter.getX() + border),
                        ((int) OrderConfigPopup.this.sendPurchaseOrder.getPreferredSize().getHeight()));
                cy2 = OrderConfigPopup.this.sendPurchaseOrder.getY()
                        + OrderConfigPopup.this.sendPurchaseOrder.getHeight();
            }

            // The footer sits under the last middle-column item and stretches to the container's
            // right edge minus one border, with a fixed height of 200.
            OrderConfigPopup.this.orderFooter.setLocation(cx + border, cy2 + border);
            OrderConfigPopup.this.orderFooter.setSize(
                    parent.getWidth() - (OrderConfigPopup.this.orderFooter.getX() + border), 200);

            // The remark fills the third column from the top border, starting one border right of
            // the 250-wide delivery window, that is at cx + 270.
            OrderConfigPopup.this.orderRemark.setLocation(
                    OrderConfigPopup.this.deliveryWindow.getX() + OrderConfigPopup.this.deliveryWindow.getWidth()
                            + border,
                    border);
            // Its height stops one border above the footer: a footer at y = 400 gives a height of
            // 380, so the remark spans 10 to 390.
            OrderConfigPopup.this.orderRemark.setSize(200, OrderConfigPopup.this.orderFooter.getY() - 2 * border);
        }

    }
}
