/*
 * Edits the basic data of a product stock checkout group in a row editor: name, a read-only
 * number, department as cost center, checkout date, description and, only when the view settings'
 * showLocation flag is TRUE, the eligible locations. setNode binds each widget to the matching
 * child of the row's node, first filling a missing checkout date and, for new rows, ensuring the
 * current location on the DTO. validateParagraph checks that node for required values, and the
 * inner Layout places the widgets in up to four rows. Every use of the locations item repeats the
 * showLocation check because the item exists only then.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SpecificationDetailsPanel extends DefaultDetailsPanel<ProductStockCheckoutGroupLight> implements InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    /**
     * Shown read-only; it is bound in setNode but is not validated and is left out of the focus
     * order.
     */
    private TitledItem<TextLabel> number;

    /**
     * Lists cost centers, converted for display by CostCenterConverter; its choices are reloaded
     * on every setNode call.
     */
    private TitledItem<RDComboBox> department;

    private TitledItem<RDDateChooser> dateChooser;

    private TitledItem<RDTextField> description;

    /**
     * Created only when showLocation is TRUE and null otherwise, so every use must sit behind the
     * same check.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    public SpecificationDetailsPanel(final RowEditor<ProductStockCheckoutGroupLight> editor, final RDProvider p) {
        super(editor, p);
        setTitleText(Words.BasicData);
        this.name = new TitledItem<RDTextField>(new RDTextField(p), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        this.department = new TitledItem<RDComboBox>(
                new RDComboBox(p, ConverterRegistry.getConverter(CostCenterConverter.class)), Words.Department,
                TitledItem.TitledItemOrientation.NORTH);
        this.dateChooser = new TitledItem<RDDateChooser>(new RDDateChooser(p), Words.CheckinDate, TitledItem.TitledItemOrientation.NORTH);
        this.description = new TitledItem<RDTextField>(new RDTextField(p), Words.Description, TitledItem.TitledItemOrientation.NORTH);
        // Boolean.TRUE.equals treats a null flag as false, so a missing setting hides the
        // locations item.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(p, true), Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        setCustomLayouter(new Layout());
        addToView(this.name);
        addToView(this.number);
        addToView(this.department);
        addToView(this.dateChooser);
        addToView(this.description);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            addToView(this.locations);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the name field first, matching the start of the order in
        // getFocusComponents.
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Values are read from the editor model's node, not from the widgets, and each check runs
        // on its own, so a group lacking name, date and department yields three FATAL entries and
        // three fields marked invalid.
        if (this.editor.getModel().getNode().getChildNamed(ProductStockCheckoutGroupLight_.name).getValue() == null) {
            validationObjects
                    .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
            this.name.getElement().setInvalid();
        }
        if (this.editor.getModel().getNode().getChildNamed(ProductStockCheckoutGroupLight_.checkoutDate).getValue() == null) {
            validationObjects
                    .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDateIsSet));
            this.dateChooser.getElement().setInvalid();
        }
        if (this.editor.getModel().getNode().getChildNamed(ProductStockCheckoutGroupLight_.costCenter).getValue() == null) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDepartmentIsSet));
            this.department.getElement().setInvalid();
        }

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            // When the locations item is not writable, the location count is not checked at all.
            if (this.locations.getElement().isWritable()) {
                // Exactly one location must be chosen: both zero and two children of the locations
                // node produce the FATAL entry.
                if (this.locations.getElement().getNode().getChildCount() != 1) {
                    this.locations.getElement().setInvalid();
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureExcaltyOneLocationIsSet));
                }
            }
        }

        // An empty list means that none of the checks above failed.
        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The panel's own state changes first, then each item is switched, locations only when it
        // exists.
        super.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.department.setEnabled(isEnabled);
        this.dateChooser.setEnabled(isEnabled);
        this.description.setEnabled(isEnabled);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Returns early on a second call, so killing twice does not reach the fields that were
        // already nulled.
        if (isKilled()) {
            return;
        }
        // The superclass is killed before the items, then each item is killed and its reference
        // dropped.
        super.kill();

        this.name.kill();
        this.name = null;
        this.number.kill();
        this.number = null;
        this.department.kill();
        this.department = null;
        this.dateChooser.kill();
        this.dateChooser = null;
        this.description.kill();
        this.description = null;
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        // Cleared outside the check, since it is already null when locations are hidden.
        this.locations = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The list order is the focus order: name, department, date, description, locations; the
        // read-only number is left out.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.dateChooser);
        CheckedListAdder.addToList(focusList, this.description);
        CheckedListAdder.addToList(focusList, this.locations);
        return focusList;
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... args) {

    }

    /**
     * Stacks the fields in rows: name beside number, date beside description, then department,
     * then locations when shown.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height adds a vertical border above each row and after the last, plus the heights of
            // name, date and department, which stand for their rows; with a border of 10 and items
            // 40 high, three rows give 10+40+10+40+10+40+10 = 160, and shown locations add one
            // more row and border.
            int h = SpecificationDetailsPanel.this.verticalBorder;

            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;

            h += SpecificationDetailsPanel.this.dateChooser.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;

            h += SpecificationDetailsPanel.this.department.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;

            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                h += SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight();
                h += SpecificationDetailsPanel.this.verticalBorder;
            }

            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            // Width is split into thirds after three horizontal borders: name gets two thirds and
            // number fills the rest up to the right border; for a width of 630 and a border of 15,
            // wtl = (630 - 45) / 3 = 195, so name is 390 wide at x 15, and number starts at 420
            // and is 630 - 435 = 195 wide.
            int wtl = (parent.getWidth() - 3 * SpecificationDetailsPanel.this.horizontalBorder) / 3;
            SpecificationDetailsPanel.this.name.setSize(wtl * 2,
                    (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.number
                    .setLocation(
                            SpecificationDetailsPanel.this.name.getX() + SpecificationDetailsPanel.this.name.getWidth()
                                    + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.name.getY());
            SpecificationDetailsPanel.this.number.setSize(parent.getWidth()
                    - (SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            // Each row starts one vertical border below the bottom of the item above, so lower
            // rows shift when an item's preferred height changes.
            SpecificationDetailsPanel.this.dateChooser.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            // The date chooser keeps its preferred size, and the description takes whatever width
            // remains to its right.
            SpecificationDetailsPanel.this.dateChooser.setSize(SpecificationDetailsPanel.this.dateChooser.getPreferredSize());

            SpecificationDetailsPanel.this.description
                    .setLocation(
                            SpecificationDetailsPanel.this.dateChooser.getX()
                                    + SpecificationDetailsPanel.this.dateChooser.getWidth()
                                    + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.dateChooser.getY());
            SpecificationDetailsPanel.this.description.setSize(parent.getWidth()
                    - (SpecificationDetailsPanel.this.description.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.department
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.dateChooser.getY()
                                    + SpecificationDetailsPanel.this.dateChooser.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            // Department has a fixed width of 220 pixels, whatever the parent's width.
            SpecificationDetailsPanel.this.department.setSize(220,
                    (int) SpecificationDetailsPanel.this.department.getPreferredSize().getHeight());

            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                SpecificationDetailsPanel.this.locations
                        .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                                SpecificationDetailsPanel.this.department.getY()
                                        + SpecificationDetailsPanel.this.department.getHeight()
                                        + SpecificationDetailsPanel.this.verticalBorder);
                SpecificationDetailsPanel.this.locations.setSize(SpecificationDetailsPanel.this.locations.getPreferredSize());
            }
        }

    }

    @Override
    public void setNode(Node<?> node) {
        // The superclass binding runs first, before the defaults below are written into the node.
        super.setNode(node);

        // A missing checkout date is filled with the current time before the chooser is bound, so
        // a new group shows today's date and passes the date check in validateParagraph unless the
        // user clears it.
        if (node.getChildNamed(ProductStockCheckoutGroupLight_.checkoutDate).getValue() == null) {
            node.getChildNamed(ProductStockCheckoutGroupLight_.checkoutDate).setValue(new Date(System.currentTimeMillis()),
                    0);
        }

        // For new rows only, the node's value must be a ProductStockCheckoutGroupComplete, since
        // it is cast before LocationUtil.ensureCurrentLocation receives it.
        if (this.editor.getModel().isAddRow()) {
            ProductStockCheckoutGroupComplete dto = (ProductStockCheckoutGroupComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }

        // Each widget is bound to the child node of its own field, so edits go straight into the
        // row's node that validateParagraph reads.
        this.name.getElement().setNode(node.getChildNamed(ProductStockCheckoutGroupLight_.name));
        this.number.getElement().setNode(node.getChildNamed(ProductStockCheckoutGroupLight_.number));
        this.dateChooser.getElement().setNode(node.getChildNamed(ProductStockCheckoutGroupLight_.checkoutDate));
        this.department.getElement().setNode(node.getChildNamed(ProductStockCheckoutGroupLight_.costCenter));
        // The cost center choices are reloaded from the affix list on every setNode call.
        this.department.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        this.description.getElement().setNode(node.getChildNamed(ProductStockCheckoutGroupLight_.description));
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement().setNode(node.getChildNamed(ProductStockCheckoutGroupLight_.eligibleLocations));
        }
    }
}
