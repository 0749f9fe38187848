/*
 * Builds and binds the supplier specification section of a row details editor. The constructor
 * creates titled input fields, setNode binds each field to a named child of the supplier node, and
 * the inner Layout stacks them in one column. A solar flag, read once from system settings at
 * construction, decides whether the extended fields (invoice references, logo, locations,
 * certifications, origin, vendor type, customs and bonded state) are created at all. Methods that
 * call into those fields test the same flag first, and the locations field also depends on the
 * view setting for showing locations. Validation requires a non-empty name and, where locations
 * are shown and writable, at least one location.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier.details;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.VendorTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSupplierCertificationsComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel over SupplierLight rows whose node children are looked up with SupplierComplete_
 * and SupplierLight_ names; add-row nodes are cast to SupplierComplete in setNode.
 */
public class SpecDetailsPanel extends DefaultDetailsPanel<SupplierLight> {

    private static final long serialVersionUID = 1L;

    /**
     * True only when the company's solar type is Boolean.TRUE, so null and FALSE both give false.
     * It is fixed for the panel's life, so the set of created fields never changes after
     * construction.
     */
    private final boolean isSolarCompany;

    private TitledItem<TextLabel> number;
    private TitledItem<RDTextField> name;
    private TitledItem<RDTextField> customerNumber;
    private TitledItem<RDTextField> invoiceReferenceNumber;
    private TitledItem<RDTextField> invoiceReferenceNumber2;
    private TitledItem<RDImageChooser> imageChooser;
    private TitledItem<RDMultiLocationComboBox> locations;
    private TitledItem<MultiSupplierCertificationsComboBox> certification;
    private TitledItem<RDComboBox> taxZone;
    private TitledItem<RDComboBox> vendorType;
    private TitledItem<RDCheckBox> useForOrder;
    private TitledItem<RDCheckBox> includeDeliveryCosts;
    private TitledItem<RDCheckBox> customsRelevant;
    private TitledItem<RDComboBox> bondedState;

