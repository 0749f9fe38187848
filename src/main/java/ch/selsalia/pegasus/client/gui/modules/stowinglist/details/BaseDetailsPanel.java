/*
 * Edits the specification part of a stowing-list template: a read-only number, the customer, a
 * validity period, an optional set of eligible locations and a migration code. Whether the
 * locations control exists depends on the view settings' show-location flag. Every method re-tests
 * that flag before touching it, because the field is otherwise null. setNode binds each control to
 * a child of the editor model's node, not of the node it is given. For new rows it first ensures
 * the current location on the DTO. validateParagraph reads the same model children, adds fatal
 * messages for a missing customer or empty locations, flags those widgets invalid or valid, and
 * appends the period checks.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Laid out as a number-and-customer row, then the period, optional locations and migration code
 * stacked below.
 */
public class BaseDetailsPanel extends StateDependantDetailsPanel<StowingListTemplateLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only display of the template number; it is excluded from focus and from validation.
     */
    private TitledItem<TextLabel> no;

    /**
     * Raw TitledItem element type; getElement is used for node binding and validity marking.
     */
    private TitledItem<RDSearchTextField2> customer;

    private TitledPeriodEditor period;

    /**
     * Created only when the show-location setting is Boolean.TRUE, so it stays null in every other
     * case.
     */
    private TitledItem<RDMultiLocationComboBox> locations;
    private TitledItem<TextField> migrationCode;

    public BaseDetailsPanel(RowEditor<StowingListTemplateLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Specification);

        this.no = new TitledItem<TextLabel>(new TextLabel(), Words.NoNumber, TitledItem.TitledItemOrientation.NORTH);
        this.no.getElement().setReadOnlyTextField(true);
        this.customer = new TitledItem<RDSearchTextField2>(new RDSearchTextField2<>(provider,
                RDSearchTextField2.SearchTypes.CUSTOMER), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        this.period = new TitledPeriodEditor(null, null, true, provider, StowingListTemplateComplete_.period);
        this.period.enableInfinity(false, true);
        // Boolean.TRUE.equals treats a null setting the same as false, so an unset flag hides the
        // locations control.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                    Words.Locations, TitledItem.TitledItemOrientation.NORTH);
        }
        this.migrationCode = new TitledItem<TextField>(new TextField(), Words.MigrationCode,
                TitledItem.TitledItemOrientation.NORTH);

        this.setCustomLayouter(new Layout());

        this.addToView(this.no);
        this.addToView(this.customer);
        this.addToView(this.period);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.addToView(this.locations);
        }
        this.addToView(this.migrationCode);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return StowingListTemplateVariantLight_.state;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the customer because the number field in front of it is read-only.
        this.customer.requestFocusInWindowNow();
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // A customer that is not writable is neither checked nor re-marked, so its last valid or
        // invalid mark is kept.
        if (this.customer.getElement().isWritable()) {
            if (this.editor.getModel().getNode().getChildNamed(StowingListTemplateComplete_.customer)
                    .getValue() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureCustomerIsSet));
                this.customer.getElement().setInvalid();
            } else {
                this.customer.getElement().setValid();
            }
        }
        // The flag is tested before the field is touched, and && short-circuits, so the null
        // locations item is never dereferenced when hidden.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())
                && this.locations.getElement().isWritable()) {
            // An empty location list is fatal; the field is marked invalid and reset to valid
            // here once fixed.
            if (this.locations.getElement().getNode().getChildCount() < 1) {
                this.locations.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.AtLeastOneLocationMustBeSet));
            } else {
                this.locations.getElement().setValid();
            }
        }

        // The period checks run whatever the writability; they read the start and end date
        // children of the model node and get the period editor as well.
        validationObjects.addAll(ValidationUtil.validatePeriod(this.editor.getModel()
                .getNode()
                .getChildNamed(StowingListTemplateComplete_.period, PeriodComplete_.startDate),
                this.editor.getModel()
                        .getNode()
                        .getChildNamed(StowingListTemplateComplete_.period, PeriodComplete_.endDate), this.period));

        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean isDraft = this.isStateDraft();
        // Every control follows one flag: enabled only if requested and the state is draft.
        boolean b = isEnabled && isDraft;
        super.setEnabled(b);
        this.no.setEnabled(b);
        this.customer.setEnabled(b);
        this.period.setEnabled(b);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.setEnabled(b);
        }
        this.migrationCode.setEnabled(b);
    }

    @Override
    public void kill() {
        // A second kill returns early; the fields below are nulled after killing.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.no.kill();
        this.customer.kill();
        this.period.kill();
        // Only a locations control that was created is killed, but the field is nulled
        // unconditionally.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.migrationCode.kill();

        this.no = null;
        this.customer = null;
        this.period = null;
        this.locations = null;
        this.migrationCode = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // The order here is the focus order; the read-only number is left out.
        CheckedListAdder.addToList(focusList, this.customer);
        CheckedListAdder.addToList(focusList, this.period);
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.migrationCode);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // For new rows the DTO is adjusted before any control is bound below, so whatever
        // ensureCurrentLocation changes is in place when the controls read their child nodes.
        if (this.editor.getModel().isAddRow()) {
            StowingListTemplateLight dto = (StowingListTemplateLight) this.editor.getModel().getNode().getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        // Binds to the editor model's node rather than the node argument, which only reaches
        // super.setNode.
        this.customer.getElement().setNode(
                this.editor.getModel().getNode().getChildNamed(StowingListTemplateComplete_.customer));
        this.no.getElement().setNode(
                this.editor.getModel().getNode().getChildNamed(StowingListTemplateComplete_.number));
        this.period.setStartDateNode(this.editor.getModel().getNode()
                .getChildNamed(StowingListTemplateComplete_.period, PeriodComplete_.startDate));
        this.period.setEndDateNode(this.editor.getModel().getNode()
                .getChildNamed(StowingListTemplateComplete_.period, PeriodComplete_.endDate));
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement().setNode(
                    this.editor.getModel().getNode()
                            .getChildNamed(StowingListTemplateComplete_.eligibleLocations));
        }
        this.migrationCode.getElement().setNode(
                this.editor.getModel().getNode().getChildNamed(StowingListTemplateComplete_.migrationCode));

    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums border, customer, border, period, border, the optional locations and border,
            // then migration code and border. The compound += truncates each double height to int.
            // Example: border 5 and heights 40, 50, 40 without locations give 150.
            int h = BaseDetailsPanel.this.verticalBorder;
            h += BaseDetailsPanel.this.customer.getPreferredSize().getHeight();
            h += BaseDetailsPanel.this.verticalBorder;
            h += BaseDetailsPanel.this.period.getPreferredSize().getHeight();
            h += BaseDetailsPanel.this.verticalBorder;
            if (Boolean.TRUE.equals(BaseDetailsPanel.this.viewSettings.getShowLocation())) {
                h += BaseDetailsPanel.this.locations.getPreferredSize().getHeight();
                h += BaseDetailsPanel.this.verticalBorder;
            }
            h += BaseDetailsPanel.this.migrationCode.getPreferredSize().getHeight();
            h += BaseDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The first row shares the width after three borders in thirds. Example: width 630 and
            // border 10 give w3tl 200, so the number sits at x 10 with width 200 and the customer
            // at x 220 with width 400, ending 10 pixels from the edge.
            int w3tl = (parent.getWidth() - 3 * BaseDetailsPanel.this.horizontalBorder) / 3;
            BaseDetailsPanel.this.no.setLocation(BaseDetailsPanel.this.horizontalBorder,
                    BaseDetailsPanel.this.verticalBorder);
            BaseDetailsPanel.this.no.setSize(w3tl, (int) BaseDetailsPanel.this.no.getPreferredSize().getHeight());

            BaseDetailsPanel.this.customer.setLocation(
                    BaseDetailsPanel.this.no.getX() + BaseDetailsPanel.this.no.getWidth()
                            + BaseDetailsPanel.this.horizontalBorder,
                    BaseDetailsPanel.this.no.getY());
            BaseDetailsPanel.this.customer.setSize(
                    w3tl * 2,
                    (int) BaseDetailsPanel.this.customer.getPreferredSize().getHeight());

            // The period goes one border below the customer row at its own preferred size, with no
            // stretching.
            BaseDetailsPanel.this.period.setLocation(BaseDetailsPanel.this.horizontalBorder,
                    BaseDetailsPanel.this.customer.getY() + BaseDetailsPanel.this.customer.getHeight()
                            + BaseDetailsPanel.this.verticalBorder);
            BaseDetailsPanel.this.period.setSize(BaseDetailsPanel.this.period.getPreferredSize());

            // cy tracks the bottom of the last placed row, so the migration code lands below the
            // locations when shown and below the period otherwise.
            int cy = BaseDetailsPanel.this.period.getY() + BaseDetailsPanel.this.period.getHeight();
            if (Boolean.TRUE.equals(BaseDetailsPanel.this.viewSettings.getShowLocation())) {
                BaseDetailsPanel.this.locations.setLocation(BaseDetailsPanel.this.horizontalBorder,
                        BaseDetailsPanel.this.period.getY() + BaseDetailsPanel.this.period.getHeight()
                                + BaseDetailsPanel.this.verticalBorder);
                BaseDetailsPanel.this.locations.setSize(BaseDetailsPanel.this.locations.getPreferredSize());
                cy = BaseDetailsPanel.this.locations.getY() + BaseDetailsPanel.this.locations.getHeight();
            }
            BaseDetailsPanel.this.migrationCode.setLocation(BaseDetailsPanel.this.horizontalBorder, cy
                    + BaseDetailsPanel.this.verticalBorder);
            BaseDetailsPanel.this.migrationCode
                    .setSize(BaseDetailsPanel.this.migrationCode.getPreferredSize());

        }
    }
}
