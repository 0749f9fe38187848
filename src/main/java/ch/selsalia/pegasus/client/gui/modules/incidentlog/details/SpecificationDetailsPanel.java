/*
 * Presents the specification section of one incident log record as twelve titled fields and lets
 * permitted users edit it. The constructor builds the widgets, most of them given the RDProvider,
 * and installs the inner Layout. setNode binds every widget to the matching child of the record
 * node and rebuilds the combo options: states are filtered by access rights and incident type, and
 * departments are filtered from the cost-center affix list. setEnabled locks all fields for closed
 * incidents unless the user has the supervisor right. validateParagraph requires a creation
 * department, and Layout places the fields in fixed rows.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog.details;

import ch.selsalia.pegasus.client.converter.IncidentErrorTypeConverter;
import ch.selsalia.pegasus.client.converter.IncidentStateEConverter;
import ch.selsalia.pegasus.client.converter.IncidentTypeEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.incidentlog.details.utils.IncidentDepartmentConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Extends StateDependantDetailsPanel for IncidentLogLight rows. The this.node and this.provider
 * used below are not declared here, so they come from that superclass.
 */
public class SpecificationDetailsPanel extends StateDependantDetailsPanel<IncidentLogLight> {

    /**
     * Shown through a TextLabel, which, unlike the other fields, is built without the RDProvider.
     */
    private TitledItem<TextLabel> number;

    private TitledItem<RDDateChooser> incidentDate;

    private TitledItem<RDDateChooser> incidentReportDate;

    /**
     * Its options are rebuilt on every setNode call from the filtered state set, so they can
     * differ per record and per user.
     */
    private TitledItem<RDComboBox> state;

    private TitledItem<RDDateChooser> deadline;

    private TitledItem<RDComboBox> type;

    private TitledItem<RDComboBox> errorType;

    private TitledItem<RDTextArea> incidentDescription;

    /**
     * Both department combos get their options from the same filtered cost-center list built in
     * setNode.
     */
    private TitledItem<RDComboBox> causingDepartment;

    private TitledItem<RDComboBox> creationDepartment;

    private TitledItem<RDTextArea> rootCause;

    private TitledItem<RDTextArea> measures;

