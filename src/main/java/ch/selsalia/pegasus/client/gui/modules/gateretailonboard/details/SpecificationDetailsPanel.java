/*
 * Shows the details of one gate retail onboard import inside a row editor. Four read-only labels
 * show number, import date, import user and import validity, a check box shows open planned
 * flights, and a multi-location combo box appears only when the view settings ask for it. The
 * constructor builds and registers the items, setNode binds each one to a child node, and the
 * inner Layout places them in three rows. Every method that touches location repeats the same
 * getShowLocation check, because the field stays null when that check fails. kill nulls all
 * fields, so later calls would find them null.
 */
package ch.selsalia.pegasus.client.gui.modules.gateretailonboard.details;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<GateRetailOnboardImportLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;
    private TitledItem<TextLabel> importDate;
    private TitledItem<TextLabel> importUser;
    private TitledItem<TextLabel> state;
    /**
     * Stays null unless getShowLocation returned TRUE at construction; each later use of it checks
     * the same flag first.
     */
    private TitledItem<RDMultiLocationComboBox> location;
    private TitledItem<RDCheckBox> openPlannedFlights;

    /**
     * Create the panel.
     */
    public SpecificationDetailsPanel(final RowEditor<GateRetailOnboardImportLight> editor, final RDProvider provider) {
        super(editor, provider);
        super.setTitleText(Words.SPECIFICATION);

        this.setOpaque(false);

        this.setCustomLayouter(this.new Layout());

        // Boolean.TRUE.equals treats a null setting as false, so a missing setting hides the
        // location selector.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.location = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(
                    provider), Words.LOCATION, TitledItem.TitledItemOrientation.NORTH);
        }

        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.NUMBER, TitledItem.TitledItemOrientation.NORTH);

        // The three value labels get converters from the registry to render date-time, user and
        // boolean values; number is created without one.
        this.importDate = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(DateTimeConverter.class)), Words.DATE, TitledItem.TitledItemOrientation.NORTH);
        this.importUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(UserConverter.class)), Words.USER, TitledItem.TitledItemOrientation.NORTH);
        this.state = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(BooleanConverter.class)), Words.IMPORT_VALIDITY, TitledItem.TitledItemOrientation.NORTH);

        // The only item titled EAST, so its title sits beside the box instead of above it like the
        // others.
        this.openPlannedFlights = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.OPEN_PLANNED_FLIGHTS,
                TitledItem.TitledItemOrientation.EAST);

        // All four labels are display-only; only location and openPlannedFlights take input, which
        // is why getFocusComponents offers just those two.
        this.number.getElement().setReadOnlyTextField(true);
        this.state.getElement().setReadOnlyTextField(true);
        this.importDate.getElement().setReadOnlyTextField(true);
        this.importUser.getElement().setReadOnlyTextField(true);

        // Layout sets every position explicitly, so this add order does not decide where items
        // appear.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.addToView(this.location);
        }
        this.addToView(this.importDate);
        this.addToView(this.importUser);
        this.addToView(this.state);
        this.addToView(this.number);
        this.addToView(this.openPlannedFlights);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // location is null when the selector is hidden, so it goes through CheckedListAdder rather
        // than a direct list add.
        CheckedListAdder.addToList(focusList, this.location);
        CheckedListAdder.addToList(focusList, this.openPlannedFlights);
        return focusList;
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before touching fields that the first call
        // already nulled.
        if (this.isKilled()) {
            return;
        }
        super.kill();

        // location exists only when the same flag was TRUE at construction, so killing it
        // unguarded could hit null.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.location.kill();
        }
        this.importDate.kill();
        this.importUser.kill();
        this.state.kill();
        this.number.kill();
        this.openPlannedFlights.kill();

        // After this point setEnabled, setNode and the layout would all dereference null fields.
        this.location = null;
        this.importDate = null;
        this.importUser = null;
        this.state = null;
        this.number = null;
        this.openPlannedFlights = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            // Location can be changed only while adding a new row; for an existing import it stays
            // disabled even when the panel is enabled.
            if (this.editor.getModel().isAddRow()) {
                this.location.setEnabled(isEnabled);
            } else {
                this.location.setEnabled(false);
            }
        }
        this.importDate.setEnabled(isEnabled);
        this.importUser.setEnabled(isEnabled);
        this.state.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.openPlannedFlights.setEnabled(isEnabled);
    }

    /**
     * First row: number, optional location, state; second row: importDate and importUser; third
     * row: openPlannedFlights, each separated by the border sizes.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            // Number has a fixed width of 120; only its height follows the preferred size.
            SpecificationDetailsPanel.this.number.setSize(120, (int) SpecificationDetailsPanel.this.number
                    .getPreferredSize().getHeight());

            // cx holds the right edge of the last item placed in the first row, so state follows
            // location when shown, else number. With both borders 5: number spans x 5 to 125,
            // location 130 to 310, state starts at 315; without location state starts at 130.
            int cx = SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.number.getWidth();
            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                SpecificationDetailsPanel.this.location.setLocation(SpecificationDetailsPanel.this.number.getX()
                        + SpecificationDetailsPanel.this.number.getWidth()
                        + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.verticalBorder);
                SpecificationDetailsPanel.this.location.setSize(180, (int) SpecificationDetailsPanel.this.location
                        .getPreferredSize().getHeight());
                cx = SpecificationDetailsPanel.this.location.getX() + SpecificationDetailsPanel.this.location.getWidth();
            }

            SpecificationDetailsPanel.this.state.setLocation(cx + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.state.setSize(180,
                    (int) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight());

            // The second row starts one verticalBorder below the bottom of number, and importUser
            // shares its y.
            SpecificationDetailsPanel.this.importDate.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.number.getY() + SpecificationDetailsPanel.this.number.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.importDate.setSize(SpecificationDetailsPanel.this.importDate
                    .getPreferredSize());

            SpecificationDetailsPanel.this.importUser.setLocation(SpecificationDetailsPanel.this.importDate.getX()
                    + SpecificationDetailsPanel.this.importDate.getWidth()
                    + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.importDate.getY());
            SpecificationDetailsPanel.this.importUser.setSize(SpecificationDetailsPanel.this.importUser
                    .getPreferredSize());

            // The third row starts one verticalBorder below importDate.
            SpecificationDetailsPanel.this.openPlannedFlights.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.importDate.getY()
                            + SpecificationDetailsPanel.this.importDate.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.openPlannedFlights.setSize(SpecificationDetailsPanel.this.openPlannedFlights
                    .getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is three row heights plus four borders, taking number for the first row. With
            // borders 5 and heights 40, 40, 20: 5+40+5+40+5+20+5 = 120. Width 0 leaves width to
            // the parent.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += (int) SpecificationDetailsPanel.this.importDate.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += (int) SpecificationDetailsPanel.this.openPlannedFlights.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;

            return new Dimension(0, h);
        }
    }

    @Override
    public void setNode(final Node<?> node) {
        // For a new row the node value must be the complete DTO, otherwise the cast throws
        // ClassCastException; the current location is ensured before any child is bound.
        if (this.editor.getModel().isAddRow()) {
            GateRetailOnboardImportComplete dto = (GateRetailOnboardImportComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            // Location binds to eligibleLocations of the editor model's node, not of the node
            // passed in; the other items bind to children of the argument.
            this.location.getElement().setNode(
                    this.editor.getModel().getNode().getChildNamed(ALocalizedDeletableDTO_.eligibleLocations));
        }
        this.number.getElement().setNode(node.getChildNamed(GateRetailOnboardImportComplete_.number));
        this.state.getElement().setNode(node.getChildNamed(GateRetailOnboardImportComplete_.importValidity));
        this.importDate.getElement().setNode(node.getChildNamed(GateRetailOnboardImportComplete_.importDate));
        this.importUser.getElement().setNode(node.getChildNamed(GateRetailOnboardImportComplete_.importUser));
        this.openPlannedFlights.getElement().setNode(
                node.getChildNamed(GateRetailOnboardImportComplete_.openPlannedFlights));
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * The loaded node is not read; loading only ends the committing animation and re-enables the
     * editor.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }

}
