/*
 * Edits the basic data of a recipe stock checkout group: name, a read-only number, department
 * (cost center), checkout date, description and, when the view settings ask for it, eligible
 * locations. setNode binds each field to the matching child of the group node and fills in
 * defaults. validateParagraph reports FATAL entries for missing required values, and the inner
 * Layout places the fields in rows. Every method that touches the locations field checks
 * viewSettings.getShowLocation again, because that field is only built when the flag is true. kill
 * releases the fields and returns early if it runs a second time.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.details;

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
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<RecipeStockCheckoutGroupLight> implements InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    /**
     * Shown as a read-only label; getFocusComponents leaves it out.
     */
    private TitledItem<TextLabel> number;

    private TitledItem<RDComboBox> department;

    private TitledItem<RDDateChooser> dateChooser;

    private TitledItem<RDTextField> description;

    /**
     * Created only when the view settings have showLocation set to TRUE; otherwise it stays null.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    public SpecificationDetailsPanel(RowEditor<RecipeStockCheckoutGroupLight> editor, RDProvider rdprovider) {
        super(editor, rdprovider);
        this.setTitleText(Words.BasicData);
        this.name = new TitledItem<RDTextField>(new RDTextField(rdprovider), Words.Name, TitledItemOrientation.NORTH);
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        // Department values go through the registered CostCenterConverter; the list of choices is
        // filled later, in setNode.
        this.department = new TitledItem<RDComboBox>(new RDComboBox(rdprovider, ConverterRegistry
                .getConverter(CostCenterConverter.class)), Words.Department, TitledItemOrientation.NORTH);
        this.dateChooser = new TitledItem<RDDateChooser>(new RDDateChooser(rdprovider), Words.CheckinDate, TitledItemOrientation.NORTH);
        this.description = new TitledItem<RDTextField>(new RDTextField(rdprovider), Words.Description, TitledItemOrientation.NORTH);

        // Boolean.TRUE.equals treats a null setting as false, so locations stays null unless the
        // setting is explicitly true.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(rdprovider, true), Words.Locations,
                    TitledItemOrientation.NORTH);
        }
        // Positions and sizes come from the inner Layout, not from the order of the addToView
        // calls.
        this.setCustomLayouter(new Layout());

        this.addToView(this.name);
        this.addToView(this.number);
        this.addToView(this.department);
        this.addToView(this.dateChooser);
        this.addToView(this.description);

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.addToView(this.locations);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the name field first.
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void switchState(ButtonState newState) {

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // All failures are collected rather than stopping at the first one; an empty list means no
        // check failed.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // A null name adds a FATAL entry and marks the name field invalid; an empty string is not
        // null and passes this check.
        if (this.editor.getModel().getNode().getChildNamed(RecipeStockCheckoutGroupLight_.name).getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
            this.name.getElement().setInvalid();
        }

        // A null checkout date fails in the same way; setNode normally fills in a default date, so
        // this mainly catches a date that was cleared later.
        if (this.editor.getModel().getNode().getChildNamed(RecipeStockCheckoutGroupLight_.checkoutDate).getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureDateIsSet));
            this.dateChooser.getElement().setInvalid();
        }

        if (this.editor.getModel().getNode().getChildNamed(RecipeStockCheckoutGroupLight_.costCenter).getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureDepartmentIsSet));
            this.department.getElement().setInvalid();
        }

        // Checked only when locations are shown and the field is writable; the node must have
        // exactly one child, so 0 or 2 selected locations fail and 1 passes.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && this.locations.getElement().isWritable()
                && this.locations.getElement().getNode().getChildCount() != 1) {
            this.locations.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureExcaltyOneLocationIsSet));
        }

        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The base panel is updated first, then each titled item; locations only when it exists.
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
        // A second call returns at once, which also keeps kill from being called on fields already
        // set to null.
        if (this.isKilled()) {
            return;
        }

        // super.kill runs before the fields are released.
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
        // Cleared in either case; when locations are hidden it is already null.
        this.locations = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is name, department, date, description, locations; the read-only number is
        // not included, and locations is null when hidden.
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
        // ignore
    }

    @Override
    public void setNode(Node<?> node) {
        // super.setNode runs first; defaults are then filled in before the fields are bound, so
        // the fields show them.
        super.setNode(node);

        // An empty checkout date defaults to the current moment as a java.sql.Date, so a new group
        // opened today shows today's date.
        if (node.getChildNamed(RecipeStockCheckoutGroupLight_.checkoutDate).getValue() == null) {
            node.getChildNamed(RecipeStockCheckoutGroupLight_.checkoutDate).setValue(new Date(System.currentTimeMillis()), 0L);
        }

        //set default location
        if (this.editor.getModel().isAddRow()) {
            // For a row being added, the node's value must be a RecipeStockCheckoutGroupComplete
            // or this cast throws; LocationUtil.ensureCurrentLocation then works on that DTO.
            RecipeStockCheckoutGroupComplete dto = (RecipeStockCheckoutGroupComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }

        this.name.getElement().setNode(node.getChildNamed(RecipeStockCheckoutGroupLight_.name));
        this.number.getElement().setNode(node.getChildNamed(RecipeStockCheckoutGroupLight_.number));
        this.dateChooser.getElement().setNode(node.getChildNamed(RecipeStockCheckoutGroupLight_.checkoutDate));
        this.department.getElement().setNode(node.getChildNamed(RecipeStockCheckoutGroupLight_.costCenter));
        // The department choices are reloaded from the CostCenterComplete affix list on every
        // setNode.
        this.department.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        this.description.getElement().setNode(node.getChildNamed(RecipeStockCheckoutGroupLight_.description));

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            // Bound only when the field exists, matching the check in the constructor.
            this.locations.getElement().setNode(node.getChildNamed(RecipeStockCheckoutGroupLight_.eligibleLocations));
        }
    }

    /**
     * Arranges the items in up to four rows: name and number, date and description, department,
     * then locations.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is a border above each row plus one below the last, counting only one item
            // per row because number and description share a row. With border 5 and rows of 40,
            // that is 5+40+5+40+5+40+5 = 140; a shown locations row of 40 adds 45, giving 185.
            // Each h += double narrows the sum back to int.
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

            // Only the height is requested; the width is 0.
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            // wtl is one third of the width left after three horizontal borders, and name takes
            // two thirds. Width 630 with border 10 gives wtl = (630 - 30) / 3 = 200, so name is
            // 400 wide at x 10.
            int wtl = (parent.getWidth() - (3 * SpecificationDetailsPanel.this.horizontalBorder)) / 3;
            SpecificationDetailsPanel.this.name.setSize(wtl * 2, (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

            // number starts one border to the right of name and fills to one border before the
            // right edge; in the example x = 10 + 400 + 10 = 420 and width = 630 - (420 + 10) =
            // 200.
            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.name.getX()
                    + SpecificationDetailsPanel.this.name.getWidth() + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.name.getY());
            SpecificationDetailsPanel.this.number.setSize(
                    parent.getWidth() - (SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            // Each later row starts one vertical border below the bottom of the row above.
            SpecificationDetailsPanel.this.dateChooser.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);

            // The date chooser keeps its preferred size; description fills the rest of the row up
            // to the right border.
            SpecificationDetailsPanel.this.dateChooser.setSize(SpecificationDetailsPanel.this.dateChooser.getPreferredSize());

            SpecificationDetailsPanel.this.description
                    .setLocation(
                            SpecificationDetailsPanel.this.dateChooser.getX() + SpecificationDetailsPanel.this.dateChooser.getWidth()
                                    + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.dateChooser.getY());
            SpecificationDetailsPanel.this.description.setSize(
                    parent.getWidth()
                            - (SpecificationDetailsPanel.this.description.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.department.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.dateChooser.getY() + SpecificationDetailsPanel.this.dateChooser.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            // Department has a fixed width of 220, whatever the parent's width.
            SpecificationDetailsPanel.this.department.setSize(220, (int) SpecificationDetailsPanel.this.department.getPreferredSize()
                    .getHeight());


            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {

                SpecificationDetailsPanel.this.locations.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                        SpecificationDetailsPanel.this.department.getY() + SpecificationDetailsPanel.this.department.getHeight()
                                + SpecificationDetailsPanel.this.verticalBorder);
                // Placed only when shown, below department, at its preferred size.
                SpecificationDetailsPanel.this.locations.setSize(SpecificationDetailsPanel.this.locations.getPreferredSize());
            }
        }
    }
}
