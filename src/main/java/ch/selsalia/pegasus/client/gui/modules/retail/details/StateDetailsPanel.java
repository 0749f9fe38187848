/*
 * A details panel for one flight row in a retail table editor. It shows a read-only tracking
 * number, an optional name field, a flight-state combo box, a cancel-info button, a category combo
 * box and an info label. setNode binds each widget to a child of the flight node and rebuilds the
 * state choices through createList, which decides them from the invoice, auto-checkout and stock
 * flags of the flight. Selection changes on the state combo re-run setEnabled, so the cancel-info
 * button follows the chosen state. validateParagraph and getInputInsert check the edited state
 * against the state captured in setNode, and kill releases the widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.retail.details;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.FlightStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.EditLegListPopupInsert;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.EnterCancelMessagePopupInsert;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.invoice.InvoiceToolkit;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DetailsEditorInputParagraph;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StateDetailsPanel extends DefaultDetailsPanel<FlightLight> implements DetailsEditorInputParagraph {
    
    private static final long serialVersionUID = 1L;
    /**
     * Combo bound to the flightState child; its selectable values are replaced by createList on
     * every setNode.
     */
    private TitledItem<RDComboBox> box;
    private final TextLabel infoLabel;
    /**
     * Flight bound by setNode; stays null until then, which is why buttonPressed and setEnabled
     * check it before use.
     */
    private Node<FlightComplete> node;
    private InfoButton cancelInfo;
    /**
     * State recorded at the end of setNode, after PLANNED has been rewritten to OPEN;
     * getInputInsert compares it with the edited state to detect a change to CANCELLED.
     */
    private FlightStateE latestState;
    private TitledItem<TextLabel> number;
    private TitledItem<RDComboBox> category;
    private TitledItem<RDTextField> name;
    /**
     * Read once in the constructor; when true the name field is never created, so each later use
     * of name is guarded by this flag.
     */
    private boolean autoName;
    
    public StateDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Details);
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        // Boolean.TRUE.equals treats a null setting as false, so a missing value shows the name
        // field.
        this.autoName = Boolean.TRUE.equals(settings.getRetailAutoName());
        this.number = new TitledItem<>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        if (!this.autoName) {
            this.name = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name, TitledItemOrientation.NORTH);
        }
        this.box = new TitledItem<>(new RDComboBox(provider, ConverterRegistry.getConverter(FlightStateEConverter.class)), Words.State,
                TitledItemOrientation.NORTH);
        // Re-applies the current enabled flag on every selection change, so the cancel-info button
        // becomes usable only while CANCELLED is the chosen state.
        this.box.getElement().addItemListener(e -> setEnabled(isEnabled()));
        this.infoLabel = new TextLabel();
        this.cancelInfo = new InfoButton();
        this.category = new TitledItem<>(new RDComboBox(provider, ConverterRegistry.getConverter(FlightCategoryConverter.class), true),
                Words.Category, TitledItemOrientation.NORTH);
        
        // Layout reads the component fields directly, so all of them must exist before the first
        // layout pass; name exists only when autoName is false.
        setCustomLayouter(new Layout());
        addToView(this.box);
        addToView(this.number);
        addToView(this.infoLabel);
        addToView(this.cancelInfo);
        addToView(this.category);
        if (!this.autoName) {
            addToView(this.name);
        }
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.box);
        CheckedListAdder.addToList(focusList, this.cancelInfo);
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.category);
        return focusList;
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Superclass handling runs first; the leg editor then opens only if a flight is bound.
        super.buttonPressed(source, x, y);
        if (this.node != null) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.EditLegs);
            // The popup edits the legs child of the bound flight in place, so its changes become
            // part of the same node tree that is committed when the popup closes.
            Node legs = this.node.getChildNamed(FlightComplete_.legs);
            popUp.setView(new EditLegListPopupInsert(legs, this.node, this.provider));
            // Opens an 800 by 300 popup at the press position; the callback runs when the popup
            // closes and reloads the flight from the committed node.
            popUp.showPopUp(x, y, 800, 300, (s, e) -> {
                // When the editor has a model node, that node is committed as FlightComplete and
                // pushed back through the editor, with the editor disabled during the reload;
                // otherwise this panel commits its own node as FlightLight and rebinds itself.
                if (this.editor != null && this.editor.getModel() != null && this.editor.getModel().getNode() != null) {
                    this.editor.setEnabled(false);
                    ((Node<FlightComplete>) this.editor.getModel().getNode()).commit(FlightComplete.class);
                    this.editor.setNode((Node<FlightLight>) this.editor.getModel().getNode());
                    this.editor.setEnabled(true);
                } else {
                    setEnabled(false);
                    this.node.commit(FlightLight.class);
                    setNode(this.node);
                    setEnabled(true);
                }
            }, source, PopupType.NORMAL);
        }
        
    }
    
    @Override
    public boolean grabsFocus() {
        // Always reports that the panel takes focus.
        return true;
    }
    
    // builds the selectable states depending on the invoice and auto checkout situation of the flight
    private Node<?> createList() {
        // Current state drives each switch below; the node must be bound before this method runs.
        Node<FlightStateE> currentState = this.node.getChildNamed(FlightLight_.flightState);
        this.node.getChildNamed(FlightLight_.flightType);
        Node<?> list = new ListNode();
        boolean isPlannedAllowed = false;
        boolean isInvoiced = false;
        boolean autoCheckout = false;
        boolean isInvoiceClosed = false;
        // Each flag reads the node as a FlightComplete; if that read throws, the flight is treated
        // as invoiced with a closed invoice and PLANNED is never offered, which is the restrictive
        // outcome.
        try {
            isInvoiced = Boolean.TRUE.equals((this.node.getValue(FlightComplete.class)).isInvoiced());
            autoCheckout = Boolean.TRUE.equals((this.node.getValue(FlightComplete.class)).getAutoCheckout());
            isInvoiceClosed = Boolean.TRUE.equals((this.node.getValue(FlightComplete.class)).getIsInvoiceClosed());
            boolean hasTransactions = Boolean.TRUE.equals((this.node.getValue(FlightComplete.class)).getHasStockTransactions());
            boolean hasSubstitutions = Boolean.TRUE.equals((this.node.getValue(FlightComplete.class)).getHasSubstitutions());
            boolean hasIrregularities = !Boolean.TRUE.equals((this.node.getValue(FlightComplete.class)).getNoStockIrregularities());
            boolean hasRetailInMotionTransactions = Boolean.TRUE
                .equals((this.node.getValue(FlightComplete.class)).getHasRetailInMotionTransactions());
            // PLANNED is offered only when the flight has no stock transactions, substitutions,
            // stock irregularities or retail-in-motion transactions. noStockIrregularities counts
            // as an irregularity unless it is exactly TRUE, so a null value also blocks PLANNED.
            isPlannedAllowed = !hasTransactions && !hasSubstitutions && !hasIrregularities && !hasRetailInMotionTransactions;
        } catch (Exception e) {
            e.printStackTrace();
            isInvoiced = true;
            isInvoiceClosed = true;
            isPlannedAllowed = false;
        }
        // Choices are decided by a tree on autoCheckout, then isInvoiced, then isInvoiceClosed,
        // then the current state; each branch calls the add helpers in the order the entries
        // should appear.
        if (!autoCheckout) {
            if (isInvoiced) {
                // With a closed invoice, only a CANCELLED or CLOSED flight gets an entry, namely
                // its own state; all other states leave the list empty.
                if (isInvoiceClosed) {
                    switch (currentState.getValue()) {
                        case CANCELLED:
                            addCanceled(list);
                            break;
                        case CLOSED:
                            addClosed(list);
                            break;
                        case OPEN:
                            break;
                        case DISPATCHED:
                            break;
                        case EN_ROUTE:
                            break;
                        case PLANNED:
                            break;
                    }
                    
                } else {
                    // With an open invoice, every state gets OPEN, CANCELLED and CLOSED, plus
                    // PLANNED when isPlannedAllowed holds.
                    switch (currentState.getValue()) {
                        case CANCELLED:
                        case CLOSED:
                        case EN_ROUTE:
                        case OPEN:
                        case PLANNED:
                        case DISPATCHED:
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
                // For a flight without an invoice: a cancelled flight gets only CANCELLED and the
                // combo is disabled, both inner element and titled wrapper. CLOSED, EN_ROUTE and
                // OPEN fall through to DISPATCHED's choices. A planned flight gets only OPEN.
                switch (currentState.getValue()) {
                    case CANCELLED:
                        addCanceled(list);
                        this.box.getElement().setEnabled(false);
                        this.box.setEnabled(false);
                        break;
                    case CLOSED:
                        ;
                    case EN_ROUTE:
                        ;
                    case OPEN:
                        ;
                    case DISPATCHED:
                        if (isPlannedAllowed) {
                            addPlanned(list);
                        }
                        addOpen(list);
                        addClosed(list);
                        addCanceled(list);
                        break;
                    case PLANNED:
                        addOpen(list);
                }
            }
        } else {
            // With auto checkout and an invoice, the info label shows the undeletable text and
            // CANCELLED and CLOSED are always offered; OPEN is added only when the current state
            // is OPEN.
            if (isInvoiced) {
                this.infoLabel.setText(getInfoText());
                addCanceled(list);
                addClosed(list);
                switch (currentState.getValue()) {
                    case EN_ROUTE:
                        break;
                    case OPEN:
                        addOpen(list);
                        break;
                    case PLANNED:
                        break;
                    default:
                        break;
                
                }
            } else {
                // With auto checkout and no invoice, the label is cleared and the choices depend
                // on the state. For example, PLANNED gets PLANNED, OPEN and CANCELLED without
                // checking isPlannedAllowed, while OPEN gets PLANNED only when it is allowed.
                this.infoLabel.setText("");
                switch (currentState.getValue()) {
                    case CANCELLED:
                        addCanceled(list);
                        break;
                    case CLOSED:
                        addClosed(list);
                        addCanceled(list);
                        break;
                    case EN_ROUTE:
                        addOpen(list);
                        addCanceled(list);
                        break;
                    case OPEN:
                        if (isPlannedAllowed) {
                            addPlanned(list);
                        }
                        addOpen(list);
                        addCanceled(list);
                        break;
                    case PLANNED:
                        addPlanned(list);
                        addOpen(list);
                        addCanceled(list);
                        break;
                    case DISPATCHED:
                        addCanceled(list);
                        addClosed(list);
                        break;
                }
            }
        }
        return list;
    }
    
    /**
     * Each add helper wraps one FlightStateE constant in a node from the default INodeCreator and
     * appends it to the choice list.
     */
    private void addPlanned(Node list) {
        Node<FlightStateE> newElement = INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.PLANNED, true,
            false);
        list.addChild(newElement, 0L);
    }
    
    private void addOpen(Node list) {
        Node<FlightStateE> newElement = INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.OPEN, true, false);
        list.addChild(newElement, 0L);
    }
    
    @SuppressWarnings("unused")
    private void addEnRoute(Node list) {
        Node<FlightStateE> newElement = INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.EN_ROUTE, true, false);
        list.addChild(newElement, 0L);
    }
    
    @SuppressWarnings("unused")
    private void addDispatched(Node list) {
        Node<FlightStateE> newElement = INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.DISPATCHED, true,
            false);
        list.addChild(newElement, 0L);
    }
    
    private void addClosed(Node list) {
        Node<FlightStateE> newElement = INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.CLOSED, true, false);
        list.addChild(newElement, 0L);
    }
    
    private void addCanceled(Node list) {
        Node<FlightStateE> newElement = INodeCreator.getDefaultImpl().getNode4DTO(FlightStateE.CANCELLED, true,
            false);
        list.addChild(newElement, 0L);
    }
    
    /**
     * Text shown in the info label when an auto-checkout flight is already invoiced.
     */
    private String getInfoText() {
        return Words.FlightUndeletableAlreadyInvoiced;
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        // Only components inside the state combo count as inner components of this panel.
        if (this.box.getElement().isInnerComponent(c)) {
            return true;
        }
        return false;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        // Assigned first because createList reads this.node.
        this.node = (Node<FlightComplete>) node;
        // A FlightProviderRule from this flight is installed only when the provider has none, so
        // an existing rule is kept across later setNode calls.
        if (this.provider.getAdditionalRule() == null) {
            this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }
        // Binds the combo to the state child before its choices are refreshed, so the list is
        // built for the state currently stored.
        this.box.getElement().setNode(node.getChildNamed(FlightLight_.flightState));
        this.box.getElement().refreshPossibleValues(createList());
        // The choices are built from the stored state before this rewrite. For example, a PLANNED
        // flight gets its list (such as only OPEN when not invoiced), then its state becomes OPEN,
        // and latestState records OPEN.
        if (node.getChildNamed(FlightLight_.flightState).getValue().equals(FlightStateE.PLANNED)) {
            node.getChildNamed(FlightLight_.flightState).setValue(FlightStateE.OPEN, 0L);
        }
        this.latestState = node.getChildNamed(FlightLight_.flightState).getValue();
        // Category choices come from the affix list of flight categories and are loaded before the
        // combo is bound to the category child.
        this.category.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
        this.category.getElement().setNode(node.getChildNamed(FlightLight_.category));
        
        if (!this.autoName) {
            this.name.getElement().setNode(node.getChildNamed(FlightLight_.outboundCode));
        }
        this.number.getElement().setNode(node.getChildNamed(FlightLight_.trackingNumber));
        Node airportNode = node.getChildNamed(FlightLight_.deliveryAirport);
        // Fills only an empty delivery airport with the home base from system settings; a missing
        // airport child is left alone.
        if (airportNode != null && airportNode.getValue() == null) {
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            airportNode.setValue(settings.getHomeBase(), 0L);
        }
        // The cancel-info button shows the cancel message built from this flight and the system
        // settings; it is usable only while the state is CANCELLED (see setEnabled).
        this.cancelInfo.installStringViewer(
            InvoiceToolkit.getCancelMessage(node.getValue(FlightLight.class),
                NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()));
    }
    
    @Override
    public void switchState(ButtonState newState) {
    }
    
    @Override
    public void kill() {
        // Guarded so a second kill is a no-op and does not touch fields that are already null.
        if (isKilled()) {
            return;
        }
        super.kill();
        
        this.box.kill();
        this.box = null;
        this.category.kill();
        this.category = null;
        // The name field exists only without autoName, so it is killed only then; the field is
        // cleared in both cases.
        if (!this.autoName) {
            this.name.kill();
        }
        this.name = null;
        this.cancelInfo.kill();
        this.cancelInfo = null;
        this.number.kill();
        this.number = null;
        
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // Box, number, category and name simply follow the flag; the cancel-info button gets extra
        // conditions below.
        super.setEnabled(isEnabled);
        this.box.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        boolean e = false;
        if (this.node != null && this.node.getChildNamed(FlightLight.ID_) != null && this.node.getChildNamed(FlightLight.ID_).getValue() == null) {
            e = true;
        }
        if (this.provider.isWritable(FlightAccess.REMOVE_LEGS)) {
            e = true;
        }
        boolean canceled = false;
        @SuppressWarnings("unused")
        boolean predefine = false;
        @SuppressWarnings("unused")
        boolean open = false;
        
        // Also called from the combo listener, possibly before setNode, so the node and its state
        // child are checked for null first.
        if (this.node != null && this.node.getChildNamed(FlightLight_.flightState) != null) {
            if (this.node.getChildNamed(FlightLight_.flightState).getValue() == FlightStateE.CANCELLED) {
                canceled = true;
            }
            if (this.node.getChildNamed(FlightLight_.flightState).getValue() == FlightStateE.OPEN) {
                open = true;
            }
            if (canceled) {
                predefine = (canceled && this.provider.isWritable(FlightAccess.PREDEFINE_INVOICE));
            }
        }
        // Cancel info is enabled only when the panel is enabled and the bound state is CANCELLED;
        // for example, switching the combo from OPEN to CANCELLED enables it through the item
        // listener.
        this.cancelInfo.setEnabled(isEnabled && canceled);
        this.category.setEnabled(isEnabled);
        if (!this.autoName) {
            this.name.setEnabled(isEnabled);
        }
    }
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (this.node == null || this.node.getValue(FlightLight.class) == null) {
            return new ArrayList<ScreenValidationObject>();
        }
        if ((this.node.getChildNamed(FlightLight_.flightState).getValue()).equals(FlightStateE.PLANNED)) {
            boolean isInvoiced = false;
            // Any of the four normal invoice flags being exactly TRUE counts as invoiced; a null
            // flag does not.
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
                // An invoiced planned flight is a FATAL error: the flight cannot be removed until
                // it is taken off the invoice.
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.UnableToDeleteFlightRemoveFromInvoice));
            } else {
                // Compares the state held by the FlightLight value with PLANNED. If the value
                // reports another state, the warning says the flight will be deleted; otherwise it
                // says the flight is not open yet.
                if (this.node.getValue(FlightLight.class).getFlightState() != FlightStateE.PLANNED) {
                    validationObjects.add(new ScreenValidationObject(ValidationStateE.WARNING, Words.FlightWillBeDeleted));
                } else {
                    validationObjects.add(new ScreenValidationObject(ValidationStateE.WARNING, Words.FlightIsNotOpenYet));
                }
            }
        }
        return validationObjects;
    }
    
    /**
     * Lays out two rows and a label. Row one is number at a third of the inner width, then name
     * filling the rest. Row two is the state combo capped at 200 pixels, cancel-info 5 pixels to
     * its right and bottom-aligned 3 pixels up, then category filling the remaining width. The
     * info label spans the full width below.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            // Inner width is the parent width minus three horizontal borders. For example, width
            // 630 and border 15 give w2tl = 292 and w3tl = 195, so the combo is capped at 200.
            int w2tl = (parent.getWidth() - 3 * StateDetailsPanel.this.horizontalBorder) / 2;
            int w3tl = (parent.getWidth() - 3 * StateDetailsPanel.this.horizontalBorder) / 3;
            // Every other component is placed relative to number, so number must be positioned
            // first.
            StateDetailsPanel.this.number.setLocation(StateDetailsPanel.this.horizontalBorder, StateDetailsPanel.this.verticalBorder);
            StateDetailsPanel.this.number.setSize(w3tl, (int) StateDetailsPanel.this.number.getPreferredSize().getHeight());
            if (!StateDetailsPanel.this.autoName) {
                StateDetailsPanel.this.name.setLocation(StateDetailsPanel.this.number.getX() + StateDetailsPanel.this.number.getWidth() + StateDetailsPanel.this.horizontalBorder, StateDetailsPanel.this.verticalBorder);
                StateDetailsPanel.this.name.setSize(parent.getWidth() - (StateDetailsPanel.this.name.getX() + 2 * StateDetailsPanel.this.horizontalBorder), (int) StateDetailsPanel.this.name.getPreferredSize().getHeight());
            }
            
            StateDetailsPanel.this.box.setLocation(StateDetailsPanel.this.horizontalBorder,
                StateDetailsPanel.this.number.getY() + StateDetailsPanel.this.number.getHeight() + StateDetailsPanel.this.verticalBorder);
            StateDetailsPanel.this.box.setSize(w2tl > 200 ? 200 : w2tl, (int) StateDetailsPanel.this.box.getPreferredSize().getHeight());
            
            // The button's top is the combo's bottom minus the button's preferred height minus 3,
            // so its bottom edge sits 3 pixels above the combo's bottom.
            StateDetailsPanel.this.cancelInfo.setLocation(
                StateDetailsPanel.this.box.getX() + StateDetailsPanel.this.box.getWidth() + 5,
                (int) (StateDetailsPanel.this.box.getY() + StateDetailsPanel.this.box.getHeight()
                    - StateDetailsPanel.this.cancelInfo.getPreferredSize().getHeight()) - 3);
            StateDetailsPanel.this.cancelInfo.setSize(StateDetailsPanel.this.cancelInfo.getPreferredSize());
            
            StateDetailsPanel.this.category
                .setLocation(
                    StateDetailsPanel.this.cancelInfo.getX() + StateDetailsPanel.this.cancelInfo.getWidth()
                        + StateDetailsPanel.this.horizontalBorder,
                    StateDetailsPanel.this.box.getY());
            StateDetailsPanel.this.category
                .setSize(parent.getWidth() - (StateDetailsPanel.this.category.getX() + StateDetailsPanel.this.horizontalBorder),
                    (int) StateDetailsPanel.this.category.getPreferredSize().getHeight());
            
            // Placed one inner vertical border below the state combo.
            StateDetailsPanel.this.infoLabel.setLocation(StateDetailsPanel.this.horizontalBorder,
                StateDetailsPanel.this.box.getY() + StateDetailsPanel.this.box.getHeight() + StateDetailsPanel.this.inner_verticalBorder);
            StateDetailsPanel.this.infoLabel.setSize(parent.getWidth() - 2 * StateDetailsPanel.this.horizontalBorder,
                (int) StateDetailsPanel.this.infoLabel.getPreferredSize().getHeight());
            
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = StateDetailsPanel.this.verticalBorder;
            if (!StateDetailsPanel.this.autoName) {
                h += StateDetailsPanel.this.name.getPreferredSize().getHeight();
            } else {
                h += StateDetailsPanel.this.category.getPreferredSize().getHeight();
            }
            h += StateDetailsPanel.this.verticalBorder;
            h += StateDetailsPanel.this.box.getPreferredSize().getHeight();
            h += StateDetailsPanel.this.verticalBorder;
            return new Dimension(300, h);
        }
        
    }
    
    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the state combo.
        this.box.requestFocusInWindowNow();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public PopupInsert1 getInputInsert() {
        // Reads the state from the editor's model node rather than this.node. A cancel message is
        // requested only when the flight was not CANCELLED at setNode time and is CANCELLED now;
        // otherwise null is returned and no input popup appears.
        if (this.latestState != FlightStateE.CANCELLED && this.editor.getModel().getNode().getChildNamed(FlightLight_.flightState).getValue() == FlightStateE.CANCELLED) {
            return new EnterCancelMessagePopupInsert(this.node);
        }
        return null;
    }
}
