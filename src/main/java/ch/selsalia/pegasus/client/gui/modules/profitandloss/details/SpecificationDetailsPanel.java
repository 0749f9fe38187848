/*
 * Builds the header form of a profit-and-loss record: number, state, name, a P+L period, a flight
 * period, start and end inventories, and an optional location list. The location list appears only
 * when viewSettings.getShowLocation() is true. The constructor creates and adds the fields,
 * setNode binds each one to its child node, and Layout stacks them in rows. validateParagraph
 * reports each required value that is missing, and setEnabled makes every field editable only
 * while the record is a draft. Every method that touches location checks the same view-settings
 * flag again, because location stays null when the flag is off.
 */
package ch.selsalia.pegasus.client.gui.modules.profitandloss.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2.SearchTypes;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete_;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight_;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<ProfitAndLossLight> implements
        ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * Shown through a read-only text field, so it only displays the number child and never takes
     * input.
     */
    private TitledItem<TextLabel> number;
    private TitledItem<RDComboBox> state;
    /**
     * Created only when the show-location setting is true at construction; otherwise it stays null
     * for the panel's whole life.
     */
    private TitledItem<RDMultiLocationComboBox> location;
    private TitledItem<RDTextField> name;
    /**
     * Bound to the single plPeriod child; both of its date choosers carry that same field as their
     * override name.
     */
    private TitledPeriodEditor plPeriod;
    private TitledPeriodEditor flightPeriod;
    private TitledItem<RDSearchTextField2<InventoryLight>> startInventory;
    private TitledItem<RDSearchTextField2<InventoryLight>> endInventory;

    public SpecificationDetailsPanel(RowEditor<ProfitAndLossLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        setOpaque(false);
        setCustomLayouter(new Layout());

        // The same flag guards the addToView call at the end of the constructor, so a location
        // created here is also shown.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.location = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                    Words.Location, TitledItemOrientation.NORTH);
        }
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        this.state = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(ModificationStateEConverter.class)), Words.State, TitledItemOrientation.NORTH);
        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItemOrientation.NORTH);
        // The null first argument leaves the editor unbound until setNode gives it the period
        // child.
        this.plPeriod = new TitledPeriodEditor(null, true, provider);
        this.plPeriod.setTitleText("P+L Period from", "To");
        this.plPeriod.getStartDateChooser().setOverrideName(ProfitAndLossLight_.plPeriod);
        this.plPeriod.getEndDateChooser().setOverrideName(ProfitAndLossLight_.plPeriod);
        this.flightPeriod = new TitledPeriodEditor(null, true, provider);
        this.flightPeriod.setTitleText("Flight Period from", "To");
        this.flightPeriod.getStartDateChooser().setOverrideName(ProfitAndLossLight_.flightPeriod);
        this.flightPeriod.getEndDateChooser().setOverrideName(ProfitAndLossLight_.flightPeriod);
        // Both inventory fields search with SearchTypes.INVENTORY and are bound to the Complete
        // metamodel's startInventory and endInventory children.
        this.startInventory = new TitledItem<RDSearchTextField2<InventoryLight>>(new RDSearchTextField2<InventoryLight>(provider, SearchTypes.INVENTORY),
                Words.StartInventory, TitledItemOrientation.NORTH);
        this.endInventory = new TitledItem<RDSearchTextField2<InventoryLight>>(new RDSearchTextField2<InventoryLight>(provider, SearchTypes.INVENTORY),
                Words.EndInventory, TitledItemOrientation.NORTH);

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            addToView(location);
        }
        addToView(number);
        addToView(state);
        addToView(name);
        addToView(plPeriod);
        addToView(flightPeriod);
        addToView(startInventory);
        addToView(endInventory);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProfitAndLossLight_.plState;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // Sets the tab order from state through endInventory; number and location are not in the
        // list.
        CheckedListAdder.addToList(focusList, state);
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, plPeriod);
        CheckedListAdder.addToList(focusList, flightPeriod);
        CheckedListAdder.addToList(focusList, startInventory);
        CheckedListAdder.addToList(focusList, endInventory);
        return focusList;
    }

    @Override
    public void kill() {
        // Returning early on a repeated call keeps the children from being killed twice and the
        // nulled fields from being dereferenced.
        if (isKilled()) {
            return;
        }
        super.kill();
        // The flag is checked again here, because location is null when it was never created.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            location.kill();
        }
        name.kill();
        plPeriod.kill();
        state.kill();
        number.kill();
        flightPeriod.kill();
        startInventory.kill();
        endInventory.kill();

        // Assigning null to location is harmless even when it was never created.
        location = null;
        state = null;
        number = null;
        plPeriod = null;
        name = null;
        flightPeriod = null;
        startInventory = null;
        endInventory = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean isDraft = isStateDraft();
        // Reassigning the parameter hands the panel and every child the same combined value:
        // enabled only for a draft record that the caller enables.
        isEnabled = isEnabled && isDraft;
        super.setEnabled(isEnabled);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            location.setEnabled(isEnabled);
        }
        state.setEnabled(isEnabled);
        number.setEnabled(isEnabled);
        name.setEnabled(isEnabled);
        plPeriod.setEnabled(isEnabled);
        flightPeriod.setEnabled(isEnabled);
        startInventory.setEnabled(isEnabled);
        endInventory.setEnabled(isEnabled);
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // Rows from the top are: number beside name, then the optional location, then state,
            // then the two period editors side by side, then the two inventory fields side by
            // side. Widths are fixed at 120 for number, 180 for name, location and state, and 200
            // for each inventory field.
            number.setLocation(horizontalBorder, verticalBorder);
            number.setSize(120, (int) number.getPreferredSize().getHeight());
            name.setLocation(number.getX() + number.getWidth() + horizontalBorder, verticalBorder);
            name.setSize(180, (int) name.getPreferredSize().getHeight());
            // cy is the next free y position. It moves past location only when location is shown;
            // otherwise state takes location's row.
            int cy = name.getY() + name.getHeight() + verticalBorder;
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                location.setLocation(horizontalBorder, cy);
                location.setSize(180, (int) location.getPreferredSize().getHeight());
                cy = location.getY() + location.getHeight() + verticalBorder;
            }
            state.setLocation(horizontalBorder, cy);
            state.setSize(180, (int) state.getPreferredSize().getHeight());
            plPeriod.setLocation(horizontalBorder, state.getY() + state.getHeight() + verticalBorder);
            plPeriod.setSize(plPeriod.getPreferredSize());
            // The flight period shares the P+L period's y position, and its x starts one
            // horizontal border after that editor's right edge.
            flightPeriod.setLocation(plPeriod.getX() + plPeriod.getWidth() + horizontalBorder, plPeriod.getY());
            flightPeriod.setSize(flightPeriod.getPreferredSize());

            startInventory.setLocation(horizontalBorder, flightPeriod.getY() + flightPeriod.getHeight() + verticalBorder);
            startInventory.setSize(200, (int) startInventory.getPreferredSize().getHeight());
            endInventory.setLocation(startInventory.getX() + startInventory.getWidth() + horizontalBorder, startInventory.getY());
            endInventory.setSize(200, (int) endInventory.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Adds one measured height per row plus a vertical border above each row and one below
            // the last. Items placed beside another item (name, flightPeriod, endInventory) are
            // not counted. Example with verticalBorder 10, location hidden and every measured item
            // 40 high: 10+40+10+40+10+40+10+40+10 = 210. A width of 0 leaves the width to the
            // parent.
            int h = verticalBorder;
            h += number.getPreferredSize().getHeight();
            h += verticalBorder;
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                h += location.getPreferredSize().getHeight();
                h += verticalBorder;
            }
            h += state.getPreferredSize().getHeight();
            h += verticalBorder;
            h += plPeriod.getPreferredSize().getHeight();
            h += verticalBorder;
            h += startInventory.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // For a new row, LocationUtil.ensureCurrentLocation is applied to the DTO before any field
        // is bound.
        if (editor.getModel().isAddRow()) {
            ProfitAndLossLight dto = (ProfitAndLossLight) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            // Binds to eligibleLocations of the editor model's node, not of the node argument.
            location
                    .getElement()
                    .setNode(
                            editor.getModel().getNode().getChildNamed(ALocalizedDeletableDTO_.eligibleLocations));
        }
        number.getElement().setNode(node.getChildNamed(ProfitAndLossLight_.number));
        name.getElement().setNode(node.getChildNamed(ProfitAndLossLight_.name));
        // The combo box's possible values are refreshed from
        // NodeToolkit.getAffixList(ModificationStateE.class) before the state child is bound.
        state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
        state.getElement().setNode(node.getChildNamed(ProfitAndLossLight_.plState));
        plPeriod.setNode(node.getChildNamed(ProfitAndLossLight_.plPeriod));
        flightPeriod.setNode(node.getChildNamed(ProfitAndLossLight_.flightPeriod));
        startInventory.getElement().setNode(node.getChildNamed(ProfitAndLossComplete_.startInventory));
        endInventory.getElement().setNode(node.getChildNamed(ProfitAndLossComplete_.endInventory));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Each check runs only when its field is writable; a failed check marks the field invalid
        // and adds a FATAL entry. An empty result means every check passed.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (name.getElement().isWritable()) {
            // The name counts as missing only when it is null or exactly the empty string, so a
            // whitespace-only name passes.
            if (editor.getModel().getNode().getChildNamed(RestaurantComplete_.name).getValue() == null
                    || editor.getModel().getNode().getChildNamed(RestaurantComplete_.name).getValue().equals("")) {
                name.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        Words.EnsureNameIsSet));
            }

        }
        if (startInventory.getElement().isWritable()) {
            // The inventory checks read the editor model's node and test only for null.
            if (editor.getModel().getNode().getChildNamed(ProfitAndLossComplete_.startInventory).getValue() == null) {
                startInventory.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        "Ensure Start Inventory is sete"));
            }
        }
        if (endInventory.getElement().isWritable()) {
            if (editor.getModel().getNode().getChildNamed(ProfitAndLossComplete_.endInventory).getValue() == null) {
                endInventory.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        "Ensure End Inventory is sete"));
            }
        }
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            if (location.getElement().isWritable()) {
                // At least one child node is required in the bound location list, so an empty
                // eligible-locations list fails.
                if (location.getElement().getNode().getChildCount() < 1) {
                    location.getElement().setInvalid();
                    validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                            Words.EnsureLocationIsSet));
                }

            }
        }
        return validationObjects;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Once the remote object has loaded, the editor's committing animation is hidden and the
        // editor is enabled again; the node argument is not used.
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }
}
