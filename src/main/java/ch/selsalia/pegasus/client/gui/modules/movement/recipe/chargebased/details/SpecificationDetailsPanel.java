/*
 * Shows and edits the basic data of a recipe stock movement group: name, read-only number,
 * department (cost center), check-in date, description and, when view settings allow, eligible
 * locations. setNode binds each widget to the matching child node, sets the date to today if it is
 * empty, and for new rows calls LocationUtil.ensureCurrentLocation. validateParagraph checks the
 * model node's values and marks the failing widgets invalid. The inner Layout places the fields in
 * rows under each other. The show-location flag is read again in every method, and each one
 * assumes it reads as it did at construction, because locations is created only when it was TRUE
 * then.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<RecipeStockMovementGroupLight>
        implements InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledItem<TextLabel> number;

    private TitledItem<RDComboBox> department;

    private TitledItem<RDDateChooser> dateChooser;

    private TitledItem<RDTextField> description;

    /**
     * This stays null unless showLocation was TRUE when the panel was built, and kill sets it back
     * to null.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    public SpecificationDetailsPanel(RowEditor<RecipeStockMovementGroupLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.BasicData);
        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name,
                TitledItemOrientation.NORTH);
        // The number is shown as a read-only label, and it is left out of validation and of the
        // focus list.
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
        this.number.getElement()
                .setReadOnlyTextField(true);
        // The cost center converter turns the department combo's values into display text; the
        // list of choices is filled in setNode, not here.
        this.department = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class)), Words.Department,
                TitledItemOrientation.NORTH);
        this.dateChooser = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.CheckinDate,
                TitledItemOrientation.NORTH);
        this.description = new TitledItem<RDTextField>(new RDTextField(provider), Words.Description,
                TitledItemOrientation.NORTH);
        // Boolean.TRUE.equals treats a null setting as false, so locations are shown only when the
        // setting is explicitly TRUE.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider, true),
                    Words.Locations, TitledItemOrientation.NORTH);
        }
        // The custom Layout sets every position and size, so the order of the addToView calls does
        // not decide where items appear.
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
        // The name field gets initial focus, in line with it being the first item in the focus
        // list.
        this.name.requestFocusInWindowNow();
    }

    /**
     * Button state changes do not affect this panel.
     */
    @Override
    public void switchState(ButtonState newState) {
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // The checks read the model node rather than the widgets' text, so only values already
        // committed to the node count. Every check runs, so empty name and date produce two FATAL
        // entries, and both widgets are marked invalid.
        if (this.editor.getModel()
                .getNode()
                .getChildNamed(RecipeStockMovementGroupLight_.name)
                .getValue() == null) {
            validationObjects.add(
                    new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
            this.name.getElement()
                    .setInvalid();
        }
        if (this.editor.getModel()
                .getNode()
                .getChildNamed(RecipeStockMovementGroupLight_.movementDate)
                .getValue() == null) {
            validationObjects.add(
                    new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureDateIsSet));
            this.dateChooser.getElement()
                    .setInvalid();
        }
        if (this.editor.getModel()
                .getNode()
                .getChildNamed(RecipeStockMovementGroupLight_.costCenter)
                .getValue() == null) {
            validationObjects.add(
                    new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureDepartmentIsSet));
            this.department.getElement()
                    .setInvalid();
        }
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            // The locations check applies only when the combo is writable. It then requires
            // exactly one location: zero or two children both give a FATAL entry, while a
            // read-only combo is never checked.
            if (this.locations.getElement()
                    .isWritable() && this.locations.getElement()
                            .getNode()
                            .getChildCount() != 1) {
                this.locations.getElement()
                        .setInvalid();
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        Words.EnsureExcaltyOneLocationIsSet));
            }
        }
        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The base panel's state changes first, and then every item follows, including the
        // read-only number label.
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
        // A second call returns early, so each item is killed only once and the nulled fields are
        // never dereferenced.
        if (isKilled()) {
            return;
        }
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
        // This runs outside the flag check, so the field is cleared in both cases.
        this.locations = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus order is name, department, date, description, locations, which differs from
        // the visual order where the date comes before the department. The locations field may be
        // null here when the flag is off.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.dateChooser);
        CheckedListAdder.addToList(focusList, this.description);
        CheckedListAdder.addToList(focusList, this.locations);
        return focusList;
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    @Override
    public void setNode(Node<?> node) {
        // The base class receives the node before any of its children are defaulted or bound.
        super.setNode(node);
        // An empty movement date gets today as a java.sql.Date before the date chooser is bound,
        // so the chooser shows that default and date validation passes.
        if (node.getChildNamed(RecipeStockMovementGroupLight_.movementDate)
                .getValue() == null) {
            node.getChildNamed(RecipeStockMovementGroupLight_.movementDate)
                    .setValue(new Date(System.currentTimeMillis()), 0L);
        }
        // Only new rows are given a current location; for them the node value must be a
        // RecipeStockMovementGroupComplete, or the cast fails.
        if (this.editor.getModel()
                .isAddRow()) {
            RecipeStockMovementGroupComplete dto = (RecipeStockMovementGroupComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        this.name.getElement()
                .setNode(node.getChildNamed(RecipeStockMovementGroupLight_.name));
        this.number.getElement()
                .setNode(node.getChildNamed(RecipeStockMovementGroupLight_.number));
        this.dateChooser.getElement()
                .setNode(node.getChildNamed(RecipeStockMovementGroupLight_.movementDate));
        this.department.getElement()
                .setNode(node.getChildNamed(RecipeStockMovementGroupLight_.costCenter));
        // The department choices are reloaded from the cost center affix list each time a node is
        // set, not once at construction.
        this.department.getElement()
                .refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        this.description.getElement()
                .setNode(node.getChildNamed(RecipeStockMovementGroupLight_.description));
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement()
                    .setNode(node.getChildNamed(RecipeStockMovementGroupLight_.eligibleLocations));
        }
    }

    /**
     * Places the fields in three rows: name and number; date and description; department. When
     * enabled, a fourth row holds locations.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height sums one item per row plus borders, because number and description share
            // rows with name and date. With border 5 and items 40 high, this gives
            // 5+40+5+40+5+40+5 = 140, or 185 with locations. The preferred width is 0.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize()
                    .getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.dateChooser.getPreferredSize()
                    .getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.department.getPreferredSize()
                    .getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                h += SpecificationDetailsPanel.this.locations.getPreferredSize()
                        .getHeight();
                h += SpecificationDetailsPanel.this.verticalBorder;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            // wtl is a third of the width left after three horizontal borders. With width 600 and
            // border 10, wtl is (600-30)/3 = 190, and the name is 380 wide.
            int wtl = (parent.getWidth() - 3
                    * SpecificationDetailsPanel.this.horizontalBorder) / 3;
            SpecificationDetailsPanel.this.name.setSize(2
                    * wtl, (int) SpecificationDetailsPanel.this.name.getPreferredSize()
                            .getHeight());
            // The number starts one border to the right of the name and stretches to one border
            // short of the right edge. Continuing the example, x is 10+380+10 = 400 and the width
            // is 600-(400+10) = 190.
            SpecificationDetailsPanel.this.number
                    .setLocation(SpecificationDetailsPanel.this.name.getX() + SpecificationDetailsPanel.this.name.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.name.getY());
            SpecificationDetailsPanel.this.number.setSize(parent.getWidth()
                    - (SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.number.getPreferredSize()
                            .getHeight());
            // The date sits one border below the name at its preferred size, and the description
            // fills the rest of that row to its right.
            SpecificationDetailsPanel.this.dateChooser
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.name.getY()
                                    + SpecificationDetailsPanel.this.name.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.dateChooser.setSize(SpecificationDetailsPanel.this.dateChooser.getPreferredSize());
            SpecificationDetailsPanel.this.description
                    .setLocation(SpecificationDetailsPanel.this.dateChooser.getX()
                            + SpecificationDetailsPanel.this.dateChooser.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.dateChooser.getY());
            SpecificationDetailsPanel.this.description.setSize(parent.getWidth()
                    - (SpecificationDetailsPanel.this.description.getX()
                            + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.description.getPreferredSize()
                            .getHeight());
            SpecificationDetailsPanel.this.department
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.dateChooser.getY()
                                    + SpecificationDetailsPanel.this.dateChooser.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            // The department has a fixed width of 220 pixels whatever the panel's width, and uses
            // its preferred height.
            SpecificationDetailsPanel.this.department.setSize(220, (int) SpecificationDetailsPanel.this.department
                    .getPreferredSize()
                    .getHeight());
            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                // The locations sit one border below the department at their preferred size, and
                // only when the flag is on, matching preferredLayoutSize.
                SpecificationDetailsPanel.this.locations.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                        SpecificationDetailsPanel.this.department.getY()
                                + SpecificationDetailsPanel.this.department.getHeight()
                                + SpecificationDetailsPanel.this.verticalBorder);
                SpecificationDetailsPanel.this.locations.setSize(SpecificationDetailsPanel.this.locations.getPreferredSize());
            }
        }
    }
}