    public SpecDetailsPanel(RowEditor<SupplierLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setOpaque(false);
        // Settings come from the SystemSettingsComplete affix node at construction time; a later
        // change to the solar type does not reach an existing panel.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
        this.setTitleText(Words.SupplierSpecifications);
        this.setCustomLayouter(new Layout());

        this.number = new TitledItem<TextLabel>(new TextLabel(null,
                ConverterRegistry.getConverter(IntegerConverter.class)), Words.Number,
                TitledItem.TitledItemOrientation.NORTH);
        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        this.name.getElement().setValidateAfterTypeing();
        this.customerNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.CustomerNumber, TitledItem.TitledItemOrientation.NORTH);
        // the extended supplier fields are only shown for non-solar companies
        if (!isSolarCompany) {
            // Locations is created only when getShowLocation() is Boolean.TRUE, and null counts as
            // hidden. Every later use re-reads this flag instead of testing for null, so the
            // setting must keep the value it had here or those calls hit a null field.
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                        Words.Locations, TitledItem.TitledItemOrientation.NORTH);
            }
            this.invoiceReferenceNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.InvoiceReferenceNo,
                    TitledItem.TitledItemOrientation.NORTH);
            this.invoiceReferenceNumber2 = new TitledItem<RDTextField>(new RDTextField(provider), Words.InvoiceReferenceNo,
                    TitledItem.TitledItemOrientation.NORTH);
            this.imageChooser = new TitledItem<RDImageChooser>(new RDImageChooser(provider), Words.SupplierLogo,
                    TitledItem.TitledItemOrientation.NORTH);
            this.certification = new TitledItem<MultiSupplierCertificationsComboBox>(
                    new MultiSupplierCertificationsComboBox(null), Words.Certification, TitledItem.TitledItemOrientation.NORTH);
            this.customsRelevant = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.CustomsRelevant,
                    TitledItem.TitledItemOrientation.EAST);
            this.taxZone = new TitledItem<RDComboBox>(new RDComboBox(provider,
                    ConverterRegistry.getConverter(TaxZoneConverter.class), true), Words.Origin,
                    TitledItem.TitledItemOrientation.NORTH);
            this.vendorType = new TitledItem<RDComboBox>(new RDComboBox(provider,
                    ConverterRegistry.getConverter(VendorTypeConverter.class), true), Words.VendorType,
                    TitledItem.TitledItemOrientation.NORTH);
            this.bondedState = new TitledItem<RDComboBox>(
                    new RDComboBox(provider, ConverterRegistry
                            .getConverter(BondedStateEConverter.class)), Words.BondedState, TitledItem.TitledItemOrientation.NORTH);
            this.invoiceReferenceNumber.setProgress(1.0f);
            this.invoiceReferenceNumber2.setProgress(1.0f);
            this.imageChooser.setProgress(1.0f);
            this.certification.setProgress(1.0f);
            this.taxZone.setProgress(1.0f);
            this.vendorType.setProgress(1.0f);
            this.customsRelevant.setProgress(1.0f);
            this.bondedState.setProgress(1.0f);
            this.addToView(invoiceReferenceNumber);
            this.addToView(invoiceReferenceNumber2);
            this.addToView(imageChooser);
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.addToView(locations);
            }
            this.addToView(certification);
            this.addToView(taxZone);
            this.addToView(vendorType);
            this.addToView(customsRelevant);
            this.addToView(bondedState);
        }
        // The supplier number is shown through a read-only label with an Integer converter; it is
        // never edited and is left out of the focus list.
        this.number.getElement().setReadOnlyTextField(true);
        this.useForOrder = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UseForOrder, TitledItem.TitledItemOrientation.EAST);
        this.includeDeliveryCosts = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeDeliveryCosts,
                TitledItem.TitledItemOrientation.EAST);
        this.number.setProgress(1.0f);
        this.name.setProgress(1.0f);
        this.customerNumber.setProgress(1.0f);
        this.useForOrder.setProgress(1.0f);
        this.includeDeliveryCosts.setProgress(1.0f);
        this.addToView(number);
        this.addToView(name);
        this.addToView(customerNumber);
        this.addToView(useForOrder);
        this.addToView(includeDeliveryCosts);
    }

    @Override
    public void setNode(Node<?> node) {
        // In add-row mode the node value is cast to SupplierComplete, so a new-row node of any
        // other type throws ClassCastException. LocationUtil.ensureCurrentLocation runs on the DTO
        // before the locations field is bound further down.
        if (this.editor.getModel().isAddRow()) {
            SupplierComplete dto = (SupplierComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        this.number.getElement().setNode(node.getChildNamed(SupplierComplete_.number));
        this.name.getElement().setNode(node.getChildNamed(SupplierComplete_.name));
        this.customerNumber.getElement().setNode(node.getChildNamed(SupplierComplete_.customerNumber));
        // Extended fields exist only for non-solar companies; binding them otherwise would
        // dereference null fields.
        if (!isSolarCompany) {
            this.invoiceReferenceNumber.getElement().setNode(node.getChildNamed(SupplierComplete_.invoiceReferenceNumber));
            this.invoiceReferenceNumber2.getElement().setNode(node.getChildNamed(SupplierComplete_.invoiceReferenceNumber2));
            this.imageChooser.getElement().setNode(node.getChildNamed(SupplierComplete_.image));
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.locations.getElement().setNode(node.getChildNamed(SupplierComplete_.eligibleLocations));
            }
            this.certification.getElement().setNode(node.getChildNamed(SupplierComplete_.supplierCerts));
            this.certification.getElement().setNode(node.getChildNamed(SupplierComplete_.supplierCerts));
            // Each combo box has its choice list refreshed from the current affix list, or from
            // the static enum service for bonded states, before its node is bound. A node set
            // later therefore shows the choices available at that moment.
            this.taxZone.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TaxZoneComplete.class));
            this.taxZone.getElement().setNode(node.getChildNamed(SupplierLight_.taxZone));
            this.vendorType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(VendorTypeComplete.class));
            this.vendorType.getElement().setNode(node.getChildNamed(SupplierComplete_.vendorType));
            this.customsRelevant.getElement().setNode(node.getChildNamed(SupplierLight_.customsRelevant));
            this.bondedState.getElement().refreshPossibleValues(StaticEnumServiceManager.getAllBondedStates());
            this.bondedState.getElement().setNode(node.getChildNamed(SupplierLight_.bondedState));
        }

        // The order-use and delivery-cost checkboxes exist in both modes, so they are bound
        // without any flag check.
        this.useForOrder.getElement().setNode(node.getChildNamed(SupplierLight_.useForOrder));
        this.includeDeliveryCosts.getElement().setNode(node.getChildNamed(SupplierComplete_.includeDeliveryCosts));
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before any child is killed twice or a field
        // already set to null is dereferenced.
        if (isKilled()) {
            return;
        }
        super.kill();

        // Children are killed only where they were created; the flag checks match those in the
        // constructor.
        this.number.kill();
        this.name.kill();
        this.customerNumber.kill();
        if (!isSolarCompany) {
            this.imageChooser.kill();
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.locations.kill();
            }
            this.invoiceReferenceNumber.kill();
            this.invoiceReferenceNumber2.kill();
            this.certification.kill();
            this.taxZone.kill();
            this.vendorType.kill();
            this.customsRelevant.kill();
            this.bondedState.kill();
        }
        this.useForOrder.kill();
        this.includeDeliveryCosts.kill();

        // Every field is set to null whatever the flags, since assigning null to a field that was
        // never created does nothing. After this, any method other than kill meets null fields.
        this.number = null;
        this.name = null;
        this.customerNumber = null;
        this.imageChooser = null;
        this.locations = null;
        this.invoiceReferenceNumber = null;
        this.invoiceReferenceNumber2 = null;
        this.certification = null;
        this.useForOrder = null;
        this.taxZone = null;
        this.vendorType = null;
        this.includeDeliveryCosts = null;
        this.customsRelevant = null;
        this.bondedState = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The panel state is set first, then each existing child follows the same value; children
        // absent in solar mode or with locations hidden are skipped.
        super.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.customerNumber.setEnabled(isEnabled);
        if (!isSolarCompany) {
            this.invoiceReferenceNumber.setEnabled(isEnabled);
            this.invoiceReferenceNumber2.setEnabled(isEnabled);
            this.imageChooser.setEnabled(isEnabled);
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.locations.setEnabled(isEnabled);
            }
            this.certification.setEnabled(isEnabled);
            this.taxZone.setEnabled(isEnabled);
            this.vendorType.setEnabled(isEnabled);
            this.customsRelevant.setEnabled(isEnabled);
            this.bondedState.setEnabled(isEnabled);
        }
        this.useForOrder.setEnabled(isEnabled);
        this.includeDeliveryCosts.setEnabled(isEnabled);
    }

    @Override
    public List<Component> getFocusComponents() {
        // List order sets the focus traversal order, starting at name; number is read-only and
        // left out. Fields never created for solar companies or hidden locations are passed in as
        // null.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.customerNumber);
        CheckedListAdder.addToList(focusList, this.invoiceReferenceNumber);
        CheckedListAdder.addToList(focusList, this.invoiceReferenceNumber2);
        CheckedListAdder.addToList(focusList, this.imageChooser);
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.certification);
        CheckedListAdder.addToList(focusList, this.taxZone);
        CheckedListAdder.addToList(focusList, this.vendorType);
        CheckedListAdder.addToList(focusList, this.useForOrder);
        CheckedListAdder.addToList(focusList, this.includeDeliveryCosts);
        CheckedListAdder.addToList(focusList, this.customsRelevant);
        CheckedListAdder.addToList(focusList, this.bondedState);
        return focusList;
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        // Only the logo chooser produces remote committers here. Solar companies have no chooser,
        // so the method returns null rather than an empty list.
        if (!isSolarCompany) {
            return this.imageChooser.getElement().commitImage();
        }
        return null;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // First row: number at a fixed width of 50, and name filling the rest of the width
            // after one more horizontal border. With horizontalBorder 10 and parent width 300,
            // name starts at x 70 and gets width 300 - (70 + 10) = 220.
            number.setLocation(horizontalBorder, verticalBorder);
            number.setSize(50, (int) number.getPreferredSize().getHeight());
            name.setLocation(number.getX() + number.getWidth() + horizontalBorder, verticalBorder);
            name.setSize(parent.getWidth() - (name.getX() + horizontalBorder), (int) name.getPreferredSize().getHeight());
            customerNumber.setLocation(horizontalBorder, name.getY() + name.getHeight() + inner_verticalBorder);
            customerNumber
                    .setSize(parent.getWidth() - 2 * horizontalBorder, (int) customerNumber.getPreferredSize().getHeight());
            // cy tracks the bottom edge of the lowest component placed so far; each optional block
            // moves it down so the checkboxes always follow the last row shown.
            int cy = customerNumber.getY() + customerNumber.getHeight();

            if (!isSolarCompany) {
                // The two invoice reference fields share one row and split the width left after
                // two outer borders and one inner gap. With width 300, horizontalBorder 10 and
                // inner_horizontalBorder 5, each gets (300 - 25) / 2 = 137.5, cast to 137.
                double w2tl = (parent.getWidth() - ((2 * horizontalBorder) + inner_horizontalBorder)) / 2.0d;
                invoiceReferenceNumber.setLocation(horizontalBorder, cy + inner_verticalBorder);
                invoiceReferenceNumber.setSize((int) w2tl, (int) invoiceReferenceNumber.getPreferredSize().getHeight());
                invoiceReferenceNumber2.setLocation(invoiceReferenceNumber.getX() + invoiceReferenceNumber.getWidth()
                        + inner_horizontalBorder, invoiceReferenceNumber.getY());
                invoiceReferenceNumber2.setSize((int) w2tl, (int) invoiceReferenceNumber2.getPreferredSize().getHeight());
                imageChooser.setLocation(horizontalBorder, invoiceReferenceNumber.getY() + invoiceReferenceNumber.getHeight()
                        + inner_verticalBorder);
                imageChooser.setSize(imageChooser.getPreferredSize());
                cy = imageChooser.getY() + imageChooser.getHeight();

                // Width for the certification, origin and vendor type fields: 75 by default, or
                // the preferred width of the locations field when it is shown, so these fields
                // line up with it.
                int tw = 75;

                if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                    locations.setLocation(horizontalBorder, imageChooser.getY() + imageChooser.getHeight() + inner_verticalBorder);
                    locations.setSize(locations.getPreferredSize());
                    cy = locations.getY() + locations.getHeight();
                    tw = (int) locations.getPreferredSize().getWidth();
                }
                // Certification starts below whichever came last, the logo or the locations field,
                // as tracked by cy.
                certification.setLocation(horizontalBorder, cy + inner_verticalBorder);
                certification.setSize(tw, (int) certification.getPreferredSize().getHeight());
                taxZone.setLocation(horizontalBorder, certification.getY() + certification.getHeight() + inner_verticalBorder);
                taxZone.setSize(tw, (int) taxZone.getPreferredSize().getHeight());
                // Vendor type sits on the same row as the origin field, one horizontal border to
                // its right, and cy moves to the bottom of that row.
                vendorType.setLocation(taxZone.getX() + taxZone.getWidth() + horizontalBorder, certification.getY()
                        + certification.getHeight() + inner_verticalBorder);
                vendorType.setSize(tw, (int) vendorType.getPreferredSize().getHeight());
                cy = vendorType.getY() + vendorType.getHeight();
            }
            // The checkbox block is separated from the row above by the outer verticalBorder
            // instead of the inner gap used between other rows.
            useForOrder.setLocation(horizontalBorder, cy + verticalBorder);
            useForOrder.setSize(useForOrder.getPreferredSize());
            includeDeliveryCosts.setLocation(horizontalBorder, useForOrder.getY() + useForOrder.getHeight()
                    + inner_verticalBorder);
            includeDeliveryCosts.setSize(includeDeliveryCosts.getPreferredSize());

            if (!isSolarCompany) {
                // Customs and bonded state go below the shared checkboxes, so they are placed
                // after includeDeliveryCosts is sized.
                customsRelevant.setLocation(horizontalBorder, includeDeliveryCosts.getY() + includeDeliveryCosts.getHeight()
                        + inner_verticalBorder);
                customsRelevant.setSize(customsRelevant.getPreferredSize());
                bondedState.setLocation(horizontalBorder, customsRelevant.getY() + customsRelevant.getHeight()
                        + inner_verticalBorder);
                // Bonded state stretches to the parent width less its left offset on both sides;
                // with width 300 and x 10 it gets 280.
                bondedState.setSize(parent.getWidth() - 2 * bondedState.getX(), (int) bondedState.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the preferred heights of one component per row plus gaps. Name stands for the
            // number and name row, the first invoice reference for its pair, and origin for the
            // origin and vendor type row.
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += customerNumber.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            if (!isSolarCompany) {
                h += invoiceReferenceNumber.getPreferredSize().getHeight();
                h += inner_verticalBorder;
                h += imageChooser.getPreferredSize().getHeight();
                h += inner_verticalBorder;
                if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                    h += locations.getPreferredSize().getHeight();
                    h += inner_verticalBorder;
                }
                h += taxZone.getPreferredSize().getHeight();
                h += inner_verticalBorder;
                h += certification.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            h += useForOrder.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += includeDeliveryCosts.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            if (!isSolarCompany) {
                h += customsRelevant.getPreferredSize().getHeight();
                h += inner_verticalBorder;
                h += bondedState.getPreferredSize().getHeight();
                h += verticalBorder;
            }
            // The preferred width is fixed at 300 regardless of content; only the height depends
            // on the flags.
            return new Dimension(300, h);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the name field, which exists in both modes.
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
        // The logo chooser gets the focus-cycle listener as well, but only where it exists.
        if (!isSolarCompany) {
            this.imageChooser.getElement().addFocusCycleChangeListener(listener);
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // The name check runs only while the field is writable; a read-only name is never flagged.
        if (this.name.getElement().isWritable()) {
            // The name is read from the editor model's current node rather than from the text
            // field, so it checks the value committed to the node. Null and "" both fail with a
            // FATAL entry.
            String t = ((String) this.editor.getModel().getNode().getChildNamed(SupplierComplete_.name).getValue());
            if (t == null || t.isEmpty()) {
                this.name.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
            }
        }
        // Condition order matters: locations is null unless both the solar and show-location
        // checks pass, so isWritable must be evaluated last.
        if (!isSolarCompany && Boolean.TRUE.equals(viewSettings.getShowLocation()) && this.locations.getElement().isWritable()) {
            // At least one child node is required in the locations node; zero children mark the
            // field invalid with a FATAL entry, otherwise it is set valid again.
            if (this.locations.getElement().getNode().getChildCount() < 1) {
                this.locations.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.AtLeastOneLocationMustBeSet));
            } else {
                this.locations.getElement().setValid();
            }
        }
        return validationObjects;
    }
}
