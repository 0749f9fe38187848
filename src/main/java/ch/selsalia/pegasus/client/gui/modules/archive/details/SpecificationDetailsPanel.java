/*
 * Edits the basic data of an archive row: a read-only number, a name, a remark text area and, when
 * the view settings ask for it, the eligible locations. The locations item exists only when
 * viewSettings.getShowLocation() is TRUE, so every method checks that same setting before touching
 * it. In add-row mode setNode first makes sure the archive has a current location, then binds each
 * component to its child of the node. setEnabled allows editing only in add-row mode, and
 * validateParagraph turns a missing name, or an empty location list when locations are shown, into
 * fatal validation objects. kill releases the components once and clears the fields.
 */
package ch.selsalia.pegasus.client.gui.modules.archive.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete_;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<ArchiveLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;
    private TitledItem<RDTextField> name;
    private TitledItem<RDTextArea> remark;
    /**
     * Left null when locations are hidden; the Boolean.TRUE.equals checks treat a null setting the
     * same as false, so the item is neither created nor used in that case.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    /**
     * @param editor editor
     * @param provider provider
     */

    public SpecificationDetailsPanel(final RowEditor<ArchiveLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.SPECIFICATION);
        this.setCustomLayouter(new Layout());

        this.number = new TitledItem<TextLabel>(
            new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class)),
            WordsToolkit.toCapitalLetter(Words.NUMBER), TitledItem.TitledItemOrientation.NORTH);

        // The number is shown in a text field that is kept read-only, so it is only displayed and
        // never typed into.
        this.number.getElement().setReadOnlyTextField(true);

        this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
            Words.getFirstCapitalLetter(Words.NAME), TitledItem.TitledItemOrientation.NORTH);
        this.remark = new TitledItem<RDTextArea>(new RDTextArea(provider),
            WordsToolkit.toCapitalLetter(Words.DESCRIPTION), TitledItem.TitledItemOrientation.NORTH);
        // The remark's own preferred height is ignored because the layout gives it all the height
        // left at the bottom of the panel.
        this.remark.setIgnorePrefHeight(true);

        // The same setting decides both creation here and adding to the view below, so the
        // locations item is created and added together or not at all.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider, true),
                Words.LOCATIONS, TitledItem.TitledItemOrientation.NORTH);
        }

        this.addToView(this.number);
        this.addToView(this.name);
        this.addToView(this.remark);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.addToView(this.locations);
        }

    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void setNode(final Node<?> node) {
        // Only in add-row mode is the node's value cast to ArchiveLight and passed to
        // LocationUtil.ensureCurrentLocation, before any component is bound to the node's
        // children.
        if (this.editor.getModel().isAddRow()) {
            ArchiveLight dto = (ArchiveLight) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }

        this.number.getElement().setNode(node.getChildNamed(ArchiveLight_.number));
        this.name.getElement().setNode(node.getChildNamed(ArchiveLight_.name));
        this.remark.getElement().setNode(node.getChildNamed(ArchiveComplete_.remark));
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement().setNode(node.getChildNamed(StockCheckinGroupComplete_.eligibleLocations));
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        boolean enabled = isEnabled && this.editor.getModel().isAddRow();
        super.setEnabled(enabled);
        this.number.setEnabled(enabled);
        this.name.setEnabled(enabled);
        this.remark.setEnabled(enabled);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.setEnabled(enabled);
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // The name check runs only while the name field is writable; a null or empty value marks
        // the field invalid and adds a FATAL entry with Phrase.ENSURE_NAME_IS_SET.
        if (this.name.getElement().isWritable() && (this.name.getElement().getNode().getValue() == null
            || this.name.getElement().getNode().getValue().equals(""))) {
            this.name.getElement().setInvalid();
            validationObjects.add(
                new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.ENSURE_NAME_IS_SET));
        }
        // The setting is checked first, so locations is never read when it is null; an empty
        // location list marks the combo box invalid and adds a second FATAL entry.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())
            && this.locations.getElement().isWritable()
            && this.locations.getElement().getNode().getChildCount() == 0) {
            this.locations.getElement().setInvalid();
            validationObjects.add(
                new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.ENSURE_LOCATION_IS_SET));
        }
        return validationObjects;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void resetParagraph() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocusInWindowNow() {
        this.name.requestFocusInWindowNow();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean grabsFocus() {
        // The panel asks for focus only in add-row mode, where its fields are enabled.
        return this.editor.getModel().isAddRow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.remark);
        // The locations item is added even when it was never created, so its null case is left to
        // CheckedListAdder.
        CheckedListAdder.addToList(focusList, this.locations);
        return focusList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // The early return makes kill idempotent; the fields set to null below would fail on a
        // second pass.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.number.kill();
        this.number = null;
        this.name.kill();
        this.name = null;
        this.remark.kill();
        this.remark = null;
        // The kill call is guarded by the setting, while the field is cleared in every case.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.locations = null;
    }

    private class Layout extends DefaultLayout {
        /**
         * {@inheritDoc}.
         */
        @Override
        public void layoutContainer(final Container parent) {
            int currentY = SpecificationDetailsPanel.this.verticalBorder;
            // w is the width between the two horizontal borders, e.g. a parent 500 wide with
            // borders of 10 gives 480; the locations and the remark use this full width.
            int w = parent.getWidth() - 2 * SpecificationDetailsPanel.this.horizontalBorder;

            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                currentY);
            // The number gets a fixed width of 80 and its preferred height.
            SpecificationDetailsPanel.this.number.setSize(80,
                (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            // The name starts after the number plus the inner horizontal border, e.g. 10 + 80 + 5
            // = 95.
            SpecificationDetailsPanel.this.name.setLocation(
                SpecificationDetailsPanel.this.number.getX() +
                    SpecificationDetailsPanel.this.number.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder,
                currentY);
            // The name stretches to the right border: with a parent 500 wide, 500 - (95 + 10) =
            // 395.
            SpecificationDetailsPanel.this.name.setSize(
                parent.getWidth() - (SpecificationDetailsPanel.this.name.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

            // The row height is taken from the number item, so the next row starts one vertical
            // border below the number.
            currentY += SpecificationDetailsPanel.this.number.getHeight() +
                SpecificationDetailsPanel.this.verticalBorder;

            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                SpecificationDetailsPanel.this.locations.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    currentY);
                SpecificationDetailsPanel.this.locations.setSize(w,
                    (int) SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight());
                currentY += SpecificationDetailsPanel.this.locations.getHeight() +
                    SpecificationDetailsPanel.this.verticalBorder;
            }
            SpecificationDetailsPanel.this.remark.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                currentY);
            // The remark takes everything from its y down to the bottom border, so it grows and
            // shrinks with the parent; a parent shorter than that gives it a negative height.
            SpecificationDetailsPanel.this.remark.setSize(w,
                parent.getHeight() - (
                    SpecificationDetailsPanel.this.remark.getY() + SpecificationDetailsPanel.this.verticalBorder));
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int currentY = SpecificationDetailsPanel.this.verticalBorder;
            currentY +=
                SpecificationDetailsPanel.this.name.getPreferredSize().getHeight() +
                    SpecificationDetailsPanel.this.verticalBorder;
            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                currentY +=
                    SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight() +
                        SpecificationDetailsPanel.this.verticalBorder;
            }
            currentY +=
                SpecificationDetailsPanel.this.remark.getPreferredSize().getHeight() +
                    SpecificationDetailsPanel.this.verticalBorder;
            // A fixed 200 is added on top of the summed preferred heights, which reserves extra
            // room for the remark area.
            currentY += 200;

            currentY += SpecificationDetailsPanel.this.verticalBorder;
            // The preferred width is a fixed 260, whatever the content.
            return new Dimension(260, currentY);
        }

    }

}