    /**
     * Builds each field with its title above it (orientation NORTH). The combos get their display
     * converters from ConverterRegistry, and the date choosers, combos and text areas all share
     * the provider passed in here.
     */
    public SpecificationDetailsPanel(final RowEditor<IncidentLogLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Specification);

        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        this.incidentDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.IncidentDate,
                TitledItem.TitledItemOrientation.NORTH);
        this.incidentReportDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.ReportDate,
                TitledItem.TitledItemOrientation.NORTH);
        this.state = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(IncidentStateEConverter.class)), Words.State,
                TitledItem.TitledItemOrientation.NORTH);
        this.deadline = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.Deadline,
                TitledItem.TitledItemOrientation.NORTH);
        this.type = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(IncidentTypeEConverter.class)), Words.Type,
                TitledItem.TitledItemOrientation.NORTH);
        this.errorType = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(IncidentErrorTypeConverter.class)),
                Words.ErrorType, TitledItem.TitledItemOrientation.NORTH);
        this.incidentDescription = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Description,
                TitledItem.TitledItemOrientation.NORTH);

        this.causingDepartment = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(IncidentDepartmentConverter.class), true),
                Words.CausingDepartment, TitledItem.TitledItemOrientation.NORTH);
        this.creationDepartment = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(IncidentDepartmentConverter.class), true),
                Words.CreationDepartment, TitledItem.TitledItemOrientation.NORTH);
        this.rootCause = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.RootCause,
                TitledItem.TitledItemOrientation.NORTH);
        this.measures = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Measures,
                TitledItem.TitledItemOrientation.NORTH);

        // The three text areas are flagged to ignore their preferred height, and Layout sizes each
        // of them to a fixed 200 px regardless.
        this.incidentDescription.setIgnorePrefHeight(true);
        this.rootCause.setIgnorePrefHeight(true);
        this.measures.setIgnorePrefHeight(true);

        // Raises the string length limit of the three text areas to the largest int value.
        this.incidentDescription.getElement().setMaxStringLength(Integer.MAX_VALUE);
        this.rootCause.getElement().setMaxStringLength(Integer.MAX_VALUE);
        this.measures.getElement().setMaxStringLength(Integer.MAX_VALUE);

        // The custom layouter is installed before any field is added. Layout positions the fields
        // through their references, so the adding order below does not decide where they appear.
        this.setCustomLayouter(new Layout());
        this.addToView(this.number);
        this.addToView(this.incidentDate);
        this.addToView(this.incidentReportDate);
        this.addToView(this.state);
        this.addToView(this.deadline);
        this.addToView(this.type);
        this.addToView(this.errorType);
        this.addToView(this.incidentDescription);
        this.addToView(this.causingDepartment);
        this.addToView(this.creationDepartment);
        this.addToView(this.rootCause);
        this.addToView(this.measures);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        final List<ScreenValidationObject> validates = new ArrayList<ScreenValidationObject>();
        if (this.creationDepartment.getElement().getNode().getValue() == null) {
            validates.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure Creation Department is set"));
        }
        return validates;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        final boolean isSupervisor = this.provider.isWritable(IncidentLogAccess.INCIDENT_LOG_SUPERVISOR);
        boolean editable = false;
        IncidentStateE currentState;
        // With no node bound, the state counts as CLOSED, so only supervisors get enabled fields
        // until a record is set.
        if (this.node != null) {
            currentState = this.node.getChildNamed(IncidentLogComplete_.state).getValue();
        } else {
            currentState = IncidentStateE.CLOSED;
        }
        // closed incidents stay editable for supervisors only
        if (currentState == IncidentStateE.CLOSED) {
            if (isSupervisor) {
                editable = true;
            }
        } else {
            editable = true;
        }
        // The same combined flag goes to the panel itself and to all twelve fields, including the
        // number label.
        final boolean e = isEnabled && editable;
        super.setEnabled(e);
        this.number.setEnabled(e);
        this.incidentDate.setEnabled(e);
        this.incidentReportDate.setEnabled(e);
        this.state.setEnabled(e);
        this.deadline.setEnabled(e);
        this.type.setEnabled(e);
        this.errorType.setEnabled(e);
        this.incidentDescription.setEnabled(e);
        this.causingDepartment.setEnabled(e);
        this.creationDepartment.setEnabled(e);
        this.rootCause.setEnabled(e);
        this.measures.setEnabled(e);
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);

        this.number.getElement().setNode(node.getChildNamed(IncidentLogComplete_.number));
        this.incidentDate.getElement().setNode(node.getChildNamed(IncidentLogComplete_.incidentDate));
        this.incidentReportDate.getElement().setNode(node.getChildNamed(IncidentLogComplete_.incidentReportDate));
        // The editor may be null, so each timestamp flag is set only when an editor exists.
        if (this.incidentDate.getElement().getEditor() != null) {
            this.incidentDate.getElement().getEditor().setIsTimestamp(true);
        }
        if (this.incidentReportDate.getElement().getEditor() != null) {
            this.incidentReportDate.getElement().getEditor().setIsTimestamp(true);
        }

        // Starts from the full state affix list and copies every non-CLOSED state across
        // unconditionally.
        final Node<List<IncidentStateE>> listStates = NodeToolkit.getAffixList(IncidentStateE.class);
        // A LinkedHashSet removes duplicates and keeps the order of the affix list. The
        // combo therefore gets the states in that order.
        final Set<IncidentStateE> filteredStates = new LinkedHashSet<IncidentStateE>();

        // CLOSED is only offered to supervisors or to users allowed to close this incident type
        final boolean isSupervisor = this.provider.isWritable(IncidentLogAccess.INCIDENT_LOG_SUPERVISOR);
        final boolean isFac = this.provider.isWritable(IncidentLogAccess.INCIDENT_LOG_CLOSE_FAC);
        final boolean isSupplier = this.provider.isWritable(IncidentLogAccess.INCIDENT_LOG_CLOSE_SUPPLIER);
        final boolean isInternal = this.provider.isWritable(IncidentLogAccess.INCIDENT_LOG_CLOSE_INTERNAL);
        for (final IncidentStateE stateE : listStates.getValue()) {
            // For example, a non-supervisor holding only the internal close right sees CLOSED for
            // an INTERNAL incident, but not for an EXTERNAL or SUPPLIER one.
            if (stateE == IncidentStateE.CLOSED) {
                if (isSupervisor) {
                    filteredStates.add(stateE);
                } else {
                    // When the record has no type (null), the switch is skipped and CLOSED is
                    // withheld. A type value without a case here also withholds it.
                    final IncidentTypeE incidentTypeE = node.getChildNamed(IncidentLogComplete_.type)
                            .getValue();
                    if (incidentTypeE != null) switch (incidentTypeE) {
                    case INTERNAL:
                        if (isInternal) {
                            filteredStates.add(stateE);
                        }
                        break;
                    case EXTERNAL:
                        if (isFac) {
                            filteredStates.add(stateE);
                        }
                        break;
                    case SUPPLIER:
                        if (isSupplier) {
                            filteredStates.add(stateE);
                        }
                        break;
                    }
                }
            } else {
                filteredStates.add(stateE);
            }
        }
        // The record's current state is always added. If the filter removed it, for example CLOSED
        // on an incident viewed by a non-supervisor, it is appended at the end so the combo can
        // still show it.
        filteredStates.add(node.getChildNamed(IncidentLogComplete_.state).getValue());
        // Copies the ordered set into a list before creating the option nodes for the state combo.
        this.state.getElement().refreshPossibleValues(
                INodeCreator.getDefaultImpl().createNodes(new ArrayList<IncidentStateE>(filteredStates), false));
        this.state.getElement().setNode(node.getChildNamed(IncidentLogComplete_.state));

        this.deadline.getElement().setNode(node.getChildNamed(IncidentLogComplete_.deadline));
        if (this.deadline.getElement().getEditor() != null) {
            this.deadline.getElement().getEditor().setIsTimestamp(true);
        }
        // Type and error type take their options straight from the affix lists, without any
        // filtering.
        this.type.getElement().refreshPossibleValues(NodeToolkit.getAffixList(IncidentTypeE.class));
        this.type.getElement().setNode(node.getChildNamed(IncidentLogComplete_.type));
        this.errorType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(IncidentErrorTypeComplete.class));
        this.errorType.getElement().setNode(node.getChildNamed(IncidentLogComplete_.errorType));
        this.incidentDescription.getElement().setNode(node.getChildNamed(IncidentLogComplete_.incidentDescription));

        // Builds one cost-center list for both department combos. For example, an
        // InternalCostCenterComplete whose incident-department flag is null or false is dropped,
        // and any center, internal or not, with a blank notification address is dropped. The rest
        // are kept in list order.
        final Node<List<CostCenterComplete>> list1 = NodeToolkit.getAffixList(CostCenterComplete.class);
        final List<CostCenterComplete> filteredCenters = new ArrayList<CostCenterComplete>();
        for (final CostCenterComplete costCenterComplete : list1.getValue()) {
            if (costCenterComplete instanceof InternalCostCenterComplete) {
                // Boolean.TRUE.equals treats a null flag as false instead of failing on unboxing.
                if (!Boolean.TRUE.equals(
                        ((InternalCostCenterComplete) costCenterComplete).getIncidentDepartment())) {
                    continue;
                }
            }
            if (StringUtil.isBlank(costCenterComplete.getIncidentNotificationAddress())) {
                continue;
            }
            filteredCenters.add(costCenterComplete);
        }
        this.causingDepartment.getElement().refreshPossibleValues(
                INodeCreator.getDefaultImpl().createNodes(filteredCenters, false));
        this.causingDepartment.getElement().setNode(node.getChildNamed(IncidentLogComplete_.causingDepartment));
        // Gives the empty choice the text "not relevant", but only when an editor exists.
        if (this.causingDepartment.getElement().getEditor() != null) {
            this.causingDepartment.getElement().getEditor().setDefaultComboChooseText("not relevant");
        }

        // Calls createNodes again on the same filtered list, rather than reusing the option nodes
        // handed to the causing combo.
        this.creationDepartment.getElement().refreshPossibleValues(
                INodeCreator.getDefaultImpl().createNodes(filteredCenters, false));
        this.creationDepartment.getElement().setNode(node.getChildNamed(IncidentLogComplete_.creationDepartment));
        if (this.creationDepartment.getElement().getEditor() != null) {
            this.creationDepartment.getElement().getEditor().setDefaultComboChooseText("not relevant");
        }

        this.rootCause.getElement().setNode(node.getChildNamed(IncidentLogComplete_.rootCause));
        this.measures.getElement().setNode(node.getChildNamed(IncidentLogComplete_.measures));
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        final List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.number);
        CheckedListAdder.addToList(focusList, this.incidentDate);
        CheckedListAdder.addToList(focusList, this.incidentReportDate);
        CheckedListAdder.addToList(focusList, this.state);
        CheckedListAdder.addToList(focusList, this.deadline);
        CheckedListAdder.addToList(focusList, this.type);
        CheckedListAdder.addToList(focusList, this.errorType);
        CheckedListAdder.addToList(focusList, this.incidentDescription);
        CheckedListAdder.addToList(focusList, this.causingDepartment);
        CheckedListAdder.addToList(focusList, this.creationDepartment);
        CheckedListAdder.addToList(focusList, this.rootCause);
        CheckedListAdder.addToList(focusList, this.measures);
        return focusList;
    }

    /**
     * Lays out six rows at fixed positions: number and both dates; state and deadline; type and
     * error type; the full-width description; creation then causing department; root cause and
     * measures, split in half.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred height adds each row plus a vertical border, and each text area counts
            // as a fixed 200. For example, with border 10 and 40 px rows: 10 + 4·(40+10) +
            // 2·(200+10) = 630. The width is 0, so the parent decides it.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            // Compound assignment narrows each double height back to int, dropping any fraction.
            h += SpecificationDetailsPanel.this.number.getPreferredSize().getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.state.getPreferredSize().getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.type.getPreferredSize().getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder;
            h += 200 + SpecificationDetailsPanel.this.verticalBorder;
            // The department row counts the taller of its two combos.
            h += Math.max(SpecificationDetailsPanel.this.causingDepartment.getPreferredSize().getHeight(),
                    SpecificationDetailsPanel.this.creationDepartment.getPreferredSize().getHeight())
                    + SpecificationDetailsPanel.this.verticalBorder;
            h += 200 + SpecificationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {

            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            // The number label is fixed at 150 wide, while the two date fields keep their
            // preferred size.
            SpecificationDetailsPanel.this.number.setSize(150,
                    (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.incidentDate.setLocation(
                    SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.number.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.incidentDate
                    .setSize(SpecificationDetailsPanel.this.incidentDate.getPreferredSize());

            SpecificationDetailsPanel.this.incidentReportDate.setLocation(
                    SpecificationDetailsPanel.this.incidentDate.getX()
                            + SpecificationDetailsPanel.this.incidentDate.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.incidentReportDate
                    .setSize(SpecificationDetailsPanel.this.incidentReportDate.getPreferredSize());

            SpecificationDetailsPanel.this.state
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.number.getY()
                                    + SpecificationDetailsPanel.this.number.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            // State, type, error type and both department combos each get a fixed width of 200 and
            // their preferred height.
            SpecificationDetailsPanel.this.state.setSize(200,
                    (int) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.deadline.setLocation(
                    SpecificationDetailsPanel.this.state.getX() + SpecificationDetailsPanel.this.state.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.number.getY() + SpecificationDetailsPanel.this.number.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.deadline
                    .setSize(SpecificationDetailsPanel.this.deadline.getPreferredSize());

            SpecificationDetailsPanel.this.type
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.state.getY()
                                    + SpecificationDetailsPanel.this.state.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.type.setSize(200,
                    (int) SpecificationDetailsPanel.this.type.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.errorType
                    .setLocation(SpecificationDetailsPanel.this.type.getX()
                            + SpecificationDetailsPanel.this.type.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.state.getY()
                                    + SpecificationDetailsPanel.this.state.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.errorType.setSize(200,
                    (int) SpecificationDetailsPanel.this.errorType.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.incidentDescription
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.errorType.getY()
                                    + SpecificationDetailsPanel.this.errorType.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            // The description spans the parent width less one border on each side, e.g. 630 - 2·10
            // = 610, at a fixed height of 200.
            SpecificationDetailsPanel.this.incidentDescription.setSize(
                    parent.getWidth() - 2 * SpecificationDetailsPanel.this.horizontalBorder, 200);

            // Creation department sits to the left of causing department, the reverse of their
            // order in the constructor and the focus list.
            SpecificationDetailsPanel.this.creationDepartment
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.incidentDescription.getY()
                                    + SpecificationDetailsPanel.this.incidentDescription.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.creationDepartment.setSize(200,
                    (int) SpecificationDetailsPanel.this.creationDepartment.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.causingDepartment
                    .setLocation(SpecificationDetailsPanel.this.creationDepartment.getX()
                            + SpecificationDetailsPanel.this.creationDepartment.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.incidentDescription.getY()
                                    + SpecificationDetailsPanel.this.incidentDescription.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.causingDepartment.setSize(200,
                    (int) SpecificationDetailsPanel.this.causingDepartment.getPreferredSize().getHeight());

            // Width of each lower text area: three borders (left, middle, right) are taken off and
            // the rest is halved with integer division. For example, parent width 630 and border
            // 10 give (630 - 30) / 2 = 300, so root cause spans 10 to 310 and measures 320 to 620.
            // Width 631 leaves the odd pixel unused on the right.
            final int w2tl = (parent.getWidth() - 3 * SpecificationDetailsPanel.this.horizontalBorder) / 2;

            // The last row hangs below the causing department, the right-hand combo of the
            // department row, not below the taller of the two.
            SpecificationDetailsPanel.this.rootCause
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.causingDepartment.getY()
                                    + SpecificationDetailsPanel.this.causingDepartment.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.rootCause.setSize(w2tl, 200);

            SpecificationDetailsPanel.this.measures
                    .setLocation(SpecificationDetailsPanel.this.rootCause.getX()
                            + SpecificationDetailsPanel.this.rootCause.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.causingDepartment.getY()
                                    + SpecificationDetailsPanel.this.causingDepartment.getHeight()
                                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.measures.setSize(w2tl, 200);

        }

    }

}
