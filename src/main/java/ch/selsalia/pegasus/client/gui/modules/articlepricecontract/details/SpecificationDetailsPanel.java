/*
 * Builds and lays out the specification section of an article price contract details view, binding
 * each widget to a child of the contract's node tree. The constructor creates the widgets once. On
 * a new row it picks an editable supplier search field, and otherwise a read-only label; it adds
 * the locations chooser only when the view settings ask for it. setNode must run before the
 * validation, focus or enabling logic reads node values: it fills in a missing contract period,
 * binds every widget and registers the panel as a listener on the exported flag. Enabling combines
 * the caller's flag with the contract state and the exported flag, and kill removes that listener
 * and releases the widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details;

import ch.selsalia.pegasus.client.converter.ArticlePriceContractStateConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.EditOnAddOnlyIcon;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class SpecificationDetailsPanel.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<ArticlePriceContractLight> implements NodeListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;

    /**
     * Holds a SearchTextField2 on a new row and a TextLabel otherwise. requestFocusInWindowNow,
     * validateParagraph and setNode pick their cast by reading isAddRow again, so that flag must
     * give the same answer it gave in the constructor.
     */
    private TitledItem<Component> supplierSearch;

    /**
     * Created only on a new row and null otherwise; the layout touches it only in its add-row
     * branch.
     */
    private EditOnAddOnlyIcon editOnAddOnly;

    private TitledPeriodEditor periodEditor;

    private TitledItem<ComboBox> state;

    private TitledItem<RDCheckBox> isDayPriceContract;

    /**
     * Stays null unless the view settings show locations, which is why every use is guarded by the
     * same getShowLocation check.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    private TitledItem<RDComboBox> taxZone;

    private TitledItem<RDCheckBox> useTaxZone;

    /**
     * Starts as true, so any setEnabled call made before setNode reads the real exported value
     * keeps the period editor disabled. setNode and valueChanged overwrite it, and both treat a
     * null value as false.
     */
    private boolean isExported = true;

    /**
     * Instantiates a new specification details panel.
     * 
     * @param editor
     *                   the editor
     * @param provider
     *                   the rights provider
     */
    @SuppressWarnings("unchecked")
    public SpecificationDetailsPanel(final RowEditor<ArticlePriceContractLight> editor, final RDProvider provider) {
        // The widgets are created here but bound to data only in setNode. The locations chooser is
        // created before the day-price box but added to the view after the state combo.
        super(editor, provider);
        this.setTitleText(Words.Specification);
        this.setCustomLayouter(new Layout());
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        this.addToView(this.number);

        // The supplier widget type is chosen once, here; a new row gets the search field plus the
        // edit-on-add icon, while an existing row gets a converter-backed label.
        if (editor.getModel().isAddRow()) {
            this.supplierSearch = new TitledItem<Component>(
                    SearchTextField2Factory.getSupplierSearchField(false, null), Words.Supplier,
                    TitledItem.TitledItemOrientation.NORTH);
            this.editOnAddOnly = new EditOnAddOnlyIcon();
            this.addToView(this.editOnAddOnly);
        } else {
            this.supplierSearch = new TitledItem<Component>(new TextLabel(null, ConverterRegistry
                    .getConverter(SupplierConverter.class)), Words.Supplier, TitledItem.TitledItemOrientation.NORTH);
        }
        this.addToView(this.supplierSearch);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                    Words.Locations, TitledItem.TitledItemOrientation.NORTH);
        }

        this.isDayPriceContract = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.DayPriceContract,
                TitledItem.TitledItemOrientation.EAST);
        this.addToView(this.isDayPriceContract);

        // The period editor starts on a node built from a fresh PeriodComplete; setNode later
        // points its start and end dates at the contract's own period nodes.
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(new PeriodComplete(), false, false);
        this.periodEditor = new TitledPeriodEditor(n, true, provider, ArticlePriceContractComplete_.contractPeriod);

        this.state = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
                .getConverter(ArticlePriceContractStateConverter.class)), Words.State,
                TitledItem.TitledItemOrientation.NORTH);

        this.taxZone = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(TaxZoneConverter.class), true), Words.TaxZone, TitledItem.TitledItemOrientation.NORTH);
        this.useTaxZone = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UseTaxZone,
                TitledItem.TitledItemOrientation.EAST);

        this.addToView(this.periodEditor);
        this.addToView(this.state);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.addToView(this.locations);
        }
        this.addToView(this.taxZone);
        this.addToView(this.useTaxZone);

    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the supplier search field on a new row, where the supplier still has to be
        // chosen, and to the period editor otherwise.
        if (this.editor.getModel().isAddRow()) {
            ((SearchTextField2) this.supplierSearch.getElement()).requestFocusInWindowNow();
        } else {
            this.periodEditor.requestFocusInWindowNow();
        }
    }

    /**
     * Button state changes do not change anything in this panel.
     */
    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Problems are collected as FATAL entries, and an empty list means the section passed. The
        // period check receives the contract period's start and end date nodes together with the
        // editor that shows them.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        validationObjects.addAll(ValidationUtil.validatePeriod(this.editor.getModel().getNode()
                .getChildNamed(new DtoField[] { ArticlePriceContractComplete_.contractPeriod,
                        PeriodComplete_.startDate }), this.editor.getModel().getNode()
                .getChildNamed(new DtoField[] { ArticlePriceContractComplete_.contractPeriod,
                        PeriodComplete_.endDate }), this.periodEditor));
        // On a new row a supplier must have been picked in the search field; if none was, the
        // field is marked invalid and a FATAL entry is added. Existing rows skip this check
        // because their supplier is a read-only label.
        if (this.editor.getModel().isAddRow() && !((SearchTextField2) this.supplierSearch.getElement()).isItemSelected()) {
            ((SearchTextField2) this.supplierSearch.getElement()).setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureSupplierIsSet));
        }
        // Locations are required only when the chooser is shown and writable. If its node has
        // fewer than one child, that is, it is empty, the chooser is marked invalid and a FATAL
        // entry is added.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && this.locations.getElement().isWritable()
                && this.locations.getElement().getNode().getChildCount() < 1) {
            this.locations.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureLocationIsSet));
        }

        return validationObjects;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Every widget follows the caller's flag but is locked once the contract state is ACCPTED;
        // the period editor is also locked while isExported is true. Example: enabled true, state
        // not ACCPTED and exported true leave every widget editable except the period editor.
        super.setEnabled(isEnabled);
        // Reads the state through the bound node, so setNode must have run first; the enum
        // constant is compared by reference.
        boolean isAccepted = this.editor.getModel().getNode().getChildNamed(
                ArticlePriceContractComplete_.state).getValue() == ArticlePriceContractStateE.ACCPTED;
        this.number.setEnabled(isEnabled && !isAccepted);
        this.supplierSearch.setEnabled(isEnabled && !isAccepted);
        this.periodEditor.setEnabled(isEnabled && !this.isExported && !isAccepted);
        this.state.setEnabled(isEnabled && !isAccepted);
        this.isDayPriceContract.setEnabled(isEnabled && !isAccepted);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.setEnabled(isEnabled && !isAccepted);
        }
        this.taxZone.setEnabled(isEnabled && !isAccepted);
        this.useTaxZone.setEnabled(isEnabled && !isAccepted);
    }

    @Override
    public void kill() {
        // A second call returns here, so repeated kills do no second teardown.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Removes the listener that setNode registered on the exported flag; the null checks let
        // kill run even when no node was ever bound.
        if (this.editor != null && this.editor.getModel().getNode() != null
                && this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.exported) != null) {
            this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.exported)
                    .removeNodeListener(this);
        }
        // The locations chooser exists only when shown, so it is killed under the same check.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.state.kill();
        this.number.kill();
        this.supplierSearch.kill();
        this.periodEditor.kill();
        this.isDayPriceContract.kill();
        this.taxZone.kill();
        this.useTaxZone.kill();

        // The fields are cleared after their widgets are killed, so no method that uses them may
        // be called on this panel afterwards.
        this.state = null;
        this.locations = null;
        this.number = null;
        this.supplierSearch = null;
        this.periodEditor = null;
        this.isDayPriceContract = null;
        this.taxZone = null;
        this.useTaxZone = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus runs in visual order, left to right and then top to bottom, from the supplier down
        // to the tax zone.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.supplierSearch);
        CheckedListAdder.addToList(focusList, this.isDayPriceContract);
        CheckedListAdder.addToList(focusList, this.periodEditor);
        // omit number
        CheckedListAdder.addToList(focusList, this.state);
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.useTaxZone);
        CheckedListAdder.addToList(focusList, this.taxZone);
        return focusList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(final Node<?> node) {
        // The base class binds first; on a new row the DTO then gets the current location through
        // LocationUtil before any widget reads it.
        super.setNode(node);
        if (this.editor.getModel().isAddRow()) {
            ArticlePriceContractComplete dto = (ArticlePriceContractComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        // The element type was fixed in the constructor, so the same isAddRow test chooses the
        // matching cast.
        if (this.editor.getModel().isAddRow()) {
            ((SearchTextField2) this.supplierSearch.getElement())
                    .setNode(node.getChildNamed(ArticlePriceContractComplete_.supplier));
        } else {
            ((TextLabel) this.supplierSearch.getElement()).setNode(node
                    .getChildNamed(ArticlePriceContractComplete_.supplier));
        }

        // The number label is bound read-only, as set in the constructor.
        this.number.getElement().setNode(node.getChildNamed(ArticlePriceContractComplete_.number));
        // default period
        if (node.getChildNamed(ArticlePriceContractComplete_.contractPeriod).getValue() == null) {
            PeriodComplete contractPeriod = new PeriodComplete();
            contractPeriod.setClientOId(contractPeriod.getNextId());
            node.getChildNamed(ArticlePriceContractComplete_.contractPeriod).setValue(contractPeriod, 0L);
        }
        // A missing start date is set from the current time through
        // DateChooser.getFirstDayOfMonthDate. Dates that are already set are kept.
        if (node.getChildNamed(new DtoField[] { ArticlePriceContractComplete_.contractPeriod,
                PeriodComplete_.startDate }).getValue() == null) {
            Date startDate = DateChooser.getFirstDayOfMonthDate(System.currentTimeMillis());
            node.getChildNamed(new DtoField[] { ArticlePriceContractComplete_.contractPeriod,
                    PeriodComplete_.startDate }).setValue(startDate, 0L);
        }
        // A missing end date is set from the current time through
        // DateChooser.getLastDayOfMonthDate.
        if (node.getChildNamed(new DtoField[] { ArticlePriceContractComplete_.contractPeriod,
                PeriodComplete_.endDate }).getValue() == null) {
            Date endDate = DateChooser.getLastDayOfMonthDate(System.currentTimeMillis());
            node.getChildNamed(new DtoField[] { ArticlePriceContractComplete_.contractPeriod,
                    PeriodComplete_.endDate }).setValue(endDate, 0L);
        }
        // The editor is bound after the defaults are written, so it shows the filled-in dates.
        this.periodEditor.setStartDateNode(node.getChildNamed(new DtoField[] {
                ArticlePriceContractComplete_.contractPeriod, PeriodComplete_.startDate }));
        this.periodEditor.setEndDateNode(node.getChildNamed(new DtoField[] {
                ArticlePriceContractComplete_.contractPeriod, PeriodComplete_.endDate }));
        this.isDayPriceContract.getElement().setNode(
                node.getChildNamed(ArticlePriceContractComplete_.isDayPriceContract));
        // The state choices are loaded from the ArticlePriceContractStateE affix list before the
        // state node is bound.
        this.state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticlePriceContractStateE.class));
        this.state.getElement().setNode(node.getChildNamed(ArticlePriceContractComplete_.state));

        // Registers for changes of the exported flag, which valueChanged handles; kill removes
        // this listener.
        node.getChildNamed(ArticlePriceContractComplete_.exported).addNodeListener(this);

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement().setNode(
                    node.getChildNamed(ArticlePriceContractComplete_.eligibleLocations));
        }
        this.useTaxZone.getElement().setNode(node.getChildNamed(ArticlePriceContractComplete_.useTaxZone));

        // Tax zones follow the same order as the state: the choices come from the TaxZoneComplete
        // affix list, then the node is bound.
        this.taxZone.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TaxZoneComplete.class));
        this.taxZone.getElement().setNode(node.getChildNamed(ArticlePriceContractComplete_.taxZone));

        // The exported flag is read last, with null meaning false. setNode does not apply enabling
        // itself; the new value takes effect on the next setEnabled call or on valueChanged.
        Object exportedState = node.getChildNamed(ArticlePriceContractComplete_.exported).getValue();
        if (exportedState == null) {
            exportedState = Boolean.FALSE;
        }
        this.isExported = (Boolean) exportedState;

    }

    /**
     * Stacks five rows: number and supplier, the day-price box, the period editor, the state with
     * the optional locations, and the use-tax-zone box beside the tax zone.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Only the height is computed, and width 0 leaves the width to the parent. The rows
            // count as number, period, state, day-price box and tax zone. The gaps add up to four
            // verticalBorder and two inner_verticalBorder: the three vertical and two inner gaps
            // that layoutContainer places, plus one verticalBorder of bottom margin.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            // TextLabel
            h += SpecificationDetailsPanel.this.number.getPreferredSize().getHeight();

            // Gap
            h += SpecificationDetailsPanel.this.inner_verticalBorder;

            h += SpecificationDetailsPanel.this.periodEditor.getPreferredSize().getHeight();

            // Gap
            h += SpecificationDetailsPanel.this.inner_verticalBorder;

            h += SpecificationDetailsPanel.this.state.getPreferredSize().getHeight();
            // Gap
            h += SpecificationDetailsPanel.this.verticalBorder;

            h += SpecificationDetailsPanel.this.isDayPriceContract.getPreferredSize().getHeight();
            // Gap
            h += SpecificationDetailsPanel.this.verticalBorder;

            h += SpecificationDetailsPanel.this.taxZone.getPreferredSize().getHeight();
            // Gap
            h += SpecificationDetailsPanel.this.verticalBorder;

            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // w is the parent width minus the two outer borders and one inner gap. Example: width
            // 620, horizontalBorder 10 and inner_horizontalBorder 5 give w = 620 - 25 = 595.
            int w = parent.getWidth() - (2 * SpecificationDetailsPanel.this.horizontalBorder + SpecificationDetailsPanel.this.inner_horizontalBorder);

            // first line: number on the left, supplier next to it
            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            // The number gets a third of w, capped at 150: w 595 gives 198, which is cut to 150,
            // while w 300 gives 100.
            int tw = w / 3;
            if (tw > 150) {
                tw = 150;
            }
            SpecificationDetailsPanel.this.number.setSize(tw, (int) SpecificationDetailsPanel.this.number
                    .getPreferredSize().getHeight());
            // The supplier starts one inner gap to the right of the number, on the same top line.
            SpecificationDetailsPanel.this.supplierSearch.setLocation(SpecificationDetailsPanel.this.number.getX()
                    + SpecificationDetailsPanel.this.number.getWidth()
                    + SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.number
                    .getY());
            if (SpecificationDetailsPanel.this.editor.getModel().isAddRow()) {
                // On a new row the supplier field leaves room for the icon: w -
                // (4*horizontalBorder + icon width + number width). With w 595, border 10, icon 16
                // and number 150 that is 595 - 206 = 389.
                SpecificationDetailsPanel.this.supplierSearch.setSize((int) (w - (4
                        * SpecificationDetailsPanel.this.horizontalBorder
                        + SpecificationDetailsPanel.this.editOnAddOnly.getPreferredSize().getWidth() + SpecificationDetailsPanel.this.number
                        .getWidth())), (int) SpecificationDetailsPanel.this.supplierSearch.getPreferredSize()
                        .getHeight());
                // The icon sits one horizontalBorder to the right of the field and is
                // bottom-aligned with it: its y is the field's bottom minus the icon's preferred
                // height.
                SpecificationDetailsPanel.this.editOnAddOnly.setLocation(SpecificationDetailsPanel.this.supplierSearch
                        .getX() + SpecificationDetailsPanel.this.supplierSearch.getWidth()
                        + SpecificationDetailsPanel.this.horizontalBorder,
                        (int) (SpecificationDetailsPanel.this.supplierSearch.getY()
                                + SpecificationDetailsPanel.this.supplierSearch.getHeight() - SpecificationDetailsPanel.this.editOnAddOnly
                                .getPreferredSize().getHeight()));

                SpecificationDetailsPanel.this.editOnAddOnly.setSize(SpecificationDetailsPanel.this.editOnAddOnly
                        .getPreferredSize());
            } else {
                // Without the icon the field gets w - (3*horizontalBorder + number width), for
                // example 595 - (30 + 150) = 415.
                SpecificationDetailsPanel.this.supplierSearch
                        .setSize(w
                                - (3 * SpecificationDetailsPanel.this.horizontalBorder + SpecificationDetailsPanel.this.number
                                        .getWidth()), (int) SpecificationDetailsPanel.this.supplierSearch
                                .getPreferredSize().getHeight());
            }

            // Each row starts at the left border; its y is the bottom of the row above plus the
            // gap.
            SpecificationDetailsPanel.this.isDayPriceContract
                    .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.number.getY()
                            + SpecificationDetailsPanel.this.number.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);

            SpecificationDetailsPanel.this.isDayPriceContract.setSize(SpecificationDetailsPanel.this.isDayPriceContract
                    .getPreferredSize());

            SpecificationDetailsPanel.this.periodEditor.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.isDayPriceContract.getY()
                    + SpecificationDetailsPanel.this.isDayPriceContract.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder);

            SpecificationDetailsPanel.this.periodEditor.setSize(SpecificationDetailsPanel.this.periodEditor
                    .getPreferredSize());

            SpecificationDetailsPanel.this.state.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.periodEditor.getY()
                    + SpecificationDetailsPanel.this.periodEditor.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder);

            // The state, locations, use-tax-zone box and tax zone all get a fixed width of 150.
            SpecificationDetailsPanel.this.state.setSize(150, (int) SpecificationDetailsPanel.this.state
                    .getPreferredSize().getHeight());

            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                // Locations sits to the right of the state on the same row and takes the state's
                // preferred height.
                SpecificationDetailsPanel.this.locations.setLocation(
                        SpecificationDetailsPanel.this.state.getX() + SpecificationDetailsPanel.this.state.getWidth()
                        + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.state
                        .getY());

                SpecificationDetailsPanel.this.locations.setSize(150, (int) SpecificationDetailsPanel.this.state
                        .getPreferredSize().getHeight());
            }

            // The use-tax-zone box is bottom-aligned with the tax zone: y = row top + taxZone
            // preferred height - checkbox preferred height. Example: a 40 high combo and a 20 high
            // box put the box 20 below the row top.
            SpecificationDetailsPanel.this.useTaxZone.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    (int) (SpecificationDetailsPanel.this.state.getY()
                            + SpecificationDetailsPanel.this.state.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder
                            + SpecificationDetailsPanel.this.taxZone.getPreferredSize().getHeight() - SpecificationDetailsPanel.this.useTaxZone
                            .getPreferredSize().getHeight()));
            SpecificationDetailsPanel.this.useTaxZone.setSize(150, (int) SpecificationDetailsPanel.this.useTaxZone
                    .getPreferredSize().getHeight());
            // The tax zone starts one horizontalBorder to the right of the 150 wide checkbox, at
            // the row top.
            SpecificationDetailsPanel.this.taxZone.setLocation(SpecificationDetailsPanel.this.useTaxZone.getX()
                    + SpecificationDetailsPanel.this.useTaxZone.getWidth()
                    + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.state.getY()
                    + SpecificationDetailsPanel.this.state.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.taxZone.setSize(150, (int) SpecificationDetailsPanel.this.taxZone
                    .getPreferredSize().getHeight());
        }
    }

    @Override
    public void valueChanged(final Node<?> node) {
        // In setNode this listener is registered only on the exported node, so the value read here
        // is the exported flag; null counts as false.
        Object exportedState = node.getValue();
        if (exportedState == null) {
            exportedState = Boolean.FALSE;
        }
        this.isExported = (Boolean) exportedState;
        // Re-applies the current enabled flag so the period editor's lock follows the new exported
        // value.
        this.setEnabled(this.isEnabled());
    }

    /**
     * Child changes are ignored; the panel reacts only to value changes of the exported flag.
     */
    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

}
