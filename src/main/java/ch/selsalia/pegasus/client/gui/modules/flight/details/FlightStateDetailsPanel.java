/*
 * Displays and edits one flight's state and the flags, layouts and lookups tied to it. The
 * constructor creates only the controls that system, view, company and interface settings switch
 * on. setNode then binds each control to a child of the flight node and fills the state combo with
 * the transitions createList allows for the flight's invoice and stock situation. setEnabled works
 * out what may be edited and runs again on every state combo change, and buttonPressed opens the
 * leg and invoice popups. validateParagraph collects FATAL and WARNING messages, and the inner
 * Layout stacks all controls in one column.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.ContactConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.FlightStateEConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.EditLegListPopupInsert;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.EnterCancelMessagePopupInsert;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.PredefineInvoiceConfiguration;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.modules.invoice.InvoiceToolkit;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DetailsEditorInputParagraph;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Details section for a FlightLight row. Through getInputInsert it also takes part in the editor's
 * input step, where it can ask for a cancel message once the flight has been switched to
 * CANCELLED.
 */
public class FlightStateDetailsPanel extends DefaultDetailsPanel<FlightLight> implements DetailsEditorInputParagraph {

    private static final Logger       log                              = LoggerFactory
            .getLogger(FlightStateDetailsPanel.class);
    private static final long         serialVersionUID                 = 1L;
    /**
     * State combo. createList rebuilds its list of choices on every setNode, and its item listener
     * re-runs setEnabled so the state-dependent buttons follow each change.
     */
    private TitledItem<RDComboBox>    box;
    /**
     * Message line under the state combo. Only the auto-checkout branch of createList writes to
     * it, either setting the already-invoiced notice or clearing it.
     */
    private final TextLabel           infoLabel;
    private TitledItem<RDSearchTextField2> deliveryAirport;
    private TitledItem<RDComboBox> deliveryContact;

    private HorizontalSeparator       sep1;
    private TitledItem<RDSearchComboBox> labelSearch;
    private TitledItem<RDSearchComboBox> specialMealLabelSearch;
    private TitledItem<RDSearchComboBox> deliverySlipSearch;
    private TitledItem<RDSearchComboBox> sealLabelLayoutSearch;

    private HorizontalSeparator       sep2;

    private TextButton                redirectFlight;
    /**
     * Fixed at construction from the provider's REDIRECT right. setEnabled combines it with the
     * panel's editability for the redirect button.
     */
    private final boolean             canRedirect;

    /**
     * Flight the panel is bound to. It is null until the first setNode, and it is read as
     * FlightComplete or FlightLight depending on the caller.
     */
    private Node<FlightComplete>      node;

    private InfoButton                cancelInfo;

    private EditButton                invoiceConfig;

    private TitledItem<RDCheckBox>    autoStockFlight;

    private TitledItem<RDCheckBox> loadToHandheld;

    private TitledItem<RDCheckBox>    ignoreRetailInMotionTransactions;

    private TitledItem<RDCheckBox>    excludeFromKitchenForecast;

    private TitledItem<RDCheckBox>    allowStowingListReload;

    private TitledItem<RDCheckBox>    ignoreLimeFlightUpdates;

    /**
     * Used by setEnabled to decide whether the flight may be edited at all, from the node, the
     * provider and the requested flag.
     */
    private final FlightEditableChecker checker                        = new FlightEditableChecker();

    /**
     * State as it stood right after the last setNode, with PLANNED already turned into OPEN.
     * getInputInsert compares the editor's current state against it to notice a switch to
     * CANCELLED.
     */
    private FlightStateE              latestState;

    private TitledItem<EditButton> legEdit;

    private TitledItem<RDComboBox>    haulType;

    private TitledItem<RDComboBox>    category;

    private TitledItem<RDCheckBox>    ignoreCustomerLabelConfig;
    private TitledItem<RDCheckBox> orderReceived;

