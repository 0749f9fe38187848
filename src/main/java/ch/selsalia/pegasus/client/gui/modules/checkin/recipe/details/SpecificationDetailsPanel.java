/*
 * Shows and edits the basic data of a recipe stock check-in group: name, read-only number,
 * department (cost center), check-in date, description and, when the view settings enable it,
 * eligible locations. setNode fills defaults into the group node and binds each titled widget to
 * its child node. The inner Layout places the widgets in four rows. validateParagraph checks the
 * required values against the same node. The locations widget exists only when the inherited
 * viewSettings report showLocation as TRUE, so every method that touches it repeats that check.
 * kill releases all widgets once.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.recipe.details;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<RecipeStockCheckinGroupLight>
        implements InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledItem<TextLabel> number;

    private TitledItem<RDComboBox> department;

    private TitledItem<RDDateChooser> dateChooser;

    private TitledItem<RDTextField> description;

    private TitledItem<RDMultiLocationComboBox> locations;

    public SpecificationDetailsPanel(final RowEditor<RecipeStockCheckinGroupLight> editor,
            final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.BasicData);

        name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name,
                TitledItem.TitledItemOrientation.NORTH);
        // The number is shown as a read-only label; no validation or input applies to it.
        number = new TitledItem<>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        number.getElement().setReadOnlyTextField(true);
        department = new TitledItem<>(new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class)),
                Words.Department, TitledItem.TitledItemOrientation.NORTH);
        dateChooser = new TitledItem<>(new RDDateChooser(provider), Words.CheckinDate,
                TitledItem.TitledItemOrientation.NORTH);
        description = new TitledItem<>(new RDTextField(provider), Words.Description,
                TitledItem.TitledItemOrientation.NORTH);

        // Boolean.TRUE.equals treats a null setting as false, so locations stays null unless the
        // setting is explicitly true.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations = new TitledItem<>(new RDMultiLocationComboBox(provider, true), Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        this.setCustomLayouter(new Layout());

        this.addToView(name);
        this.addToView(number);
        this.addToView(department);
        this.addToView(dateChooser);
        this.addToView(description);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.addToView(locations);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        name.requestFocusInWindowNow();
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Each check reads the edited group's node rather than the widgets. Every check runs, so
        // all missing fields are reported and marked invalid at once, each as a FATAL entry.
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        if (editor.getModel().getNode().getChildNamed(RecipeStockCheckinGroupLight_.name).getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureNameIsSet));
            name.getElement().setInvalid();
        }
        if (editor.getModel().getNode().getChildNamed(RecipeStockCheckinGroupLight_.checkinDate).getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureDateIsSet));
            dateChooser.getElement().setInvalid();
        }
        if (editor.getModel().getNode().getChildNamed(RecipeStockCheckinGroupLight_.costCenter).getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureDepartmentIsSet));
            department.getElement().setInvalid();
        }

        // The location rule applies only when locations are shown and writable, and requires
        // exactly one child in the bound list; both zero and two or more locations fail. The &&
        // order keeps a hidden (null) locations widget from being dereferenced.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation()) &&
                locations.getElement().isWritable() &&
                locations.getElement().getNode().getChildCount() != 1) {
            locations.getElement().setInvalid();
            validationObjects
                    .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureExcaltyOneLocationIsSet));
        }

        return validationObjects;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        name.setEnabled(isEnabled);
        number.setEnabled(isEnabled);
        department.setEnabled(isEnabled);
        dateChooser.setEnabled(isEnabled);
        description.setEnabled(isEnabled);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // A second call returns immediately, so the widgets are not killed twice after being set
        // to null.
        if (isKilled()) {
            return;
        }
        super.kill();

        name.kill();
        name = null;
        number.kill();
        number = null;
        department.kill();
        department = null;
        dateChooser.kill();
        dateChooser = null;
        description.kill();
        description = null;
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.kill();
        }
        // Cleared regardless of the setting, since the field is already null when locations were
        // never created.
        locations = null;
    }

    /**
     * Places the widgets in rows: name (two thirds) beside number, date chooser beside
     * description, department alone, then locations when shown.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Only the left-hand widget of each row is summed, since number and description share
            // rows with name and date chooser. The returned width of 0 leaves the width to the
            // parent.
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += verticalBorder;
            h += dateChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += department.getPreferredSize().getHeight();
            h += verticalBorder;
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                h += locations.getPreferredSize().getHeight();
                h += verticalBorder;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            name.setLocation(horizontalBorder, verticalBorder);
            // For a 630 px wide parent with a 15 px border, wtl = (630 − 45) / 3 = 195. Name is
            // 390 wide, number starts at 15 + 390 + 15 = 420 and is 630 − 435 = 195 wide.
            int wtl = (parent.getWidth() - horizontalBorder * 3) / 3;
            name.setSize(wtl * 2, (int) name.getPreferredSize().getHeight());
            number.setLocation(name.getX() + name.getWidth() + horizontalBorder, name.getY());
            number.setSize(parent.getWidth() - (number.getX() + horizontalBorder),
                    (int) number.getPreferredSize().getHeight());

            dateChooser.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
            dateChooser.setSize(dateChooser.getPreferredSize());
            description.setLocation(dateChooser.getX() + dateChooser.getWidth() + horizontalBorder, dateChooser.getY());
            description.setSize(parent.getWidth() - (description.getX() + horizontalBorder),
                    (int) description.getPreferredSize().getHeight());

            department.setLocation(horizontalBorder, dateChooser.getY() + dateChooser.getHeight() + verticalBorder);
            // The department combo box has a fixed width of 220 px instead of stretching.
            department.setSize(220, (int) department.getPreferredSize().getHeight());
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                locations.setLocation(horizontalBorder, department.getY() + department.getHeight() + verticalBorder);
                locations.setSize(locations.getPreferredSize());
            }
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order: name, department, date, description, then locations. CheckedListAdder is
        // handed locations even when that field is null.
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, department);
        CheckedListAdder.addToList(focusList, dateChooser);
        CheckedListAdder.addToList(focusList, description);
        CheckedListAdder.addToList(focusList, locations);
        return focusList;
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {

    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // An empty check-in date defaults to the current date. It is written into the node before
        // the date chooser is bound, so the chooser shows it and the date check in
        // validateParagraph passes.
        if (node.getChildNamed(RecipeStockCheckinGroupLight_.checkinDate).getValue() == null) {
            node.getChildNamed(RecipeStockCheckinGroupLight_.checkinDate)
                    .setValue(new Date(System.currentTimeMillis()), 0);
        }
        // For a new group the node value is cast to the complete DTO and given the current
        // location before the locations widget is bound. The cast assumes add rows carry a
        // RecipeStockCheckinGroupComplete.
        if (editor.getModel().isAddRow()) {
            RecipeStockCheckinGroupComplete dto = (RecipeStockCheckinGroupComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        name.getElement().setNode(node.getChildNamed(RecipeStockCheckinGroupLight_.name));
        number.getElement().setNode(node.getChildNamed(RecipeStockCheckinGroupLight_.number));
        dateChooser.getElement().setNode(node.getChildNamed(RecipeStockCheckinGroupLight_.checkinDate));
        department.getElement().setNode(node.getChildNamed(RecipeStockCheckinGroupLight_.costCenter));
        // After binding, the department choices are refreshed from the cost center list held by
        // NodeToolkit.
        department.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        description.getElement().setNode(node.getChildNamed(RecipeStockCheckinGroupLight_.description));
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.getElement().setNode(node.getChildNamed(RecipeStockCheckinGroupLight_.eligibleLocations));
        }
    }
}
