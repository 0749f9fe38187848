/*
 * Edits the specification part of a handling cost record. It shows a customer search field, a
 * read-only number label and a period editor, plus a multi-location combo box when the view
 * settings' showLocation flag is Boolean.TRUE. The constructor creates the widgets and registers
 * them with addToView, and setNode later binds each one to a child of the editor model's node.
 * setEnabled unlocks the children only while the current variant is in DRAFT state.
 * validateParagraph collects FATAL messages for a missing customer or an empty location list, then
 * adds the period checks.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<HandlingCostComplete> {
    
    private static final long serialVersionUID = 1L;
    
    private TitledItem<RDSearchTextField2> customer;
    
    private TitledItem<TextLabel> number;
    
    private TitledPeriodEditor period;
    
    private TitledItem<RDMultiLocationComboBox> locations;
    
    public SpecificationDetailsPanel(RowEditor<HandlingCostComplete> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        
        // locations is created only when the flag is Boolean.TRUE, so a null or FALSE flag leaves
        // it null. Every later use repeats the same check before touching it.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        customer = new TitledItem<RDSearchTextField2>(new RDSearchTextField2<>(provider,
                RDSearchTextField2.SearchTypes.CUSTOMER), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        
        number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        number.getElement().setReadOnlyTextField(true);
        // The editor starts without date nodes; setNode attaches the start and end date nodes
        // afterwards.
        period = new TitledPeriodEditor(null, null, true, provider, HandlingCostComplete_.period.getFieldName());
        period.enableInfinity(false, true);
        
        // Layout positions the components registered below, and it needs them already assigned.
        setCustomLayouter(new Layout());
        addToView(customer);
        addToView(number);
        addToView(period);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            addToView(locations);
        }
    }
    
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // The state is read from the variant DTO's state field, not from a field of
        // HandlingCostComplete itself.
        return HandlingCostVariantComplete_.state;
    }
    
    @Override
    public void switchState(Button.ButtonState newState) {
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // The focus order is customer, period, locations. The read-only number label is left out.
        List<Component> focusComponents = new ArrayList<Component>();
        CheckedListAdder.addToList(focusComponents, customer);
        CheckedListAdder.addToList(focusComponents, period);
        CheckedListAdder.addToList(focusComponents, locations);
        return focusComponents;
    }
    
    @Override
    public boolean grabsFocus() {
        return true;
    }
    
    @Override
    public void kill() {
        // The guard makes kill idempotent, so a second call returns before dereferencing fields
        // that were already nulled.
        if (isKilled()) {
            return;
        }
        super.kill();
        customer.kill();
        customer = null;
        // Without the flag, locations was never created, so there is nothing to kill.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.kill();
        }
        locations = null;
        number.kill();
        number = null;
        period.kill();
        period = null;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // Children are enabled only when enabling is requested and the variant is DRAFT. For
        // example, setEnabled(true) on a non-draft variant enables the panel itself but keeps
        // every child disabled.
        boolean isDraft = isStateDraft();
        boolean childEnabled = isDraft && isEnabled;
        super.setEnabled(isEnabled);
        customer.setEnabled(childEnabled);
        number.setEnabled(childEnabled);
        period.setEnabled(childEnabled);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.setEnabled(childEnabled);
        }
    }
    
    @Override
    public boolean isStateDraft() {
        // This returns false when no node is bound or the node has no currentVariant child. Only
        // otherwise is the variant's state compared with DRAFT.
        return node != null
                && node.getChildNamed(HandlingCostComplete_.currentVariant) != null
                && node.getChildNamed(HandlingCostComplete_.currentVariant).getValue()
                        .getState() == ModificationStateE.DRAFT;
    }
    
    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // For a row being added, the DTO is passed to LocationUtil.ensureCurrentLocation before
        // the widgets are bound, so the locations combo sees the resulting value.
        if (editor.getModel().isAddRow()) {
            @SuppressWarnings("unchecked")
            HandlingCostComplete dto = ((Node<HandlingCostComplete>) editor.getModel().getNode()).getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        // The panel binds to the editor model's node, not to the argument, and all child lookups
        // below resolve from it.
        this.node = editor.getModel().getNode();
        customer.getElement().setNode(this.node.getChildNamed(HandlingCostComplete_.customer));
        number.getElement().setNode(this.node.getChildNamed(HandlingCostComplete_.number));
        // The start and end dates are reached through the two-step path period, then startDate or
        // endDate.
        period.setStartDateNode(this.node.getChildNamed(new DtoField[] { HandlingCostComplete_.period,
                PeriodComplete_.startDate }));
        period.setEndDateNode(this.node.getChildNamed(new DtoField[] { HandlingCostComplete_.period,
                PeriodComplete_.endDate }));
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.getElement().setNode(this.node.getChildNamed(HandlingCostComplete_.eligibleLocations));
        }
    }
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Only a writable customer field is checked, so a read-only empty customer passes. An
        // empty one is marked invalid and yields a FATAL message.
        if (customer.getElement().isWritable() && customer.getElement().getNode().getValue() == null) {
            customer.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.NoCustomerSelected));
        }
        // The check rejects only a location node with zero children; one or more children pass.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation()) && locations.getElement().isWritable()
                && locations.getElement().getNode().getChildCount() < 1) {
            locations.getElement().setInvalid();
            validationObjects
                    .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureExcaltyOneLocationIsSet));
        }
        // Period validation always runs and its results are appended to any earlier ones. It reads
        // the date nodes from the editor model directly.
        validationObjects.addAll(ValidationUtil.validatePeriod(
                editor.getModel().getNode().getChildNamed(new DtoField[] { HandlingCostComplete_.period,
                        PeriodComplete_.startDate }),
                editor.getModel().getNode().getChildNamed(new DtoField[] { HandlingCostComplete_.period,
                        PeriodComplete_.endDate }), period));
        return validationObjects;
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            // Customer takes the width left after the borders and a fixed 75-pixel number column.
            // With parent width 500, horizontalBorder 5 and inner_horizontalBorder 10, the result
            // is 500 - 20 - 80 = 400. Customer then spans x 5 to 405, and number sits at x 410
            // with width 75.
            int w = parent.getWidth() - (2 * horizontalBorder + inner_horizontalBorder);
            w -= horizontalBorder + 75;
            customer.setLocation(horizontalBorder, verticalBorder);
            customer.setSize(w, (int) customer.getPreferredSize().getHeight());
            number.setLocation(customer.getX() + customer.getWidth() + horizontalBorder, customer.getY());
            number.setSize(75, (int) number.getPreferredSize().getHeight());
            // The period editor goes one inner gap below customer at its preferred size, and
            // locations follows the same way.
            period.setLocation(horizontalBorder, customer.getY() + customer.getHeight() + inner_verticalBorder);
            period.setSize((int) period.getPreferredSize().getWidth(), (int) period.getPreferredSize().getHeight());
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                locations.setLocation(horizontalBorder, period.getY() + period.getHeight() + inner_verticalBorder);
                locations.setSize(locations.getPreferredSize());
            }
        }
        
        /**
         * @see javax.swing.LayoutManager#preferredLayoutSize(java.awt.Container)
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height sums the vertical stack. Number is not counted because it shares the
            // customer row. With borders 5, customer 40, period 40 and no locations: 5+40+5+40+5+5
            // = 100. The width is fixed at 200.
            int h = verticalBorder;
            h += customer.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += period.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                h += locations.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            h += verticalBorder;
            return new Dimension(200, h);
        };
    }
    
    @Override
    public void requestFocusInWindowNow() {
        // Only new rows move focus to the customer field; existing rows request no focus.
        if (editor.getModel().isAddRow()) {
            customer.requestFocusInWindowNow();
        }
        
    }
}
