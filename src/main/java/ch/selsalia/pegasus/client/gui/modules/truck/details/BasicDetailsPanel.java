/*
 * Edits the basic data of a truck row: a matriculation text field, an optional multi-location box,
 * a truck type combo and an integer seal count field, each wrapped in a titled item. setNode binds
 * each field to the matching child of the row's node, validateParagraph checks the required
 * values, and the inner Layout stacks the items vertically. The locations item exists only when
 * the view settings' show-location flag is TRUE, so every method that touches it repeats that
 * check. kill nulls all four items, so no other method may be used after it.
 */
package ch.selsalia.pegasus.client.gui.modules.truck.details;

import ch.selsalia.pegasus.client.converter.TruckTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class BasicDetailsPanel extends DefaultDetailsPanel<TruckComplete> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> matriculation;

    /**
     * Stays null unless show-location was TRUE at construction; the flag is checked again wherever
     * this is used.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    private TitledItem<RDComboBox> truckType;

    private TitledItem<RDTextField> sealCount;

    public BasicDetailsPanel(final RowEditor<TruckComplete> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.BasicData);
        this.matriculation = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL), Words.MatriculationNumber,
                TitledItem.TitledItemOrientation.NORTH);
        // A null or FALSE flag both skip the locations item.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<>(new RDMultiLocationComboBox(provider), Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        this.truckType = new TitledItem<>(
                new RDComboBox(provider, ConverterRegistry.getConverter(TruckTypeConverter.class)), Words.Type,
                TitledItem.TitledItemOrientation.NORTH);
        this.sealCount = new TitledItem<>(new RDTextField(provider, TextFieldType.INT), Words.SealCount,
                TitledItem.TitledItemOrientation.NORTH);

        // The custom Layout reads the four item fields directly to size and place them.
        this.setCustomLayouter(new Layout());

        this.addToView(this.matriculation);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.addToView(this.locations);
        }
        this.addToView(this.truckType);
        this.addToView(this.sealCount);
    }

    @Override
    public void requestFocusInWindowNow() {
        this.matriculation.requestFocusInWindowNow();
    }

    /**
     * Button state changes are ignored here; enabling goes through setEnabled instead.
     */
    @Override
    public void switchState(final Button.ButtonState newState) {

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // Only a writable field is checked, and only null or exactly "" counts as missing, so a
        // value of spaces passes. The value is read from the editor model's node rather than from
        // the field itself.
        if (this.matriculation.getElement().isWritable() && (this.editor.getModel().getNode()
                .getChildNamed(TruckComplete_.matriculation).getValue() == null
                || this.editor.getModel().getNode().getChildNamed(TruckComplete_.matriculation).getValue()
                        .equals(""))) {
            this.matriculation.getElement().setInvalid();
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureMatriculationIsSet));
        }
        // validate the locations
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && this.locations.getElement().isWritable()
                && this.locations.getElement().getNode().getChildCount() < 1) {
            this.locations.getElement().setInvalid();
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureLocationIsSet));
        }
        // An empty list means the paragraph is valid; each failure adds one FATAL entry and marks
        // its field invalid.
        return validationObjects;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.matriculation.setEnabled(isEnabled);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.setEnabled(isEnabled);
        }
        this.truckType.setEnabled(isEnabled);
        this.sealCount.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // Guards a second kill, which would otherwise call kill on the items already nulled below.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.matriculation.kill();
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.truckType.kill();
        this.sealCount.kill();
        this.matriculation = null;
        this.locations = null;
        this.truckType = null;
        this.sealCount = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is matriculation, type, locations, seal count, which differs from the
        // on-screen order where seal count sits above locations.
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.matriculation);
        CheckedListAdder.addToList(focusList, this.truckType);
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.sealCount);
        return focusList;
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // For a new row, ensureCurrentLocation runs on the DTO before the locations box is bound
        // below, so the box is bound after that call has worked on the DTO.
        if (this.editor.getModel().isAddRow()) {
            TruckComplete dto = (TruckComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        this.matriculation.getElement()
                .setNode(node.getChildNamed(TruckComplete_.matriculation));
        this.truckType.getElement().setNode(node.getChildNamed(TruckComplete_.truckType));
        // The selectable truck types are reloaded from the affix list on every setNode.
        this.truckType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TruckTypeComplete.class));
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement()
                    .setNode(node.getChildNamed(TruckComplete_.eligibleLocations));
        }
        this.sealCount.getElement().setNode(node.getChildNamed(TruckComplete_.sealCount));
    }

    /**
     * Sizes and places the titled items by hand; it depends on the outer fields, so it must not
     * run after kill.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Returns width 0 and a height summed from the item heights and borders. Example with
            // verticalBorder 10, inner_verticalBorder 5, every item 40 high and locations shown:
            // 10+40+5+40+5+40+10+40+10 = 200.
            int h = verticalBorder;
            h += (int) matriculation.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += (int) truckType.getPreferredSize().getHeight();
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                h += inner_verticalBorder;
                h += (int) locations.getPreferredSize().getHeight();
            }
            h += verticalBorder;
            h += (int) sealCount.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Matriculation spans the parent width minus both side borders, e.g. width 500 and
            // horizontalBorder 10 give 480. Type and seal count are fixed at 200 pixels wide, and
            // each item starts inner_verticalBorder below the one above.
            matriculation.setLocation(horizontalBorder, verticalBorder);
            matriculation.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) matriculation.getPreferredSize().getHeight());
            truckType.setLocation(horizontalBorder,
                    matriculation.getY() + matriculation.getHeight() + inner_verticalBorder);
            truckType.setSize(200, truckType.getPreferredSize().height);
            sealCount.setLocation(horizontalBorder,
                    truckType.getY() + truckType.getHeight() + inner_verticalBorder);
            sealCount.setSize(200, sealCount.getPreferredSize().height);
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                // Locations is placed last, below the seal count, at its own preferred size rather
                // than stretched.
                locations.setLocation(horizontalBorder,
                        sealCount.getY() + sealCount.getHeight() + inner_verticalBorder);
                locations.setSize(locations.getPreferredSize());
            }
        }
    }
}
