/*
 * Shows and edits the configuration section of a purchase order: cost centers, delivery address,
 * dates, delivery window, incoterms, two read-only flag labels, a reorder checkbox, and optional
 * locations and tax zone widgets. The constructor builds each widget, loads its choice list and
 * adds it to the view. setNode then binds each widget to the matching child of the order node.
 * setEnabled decides which widgets are editable from the order state, the review state and two
 * access rights. The inner Layout arranges the widgets in two columns, and validateParagraph
 * requires exactly one eligible location whenever locations are shown.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DeliveryTermConverter;
import ch.selsalia.pegasus.client.converter.OrderDeliveryWindowConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the button listener of the quantity-change button, so presses on that button
 * arrive in buttonPressed after the superclass has handled them.
 */
public class ConfigurationDetailsPanel extends DefaultDetailsPanel<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Cost center chooser whose choices are internal cost centers filtered for purchase orders;
     * setNode binds it to the order's costCenter child.
     */
    private TitledItem<RDComboBox> department;

    /**
     * Chooser over external cost centers, bound to the customer child of the order node.
     */
    private TitledItem<RDComboBox> customer;

    private TitledItem<RDComboBox> deliveryWindow;

    private TitledItem<RDDateChooser> deliveryDate;

    private TitledItem<RDDateChooser> orderDate;

    private TitledItem<RDComboBox> deliveryAddress;

    private TitledItem<RDComboBox> incoTerms;

    /**
     * Created only when viewSettings.getShowLocation() is TRUE, otherwise it stays null; every use
     * repeats that same check.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    /**
     * Created only when showTaxZone() is true; its checked state also gates whether taxZone can be
     * edited.
     */
    private TitledItem<RDCheckBox> useTaxZone;

    /**
     * Created together with useTaxZone. Its choice list is reloaded on every setNode, not in the
     * constructor.
     */
    private TitledItem<RDComboBox> taxZone;

    /**
     * Button that lets the user change position quantities again; presses are handled in
     * buttonPressed, which forwards to the positions panel.
     */
    private TitledItem<TextButton> reactivateAmountChange;

    /**
     * Positions panel of the same order; this panel only reopens its quantity change and
     * re-applies its enabled state.
     */
    private final OrderPositionsDetailsPanel panel;

    /**
     * Read-only text label. setNode fills it from a Boolean that may be TRUE, FALSE or unset.
     */
    private TitledItem<TextLabel> customerOwnedOnly;

    private TitledItem<TextLabel> halalOnly;

    private TitledItem<RDCheckBox> reorder;

    /**
     * Builds every widget before any addToView call. The optional widgets are created and added
     * under the same two conditions. Those conditions (showLocation and the tax zone setting) must
     * keep the same answer for the panel's whole life, because every later method re-checks them
     * to decide whether the optional fields exist.
     */
    public ConfigurationDetailsPanel(final RowEditor<PurchaseOrderLight> editor, final RDProvider provider,
            final OrderPositionsDetailsPanel panel) {
        super(editor, provider);
        this.panel = panel;
        this.setTitleText(Words.Configuration);

        this.department = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class), true),
                Words.Department, TitledItemOrientation.NORTH);
        // The department list is narrowed by ComboBoxFactory.filterDepartments with the purchase
        // order department type; the null middle argument is passed through as is.
        this.department.getElement().refreshPossibleValues(ComboBoxFactory.filterDepartments(
                NodeToolkit.getAffixList(InternalCostCenterComplete.class), null,
                ComboBoxFactory.DepartmentType.PURCHASE_ORDER));

        this.customer = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class), true),
                Words.Customer, TitledItemOrientation.NORTH);
        this.customer.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ExternalCostCenterComplete.class));

        this.deliveryAddress = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(StandaloneContactConverter.class)),
                Words.DeliveryAddress, TitledItemOrientation.NORTH);
        // Delivery addresses come from the deliveryAddresses child of the system settings node,
        // not from a list of their own type.
        this.deliveryAddress.getElement().refreshPossibleValues(
                NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed(SystemSettingsComplete_.deliveryAddresses));

        this.deliveryDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.ScheduledDeliveryDate,
                TitledItemOrientation.NORTH);
        this.deliveryWindow = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(OrderDeliveryWindowConverter.class)),
                Words.DeliveryTimeWindow, TitledItemOrientation.NORTH);
        this.deliveryWindow.getElement().refreshPossibleValues(NodeToolkit.getAffixList(OrderDeliveryWindowComplete.class));

        this.incoTerms = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(DeliveryTermConverter.class)), Words.IncoTerms,
                TitledItemOrientation.NORTH);
        this.incoTerms.getElement().refreshPossibleValues(NodeToolkit.getAffixList(DeliveryTermComplete.class));

        this.reactivateAmountChange = new TitledItem<TextButton>(new TextButton(Words.Enable),
                Words.EnableQuantityChange, TitledItemOrientation.EAST);

        this.customerOwnedOnly = new TitledItem<TextLabel>(new TextLabel(), Words.CustomerOwnedOnly,
                TitledItemOrientation.NORTH);
        this.halalOnly = new TitledItem<TextLabel>(new TextLabel(), Words.HalalOrder, TitledItemOrientation.NORTH);
        // Boolean.TRUE.equals treats a null setting as false, so locations are hidden unless the
        // setting is explicitly TRUE.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                    Words.Locations, TitledItemOrientation.NORTH);
        }

        this.reorder = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Reorder, TitledItemOrientation.EAST);

        this.orderDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.OrderDate,
                TitledItemOrientation.NORTH);

        if (this.showTaxZone()) {
            this.useTaxZone = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UseTaxZone,
                    TitledItemOrientation.EAST);
            this.taxZone = new TitledItem<RDComboBox>(
                    new RDComboBox(provider, ConverterRegistry.getConverter(TaxZoneConverter.class), true), Words.TaxZone,
                    TitledItemOrientation.NORTH);
            // Toggling the checkbox re-runs setEnabled with the current enabled state, so the
            // taxZone chooser becomes editable or locked straight away according to the new
            // checked value.
            this.useTaxZone.getElement().addButtonListener((source, x, y) -> {
                this.setEnabled(this.isEnabled());
            });
        }

        this.reactivateAmountChange.getElement().addButtonListener(this);
        // The custom Layout below places every widget itself, so each widget added here needs a
        // matching placement there.
        this.setCustomLayouter(new Layout());

        this.addToView(this.department);
        this.addToView(this.customer);
        this.addToView(this.deliveryAddress);
        this.addToView(this.deliveryDate);
        this.addToView(this.deliveryWindow);
        this.addToView(this.incoTerms);
        this.addToView(this.reactivateAmountChange);
        this.addToView(this.orderDate);
        this.addToView(this.customerOwnedOnly);
        this.addToView(this.halalOnly);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.addToView(this.locations);
        }
        this.addToView(this.reorder);
        if (this.showTaxZone()) {
            this.addToView(this.useTaxZone);
            this.addToView(this.taxZone);
        }
    }

    /**
     * Reads the tax zone setting afresh on each call; null counts as false. Every tax zone guard
     * in this class goes through this method.
     */
    private boolean showTaxZone() {
        return Boolean.TRUE.equals(this.settings.getAllowTaxZoneRelatedSupplierCondition());
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.customer);
        CheckedListAdder.addToList(focusList, this.deliveryAddress);
        CheckedListAdder.addToList(focusList, this.deliveryDate);
        CheckedListAdder.addToList(focusList, this.deliveryWindow);
        CheckedListAdder.addToList(focusList, this.incoTerms);
        CheckedListAdder.addToList(focusList, this.reactivateAmountChange);
        CheckedListAdder.addToList(focusList, this.orderDate);
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.customerOwnedOnly);
        CheckedListAdder.addToList(focusList, this.halalOnly);
        CheckedListAdder.addToList(focusList, this.reorder);
        CheckedListAdder.addToList(focusList, this.useTaxZone);
        CheckedListAdder.addToList(focusList, this.taxZone);
        return focusList;
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // The superclass sees the press first. Only the quantity-change button leads to the extra
        // work below.
        super.buttonPressed(source, x, y);
        if (source == this.reactivateAmountChange.getElement()) {
            // Reopens quantity editing on the positions panel. The next line calls setEnabled with
            // the panel's current state, so its widgets pick up the change without toggling
            // enablement.
            this.panel.enableAmountChange();
            this.panel.setEnabled(this.panel.isEnabled());
        }
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // The superclass is updated first; then each widget gets its own flag, built from
        // isEnabled combined with the rules below.
        super.setEnabled(isEnabled);

        // The state is read from the editor's model node, not from the node last given to setNode.
        // Its value is dereferenced directly, so the state child must hold a value when this runs.
        OrderStateE e = (OrderStateE) this.editor.getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.state).getValue();
        boolean canEdit;
        if (e.equals(OrderStateE.PLACED)) {
            canEdit = true;
        }
        else {
            canEdit = false;
        }

        // Holding EDIT_CLOSED_ORDER makes an order editable in any state. Without it, only PLACED
        // orders are editable.
        boolean canEditClosedOrder = this.provider.isWritable(PurchaseOrderAccess.EDIT_CLOSED_ORDER);
        if (canEdit == false && canEditClosedOrder == true) {
            canEdit = true;
        }
        OrderReviewStateE o = (OrderReviewStateE) this.editor.getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.reviewState).getValue();
        OrderStateE s = (OrderStateE) this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.state).getValue();

        boolean isApproved;
        // A null review state counts as not approved. EDIT_CLOSED_ORDER also cancels the approval
        // lock on the next lines. Example: a PLACED and APPROVED order is locked for a user
        // without the right; with the right, canEdit stays true and isApproved becomes false, so
        // the fields open.
        if (o != null && o.equals(OrderReviewStateE.APPROVED)) {
            isApproved = true;
        }
        else {
            isApproved = false;
        }
        if (isApproved && canEditClosedOrder) {
            isApproved = false;
        }

        // The editable fields need all three: isEnabled, canEdit and no approval lock. Example: a
        // non-PLACED order viewed without EDIT_CLOSED_ORDER keeps these disabled even when
        // isEnabled is true.
        this.department.setEnabled(isEnabled && canEdit && isApproved == false);
        this.customer.setEnabled(isEnabled && canEdit && isApproved == false);
        this.deliveryAddress.setEnabled(isEnabled && canEdit && isApproved == false);
        this.deliveryDate.setEnabled(isEnabled && canEdit && isApproved == false);
        this.deliveryWindow.setEnabled(isEnabled && canEdit && isApproved == false);
        this.incoTerms.setEnabled(isEnabled && canEdit && isApproved == false);
        this.orderDate.setEnabled(isEnabled && canEdit && isApproved == false);
        this.reorder.setEnabled(isEnabled && canEdit && isApproved == false);
        // The two read-only labels follow isEnabled alone, ignoring order state, review state and
        // rights.
        this.customerOwnedOnly.setEnabled(isEnabled);
        this.halalOnly.setEnabled(isEnabled);
        if (this.showTaxZone()) {
            this.useTaxZone.setEnabled(isEnabled && canEdit && isApproved == false);
            // Besides the usual three conditions, the tax zone chooser opens only while the
            // useTaxZone checkbox is ticked. The checkbox listener in the constructor re-runs this
            // method when that changes.
            this.taxZone.setEnabled(isEnabled & canEdit && isApproved == false && this.useTaxZone.getElement().isChecked());
        }
        // The quantity-change button ignores canEdit and the approval lock. It needs only
        // isEnabled, the CHANGE_AMOUNT_ANYWAY right and a state other than CANCELLED.
        boolean canChangeAmountAnyway = this.provider.isWritable(PurchaseOrderAccess.CHANGE_AMOUNT_ANYWAY);
        this.reactivateAmountChange
                .setEnabled(isEnabled && canChangeAmountAnyway && e != OrderStateE.CANCELLED);

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            // Locations follow isEnabled and canEdit, but not the approval lock.
            this.locations.setEnabled(isEnabled && canEdit);
        }
    }

    @Override
    public void kill() {
        // The isKilled check makes a second call do nothing. Without it, the second pass would
        // call kill on the fields nulled below.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.deliveryAddress.kill();
        this.department.kill();
        this.customer.kill();
        this.deliveryDate.kill();
        this.deliveryWindow.kill();
        this.incoTerms.kill();
        this.reactivateAmountChange.kill();
        this.orderDate.kill();
        this.customerOwnedOnly.kill();
        this.halalOnly.kill();
        // Optional widgets are killed under the same conditions that created them, because in the
        // other case the fields are null.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.reorder.kill();
        if (this.showTaxZone()) {
            this.useTaxZone.kill();
            this.taxZone.kill();
        }

        // All widget references are dropped after their kill calls. No method that reads these
        // fields may run after kill.
        this.customerOwnedOnly = null;
        this.halalOnly = null;
        this.deliveryAddress = null;
        this.deliveryDate = null;
        this.deliveryWindow = null;
        this.department = null;
        this.customer = null;
        this.incoTerms = null;
        this.reactivateAmountChange = null;
        this.orderDate = null;
        this.locations = null;
        this.reorder = null;
        this.useTaxZone = null;
        this.taxZone = null;
    }

    @Override
    public void setNode(final Node<?> node) {
        // Each widget is bound to a named child of the given order node. customer and reorder use
        // PurchaseOrderLight_ names, the rest use PurchaseOrderComplete_ names, so the node must
        // carry both sets of children.
        super.setNode(node);
        this.deliveryAddress.getElement()
                .setNode(node.getChildNamed(PurchaseOrderComplete_.deliveryAddress));
        this.deliveryDate.getElement().setNode(node.getChildNamed(PurchaseOrderComplete_.deliveryDate));
        this.deliveryWindow.getElement()
                .setNode(node.getChildNamed(PurchaseOrderComplete_.orderDeliveryWindow));
        this.department.getElement().setNode((node.getChildNamed(PurchaseOrderComplete_.costCenter)));
        this.customer.getElement().setNode((node.getChildNamed(PurchaseOrderLight_.customer)));
        this.incoTerms.getElement()
                .setNode((node.getChildNamed(PurchaseOrderComplete_.deliveryTerm)));
        this.orderDate.getElement().setNode((node.getChildNamed(PurchaseOrderComplete_.orderDate)));

        // Three-way mapping of a nullable Boolean: TRUE gives CustomerOwnedOnly, FALSE gives
        // NotCustomerOwned, and null or any other value gives All.
        if (Boolean.TRUE.equals(node.getChildNamed(PurchaseOrderLight_.customerOwnedOnly).getValue())) {
            this.customerOwnedOnly.getElement().setText(Words.CustomerOwnedOnly);
        }
        else if (Boolean.FALSE.equals(node.getChildNamed(PurchaseOrderLight_.customerOwnedOnly).getValue())) {
            this.customerOwnedOnly.getElement().setText(Words.NotCustomerOwned);
        }
        else {
            this.customerOwnedOnly.getElement().setText(Words.All);
        }

        // Same three-way mapping for the halal flag: TRUE gives HalalOnly, FALSE gives
        // NotHalalOnly, and anything else gives All.
        if (Boolean.TRUE.equals(node.getChildNamed(PurchaseOrderLight_.halalOrder).getValue())) {
            this.halalOnly.getElement().setText(Words.HalalOnly);
        }
        else if (Boolean.FALSE.equals(node.getChildNamed(PurchaseOrderLight_.halalOrder).getValue())) {
            this.halalOnly.getElement().setText(Words.NotHalalOnly);
        }
        else {
            this.halalOnly.getElement().setText(Words.All);
        }

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement()
                    .setNode(node.getChildNamed(PurchaseOrderComplete_.eligibleLocations));
        }
        this.reorder.getElement().setNode(node.getChildNamed(PurchaseOrderLight_.reorder));

        if (this.showTaxZone()) {
            this.useTaxZone.getElement()
                    .setNode((node.getChildNamed(PurchaseOrderComplete_.useTaxZone)));
            // The tax zone list is reloaded before the node is bound, so the bound value is
            // matched against the current list of tax zones.
            this.taxZone.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TaxZoneComplete.class));
            this.taxZone.getElement().setNode((node.getChildNamed(PurchaseOrderComplete_.taxZone)));
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the scheduled delivery date, not to the first widget in
        // getFocusComponents.
        this.deliveryDate.requestFocusInWindowNow();
    }

    @Override
    public void switchState(final ButtonState newState) {
    }

    /**
     * Two-column placement. The left column starts at horizontalBorder; the right column starts at
     * twice horizontalBorder plus one column width. Rows further down are placed beneath the lower
     * of the two columns.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Stacks every row as one column, plus the optional locations row, without regard to
            // the two columns used by layoutContainer. Width is always 0. Example with
            // verticalBorder 10, inner_verticalBorder 5, every item 30 high and no locations: 11
            // items give 330, 9 inner gaps give 45 and 3 outer borders give 30, so the height is
            // 405.
            int h = ConfigurationDetailsPanel.this.verticalBorder;
            // getHeight returns a double. The compound += narrows each running sum back to int, so
            // any fractional part is dropped at every step.
            h += ConfigurationDetailsPanel.this.deliveryDate.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.orderDate.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.department.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.customer.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.deliveryWindow.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.deliveryAddress.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            if (Boolean.TRUE.equals(ConfigurationDetailsPanel.this.viewSettings.getShowLocation())) {
                h += ConfigurationDetailsPanel.this.locations.getPreferredSize().getHeight();
                h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            }
            h += ConfigurationDetailsPanel.this.incoTerms.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.customerOwnedOnly.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.halalOnly.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.reorder.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.verticalBorder;
            h += ConfigurationDetailsPanel.this.reactivateAmountChange.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Column width: the full width minus the left border, the middle gap and the right
            // border, halved. Example: width 620 with horizontalBorder 10 gives (620 - 30) / 2 =
            // 295, so the right column starts at x = 315 and ends at 610.
            int w2tl = (parent.getWidth() - 3 * ConfigurationDetailsPanel.this.horizontalBorder) / 2;

            // Each y below is chained off the bounds the previous widget has just been given. The
            // statements must therefore keep this order, or a widget would be placed from stale
            // bounds.
            ConfigurationDetailsPanel.this.deliveryDate.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.verticalBorder);
            // The two date choosers take their preferred size, not the column width.
            ConfigurationDetailsPanel.this.deliveryDate.setSize(ConfigurationDetailsPanel.this.deliveryDate.getPreferredSize());

            ConfigurationDetailsPanel.this.orderDate.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.deliveryDate.getY() + ConfigurationDetailsPanel.this.deliveryDate.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.orderDate.setSize(ConfigurationDetailsPanel.this.orderDate.getPreferredSize());

            // The right column starts at the top border, beside deliveryDate. department,
            // customer, deliveryWindow, deliveryAddress, incoTerms and the two labels follow
            // downward, each one inner gap apart.
            ConfigurationDetailsPanel.this.department.setLocation(w2tl + ConfigurationDetailsPanel.this.horizontalBorder * 2,
                    ConfigurationDetailsPanel.this.verticalBorder);
            ConfigurationDetailsPanel.this.department.setSize(w2tl,
                    (int) ConfigurationDetailsPanel.this.department.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.customer.setLocation(ConfigurationDetailsPanel.this.department.getX(),
                    ConfigurationDetailsPanel.this.department.getY() + ConfigurationDetailsPanel.this.department.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.customer.setSize(w2tl,
                    (int) ConfigurationDetailsPanel.this.customer.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.deliveryWindow.setLocation(ConfigurationDetailsPanel.this.department.getX(),
                    ConfigurationDetailsPanel.this.customer.getY() + ConfigurationDetailsPanel.this.customer.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.deliveryWindow.setSize(w2tl,
                    (int) ConfigurationDetailsPanel.this.deliveryWindow.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.deliveryAddress.setLocation(ConfigurationDetailsPanel.this.department.getX(),
                    ConfigurationDetailsPanel.this.deliveryWindow.getY() + ConfigurationDetailsPanel.this.deliveryWindow.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.deliveryAddress.setSize(w2tl,
                    (int) ConfigurationDetailsPanel.this.deliveryAddress.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.incoTerms.setLocation(
                    ConfigurationDetailsPanel.this.horizontalBorder * 2 + w2tl,
                    ConfigurationDetailsPanel.this.deliveryAddress.getY()
                    + ConfigurationDetailsPanel.this.deliveryAddress.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.incoTerms.setSize(w2tl,
                    (int) ConfigurationDetailsPanel.this.incoTerms.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.customerOwnedOnly.setLocation(
                    ConfigurationDetailsPanel.this.horizontalBorder * 2 + w2tl,
                    ConfigurationDetailsPanel.this.incoTerms.getY() + ConfigurationDetailsPanel.this.incoTerms.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.customerOwnedOnly.setSize(w2tl,
                    (int) ConfigurationDetailsPanel.this.customerOwnedOnly.getPreferredSize().getHeight());

            // cy ends up as the bottom of the right column's last label, which is reassigned below
            // once halalOnly is placed.
            int cy = ConfigurationDetailsPanel.this.customerOwnedOnly.getY()
                    + ConfigurationDetailsPanel.this.customerOwnedOnly.getHeight();

            ConfigurationDetailsPanel.this.halalOnly.setLocation(
                    ConfigurationDetailsPanel.this.horizontalBorder * 2 + w2tl,
                    ConfigurationDetailsPanel.this.customerOwnedOnly.getY() + ConfigurationDetailsPanel.this.customerOwnedOnly.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.halalOnly.setSize(w2tl,
                    (int) ConfigurationDetailsPanel.this.halalOnly.getPreferredSize().getHeight());

            cy = ConfigurationDetailsPanel.this.halalOnly.getY() + ConfigurationDetailsPanel.this.halalOnly.getHeight();

            // Locations sit in the left column, level with the delivery address. When shown, cy is
            // taken from whichever is lower, the locations bottom or the halal label bottom.
            if (Boolean.TRUE.equals(ConfigurationDetailsPanel.this.viewSettings.getShowLocation())) {
                ConfigurationDetailsPanel.this.locations.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                        ConfigurationDetailsPanel.this.deliveryAddress.getY());
                ConfigurationDetailsPanel.this.locations
                        .setSize(ConfigurationDetailsPanel.this.locations.getPreferredSize());
                cy = Math.max(cy, ConfigurationDetailsPanel.this.locations.getY() + ConfigurationDetailsPanel.this.locations.getHeight());
            }
            // Default y for the quantity-change button: three vertical borders below cy. The tax
            // zone block and the reorder checkbox can push it further down.
            int ny = cy + ConfigurationDetailsPanel.this.verticalBorder * 3;

            if (ConfigurationDetailsPanel.this.showTaxZone()) {
                // The tax zone widgets start two vertical borders below cy in the left column, so
                // they sit below both columns whichever is taller.
                ConfigurationDetailsPanel.this.useTaxZone.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                        cy + ConfigurationDetailsPanel.this.verticalBorder * 2);
                ConfigurationDetailsPanel.this.useTaxZone
                        .setSize(ConfigurationDetailsPanel.this.useTaxZone.getPreferredSize());
                ConfigurationDetailsPanel.this.taxZone.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                        ConfigurationDetailsPanel.this.useTaxZone.getY() + ConfigurationDetailsPanel.this.useTaxZone.getHeight()
                        + ConfigurationDetailsPanel.this.inner_verticalBorder);
                ConfigurationDetailsPanel.this.taxZone.setSize(w2tl,
                        (int) ConfigurationDetailsPanel.this.taxZone.getPreferredSize().getHeight());

                // With the tax zone shown, the button's y is taken from the tax zone chooser's
                // bottom instead of cy.
                ny = ConfigurationDetailsPanel.this.taxZone.getY() + ConfigurationDetailsPanel.this.taxZone.getHeight()
                        + ConfigurationDetailsPanel.this.verticalBorder * 3;
            }

            // Reorder is placed after ny is worked out, and ny is then moved below it if needed. Its
            // position is tied only to the halal label.
            ConfigurationDetailsPanel.this.reorder.setLocation(ConfigurationDetailsPanel.this.halalOnly.getX(),
                    ConfigurationDetailsPanel.this.halalOnly.getY() + ConfigurationDetailsPanel.this.halalOnly.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.reorder.setSize(ConfigurationDetailsPanel.this.reorder.getPreferredSize());
            // Example with halalOnly ending at 200, reorder 20 high, inner_verticalBorder 5 and
            // verticalBorder 10, no tax zone: reorder spans 205 to 225, giving a candidate of 255
            // against 200 + 30 = 230, so ny becomes 255.
            ny = Math.max(ny, ConfigurationDetailsPanel.this.reorder.getY() + ConfigurationDetailsPanel.this.reorder.getHeight()
                    + ConfigurationDetailsPanel.this.verticalBorder * 3);

            ConfigurationDetailsPanel.this.reactivateAmountChange.setLocation(
                    ConfigurationDetailsPanel.this.horizontalBorder, ny);
            // The quantity-change button spans the full width less one border on each side, at its
            // preferred height.
            ConfigurationDetailsPanel.this.reactivateAmountChange.setSize(
                    parent.getWidth() - 2 * ConfigurationDetailsPanel.this.horizontalBorder,
                    (int) ConfigurationDetailsPanel.this.reactivateAmountChange.getPreferredSize().getHeight());

        }

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Adds to the list returned by the superclass. The location check runs only when locations
        // are shown, the widget exists and it is writable, so a read-only panel never fails on
        // locations.
        List<ScreenValidationObject> validationObjects = super.validateParagraph();
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && this.locations != null
                && this.locations.getElement().isWritable()) {
            // Exactly one location is required. Zero and more than one both mark the widget
            // invalid and add the same FATAL entry; for example, two eligible locations fail just
            // as none does.
            if (this.locations.getElement().getNode().getChildCount() == 0) {
                this.locations.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        Words.EnsureExcaltyOneLocationIsSet));
            }
            else if (this.locations.getElement().getNode().getChildCount() > 1) {
                this.locations.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        Words.EnsureExcaltyOneLocationIsSet));
            }
        }
        return validationObjects;
    }

}
