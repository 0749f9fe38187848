/*
 * Edits the header data of an inventory transition: a read-only number, name, date, description
 * and, only when the view settings ask for it, the eligible locations. setNode binds each field to
 * its child of the transition node, first passing a newly added transition to
 * LocationUtil.ensureCurrentLocation. validateParagraph reads the editor's node and reports a
 * fatal entry for a missing name, a missing date or, when locations are shown, an empty location
 * list. The locations field exists only when getShowLocation is true at construction, and every
 * method that touches it asks the flag again, so they rely on it giving the same answer each time.
 * The layout puts number and name on one row, then the date, the optional locations and a fixed
 * 150-pixel description.
 */
package ch.selsalia.pegasus.client.gui.modules.inventorytransition.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<InventoryTransitionLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;

    private TitledItem<RDTextField> name;

    /**
     * Stays null whenever the show-location setting is not true.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    private TitledItem<RDDateChooser> date;

    private TitledItem<RDTextArea> description;

    public SpecificationDetailsPanel(RowEditor<InventoryTransitionLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        // The number label starts without a node and gets one only in setNode.
        this.number = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class)), Words.Number,
                TitledItem.TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        this.date = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.Date, TitledItem.TitledItemOrientation.NORTH);
        this.description = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Description, TitledItem.TitledItemOrientation.NORTH);
        // The description's height comes from the layout's fixed 150 pixels, not from its
        // preferred size.
        this.description.setIgnorePrefHeight(true);

        // Both null and false mean the locations field is hidden and never created.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations, TitledItem.TitledItemOrientation.NORTH);
        }
        setCustomLayouter(new Layout());

        addToView(this.number);
        addToView(this.name);
        addToView(this.date);
        addToView(this.description);

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            addToView(this.locations);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // The first focus goes to the name, since the number is read-only.
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {

    }

    @Override
    public void setNode(Node<?> node) {

        // Only a row being added is passed to LocationUtil, and it runs before any field is bound;
        // the cast requires the node value to be an InventoryTransitionComplete.
        if (editor.getModel().isAddRow()) {
            InventoryTransitionComplete dto = (InventoryTransitionComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        this.number.getElement().setNode(node.getChildNamed(InventoryTransitionComplete_.number));
        this.name.getElement().setNode(node.getChildNamed(InventoryTransitionComplete_.name));
        this.date.getElement().setNode(node.getChildNamed(InventoryTransitionComplete_.date));
        this.description.getElement().setNode(node.getChildNamed(InventoryTransitionComplete_.description));

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.getElement().setNode(node.getChildNamed(InventoryTransitionComplete_.eligibleLocations));
        }

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
    }

    @Override
    public List<Component> getFocusComponents() {
        // The number is left out as read-only; locations is passed even when it is null because
        // the location setting is off.
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.date);
        CheckedListAdder.addToList(focusList, this.description);
        CheckedListAdder.addToList(focusList, this.locations);

        return focusList;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // Values are read from the editor's node rather than the widgets; an empty name fails just
        // like a missing one.
        String n = (String) editor.getModel().getNode().getChildNamed(InventoryTransitionComplete_.name).getValue();
        if (n == null || n.isEmpty()) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
        }

        Object date = editor.getModel().getNode().getChildNamed(InventoryTransitionComplete_.date).getValue();
        if (date == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDateIsSet));
        }

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            // The eligibleLocations value must be a non-null list here; an empty list is reported
            // as fatal.
            @SuppressWarnings("unchecked")
            List<LocationComplete> loc = (List<LocationComplete>) editor.getModel().getNode().getChildNamed(InventoryTransitionComplete_.eligibleLocations)
                    .getValue();
            if (loc.isEmpty()) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureLocationIsSet));
            }
        }

        // An empty list means every check passed.
        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.date.setEnabled(isEnabled);
        this.description.setEnabled(isEnabled);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        // The guard makes a second kill a no-op; after the first call all field references are
        // null.
        super.kill();
        this.number.kill();
        this.name.kill();
        this.date.kill();
        this.description.kill();
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.number = null;
        this.name = null;
        this.date = null;
        this.description = null;
        this.locations = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            // A quarter of the width left after the outer borders on both sides and three doubled
            // gaps; e.g. width 800 and horizontalBorder 10 give (800 - (20 + 60)) / 4 = 180 for
            // the number.
            int w4tl = (w - (2 * horizontalBorder + 3 * (horizontalBorder * 2))) / 4;

            SpecificationDetailsPanel.this.number.setLocation(horizontalBorder, verticalBorder);
            SpecificationDetailsPanel.this.number.setSize(w4tl, (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            // The name starts after the number plus the inner gap and stretches to the right
            // border.
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.number.getWidth()
                    + inner_horizontalBorder, verticalBorder);
            SpecificationDetailsPanel.this.name.setSize(w - (SpecificationDetailsPanel.this.name.getX() + horizontalBorder),
                    (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

            // The date row starts below the name, so the first row's height is taken from the
            // name, not the number.
            SpecificationDetailsPanel.this.date.setLocation(horizontalBorder, SpecificationDetailsPanel.this.name.getY()
                    + SpecificationDetailsPanel.this.name.getHeight() + inner_verticalBorder);
            SpecificationDetailsPanel.this.date.setSize(SpecificationDetailsPanel.this.date.getPreferredSize());

            // cy tracks the bottom of the last placed item, so the description goes after the date
            // or, when shown, after the locations.
            int cy = SpecificationDetailsPanel.this.date.getY() + SpecificationDetailsPanel.this.date.getHeight();
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                SpecificationDetailsPanel.this.locations.setLocation(horizontalBorder, SpecificationDetailsPanel.this.date.getY()
                        + SpecificationDetailsPanel.this.date.getHeight() + inner_verticalBorder);
                SpecificationDetailsPanel.this.locations.setSize(w - 2 * horizontalBorder,
                        (int) SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight());
                cy = SpecificationDetailsPanel.this.locations.getY() + SpecificationDetailsPanel.this.locations.getHeight();
            }

            SpecificationDetailsPanel.this.description.setLocation(horizontalBorder, cy + inner_verticalBorder);
            // The 150-pixel height matches the fixed amount added in preferredLayoutSize.
            SpecificationDetailsPanel.this.description.setSize(w - 2 * horizontalBorder, 150);

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height mirrors layoutContainer: border, name row, date, optional locations, 150
            // for the description and a closing border, with each compound addition truncating the
            // double height to int; width 0 leaves the width to the parent.
            int h = verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += SpecificationDetailsPanel.this.date.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                h += SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            h += 150;
            h += verticalBorder;
            return new Dimension(0, h);
        }

    }

}