    /**
     * Builds every control. Optional ones are created only when the matching system setting, view
     * setting, company check or interface setting is on; otherwise their fields stay null, and the
     * other methods check them for null before use. No flight data is bound here; that happens in
     * setNode.
     */
    public FlightStateDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.FlightData);
        // Both interface settings come from the node toolkit's affix store. The Retail in Motion
        // settings are checked for null before use.
        RetailInMotionSettingsComplete rmiSettings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class).getValue();
        EdelweissSettingsComplete edwSettings = NodeToolkit.getAffixClass(EdelweissSettingsComplete.class).getValue();
        this.box = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(FlightStateEConverter.class)),
                Words.FlightState, TitledItem.TitledItemOrientation.NORTH);
        // Passes the panel's current enabled flag back into setEnabled. That way the cancel info
        // and invoice buttons, which depend on the chosen state, refresh as soon as the combo
        // changes.
        this.box.getElement().addItemListener(e -> {
            setEnabled(isEnabled());
        });
        this.infoLabel = new TextLabel();

        this.deliveryAirport = new TitledItem<RDSearchTextField2>(
                new RDSearchTextField2<>(provider, RDSearchTextField2.SearchTypes.AIRPORT), Words.DeliveryAirport,
                TitledItem.TitledItemOrientation.NORTH);

        // The auto-checkout box exists only when the system's auto-checkout setting is on. The
        // Retail in Motion ignore box is created only inside that case, so the second never
        // appears without the first.
        if (settings.getAutoCheckout()) {
            this.autoStockFlight = new TitledItem<RDCheckBox>(
                    new RDCheckBox(provider), Words.AutoCheckoutFlight,
                    TitledItem.TitledItemOrientation.EAST);
            if (rmiSettings != null && Boolean.TRUE.equals(rmiSettings.getUseRetailInMotionInterface())) {
                this.ignoreRetailInMotionTransactions = new TitledItem<RDCheckBox>(
                        new RDCheckBox(provider),
                        Words.IgnoreRetailInMotionTransactions,
                        TitledItem.TitledItemOrientation.EAST);
            }
        }
        // The hand-held loading box depends on the setting that uploads data when the flight
        // changes to en route.
        if (settings.getAutoUploadSoBDataOnStateChangeEnRoute()) {
            this.loadToHandheld = new TitledItem<RDCheckBox>(
                    new RDCheckBox(provider), Words.LoadFlightToHandheld,
                    TitledItem.TitledItemOrientation.EAST);
        }
        this.sep1 = new HorizontalSeparator();

        this.labelSearch = new TitledItem<RDSearchComboBox>(
                new RDSearchComboBox(provider, RDSearchComboBox.BoxSearchTypes.LABELLAYOUT),
                Words.LabelLayout, TitledItem.TitledItemOrientation.NORTH);
        this.sealLabelLayoutSearch = new TitledItem<RDSearchComboBox>(
                new RDSearchComboBox(provider,
                        RDSearchComboBox.BoxSearchTypes.LABELLAYOUT),
                Words.SealLabelLayout, TitledItem.TitledItemOrientation.NORTH);
        this.specialMealLabelSearch = new TitledItem<RDSearchComboBox>(
                new RDSearchComboBox(provider,
                        RDSearchComboBox.BoxSearchTypes.SPMLLABELLAYOUT),
                Words.SpmlLabelLayout, TitledItem.TitledItemOrientation.NORTH);
        this.deliverySlipSearch = new TitledItem<RDSearchComboBox>(
                new RDSearchComboBox(provider,
                        RDSearchComboBox.BoxSearchTypes.DELIVERYSLIP),
                Words.DeliverySlipLayout, TitledItem.TitledItemOrientation.NORTH);
        this.sep2 = new HorizontalSeparator();

        // The delivery contact combo appears only when the system lets contacts be chosen for the
        // delivery slip. Its choices are the customer's contacts, filled in by setNode.
        if (Boolean.TRUE.equals(settings.getCanChooseDeliveryContactForDeliverySlip())) {
            this.deliveryContact = new TitledItem<RDComboBox>(
                    new RDComboBox(provider,
                            ConverterRegistry.getConverter(ContactConverter.class), true,
                            true), Words.DeliveryContact,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        // Both FPB-only boxes are created together. The same CompanyUtil.isFPB check also switches
        // createList to its FPB transition table.
        if (CompanyUtil.isFPB(settings)) {
            this.ignoreCustomerLabelConfig = new TitledItem<RDCheckBox>(
                    new RDCheckBox(provider), Words.IgnoreCustomerLabelConfig,
                    TitledItem.TitledItemOrientation.EAST);
            this.orderReceived = new TitledItem<RDCheckBox>(
                    new RDCheckBox(provider), Words.OrderReceived, TitledItem.TitledItemOrientation.EAST);
        }

        this.canRedirect = provider.isWritable(FlightAccess.REDIRECT);
        // Each view setting below switches on one optional control: leg editing, kitchen forecast
        // exclusion, haul type, category and stowing list reload. The Boolean.TRUE check treats a
        // null setting as off.
        if (Boolean.TRUE.equals(viewSettings.getShowLegEditOnFlight())) {
            this.legEdit = new TitledItem<>(new EditButton(), Words.EditLegs, TitledItem.TitledItemOrientation.WEST);
            this.legEdit.getElement().addButtonListener(this);
        }
        this.cancelInfo = new InfoButton();

        // The invoice configuration button is always created. buttonPressed opens the
        // predefinition popup for it, and setEnabled allows it only for cancelled flights with the
        // PREDEFINE_INVOICE right.
        this.invoiceConfig = new EditButton();
        this.invoiceConfig.addButtonListener(this);

        if (Boolean.TRUE.equals(viewSettings.getShowExcludeFromKitchenForecastOnFlight())) {
            this.excludeFromKitchenForecast = new TitledItem<>(new RDCheckBox(provider),
                    Words.ExcludeFromKitchenForecast, TitledItem.TitledItemOrientation.EAST);
        }

        if (Boolean.TRUE.equals(viewSettings.getShowHaulTypeOnFlight())) {
            this.haulType = new TitledItem<>(
                    new RDComboBox(provider, ConverterRegistry.getConverter(HaulTypeConverter.class), true),
                    Words.HaulType, TitledItem.TitledItemOrientation.NORTH);
        }

        if (Boolean.TRUE.equals(viewSettings.getShowCategoryOnFlight())) {
            this.category = new TitledItem<>(
                    new RDComboBox(provider, ConverterRegistry.getConverter(FlightCategoryConverter.class), true),
                    Words.Category, TitledItem.TitledItemOrientation.NORTH);
        }

        if (Boolean.TRUE.equals(viewSettings.getShowAllowFlightStowingListReload())) {
            this.allowStowingListReload = new TitledItem<RDCheckBox>(
                    new RDCheckBox(provider), Words.AllowStwReload,
                    TitledItem.TitledItemOrientation.EAST);
        }

        // The LIME flight update box follows the interface flag in the Edelweiss settings.
        if (Boolean.TRUE.equals(edwSettings.getUseLimeFlightInterface())) {
            this.ignoreLimeFlightUpdates = new TitledItem<RDCheckBox>(
                    new RDCheckBox(provider), Words.IgnoreLimeFlightUpdates,
                    TitledItem.TitledItemOrientation.EAST);
        }

        // Positions come from the inner Layout, so the order of the addToView calls below does not
        // decide where a control sits. Optional controls are added only when they were created.
        setCustomLayouter(new Layout());
        if (this.ignoreCustomerLabelConfig != null) {
            addToView(this.ignoreCustomerLabelConfig);
        }
        if (this.orderReceived != null) {
            addToView(this.orderReceived);
        }
        addToView(this.box);
        if (this.legEdit != null) {
            addToView(this.legEdit);
        }
        addToView(this.deliveryAirport);
        addToView(this.sep1);
        addToView(this.sep2);
        if (this.deliveryContact != null) {
            addToView(this.deliveryContact);
        }
        if (this.excludeFromKitchenForecast != null) {
            addToView(this.excludeFromKitchenForecast);
        }
        if (this.allowStowingListReload != null) {
            addToView(this.allowStowingListReload);
        }
        if (this.ignoreLimeFlightUpdates != null) {
            addToView(this.ignoreLimeFlightUpdates);
        }
        // The Retail in Motion box is added only inside the auto-checkout check, which matches how
        // the constructor creates it.
        if (this.autoStockFlight != null) {
            addToView(this.autoStockFlight);
            if (this.ignoreRetailInMotionTransactions != null) {
                addToView(this.ignoreRetailInMotionTransactions);
            }
        }
        if (this.loadToHandheld != null) {
            addToView(this.loadToHandheld);
        }
        addToView(this.infoLabel);
        addToView(this.labelSearch);
        addToView(this.sealLabelLayoutSearch);
        addToView(this.specialMealLabelSearch);
        addToView(this.deliverySlipSearch);
        addToView(this.cancelInfo);
        addToView(this.invoiceConfig);
        if (this.category != null) {
            addToView(this.category);
        }
        if (this.redirectFlight != null) {
            addToView(this.redirectFlight);
        }
        if (this.haulType != null) {
            addToView(this.haulType);
        }

    }

    /**
     * Collects the panel's inputs through CheckedListAdder, starting with the state combo.
     * Optional controls are passed in even though they may still be null.
     */
    @Override
    public List<Component> getFocusComponents() {
        final List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.box);
        CheckedListAdder.addToList(focusList, this.cancelInfo);
        CheckedListAdder.addToList(focusList, this.invoiceConfig);
        CheckedListAdder.addToList(focusList, this.deliveryAirport);
        CheckedListAdder.addToList(focusList, this.deliveryContact);
        CheckedListAdder.addToList(focusList, this.redirectFlight);
        CheckedListAdder.addToList(focusList, this.autoStockFlight);
        CheckedListAdder.addToList(focusList, this.ignoreCustomerLabelConfig);
        CheckedListAdder.addToList(focusList, this.orderReceived);
        CheckedListAdder.addToList(focusList, this.ignoreRetailInMotionTransactions);
        CheckedListAdder.addToList(focusList, this.loadToHandheld);
        CheckedListAdder.addToList(focusList, this.excludeFromKitchenForecast);
        CheckedListAdder.addToList(focusList, this.allowStowingListReload);
        CheckedListAdder.addToList(focusList, this.ignoreLimeFlightUpdates);
        CheckedListAdder.addToList(focusList, this.labelSearch);
        CheckedListAdder.addToList(focusList, this.sealLabelLayoutSearch);
        CheckedListAdder.addToList(focusList, this.specialMealLabelSearch);
        CheckedListAdder.addToList(focusList, this.deliverySlipSearch);
        CheckedListAdder.addToList(focusList, this.legEdit);
        CheckedListAdder.addToList(focusList, this.haulType);
        CheckedListAdder.addToList(focusList, this.category);
        return focusList;
    }

    /**
     * Runs the default handling first, then reacts to the two buttons this panel registered itself
     * on: leg edit and invoice configuration.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        super.buttonPressed(source, x, y);
        // Leg editing needs a bound node, so a click before the first setNode does nothing here.
        if (this.node != null && this.legEdit != null && source == this.legEdit.getElement()) {
            final InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.EditLegs);

            // The legs child of the flight is edited in an 800 by 300 popup. The whole flight node
            // and the provider are passed to the insert as well.
            final Node legs = this.node.getChildNamed(FlightComplete_.legs);

            popUp.setView(new EditLegListPopupInsert(legs, this.node, this.provider));
            // After the popup, the edited flight is committed and bound again so the panel shows
            // the result. With a full editor model, the whole editor is disabled, its model node
            // is committed as FlightComplete and set anew. Without one, only this panel is
            // disabled, this.node is committed as FlightLight and setNode runs again, which also
            // rebuilds the state choices.
            popUp.showPopUp(x, y, 800, 300, (s, args) -> {
                if (this.editor != null && this.editor.getModel() != null && this.editor.getModel().getNode() != null) {
                    this.editor.setEnabled(false);
                    this.editor.getModel().getNode().commit(FlightComplete.class);
                    this.editor.setNode(this.editor.getModel().getNode());
                    this.editor.setEnabled(true);
                } else {
                    setEnabled(false);
                    this.node.commit(FlightLight.class);
                    setNode(this.node);
                    setEnabled(true);
                }
            }, source, PopupType.NORMAL);
        } else if (source == this.invoiceConfig) {
            final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
            pop.setAttributes(this.invoiceConfig, true, true, Words.InvoicePreDefinition);
            final PredefineInvoiceConfiguration i = new PredefineInvoiceConfiguration(this.editor.getModel().getNode());
            pop.setView(i);
            pop.showPopUp(x, y, 240, 180, null, this.invoiceConfig);
        }

    }

    /**
     * Always asks for focus; requestFocusInWindowNow sends that focus to the state combo.
     */
    @Override
    public boolean grabsFocus() {
        return true;
    }

    /**
     * Builds the list of states the combo may offer for the bound flight. Three switches are
     * checked in order: the FPB company check, then the flight's own autoCheckout flag, then
     * whether the flight is invoiced and its invoice closed. Within each case the current state
     * picks the choices. Each add helper inserts at index 0, so the final order is the reverse of
     * the call order. This.node must be set and its state must be non-null, because switching on a
     * null enum throws NullPointerException.
     */
    private Node<?> createList() {
        final Node<FlightStateE> current = this.node.getChildNamed(FlightLight_.flightState);
        this.node.getChildNamed(FlightLight_.flightType);
        final Node<?> list = new ListNode();

        // All flags start false. If reading fails, only isInvoiced and isInvoiceClosed are forced
        // to true.
        boolean isPlannedAllowed = false;
        boolean isInvoiced = false;
        boolean autoCheckout = false;
        boolean isInvoiceClosed = false;
        boolean hasTransactions = false;
        boolean hasIrregularities = false;
        boolean hasSubstitutions = false;
        boolean hasRetailInMotionTransactions = false;

        // All flags are read from the FlightComplete value. If a read throws, the flight is
        // treated as invoiced with a closed invoice and isPlannedAllowed stays false, so PLANNED
        // is not offered.
        try {
            isInvoiced = Boolean.TRUE
                    .equals(this.node.getValue(FlightComplete.class).isInvoiced());
            autoCheckout = Boolean.TRUE
                    .equals(this.node.getValue(FlightComplete.class).getAutoCheckout());
            isInvoiceClosed = Boolean.TRUE
                    .equals(this.node.getValue(FlightComplete.class).getIsInvoiceClosed());
            hasTransactions = Boolean.TRUE
                    .equals(this.node.getValue(FlightComplete.class).getHasStockTransactions());
            hasSubstitutions = Boolean.TRUE
                    .equals(this.node.getValue(FlightComplete.class).getHasSubstitutions());
            // The value is inverted: only an explicit TRUE for noStockIrregularities means there
            // are none. A null value therefore counts as having irregularities and blocks PLANNED.
            hasIrregularities = !Boolean.TRUE
                    .equals(this.node.getValue(FlightComplete.class).getNoStockIrregularities());
            hasRetailInMotionTransactions = Boolean.TRUE
                    .equals(this.node.getValue(FlightComplete.class).getHasRetailInMotionTransactions());
            // PLANNED may be offered only when the flight has no stock transactions,
            // substitutions, irregularities or Retail in Motion transactions. A single
            // substitution, for example, removes PLANNED from every branch that tests this flag.
            isPlannedAllowed = !hasTransactions && !hasSubstitutions && !hasIrregularities
                    && !hasRetailInMotionTransactions;
        } catch (final Exception e) {
            e.printStackTrace();
            isInvoiced = true;
            isInvoiceClosed = true;
        }

        // In the FPB table, EN_ROUTE and DISPATCHED are never offered; only OPEN, CANCELLED,
        // CLOSED and PLANNED appear.
        boolean isFpb = CompanyUtil.isFPB(settings);
        if (isFpb) {
            if (isInvoiced) {
                // With a closed invoice, a CANCELLED or CLOSED flight keeps only its own state.
                // Any other current state gets an empty list. The non-FPB, non-auto-checkout table
                // below does the same.
                if (isInvoiceClosed) {
                    switch (current.getValue()) {
                        case CANCELLED:
                            addCanceled(list);
                            break;
                        case CLOSED:
                            addClosed(list);
                            break;
                    }
                } else {

                    // With an open invoice, every listed state gets the same choices. Example with
                    // isPlannedAllowed true: the calls OPEN, CANCELLED, CLOSED, PLANNED produce
                    // the list PLANNED, CLOSED, CANCELLED, OPEN.
                    switch (current.getValue()) {
                        case PLANNED:
                        case OPEN:
                        case EN_ROUTE:
                        case DISPATCHED:
                        case CLOSED:
                        case CANCELLED:
                            addOpen(list);
                            addCanceled(list);
                            addClosed(list);
                            if (isPlannedAllowed) {
                                addPlanned(list);
                            }
                            break;
                    }
                }
            } else {
                // Not invoiced: a PLANNED flight can only move to OPEN. From any other listed
                // state, for example CLOSED with isPlannedAllowed true, the calls PLANNED, OPEN,
                // CLOSED, CANCELLED give CANCELLED, CLOSED, OPEN, PLANNED.
                switch (current.getValue()) {
                    case PLANNED:
                        addOpen(list);
                        break;
                    case OPEN:
                    case EN_ROUTE:
                    case DISPATCHED:
                    case CLOSED:
                    case CANCELLED:
                        if (isPlannedAllowed) {
                            addPlanned(list);
                        }
                        addOpen(list);
                        addClosed(list);
                        addCanceled(list);
                        break;
                }
            }
        } else if (!autoCheckout) {
            if (isInvoiced) {
                if (isInvoiceClosed) {
                    switch (current.getValue()) {
                        case CANCELLED:
                            addCanceled(list);
                            break;
                        case CLOSED:
                            addClosed(list);
                            break;
                    }
                } else {
                    switch (current.getValue()) {
                        case PLANNED:
                        case OPEN:
                        case EN_ROUTE:
                        case DISPATCHED:
                        case CLOSED:
                        case CANCELLED:
                            addOpen(list);
                            addEnRoute(list);
                            addDispatched(list);
                            addCanceled(list);
                            addClosed(list);
                            if (isPlannedAllowed) {
                                addPlanned(list);
                            }
                            break;
                    }
                }
            } else {
                switch (current.getValue()) {
                    case EN_ROUTE:
                    case OPEN:
                    case DISPATCHED:
                    case CLOSED:
                    case CANCELLED:
                        if (isPlannedAllowed) {
                            addPlanned(list);
                        }
                        addOpen(list);
                        addEnRoute(list);
                        addDispatched(list);
                        addClosed(list);
                        addCanceled(list);
                        break;
                    case PLANNED:
                        addOpen(list);
                        break;
                }
            }
        } else {
            // Auto-checkout flight that is already invoiced: the info line shows the undeletable
            // notice and CANCELLED and CLOSED are always offered. EN_ROUTE, OPEN or DISPATCHED
            // appear only as the current state. Example with current OPEN: the calls CANCELLED,
            // CLOSED, OPEN give OPEN, CLOSED, CANCELLED.
            if (isInvoiced) {
                this.infoLabel.setText(getInfoText());
                addCanceled(list);
                addClosed(list);

                switch (current.getValue()) {
                    case EN_ROUTE:
                        addEnRoute(list);
                        break;
                    case OPEN:
                        addOpen(list);
                        break;
                    case DISPATCHED:
                        addDispatched(list);
                        break;
                }
            } else {
                this.infoLabel.setText("");
                switch (current.getValue()) {
                    case CANCELLED:
                        addCanceled(list);
                        break;
                    case CLOSED:
                        addClosed(list);
                        addCanceled(list);
                        break;
                    case EN_ROUTE:
                        addEnRoute(list);
                        addOpen(list);
                        addDispatched(list);
                        addCanceled(list);
                        break;
                    case OPEN:
                        if (isPlannedAllowed) {
                            addPlanned(list);
                        }
                        addOpen(list);
                        addEnRoute(list);
                        addCanceled(list);
                        break;
                    case PLANNED:
                        addPlanned(list);
                        addOpen(list);
                        addCanceled(list);
                        break;
                    case DISPATCHED:
                        addDispatched(list);
                        addCanceled(list);
                        addClosed(list);
                        break;
                }
            }
        }
        // A state that is missing from a switch falls through with nothing added, so the combo can
        // receive an empty list.
        return list;

    }

    /**
     * Each add helper wraps one state in a node from the default node creator and inserts it at
     * position 0, in front of what is already in the list.
     */
    private void addPlanned(final Node list) {
        list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.PLANNED, true, false), 0);
    }

    private void addOpen(final Node list) {
        list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.OPEN, true, false), 0);
    }

    private void addEnRoute(final Node list) {
        list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.EN_ROUTE, true, false), 0);
    }

    private void addDispatched(final Node list) {
        list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.DISPATCHED, true, false), 0);
    }

    private void addClosed(final Node list) {
        list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.CLOSED, true, false), 0);
    }

    private void addCanceled(final Node list) {
        list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.CANCELLED, true, false), 0);
    }

    /**
     * Text for the info line when an auto-checkout flight is already invoiced.
     */
    private String getInfoText() {
        return Words.FlightUndeletableAlreadyInvoiced;
    }

    /**
     * Only the state combo's own inner parts count as inner components of this panel.
     */
    @Override
    public boolean isInnerComponent(final Component c) {
        if (this.box.getElement().isInnerComponent(c)) {
            return true;
        }
        return false;
    }

    /**
     * Binds the panel to a flight, and the steps depend on each other. This.node must be stored
     * before createList runs. The state combo gets its node before its choices are refreshed.
     * PLANNED is turned into OPEN only after the list was built from PLANNED, so such a flight is
     * offered what its PLANNED branch allows. The node is cast to Node<FlightComplete>, and the
     * reads below use FlightComplete fields.
     */
    @Override
    public void setNode(final Node<?> node) {
        this.node = (Node<FlightComplete>) node;
        // The provider's additional rule is installed only once. If the panel is rebound to
        // another flight, the rule from the earlier flight stays.
        if (provider.getAdditionalRule() == null) {
            provider.setAdditionalRule(new FlightProviderRule(this.node.getValue(FlightComplete.class)));
        }
        this.box.getElement().setNode(node.getChildNamed(FlightLight_.flightState));
        this.box.getElement().refreshPossibleValues(createList());
        // A PLANNED flight is shown as OPEN. Example: without FPB or auto-checkout and not
        // invoiced, a PLANNED flight gets the list OPEN and the value OPEN.
        if (node.getChildNamed(FlightLight_.flightState).getValue()
                .equals(FlightStateE.PLANNED)) {
            node.getChildNamed(FlightLight_.flightState).setValue(FlightStateE.OPEN, 0);
        }
        // Recorded after the PLANNED to OPEN change, so for such a flight getInputInsert treats
        // OPEN as the starting state.
        this.latestState = node.getChildNamed(FlightLight_.flightState).getValue();

        this.labelSearch.getElement().setNode(node.getChildNamed(FlightComplete_.labelLayout));
        this.sealLabelLayoutSearch.getElement().setNode(node.getChildNamed(FlightComplete_.sealLabelLayout));
        this.specialMealLabelSearch.getElement().setNode(node.getChildNamed(FlightComplete_.specialMealLayout));
        this.deliverySlipSearch.getElement().setNode(node.getChildNamed(FlightComplete_.deliverySlipSheet));
        // On every bind, the category and haul type choices are reloaded from the affix lists
        // before the value node is set.
        if (this.category != null) {
            this.category.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
            this.category.getElement().setNode(node.getChildNamed(FlightLight_.category));
        }
        if (this.haulType != null) {
            this.haulType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(HaulTypeComplete.class));
            this.haulType.getElement().setNode(node.getChildNamed(FlightComplete_.haulType));
        }
        if (this.loadToHandheld != null) {
            this.loadToHandheld.getElement().setNode(node.getChildNamed(FlightLight_.sobLoadFlightToHandheld));
        }

        // An airport child with no value gets the system home base, so a new flight starts with a
        // delivery airport filled in.
        final Node airportNode = node.getChildNamed(FlightLight_.deliveryAirport);
        if (airportNode != null && airportNode.getValue() == null) {
            final SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            airportNode.setValue(s.getHomeBase(), 0);
        }

        // If the node has no airport child at all, the airport and three of the layout searches
        // are hidden. The special meal layout search stays visible.
        if (airportNode != null) {
            this.deliveryAirport.getElement().setNode(airportNode);
        } else {
            this.deliveryAirport.setVisible(false);
            this.labelSearch.setVisible(false);
            this.sealLabelLayoutSearch.setVisible(false);
            this.deliverySlipSearch.setVisible(false);
        }

        if (this.autoStockFlight != null) {
            this.autoStockFlight.getElement().setNode(node.getChildNamed(FlightComplete_.autoCheckout));
        }
        if (this.ignoreRetailInMotionTransactions != null) {
            this.ignoreRetailInMotionTransactions.getElement()
                    .setNode(node.getChildNamed(FlightComplete_.ignoreRetailInMotionTransactions));
        }
        if (this.excludeFromKitchenForecast != null) {
            this.excludeFromKitchenForecast.getElement()
                    .setNode(node.getChildNamed(FlightLight_.excludeFromKitchenForecast));
        }
        if (this.allowStowingListReload != null) {
            this.allowStowingListReload.getElement().setNode(node.getChildNamed(FlightLight_.allowStowingListReload));
        }

        if (this.ignoreLimeFlightUpdates != null) {
            this.ignoreLimeFlightUpdates.getElement().setNode(node.getChildNamed(FlightLight_.ignoreLimeFlightUpdate));
        }
        // The cancel info button shows the cancel message that InvoiceToolkit builds from the
        // flight and the system settings. setEnabled makes it clickable only for cancelled
        // flights.
        this.cancelInfo.installStringViewer(InvoiceToolkit.getCancelMessage(this.node.getValue(FlightLight.class),
                NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()));

        // The contact choices come from the path customer, then contacts. Whether the combo is
        // enabled is decided separately in setEnabled, from the customer's own flag.
        if (this.deliveryContact != null) {
            this.deliveryContact.getElement().setNode(node.getChildNamed(FlightComplete_.deliveryContact));
            this.deliveryContact.getElement().refreshPossibleValues(
                    node.getChildNamed(new DtoField[] { FlightComplete_.customer,
                            CustomerLight_.contacts }));
        }
        if (this.ignoreCustomerLabelConfig != null) {
            this.ignoreCustomerLabelConfig.getElement()
                    .setNode(node.getChildNamed(FlightComplete_.ignoreCustomerLabelConfig));
        }
        if (this.orderReceived != null) {
            this.orderReceived.getElement().setNode(node.getChildNamed(FlightLight_.flightOrderReceived));
        }
    }

    @Override
    public void switchState(final Button.ButtonState newState) {

    }

    /**
     * Releases every child once; a later call returns at once because of the isKilled check.
     * Optional controls are killed only if they were created, but all fields are set to null, so
     * layout, setEnabled and setNode must not run on a killed panel.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.box.kill();
        this.box = null;
        if (this.legEdit != null) {
            this.legEdit.kill();
        }
        this.legEdit = null;
        this.deliveryAirport.kill();
        this.deliveryAirport = null;
        if (this.deliveryContact != null) {
            this.deliveryContact.kill();
        }
        this.deliveryContact = null;
        this.labelSearch.kill();
        this.labelSearch = null;
        this.sealLabelLayoutSearch.kill();
        this.sealLabelLayoutSearch = null;
        if (this.category != null) {
            this.category.kill();
        }
        this.category = null;
        this.specialMealLabelSearch.kill();
        this.specialMealLabelSearch = null;
        if (this.loadToHandheld != null) {
            this.loadToHandheld.kill();
        }
        this.loadToHandheld = null;
        this.deliverySlipSearch.kill();
        this.deliverySlipSearch = null;
        if (this.redirectFlight != null) {
            this.redirectFlight.kill();
        }
        this.redirectFlight = null;
        if (this.haulType != null) {
            this.haulType.kill();
        }
        this.haulType = null;
        this.cancelInfo.kill();
        this.cancelInfo = null;
        this.invoiceConfig.kill();
        this.invoiceConfig = null;
        if (this.autoStockFlight != null) {
            this.autoStockFlight.kill();
        }
        this.autoStockFlight = null;
        if (this.ignoreRetailInMotionTransactions != null) {
            this.ignoreRetailInMotionTransactions.kill();
        }
        this.ignoreRetailInMotionTransactions = null;
        if (this.excludeFromKitchenForecast != null) {
            this.excludeFromKitchenForecast.kill();
        }
        this.excludeFromKitchenForecast = null;
        if (this.allowStowingListReload != null) {
            this.allowStowingListReload.kill();
        }
        this.allowStowingListReload = null;
        if (this.ignoreLimeFlightUpdates != null) {
            this.ignoreLimeFlightUpdates.kill();
        }
        this.ignoreLimeFlightUpdates = null;
        if (this.ignoreCustomerLabelConfig != null) {
            this.ignoreCustomerLabelConfig.kill();
        }
        this.ignoreCustomerLabelConfig = null;
        if (this.orderReceived != null) {
            this.orderReceived.kill();
        }
        this.orderReceived = null;
    }

    /**
     * Enables controls in two groups. Data fields follow e, the checker's answer for the requested
     * flag e2. The auto-checkout and Retail in Motion boxes, the FPB boxes, the delivery contact
     * and the cancel info and invoice buttons follow e2 plus their own conditions, so they can
     * stay active where the checker says no.
     */
    @Override
    public void setEnabled(final boolean e2) {
        final boolean e = this.checker.canEditFlight(this.node, this.provider, e2);
        super.setEnabled(e);
        this.box.setEnabled(e);
        this.deliveryAirport.setEnabled(e);
        // Leg editing needs either a flight with no ID yet or the REMOVE_LEGS right, and on top of
        // that e and an editor that is not on its add row. Example: a flight with a null ID and e
        // true is enabled, but while the editor model is on the add row the button stays disabled.
        boolean e3 = false;
        if (this.node != null && this.node.getChildNamed(FlightLight.ID_) != null
                && this.node.getChildNamed(FlightLight.ID_).getValue() == null) {
            e3 = true;
        }
        if (this.provider.isWritable(FlightAccess.REMOVE_LEGS)) {
            e3 = true;
        }
        if (this.legEdit != null) {
            this.legEdit.setEnabled(e3 && e && (this.editor == null || !this.editor.getModel().isAddRow()));
        }

        if (this.redirectFlight != null) {
            this.redirectFlight.setEnabled(e && this.canRedirect);
        }
        this.labelSearch.setEnabled(e);
        this.sealLabelLayoutSearch.setEnabled(e);
        this.specialMealLabelSearch.setEnabled(e);
        this.deliverySlipSearch.setEnabled(e);
        if (this.excludeFromKitchenForecast != null) {
            this.excludeFromKitchenForecast.setEnabled(e);
        }
        if (this.allowStowingListReload != null) {
            this.allowStowingListReload.setEnabled(e);
        }
        if (this.ignoreLimeFlightUpdates != null) {
            this.ignoreLimeFlightUpdates.setEnabled(e);
        }
        boolean chooserDeliveryContact = false;

        // The customer is read from the editor's model node, not from this.node. Any failure, such
        // as a missing editor, model or customer, is logged and leaves the contact combo disabled.
        try {
            final Node<CustomerLight> customerNode = this.editor.getModel().getNode()
                    .getChildNamed(FlightLight_.customer);
            chooserDeliveryContact = Boolean.TRUE.equals(customerNode.getValue().getChooseDeliveryContactAtFlight());
        } catch (final Exception ee) {
            log.error(ee.getMessage(), ee);
        }
        if (this.deliveryContact != null) {
            this.deliveryContact.setEnabled(e2 && chooserDeliveryContact);
        }
        if (this.loadToHandheld != null) {
            this.loadToHandheld.setEnabled(e);
        }
        if (this.haulType != null) {
            this.haulType.setEnabled(e);
        }

        // Only CANCELLED matters below. The cancel info button needs it, and the invoice button
        // needs it plus the PREDEFINE_INVOICE right. With no node or no state child, both stay
        // disabled.
        boolean canceled = false;
        boolean predefine = false;
        boolean open = false;
        if (this.node != null && this.node.getChildNamed(FlightLight_.flightState) != null) {
            if (this.node.getChildNamed(FlightLight_.flightState).getValue() == FlightStateE.CANCELLED) {
                canceled = true;
            }
            if (this.node.getChildNamed(FlightLight_.flightState).getValue() == FlightStateE.OPEN) {
                open = true;
            }
            if (canceled) {
                predefine = canceled && this.provider.isWritable(FlightAccess.PREDEFINE_INVOICE);
            }
        }
        this.cancelInfo.setEnabled(e2 && canceled);
        this.invoiceConfig.setEnabled(e2 && predefine);
        if (this.autoStockFlight != null) {
            this.autoStockFlight.setEnabled(e2);
        }
        if (this.ignoreRetailInMotionTransactions != null) {
            this.ignoreRetailInMotionTransactions.setEnabled(e2);
        }
        if (this.category != null) {
            this.category.setEnabled(e);
        }
        if (this.ignoreCustomerLabelConfig != null) {
            this.ignoreCustomerLabelConfig.setEnabled(e2);
        }
        if (this.orderReceived != null) {
            this.orderReceived.setEnabled(e2);
        }
    }

    /**
     * Returns FATAL and WARNING messages for the bound flight, or an empty list when there is no
     * node or no FlightLight value. Several checks may each add a message in one call, in the
     * order below.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        final List<ScreenValidationObject> validationObjects = new ArrayList<>();
        final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        if (this.node == null || this.node.getValue(FlightLight.class) == null) {
            return new ArrayList<>();
        }

        // A PLANNED flight must have an active stowing list; without one the result gets a FATAL
        // message.
        if (this.node.getValue(FlightLight.class).getFlightState().equals(FlightStateE.PLANNED)
                && this.node.getChildNamed(FlightLight_.activeStowingList).getValue() == null) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStowingList));
        }
        // For a PLANNED flight, a TRUE in any of the four normal invoice flags gives a FATAL
        // message, and null counts as not invoiced. Otherwise a warning is added. Its text depends
        // on the state in the FlightLight value, which is read separately from the state child
        // checked here.
        if (this.node.getChildNamed(FlightLight_.flightState).getValue().equals(FlightStateE.PLANNED)) {
            boolean isInvoiced = false;
            if (Boolean.TRUE.equals(this.node.getChildNamed(FlightLight_.invoiceNormalAdditional).getValue())) {
                isInvoiced = true;
            }
            if (Boolean.TRUE.equals(this.node.getChildNamed(FlightLight_.invoiceNormalHandling).getValue())) {
                isInvoiced = true;
            }
            if (Boolean.TRUE.equals(this.node.getChildNamed(FlightLight_.invoiceNormalMeal).getValue())) {
                isInvoiced = true;
            }
            if (Boolean.TRUE.equals(this.node.getChildNamed(FlightLight_.invoiceNormalStandard).getValue())) {
                isInvoiced = true;
            }

            if (isInvoiced) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.UnableToDeleteFlightRemoveFromInvoice));
            } else if (this.node.getValue(FlightLight.class).getFlightState() != FlightStateE.PLANNED) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                        Words.FlightWillBeDeleted));
            } else {
                validationObjects
                        .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.FlightIsNotOpenYet));
            }
        }

        // Haul type is required only when the system forces it. The check reads the node even when
        // the haul type combo is not shown.
        if (this.node.getChildNamed(FlightComplete_.haulType).getValue() == null
                && Boolean.TRUE.equals(settings.getForceHaulType())) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureHaultype));
        }

        // A closed invoice only produces a warning. Its text mentions transactions when both the
        // system and the flight use auto-checkout.
        if (Boolean.TRUE
                .equals(this.node.getValue(FlightComplete.class).getIsInvoiceClosed())) {
            if (settings.getAutoCheckout() && Boolean.TRUE.equals(this.node.getValue().getAutoCheckout())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                        Words.FlightIsInAClosedInvoiceWithTransaction));
            } else {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                        Words.FlightIsInAClosedInvoice));
            }
        }

        // The outbound code must be non-empty: null and an empty string both give a FATAL message,
        // while whitespace passes.
        final String outCode = this.node.getChildNamed(FlightLight_.outboundCode).getValue();

        if (outCode == null || outCode.isEmpty()) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureOutboundCode));
        }

        // Category is required only when the system forces flight categories.
        if (this.node.getChildNamed(FlightLight_.category).getValue() == null && settings.getForceFlightCategory()) {
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCategory));
        }

        return validationObjects;
    }

    /**
     * Places every control by hand in one column from top to bottom; the state combo, its two
     * buttons and the airport share the first row. An optional control takes space only if it was
     * created, and cy carries the running y from one block to the next.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Half the width left after three horizontal borders, capped at 200, sets the state
            // combo's width. Example: width 500 with border 10 gives (500 - 30) / 2 = 235, so the
            // combo is 200 wide; width 300 gives 135.
            final int w2tl = (parent.getWidth() - 3 * FlightStateDetailsPanel.this.horizontalBorder) / 2;
            FlightStateDetailsPanel.this.box.setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                    FlightStateDetailsPanel.this.verticalBorder);
            FlightStateDetailsPanel.this.box.setSize(w2tl > 200 ? 200 : w2tl,
                    (int) FlightStateDetailsPanel.this.box.getPreferredSize().getHeight());

            // Cancel info sits 5 pixels right of the combo, with its bottom 3 pixels above the
            // combo's bottom. The invoice button follows 5 pixels further right on the same y.
            FlightStateDetailsPanel.this.cancelInfo.setLocation(
                    FlightStateDetailsPanel.this.box.getX() + FlightStateDetailsPanel.this.box.getWidth() + 5,
                    (int) (FlightStateDetailsPanel.this.box.getY() + FlightStateDetailsPanel.this.box.getHeight()
                            - FlightStateDetailsPanel.this.cancelInfo.getPreferredSize().getHeight()) - 3);
            FlightStateDetailsPanel.this.cancelInfo
                    .setSize(FlightStateDetailsPanel.this.cancelInfo.getPreferredSize());

            FlightStateDetailsPanel.this.invoiceConfig
                    .setLocation(FlightStateDetailsPanel.this.cancelInfo.getX()
                            + FlightStateDetailsPanel.this.cancelInfo.getWidth() + 5,
                            FlightStateDetailsPanel.this.cancelInfo.getY());
            FlightStateDetailsPanel.this.invoiceConfig
                    .setSize(FlightStateDetailsPanel.this.invoiceConfig.getPreferredSize());

            // The airport field takes the rest of the first row, from one border after the invoice
            // button to one border before the right edge. The delivery contact, if present, goes
            // below it with the same size.
            FlightStateDetailsPanel.this.deliveryAirport
                    .setLocation(FlightStateDetailsPanel.this.invoiceConfig.getX()
                            + FlightStateDetailsPanel.this.invoiceConfig.getWidth()
                            + FlightStateDetailsPanel.this.horizontalBorder,
                            FlightStateDetailsPanel.this.verticalBorder);
            FlightStateDetailsPanel.this.deliveryAirport
                    .setSize(parent.getWidth() - (FlightStateDetailsPanel.this.deliveryAirport.getX()
                            + FlightStateDetailsPanel.this.horizontalBorder),
                            (int) FlightStateDetailsPanel.this.deliveryAirport.getPreferredSize().getHeight());

            if (FlightStateDetailsPanel.this.deliveryContact != null) {
                FlightStateDetailsPanel.this.deliveryContact.setLocation(FlightStateDetailsPanel.this.deliveryAirport.getX(),
                        FlightStateDetailsPanel.this.deliveryAirport.getY()
                                + FlightStateDetailsPanel.this.deliveryAirport.getHeight()
                                + FlightStateDetailsPanel.this.inner_verticalBorder);
                FlightStateDetailsPanel.this.deliveryContact.setSize(FlightStateDetailsPanel.this.deliveryAirport.getSize());
            }
            // The info line spans the full inner width under the state combo, and cy starts just
            // below it.
            FlightStateDetailsPanel.this.infoLabel.setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                    FlightStateDetailsPanel.this.box.getY() + FlightStateDetailsPanel.this.box.getHeight()
                            + FlightStateDetailsPanel.this.inner_verticalBorder);
            FlightStateDetailsPanel.this.infoLabel.setSize(
                    parent.getWidth() - 2 * FlightStateDetailsPanel.this.horizontalBorder,
                    (int) FlightStateDetailsPanel.this.infoLabel.getPreferredSize().getHeight());

            int cy = FlightStateDetailsPanel.this.infoLabel.getY() + FlightStateDetailsPanel.this.infoLabel.getHeight()
                    + FlightStateDetailsPanel.this.inner_verticalBorder;
            // The redirect button, if present, leaves twice the inner border below itself instead
            // of once.
            if (FlightStateDetailsPanel.this.redirectFlight != null) {
                FlightStateDetailsPanel.this.redirectFlight
                        .setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                                FlightStateDetailsPanel.this.infoLabel.getY()
                                        + FlightStateDetailsPanel.this.infoLabel.getHeight()
                                        + FlightStateDetailsPanel.this.inner_verticalBorder);
                FlightStateDetailsPanel.this.redirectFlight
                        .setSize(FlightStateDetailsPanel.this.redirectFlight.getPreferredSize());
                cy = FlightStateDetailsPanel.this.redirectFlight.getY()
                        + FlightStateDetailsPanel.this.redirectFlight.getHeight()
                        + 2 * FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            // Each optional checkbox below is placed at cy with its preferred size, then moves cy
            // down by its height plus the inner border.
            if (FlightStateDetailsPanel.this.autoStockFlight != null) {
                FlightStateDetailsPanel.this.autoStockFlight.setLocation(FlightStateDetailsPanel.this.horizontalBorder, cy);
                FlightStateDetailsPanel.this.autoStockFlight
                        .setSize(FlightStateDetailsPanel.this.autoStockFlight.getPreferredSize());
                cy = FlightStateDetailsPanel.this.autoStockFlight.getY()
                        + FlightStateDetailsPanel.this.autoStockFlight.getHeight()
                        + FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.ignoreCustomerLabelConfig != null) {
                FlightStateDetailsPanel.this.ignoreCustomerLabelConfig.setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                        cy);
                FlightStateDetailsPanel.this.ignoreCustomerLabelConfig
                        .setSize(FlightStateDetailsPanel.this.ignoreCustomerLabelConfig.getPreferredSize());
                cy = FlightStateDetailsPanel.this.ignoreCustomerLabelConfig.getY()
                        + FlightStateDetailsPanel.this.ignoreCustomerLabelConfig.getHeight()
                        + FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.orderReceived != null) {
                FlightStateDetailsPanel.this.orderReceived.setLocation(FlightStateDetailsPanel.this.horizontalBorder, cy);
                FlightStateDetailsPanel.this.orderReceived
                        .setSize(FlightStateDetailsPanel.this.orderReceived.getPreferredSize());
                cy = FlightStateDetailsPanel.this.orderReceived.getY()
                        + FlightStateDetailsPanel.this.orderReceived.getHeight()
                        + FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.ignoreRetailInMotionTransactions != null) {
                FlightStateDetailsPanel.this.ignoreRetailInMotionTransactions.setLocation(FlightStateDetailsPanel.this.horizontalBorder, cy);
                FlightStateDetailsPanel.this.ignoreRetailInMotionTransactions
                        .setSize(FlightStateDetailsPanel.this.ignoreRetailInMotionTransactions.getPreferredSize());
                cy = FlightStateDetailsPanel.this.ignoreRetailInMotionTransactions.getY()
                        + FlightStateDetailsPanel.this.ignoreRetailInMotionTransactions.getHeight()
                        + FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.loadToHandheld != null) {
                FlightStateDetailsPanel.this.loadToHandheld.setLocation(FlightStateDetailsPanel.this.horizontalBorder, cy);
                FlightStateDetailsPanel.this.loadToHandheld
                        .setSize(FlightStateDetailsPanel.this.loadToHandheld.getPreferredSize());
                cy = FlightStateDetailsPanel.this.loadToHandheld.getY()
                        + FlightStateDetailsPanel.this.loadToHandheld.getHeight()
                        + FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.excludeFromKitchenForecast != null) {
                FlightStateDetailsPanel.this.excludeFromKitchenForecast.setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                        cy);
                FlightStateDetailsPanel.this.excludeFromKitchenForecast
                        .setSize(FlightStateDetailsPanel.this.excludeFromKitchenForecast.getPreferredSize());
                cy = FlightStateDetailsPanel.this.excludeFromKitchenForecast.getY()
                        + FlightStateDetailsPanel.this.excludeFromKitchenForecast.getHeight()
                        + FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.allowStowingListReload != null) {
                FlightStateDetailsPanel.this.allowStowingListReload.setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                        cy);
                FlightStateDetailsPanel.this.allowStowingListReload
                        .setSize(FlightStateDetailsPanel.this.allowStowingListReload.getPreferredSize());
                cy = FlightStateDetailsPanel.this.allowStowingListReload.getY()
                        + FlightStateDetailsPanel.this.allowStowingListReload.getHeight()
                        + FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.ignoreLimeFlightUpdates != null) {
                FlightStateDetailsPanel.this.ignoreLimeFlightUpdates.setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                        cy);
                FlightStateDetailsPanel.this.ignoreLimeFlightUpdates
                        .setSize(FlightStateDetailsPanel.this.ignoreLimeFlightUpdates.getPreferredSize());
                cy = FlightStateDetailsPanel.this.ignoreLimeFlightUpdates.getY()
                        + FlightStateDetailsPanel.this.ignoreLimeFlightUpdates.getHeight()
                        + FlightStateDetailsPanel.this.inner_verticalBorder;
            }

            // The first separator spans the whole width with no borders. The four layout searches
            // then stack beneath it at full inner width.
            FlightStateDetailsPanel.this.sep1.setLocation(0, cy);
            FlightStateDetailsPanel.this.sep1.setSize(parent.getWidth(),
                    (int) FlightStateDetailsPanel.this.sep1.getPreferredSize().getHeight());
            cy = FlightStateDetailsPanel.this.sep1.getY() + FlightStateDetailsPanel.this.sep1.getHeight()
                    + FlightStateDetailsPanel.this.inner_verticalBorder;

            FlightStateDetailsPanel.this.labelSearch.setLocation(FlightStateDetailsPanel.this.horizontalBorder, cy);
            FlightStateDetailsPanel.this.labelSearch.setSize(
                    parent.getWidth() - 2 * FlightStateDetailsPanel.this.horizontalBorder,
                    (int) FlightStateDetailsPanel.this.labelSearch.getPreferredSize().getHeight());

            FlightStateDetailsPanel.this.sealLabelLayoutSearch
                    .setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                            FlightStateDetailsPanel.this.labelSearch.getY()
                                    + FlightStateDetailsPanel.this.labelSearch.getHeight()
                                    + FlightStateDetailsPanel.this.inner_verticalBorder);
            FlightStateDetailsPanel.this.sealLabelLayoutSearch
                    .setSize(
                            parent.getWidth() - 2 * FlightStateDetailsPanel.this.horizontalBorder,
                            (int) FlightStateDetailsPanel.this.sealLabelLayoutSearch
                                    .getPreferredSize().getHeight());

            FlightStateDetailsPanel.this.specialMealLabelSearch
                    .setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                            FlightStateDetailsPanel.this.sealLabelLayoutSearch.getY()
                                    + FlightStateDetailsPanel.this.sealLabelLayoutSearch.getHeight()
                                    + FlightStateDetailsPanel.this.inner_verticalBorder);
            FlightStateDetailsPanel.this.specialMealLabelSearch
                    .setSize(
                            parent.getWidth() - 2 * FlightStateDetailsPanel.this.horizontalBorder,
                            (int) FlightStateDetailsPanel.this.specialMealLabelSearch
                                    .getPreferredSize().getHeight());

            FlightStateDetailsPanel.this.deliverySlipSearch
                    .setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                            FlightStateDetailsPanel.this.specialMealLabelSearch.getY()
                                    + FlightStateDetailsPanel.this.specialMealLabelSearch.getHeight()
                                    + FlightStateDetailsPanel.this.inner_verticalBorder);
            FlightStateDetailsPanel.this.deliverySlipSearch
                    .setSize(
                            parent.getWidth() - 2 * FlightStateDetailsPanel.this.horizontalBorder,
                            (int) FlightStateDetailsPanel.this.deliverySlipSearch.getPreferredSize()
                                    .getHeight());

            // The second separator sits a full vertical border below the delivery slip search. cy
            // is then reset to just under it, and leg edit, haul type and category stack from
            // there.
            FlightStateDetailsPanel.this.sep2.setLocation(0,
                    FlightStateDetailsPanel.this.deliverySlipSearch.getY()
                            + FlightStateDetailsPanel.this.deliverySlipSearch.getHeight()
                            + FlightStateDetailsPanel.this.verticalBorder);
            FlightStateDetailsPanel.this.sep2.setSize(parent.getWidth(),
                    (int) FlightStateDetailsPanel.this.sep2.getPreferredSize().getHeight());
            cy = FlightStateDetailsPanel.this.sep2.getY() + FlightStateDetailsPanel.this.sep2.getHeight();

            if (FlightStateDetailsPanel.this.legEdit != null) {
                FlightStateDetailsPanel.this.legEdit.setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                        FlightStateDetailsPanel.this.sep2.getY() + FlightStateDetailsPanel.this.sep2.getHeight()
                                + FlightStateDetailsPanel.this.verticalBorder);
                FlightStateDetailsPanel.this.legEdit.setSize(FlightStateDetailsPanel.this.legEdit.getPreferredSize());
                cy = FlightStateDetailsPanel.this.legEdit.getY() + FlightStateDetailsPanel.this.legEdit.getHeight();
            }
            if (FlightStateDetailsPanel.this.haulType != null) {
                FlightStateDetailsPanel.this.haulType
                        .setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                                cy + FlightStateDetailsPanel.this.inner_verticalBorder);
                FlightStateDetailsPanel.this.haulType
                        .setSize(
                                parent.getWidth() - 2 * FlightStateDetailsPanel.this.horizontalBorder,
                                (int) FlightStateDetailsPanel.this.haulType.getPreferredSize().getHeight());
                cy = FlightStateDetailsPanel.this.haulType.getY() + FlightStateDetailsPanel.this.haulType.getHeight();
            }
            if (FlightStateDetailsPanel.this.category != null) {
                FlightStateDetailsPanel.this.category
                        .setLocation(FlightStateDetailsPanel.this.horizontalBorder,
                                cy + FlightStateDetailsPanel.this.inner_verticalBorder);
                FlightStateDetailsPanel.this.category
                        .setSize(
                                parent.getWidth() - 2 * FlightStateDetailsPanel.this.horizontalBorder,
                                (int) FlightStateDetailsPanel.this.category.getPreferredSize().getHeight());
                cy = FlightStateDetailsPanel.this.category.getY() + FlightStateDetailsPanel.this.category.getHeight();
            }
        }

        /**
         * Adds up the heights of the column in layoutContainer's order and returns a width of 0.
         * The delivery contact is not counted, and the leg edit row uses its title height.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = FlightStateDetailsPanel.this.verticalBorder;
            h += FlightStateDetailsPanel.this.box.getPreferredSize().getHeight();
            h += FlightStateDetailsPanel.this.inner_verticalBorder;
            h += FlightStateDetailsPanel.this.infoLabel.getPreferredSize().getHeight();
            h += FlightStateDetailsPanel.this.inner_verticalBorder;
            if (FlightStateDetailsPanel.this.redirectFlight != null) {
                h += FlightStateDetailsPanel.this.redirectFlight.getPreferredSize().getHeight();
            }
            h += FlightStateDetailsPanel.this.inner_verticalBorder;
            if (FlightStateDetailsPanel.this.autoStockFlight != null) {
                h += FlightStateDetailsPanel.this.autoStockFlight.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.ignoreCustomerLabelConfig != null) {
                h += FlightStateDetailsPanel.this.ignoreCustomerLabelConfig.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.orderReceived != null) {
                h += FlightStateDetailsPanel.this.orderReceived.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.ignoreRetailInMotionTransactions != null) {
                h += FlightStateDetailsPanel.this.ignoreRetailInMotionTransactions.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.loadToHandheld != null) {
                h += FlightStateDetailsPanel.this.loadToHandheld.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.excludeFromKitchenForecast != null) {
                h += FlightStateDetailsPanel.this.excludeFromKitchenForecast.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.allowStowingListReload != null) {
                h += FlightStateDetailsPanel.this.allowStowingListReload.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.ignoreLimeFlightUpdates != null) {
                h += FlightStateDetailsPanel.this.ignoreLimeFlightUpdates.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }

            // The layout searches are summed in a different order than they are laid out; the
            // total is the same.
            h += FlightStateDetailsPanel.this.sep1.getPreferredSize().getHeight();
            h += FlightStateDetailsPanel.this.inner_verticalBorder;
            h += FlightStateDetailsPanel.this.deliverySlipSearch.getPreferredSize().getHeight();
            h += FlightStateDetailsPanel.this.inner_verticalBorder;
            h += FlightStateDetailsPanel.this.labelSearch.getPreferredSize().getHeight();
            h += FlightStateDetailsPanel.this.inner_verticalBorder;
            h += FlightStateDetailsPanel.this.sealLabelLayoutSearch.getPreferredSize().getHeight();

            h += FlightStateDetailsPanel.this.inner_verticalBorder;
            h += FlightStateDetailsPanel.this.specialMealLabelSearch.getPreferredSize().getHeight();
            h += FlightStateDetailsPanel.this.verticalBorder;

            h += FlightStateDetailsPanel.this.sep2.getPreferredSize().getHeight();
            h += FlightStateDetailsPanel.this.inner_verticalBorder;

            if (FlightStateDetailsPanel.this.legEdit != null) {
                h += FlightStateDetailsPanel.this.legEdit.getTitlePreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.inner_verticalBorder;
            }
            if (FlightStateDetailsPanel.this.haulType != null) {
                h += FlightStateDetailsPanel.this.haulType.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.verticalBorder;
            }
            if (FlightStateDetailsPanel.this.category != null) {
                h += FlightStateDetailsPanel.this.category.getPreferredSize().getHeight();
                h += FlightStateDetailsPanel.this.verticalBorder;
            }
            return new Dimension(0, h);
        }
    }

    /**
     * Focus requests go straight to the state combo.
     */
    @Override
    public void requestFocusInWindowNow() {
        this.box.requestFocusInWindowNow();
    }

    /**
     * Returns the cancel message insert only when the state at the last setNode was not CANCELLED
     * and the editor model now holds CANCELLED; otherwise it returns null. Example: a flight
     * loaded as OPEN and switched to CANCELLED gets the insert, while one loaded as CANCELLED does
     * not.
     */
    @Override
    public PopupInsert1 getInputInsert() {
        if (this.latestState != FlightStateE.CANCELLED) {
            // ask for a cancel message only when the state was just switched to cancelled
            if (this.editor.getModel().getNode().getChildNamed(FlightLight_.flightState)
                    .getValue() == FlightStateE.CANCELLED) {
                return new EnterCancelMessagePopupInsert(this.node);
            }
        }
        return null;
    }
}
