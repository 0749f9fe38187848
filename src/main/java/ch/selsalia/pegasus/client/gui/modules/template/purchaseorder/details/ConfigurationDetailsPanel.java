/*
 * Edits the configuration part of an order template: name, cost center, optionally a supplier,
 * eligible locations and template users, each bound to a child of the node passed to setNode. The
 * constructor fixes which fields exist. The location chooser appears only when the view settings
 * show locations, and the user table only when withUsers is set. The supplier is an editable
 * search field in add-row mode and a read-only label otherwise. The panel keeps the linked
 * OrderPositionDetailsPanel in step with the supplier by enabling position adds for the chosen
 * supplier. Changing a supplier that already has positions raises a decision popup, and
 * popUpClosed then either restores the old supplier or clears the positions. The inner Layout
 * stacks the fields in a 200-pixel column and lets the user table fill the space to the right.
 */
package ch.selsalia.pegasus.client.gui.modules.template.purchaseorder.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.tables.UserSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> implements SearchTextField2Listener,
    InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledItem<RDComboBox> costCenter;

    private TitledItem<RDSearchTextField2> supplier;

    /**
     * Read-only supplier display used when editing an existing row; when withSupplier is set,
     * exactly one of supplier and supplierRo is built, otherwise neither.
     */
    private TitledItem<TextLabel> supplierRo;

    /**
     * Stays null unless viewSettings.getShowLocation() is TRUE, so every use repeats that check.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    private UserSearchTable userSearchTable;

    private OrderPositionDetailsPanel positionPanel;

    /**
     * Last accepted supplier; newValueSelected compares new picks against it, and popUpClosed
     * writes it back when the change is cancelled.
     */
    private SupplierLight oldValue;

    @SuppressWarnings("unchecked")
    public ConfigurationDetailsPanel(RowEditor<T> model, RDProvider provider, boolean withSupplier, boolean withUsers,
        OrderPositionDetailsPanel p) {
        super(model, provider);
        // positionPanel must be set before ensureAddButtonState runs at the end of the
        // constructor, since that method calls it.
        this.positionPanel = p;
        setTitleText(Words.Configuration);
        setCustomLayouter(new Layout());
        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        this.costCenter = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
            .getConverter(CostCenterConverter.class)), getDepartmentTitleName(), TitledItem.TitledItemOrientation.NORTH);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
                TitledItem.TitledItemOrientation.NORTH);
        }

        if (withUsers) {
            this.userSearchTable = new UserSearchTable(false);
        }
        if (withSupplier) {
            // In add-row mode the supplier can be searched and chosen; for existing rows it is
            // only shown and cannot be changed.
            if (!model.getModel().isAddRow()) {
                this.supplierRo = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(SupplierConverter.class)),
                    Words.Supplier, TitledItem.TitledItemOrientation.NORTH);
                this.supplierRo.getElement().setReadOnlyTextField(true);
                addToView(this.supplierRo);
            } else {
                this.supplier = new TitledItem<RDSearchTextField2>(new RDSearchTextField2(provider, RDSearchTextField2.SearchTypes.SUPPLIER),
                    Words.Supplier, TitledItem.TitledItemOrientation.NORTH);
                this.supplier.setEnabled(model.getModel().isAddRow());
                this.supplier.getElement().addSearchTextFieldListener(this);
                addToView(this.supplier);
            }
        }

        // The order of addToView calls does not decide placement; Layout positions every field
        // explicitly.
        addToView(this.name);
        addToView(this.costCenter);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            addToView(this.locations);
        }
        if (this.userSearchTable != null) {
            addToView(this.userSearchTable);
        }
        ensureAddButtonState();
    }

    /**
     * Label for the cost center field; it is public and non-final, so a subclass can supply a
     * different title.
     */
    public String getDepartmentTitleName() {
        return Words.Department;
    }

    /**
     * With an editable supplier, adding positions is enabled only once an item is selected, and
     * the state is left alone otherwise. With a read-only or no supplier field, enableAdd is
     * called with null.
     */
    private void ensureAddButtonState() {
        if (this.supplier != null) {
            if (this.supplier.getElement().isItemSelected()) {
                this.positionPanel.enableAdd((SupplierLight) this.supplier.getElement().getNode().getValue());
            }
        } else {
            this.positionPanel.enableAdd(null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
        // Focus order is name, cost center, supplier (only in add-row mode), locations and then
        // the user table; locations and userSearchTable may be null here when they were not built.
        List<Component> focusList = this.name.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.costCenter);
        if (this.editor.getModel().isAddRow()) {
            CheckedListAdder.addToList(focusList, this.supplier);
        }
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.userSearchTable);
        return focusList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // The early return makes repeated kill calls harmless, since the fields are nulled below.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.name.kill();
        this.costCenter.kill();
        if (this.supplier != null) {
            this.supplier.kill();
        }
        if (this.supplierRo != null) {
            this.supplierRo.kill();
        }
        // Mirrors the constructor: locations exists only under the showLocation setting.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.locations = null;
        if (this.userSearchTable != null) {
            this.userSearchTable.kill();
        }
        this.userSearchTable = null;
        this.name = null;
        this.costCenter = null;
        this.supplier = null;
        this.supplierRo = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNode(Node<?> n) {
        super.setNode(n);
        this.name.getElement().setNode(n.getChildNamed(OrderTemplateComplete_.name));
        // The cost center choices are refreshed from the NodeToolkit affix list before the node is
        // bound.
        this.costCenter.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        this.costCenter.getElement().setNode(n.getChildNamed(OrderTemplateComplete_.costCenter));
        if (this.supplier != null) {
            this.supplier.getElement().setNode(n.getChildNamed(PurchaseOrderTemplateComplete_.supplier));
            // Seeds oldValue from the loaded supplier, so the first new pick on a template with
            // positions triggers the confirmation popup.
            this.oldValue = n.getChildNamed(PurchaseOrderTemplateComplete_.supplier).getValue();
        }
        if (this.supplierRo != null) {
            this.supplierRo.getElement().setNode(n.getChildNamed(PurchaseOrderTemplateComplete_.supplier));
        }

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.getElement().setNode(n.getChildNamed(OrderTemplateComplete_.eligibleLocations));
        }
        if (this.userSearchTable != null) {
            this.userSearchTable.getModel().setNode(n.getChildNamed(OrderTemplateComplete_.templateUsers));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.costCenter.setEnabled(isEnabled);
        if (this.supplier != null) {
            // The supplier field stays disabled outside add-row mode even when the whole panel is
            // enabled.
            this.supplier.setEnabled(isEnabled && this.editor.getModel().isAddRow());
        }
        if (this.supplierRo != null) {
            this.supplierRo.setEnabled(isEnabled);
        }
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.setEnabled(isEnabled);
        }

        if (this.userSearchTable != null) {
            this.userSearchTable.setEnabled(isEnabled);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocusInWindowNow() {
        this.name.requestFocusInWindowNow();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the column heights, for example with verticalBorder 10, inner_verticalBorder 5
            // and three 40-pixel fields (name, cost center, supplier): 10+40+5+40+5+40+5 = 145.
            // The locations field adds its height plus a closing verticalBorder. The user table is
            // not counted, and width is left at 0.
            int h = ConfigurationDetailsPanel.this.verticalBorder;
            h += ConfigurationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            h += ConfigurationDetailsPanel.this.costCenter.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            if (ConfigurationDetailsPanel.this.supplier != null) {
                h += ConfigurationDetailsPanel.this.supplier.getPreferredSize().getHeight();
                h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            }
            if (ConfigurationDetailsPanel.this.supplierRo != null) {
                h += ConfigurationDetailsPanel.this.supplierRo.getPreferredSize().getHeight();
                h += ConfigurationDetailsPanel.this.inner_verticalBorder;
            }
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                h += ConfigurationDetailsPanel.this.locations.getPreferredSize().getHeight();
                h += ConfigurationDetailsPanel.this.verticalBorder;
            }
            return new Dimension(0, h);
        }

        @SuppressWarnings("boxing")
        @Override
        public void layoutContainer(Container parent) {
            // Each field is placed below the previous one plus inner_verticalBorder, all 200
            // pixels wide at the left border.
            ConfigurationDetailsPanel.this.name.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                ConfigurationDetailsPanel.this.verticalBorder);
            ConfigurationDetailsPanel.this.name.setSize(200, (int) ConfigurationDetailsPanel.this.name.getPreferredSize().getHeight());
            ConfigurationDetailsPanel.this.costCenter.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                ConfigurationDetailsPanel.this.name.getY() + ConfigurationDetailsPanel.this.name.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.costCenter.setSize(200, (int) ConfigurationDetailsPanel.this.costCenter.getPreferredSize().getHeight());
            // cy tracks the next free y, so the optional supplier and location fields close up
            // when absent.
            int cy = ConfigurationDetailsPanel.this.costCenter.getY() + ConfigurationDetailsPanel.this.costCenter.getHeight()
                + ConfigurationDetailsPanel.this.inner_verticalBorder;
            if (ConfigurationDetailsPanel.this.supplier != null) {
                ConfigurationDetailsPanel.this.supplier.setLocation(ConfigurationDetailsPanel.this.horizontalBorder, cy);
                int i = 200;
                ConfigurationDetailsPanel.this.supplier.setSize(i, (int) ConfigurationDetailsPanel.this.supplier.getPreferredSize().getHeight());
                cy = ConfigurationDetailsPanel.this.supplier.getY() + ConfigurationDetailsPanel.this.supplier.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder;
            }
            if (ConfigurationDetailsPanel.this.supplierRo != null) {
                ConfigurationDetailsPanel.this.supplierRo.setLocation(ConfigurationDetailsPanel.this.horizontalBorder, cy);
                ConfigurationDetailsPanel.this.supplierRo.setSize(200, (int) ConfigurationDetailsPanel.this.supplierRo.getPreferredSize().getHeight());
                cy = ConfigurationDetailsPanel.this.supplierRo.getY() + ConfigurationDetailsPanel.this.supplierRo.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder;
            }

            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                ConfigurationDetailsPanel.this.locations.setLocation(ConfigurationDetailsPanel.this.horizontalBorder, cy);
                ConfigurationDetailsPanel.this.locations.setSize(200, (int) ConfigurationDetailsPanel.this.locations.getPreferredSize().getHeight());
            }

            if (ConfigurationDetailsPanel.this.userSearchTable != null) {
                // The user table starts at the name field's y, right of the column: with
                // horizontalBorder 10 and parent width 800, x = 10+200+10 = 220 and width =
                // 800-(220+10) = 570. The height likewise stretches to the parent's bottom border.
                ConfigurationDetailsPanel.this.userSearchTable.setLocation(
                    ConfigurationDetailsPanel.this.horizontalBorder + 200 + ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.name.getY());
                ConfigurationDetailsPanel.this.userSearchTable.setSize(
                    parent.getWidth()
                        - (ConfigurationDetailsPanel.this.userSearchTable.getX() + ConfigurationDetailsPanel.this.horizontalBorder),
                    parent.getHeight()
                        - (ConfigurationDetailsPanel.this.userSearchTable.getY() + ConfigurationDetailsPanel.this.verticalBorder));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void switchState(Button.ButtonState newState) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        // Asks for confirmation only when positions exist, a previous supplier is known and the
        // new one differs. A first pick, with oldValue null, is accepted at once.
        SupplierLight nV = (SupplierLight) n.getValue();
        if (this.positionPanel.getRowCount() > 0 && this.oldValue != null && !this.oldValue.equals(nV)) {
            InnerPopupFactory.showDesicionPopup(Words.SupplierChanged, Words.SupplierChangedLong, source, this, 350, -1,
                PopupType.FATAL);
        } else {
            this.oldValue = nV;
            ensureAddButtonState();
            this.positionPanel.enableAdd(this.oldValue);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // A null xargs counts as a refusal: the previous supplier is written back, with the
        // current time as the second argument, where the data handler passes 0.
        if ((xargs == null)) {
            this.supplier.getElement().getNode().setValue(this.oldValue, System.currentTimeMillis());
        } else {
            // On acceptance the new supplier becomes oldValue, existing positions are cleared
            // because they belong to the old supplier, and adds are enabled for the new one.
            this.oldValue = (SupplierLight) this.supplier.getElement().getNode().getValue();
            this.positionPanel.cleanTable();
            this.positionPanel.enableAdd(this.oldValue);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Only writable fields are checked, and each failure adds a FATAL entry. The cost center
        // is never validated.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (this.name.getElement().isWritable()) {
            // Both a null name and an empty string count as unset.
            if (this.name.getElement().getNode().getValue() == null
                || this.name.getElement().getNode().getValue().equals("")) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
            }

        }
        if (this.supplier != null) {
            if (this.supplier.getElement().isWritable()) {
                if (this.supplier.getElement().getNode().getValue() == null) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureSupplierIsSet));
                }
            }
        }
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            if (this.locations.getElement().isWritable()) {
                // The location node needs at least one child; the field is marked invalid or valid
                // to match, so a later pass clears an earlier error mark.
                if (this.locations.getElement().getNode().getChildCount() < 1) {
                    this.locations.getElement().setInvalid();
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.AtLeastOneLocationMustBeSet));
                } else {
                    this.locations.getElement().setValid();
                }
            }
        }
        return validationObjects;
    }

    /**
     * Returns true when there is no editable supplier field (read-only or none), so only add-row
     * mode can report a missing supplier.
     */
    public boolean isSupplierSet() {
        if (this.supplier == null) {
            return true;
        }
        return this.supplier.getElement().isItemSelected();
    }
}
