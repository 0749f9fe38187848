/*
 * Footer bar that switches a flight's stowing list template. Three search fields pick a new
 * template, an aircraft and a meal plan, and three config buttons open popups that fill shared
 * mapping nodes for legs, stowage positions and meal plan legs and services. setNode reads whether
 * the flight is persisted and invoice-closed, and setEnabled uses that, plus whether a template is
 * selected, to gate the controls. Picking a template resolves the variant valid for the flight and
 * prefills aircraft and meal plan. The switch button runs only once the required mappings have
 * been opened since the last relevant selection.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.gui.modules.flight.FlightModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdditionalOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SpecialMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.MultiPaxTable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.HorizontalTextureSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the listener for its own buttons and search fields, so every press or selection on its
 * children comes back through buttonPressed or newValueSelected and is dispatched by comparing the
 * source with the stored fields.
 */
public class StowingTableFooter extends FootablePanel implements ButtonListener, SearchTextField2Listener {

    private static final Logger log = LoggerFactory.getLogger(StowingTableFooter.class);

    private static final long serialVersionUID = 1L;

    private TitledItem<SearchTextField2> stowingSearch;

    private InfoButton stowingInfo;

    private ConfigButton stowingLegMapping;

    private TitledItem<SearchTextField2> aircraftSearch;

    private ConfigButton aircraftMapping;

    private TitledItem<SearchTextField2> mealPlanSearch;

    private ConfigButton mealPlanMapping;

    private TextButton switchButton;

    private HorizontalTextureSkin skin;

    /**
     * Meal plan leg mapping, filled by the meal plan mapping popup and passed on to the switch
     * popup. It is created once and not cleared when selections change; only the
     * mealPlanMappingSet flag is reset.
     */
    private Node<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>> mpLegMapping =
            new ViewNode<Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete>>("");

    /**
     * Service (loading group) mapping, filled by the same meal plan mapping popup as mpLegMapping
     * and handed to the switch popup with it.
     */
    private Node<Map<ALoadingGroupComplete, ALoadingGroupComplete>> serviceMapping = new ViewNode<Map<ALoadingGroupComplete, ALoadingGroupComplete>>("");

    /**
     * Stowage position mapping, filled by the aircraft mapping popup; unlike the other mapping
     * nodes it is created in the constructor.
     */
    private Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMappingNode;

    /**
     * Maps template legs to flight legs; filled by the leg mapping popup and handed to the switch
     * popup.
     */
    private Node<Map<StowingListTemplateLegComplete, FlightLegComplete>> stwLegMapping = new ViewNode<Map<StowingListTemplateLegComplete, FlightLegComplete>>("");

    private Node<FlightLight> flightNode;

    /**
     * Each of the three flags records whether its mapping popup has been opened since the last
     * reset. setNode and a new template selection clear all three, and an aircraft or meal plan
     * selection clears only its own flag. The switch button checks them before it will proceed.
     */
    private boolean flightLegMappingSet;

    private boolean aircraftMappingSet;

    private boolean mealPlanMappingSet;

    private FlightModuleDataHandler dataHandler;

    private SpecialMenusDetailsPanel spmlDetails;

    private AdditionalOrderDetailsPanel additionals;
    SealDefinitionDetailsPanel sealsPanel;

    private RowEditor editor;

    /**
     * Set from the flight's ID in setNode: a flight without an ID keeps every control disabled.
     */
    private boolean flightPersited = false;

    private boolean invoiced = false;

    private MultiPaxTable paxTable;

    /**
     * Template variant chosen in newValueSelected; the mapping popups, the leg lists and the
     * switch popup read it. It stays null until a template has been selected for a flight.
     */
    private Node<StowingListTemplateVariantLight> selectedVariant;

    /**
     * The editor supplies the flight node used when a template is chosen; the detail panels, pax
     * table and editor are only passed through to the switch popup. Each search field gets its own
     * fresh DTOProxyNode, and the footer registers itself on every search field and button so that
     * all interaction comes back to it.
     */
    public StowingTableFooter(
            FlightModuleDataHandler dataHandler,
            SpecialMenusDetailsPanel spmlDetails,
            AdditionalOrderDetailsPanel additionals,
            SealDefinitionDetailsPanel sealsPanel, MultiPaxTable paxTable, RowEditor editor) {
        super();
        this.dataHandler = dataHandler;
        this.paxTable = paxTable;
        this.editor = editor;
        this.skin = (HorizontalTextureSkin) SkinRegistry.getSkin(BackgroundFadeSkin.class);
        this.spmlDetails = spmlDetails;
        this.additionals = additionals;
        this.sealsPanel = sealsPanel;
        this.aircraftMappingNode = new ViewNode<Map<StowagePositionIdentifier, StowagePositionIdentifier>>("");
        this.stowingSearch = new TitledItem<SearchTextField2>(SearchTextField2Factory.getStowingTemplateSearchField(true, new DTOProxyNode()),
                Words.StwTemplate, TitledItem.TitledItemOrientation.WEST);
        this.stowingSearch.getElement().addSearchTextFieldListener(this);
        this.stowingInfo = new InfoButton();
        this.stowingInfo.addButtonListener(this);
        this.stowingLegMapping = new ConfigButton();
        this.stowingLegMapping.addButtonListener(this);
        this.aircraftSearch = new TitledItem<SearchTextField2>(SearchTextField2Factory.getAircraftSearchField(true, new DTOProxyNode()),
                Words.Aircraft, TitledItem.TitledItemOrientation.WEST);
        this.aircraftSearch.getElement().addSearchTextFieldListener(this);
        this.aircraftMapping = new ConfigButton();
        this.aircraftMapping.addButtonListener(this);
        this.mealPlanSearch = new TitledItem<SearchTextField2>(SearchTextField2Factory.getMealplanSearchField(true, new DTOProxyNode()),
                Words.Mealplan, TitledItem.TitledItemOrientation.WEST);
        this.mealPlanSearch.getElement().addSearchTextFieldListener(this);
        this.mealPlanMapping = new ConfigButton();
        this.mealPlanMapping.addButtonListener(this);
        this.switchButton = new TextButton(Words.Switch);
        this.switchButton.addButtonListener(this);
        this.stowingSearch.setIgnorePrefWidth(true);
        this.aircraftSearch.setIgnorePrefWidth(true);
        this.mealPlanSearch.setIgnorePrefWidth(true);
        this.stowingSearch.setInnerGap(5);
        this.aircraftSearch.setInnerGap(5);
        this.mealPlanSearch.setInnerGap(5);
        setLayout(new Layout());
        add(this.stowingSearch);
        add(this.stowingInfo);
        add(this.stowingLegMapping);
        add(this.aircraftSearch);
        add(this.aircraftMapping);
        add(this.mealPlanSearch);
        add(this.mealPlanMapping);
        add(this.switchButton);
    }

    @Override
    public Node<?> getNode() {
        return this.flightNode;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, this.getFader());
        this.skin.paint(g2, 0, 0, getWidth(), 11);
        paintChildren(g2);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean enable = isEnabled && this.flightPersited && !this.invoiced;
        this.stowingSearch.setEnabled(enable);
        // Narrows the flag only after it has been applied to the template search, so the search
        // stays usable for picking the first template.
        enable &= this.stowingSearch.getElement().isItemSelected();
        this.stowingInfo.setEnabled(enable);
        this.stowingLegMapping.setEnabled(enable);
        this.aircraftSearch.setEnabled(enable);
        this.aircraftMapping.setEnabled(enable);
        this.mealPlanSearch.setEnabled(enable);
        this.mealPlanMapping.setEnabled(enable);
        this.switchButton.setEnabled(enable);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.stowingSearch.kill();
        this.stowingSearch = null;
        this.stowingInfo.kill();
        this.stowingInfo = null;
        this.stowingLegMapping.kill();
        this.stowingLegMapping = null;
        this.aircraftSearch.kill();
        this.aircraftSearch = null;
        this.aircraftMapping.kill();
        this.aircraftMapping = null;
        this.mealPlanSearch.kill();
        this.mealPlanSearch = null;
        this.mealPlanMapping.kill();
        this.mealPlanMapping = null;
        this.switchButton.kill();
        this.switchButton = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        CheckedListAdder.addToList(components, this.stowingSearch);
        CheckedListAdder.addToList(components, this.aircraftSearch);
        CheckedListAdder.addToList(components, this.mealPlanSearch);
        CheckedListAdder.addToList(components, this.switchButton);
        return components;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.stowingSearch.setVisibleContainer(pane);
        this.aircraftSearch.setVisibleContainer(pane);
        this.mealPlanSearch.setVisibleContainer(pane);
        this.switchButton.setVisibleContainer(pane);
    }

    @Override
    public void requestFocusInWindowNow() {
        this.stowingSearch.requestFocusInWindowNow();
    }

    @Override
    public void setNode(Node<?> node) {
        // Unchecked cast; the caller must pass a flight node. With null, both flightPersited and
        // invoiced are cleared.
        this.flightNode = (Node<FlightLight>) node;
        if (this.flightNode != null) {
            // A flight counts as persisted when its ID child holds a value. A missing invoice flag
            // node or a null flag is read as not invoiced.
            this.flightPersited = this.flightNode.getChildNamed(ADTO.ID_).getValue() != null;
            Node<Boolean> invoicedNode = this.flightNode.getChildNamed(FlightLight_.isInvoiceClosed);
            Boolean invoicedFlag = invoicedNode != null ? invoicedNode.getValue() : null;
            this.invoiced = Boolean.TRUE.equals(invoicedFlag);
        } else {
            this.flightPersited = false;
            this.invoiced = false;
        }
        // A new flight invalidates any earlier mappings, so every mapping popup has to be reopened
        // before the switch is allowed.
        this.flightLegMappingSet = false;
        this.aircraftMappingSet = false;
        this.mealPlanMappingSet = false;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Without a selected template no button does anything, the switch button included;
        // setEnabled normally keeps them disabled in that state anyway.
        if (!this.stowingSearch.getElement().isItemSelected()) {
            return;
        }
        if (source == this.stowingInfo) {
            // The info popup shows the template's current variant, which can differ from
            // selectedVariant when another variant is valid on the flight's date.
            Node<StowingListTemplateLight> sNode = this.stowingSearch.getElement().getNode();
            InnerPopupFactory.showStowingListInfoPopup(this.stowingInfo, sNode.getValue().getCurrentVariant(), x, y);
        } else if (source == this.aircraftMapping) {
            // The last argument is true only on the first opening since the flag was last cleared.
            // The flag is set and the button marked valid as soon as the popup has been shown,
            // whatever the user then does in it.
            InnerPopupFactory.showAircraftMappingPopup(source, this.selectedVariant, this.aircraftSearch.getElement().getNode(), this.aircraftMappingNode,
                    !this.aircraftMappingSet);
            this.aircraftMappingSet = true;
            this.aircraftMapping.setValid();
        } else if (source == this.mealPlanMapping) {
            // Meal plan mapping needs a new meal plan to map to; without one the press is ignored.
            if (!this.mealPlanSearch.getElement().isItemSelected()) {
                return;
            }
            // Passes the old meal plan, read from the variant's meal plan configuration, and the
            // newly selected meal plan, together with both mapping nodes that the popup fills.
            InnerPopupFactory.showMealPlanMappingPopup(source, this.selectedVariant,
                    this.selectedVariant.getChildNamed(StowingListTemplateVariantLight_.mealplan, MealPlanConfigurationComplete_.mealplan), this.mealPlanSearch
                            .getElement().getNode(), this.mpLegMapping, this.serviceMapping, Words.LegFromNewMp, Words.IsReplaceByNewStw,
                    !this.mealPlanMappingSet);
            this.mealPlanMappingSet = true;
            this.mealPlanMapping.setValid();
        } else if (source == this.stowingLegMapping) {
            // The raw Node lets the typed map node pass to the popup's parameter. Destination legs
            // come from the selected variant and source legs from the flight, both filtered to
            // catering legs.
            Node legMappingNode = this.stwLegMapping;
            InnerPopupFactory.showLegMappingPopup(source, getDestinationLegs(), getSourceLegs(), legMappingNode, !this.flightLegMappingSet);
            this.flightLegMappingSet = true;
            this.stowingLegMapping.setValid();
        } else if (source == this.switchButton) {
            // Leg and aircraft mappings are always required; the meal plan mapping is required
            // only when a meal plan is selected.
            boolean valid = this.flightLegMappingSet && this.aircraftMappingSet;
            if (this.mealPlanSearch.getElement().isItemSelected()) {
                valid &= this.mealPlanMappingSet;
            }
            if (!valid) {
                // Collects one FATAL entry per missing mapping and marks each config button valid
                // or invalid to match. Example: leg mapping done, aircraft not, no meal plan: one
                // EnsureAircraftMapping entry, only the aircraft button is marked invalid, and the
                // error dialog lists that single entry.
                List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
                if (!this.flightLegMappingSet) {
                    this.stowingLegMapping.setInvalid();
                    a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureFlightLegMapping));
                } else {
                    this.stowingLegMapping.setValid();
                }
                if (!this.aircraftMappingSet) {
                    this.aircraftMapping.setInvalid();
                    a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAircraftMapping));
                } else {
                    this.aircraftMapping.setValid();
                }
                if (this.mealPlanSearch.getElement().isItemSelected()) {
                    if (!this.mealPlanMappingSet) {
                        this.mealPlanMapping.setInvalid();
                        a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureMealPlanMapping));
                    } else {
                        this.mealPlanMapping.setValid();
                    }
                } else {
                    this.mealPlanMapping.setValid();
                }
                InnerPopupFactory.showErrorDialog(a, Words.ReviewStwSwitchParameter, this);
            } else {
                // Every shared mapping node and selection is passed to the switch popup, which
                // owns the actual switch; this footer only reacts when the popup closes.
                InnerPopupFactory.showSwitchFlightStowingListPopup(this.switchButton, new InnerPopUpListener2() {
                    @Override
                    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                        // After the switch, stowing positions on the affected orders are cleared
                        // first, and then the three search fields are emptied so that the next
                        // switch starts from scratch.
                        StowingTableFooter.this.updateDeliverySpacesAfterStowingListSwitch();
                        StowingTableFooter.this.stowingSearch.getElement().getNode().setValue(null, 0L);
                        StowingTableFooter.this.aircraftSearch.getElement().getNode().setValue(null, 0L);
                        StowingTableFooter.this.mealPlanSearch.getElement().getNode().setValue(null, 0L);
                        // With the template search now empty, this leaves only the template search
                        // enabled.
                        setEnabled(true);
                    }
                }, this.dataHandler, this.flightNode, this.selectedVariant, this.aircraftSearch.getElement().getNode(),
                        this.mealPlanSearch.getElement().getNode(), this.stwLegMapping, this.aircraftMappingNode, this.mpLegMapping, this.serviceMapping,
                        this.spmlDetails, this.additionals, this.sealsPanel, this.paxTable, this.editor);
            }
        }
    }

    /**
     * Clears the stowing position on each special meal order whose menu type is marked additional,
     * and on every additional order, because those positions belonged to the replaced stowing
     * list.
     */
    protected void updateDeliverySpacesAfterStowingListSwitch() {
        Iterator<Node<?>> it = this.flightNode.getChildNamed(FlightComplete_.spmlOrders).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> spml = it.next();
            // Special meal orders whose menu type is not additional keep their stowing position.
            if (spml.getChildNamed(SpecialMealOrderComplete_.menuType).getValue().getAdditional()) {
                spml.getChildNamed(SpecialMealOrderComplete_.stowingPosition).setValue(null, 0);
            }
        }
        // Unlike special meal orders, all additional orders are cleared without a check.
        it = this.flightNode.getChildNamed(FlightComplete_.additionalOrders).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> additional = it.next();
            additional.getChildNamed(AdditionalOrderComplete_.stowingPosition).setValue(null, 0);
        }
    }

    /**
     * Legs of the selected variant that the leg mapping popup offers as targets. Flight and flight
     * schedule legs are kept only when their cateringLeg flag is TRUE, so a null or false flag
     * drops them; legs of any other type are always kept.
     */
    private List<Node<ALegComplete>> getDestinationLegs() {
        List<Node<ALegComplete>> legs = new ArrayList<Node<ALegComplete>>();
        Iterator<Node<?>> it = this.selectedVariant.getChildNamed(StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<ALegComplete> n = (Node<ALegComplete>) it.next();
            // Each concrete leg type is read through its own descriptor, which is why the check is
            // written once per type.
            if (n.getValue() instanceof FlightLegComplete) {
                if (Boolean.TRUE.equals(n.getChildNamed(FlightLegComplete_.cateringLeg).getValue())) {
                    legs.add(n);
                }
            } else if (n.getValue() instanceof FlightScheduleLegComplete) {
                if (Boolean.TRUE.equals(n.getChildNamed(FlightScheduleLegComplete_.cateringLeg).getValue())) {
                    legs.add(n);
                }
            } else {
                legs.add(n);
            }
        }
        return legs;
    }

    /**
     * Same catering filter as getDestinationLegs, applied to the flight's own legs, which become
     * the sources for the leg mapping popup.
     */
    private List<Node<ALegComplete>> getSourceLegs() {
        List<Node<ALegComplete>> legs = new ArrayList<Node<ALegComplete>>();
        Iterator<Node<?>> it = this.flightNode.getChildNamed(FlightLight_.legs).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<ALegComplete> n = (Node<ALegComplete>) it.next();
            if (n.getValue() instanceof FlightLegComplete) {
                if (Boolean.TRUE.equals(n.getChildNamed(FlightLegComplete_.cateringLeg).getValue())) {
                    legs.add(n);
                }
            } else if (n.getValue() instanceof FlightScheduleLegComplete) {
                if (Boolean.TRUE.equals(n.getChildNamed(FlightScheduleLegComplete_.cateringLeg).getValue())) {
                    legs.add(n);
                }
            } else {
                legs.add(n);
            }
        }
        return legs;
    }

    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> node) {
        if (source == this.stowingSearch.getElement()) {
            if (node.getValue() != null) {
                StowingListTemplateLight stwTemplate = (StowingListTemplateLight) node.getValue();
                // The flight is read from the editor's model, not from the node given to setNode.
                // If the model has no node, selectedVariant and the prefilled fields are left as
                // they were.
                Node<FlightLight> flightNode = this.editor.getModel().getNode();
                if (flightNode != null) {
                    Timestamp validityDate = flightNode.getValue(FlightLight.class).getStd();
                    List<StowingListTemplateVariantLight> variants = null;
                    // Loads the full template to get its variant references, then fetches the
                    // variants themselves. On a server error only a log entry is written, variants
                    // stays null, and the current variant is used below.
                    try {
                        StowingListTemplateComplete complete =
                                ServiceManagerRegistry.getService(StowingListServiceManager.class)
                                        .getStowingListTemplateComplete(new StowingListTemplateReference(stwTemplate.getId())).getValue();
                        variants = ServiceManagerRegistry.getService(StowingListServiceManager.class).getVariants(new ListWrapper(complete.getVariants()))
                                .getList();
                    } catch (ClientServerCallException e) {
                        log.error("Error while select new value", e);
                    }
                    this.selectedVariant = null;
                    if (variants != null) {
                        // Picks the variant whose validity period contains the flight's Std date,
                        // converted to java.sql.Date. There is no break, so if several variants
                        // match, the last one in the list wins.
                        for (StowingListTemplateVariantLight variant : variants) {
                            if (variant.getValidityPeriod().within(new Date(validityDate.getTime()))) {
                                this.selectedVariant = INodeCreator.getDefaultImpl().getNode4DTO(variant, false, true);
                            }
                        }
                    }
                    // Fallback when no variant covers the date or the variants could not be
                    // loaded.
                    if (this.selectedVariant == null) {
                        this.selectedVariant = INodeCreator.getDefaultImpl().getNode4DTO(stwTemplate.getCurrentVariant(), false, true);
                    }
                    // Prefills the aircraft search with the variant's aircraft; a null aircraft
                    // empties the field.
                    this.aircraftSearch.getElement().getNode().setValue(this.selectedVariant.getValue().getAircraft(), 0L);
                    // A meal plan configuration that holds only an ID is completed with a
                    // MealPlanLight from the server so that the meal plan search can display it.
                    // If that call fails, the meal plan search is cleared below.
                    if (this.selectedVariant.getValue().getMealplan() != null
                            && this.selectedVariant.getValue().getMealplan().getMealplan() == null
                            && this.selectedVariant.getValue().getMealplan().getMealPlanId() != null) {
                        try {
                            MealPlanLight mealPlan =
                                    ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                                            .getMealPlanLight(
                                                    new MealPlanReference(this.selectedVariant.getValue().getMealplan()
                                                            .getMealPlanId())).getValue();
                            this.selectedVariant.getValue().getMealplan().setMealplan(mealPlan);
                        } catch (ClientServerCallException e) {
                            log.error("Error while select new value", e);
                        }
                    }
                    // The meal plan search is set only when a resolved meal plan is present and is
                    // emptied otherwise, so a value left from an earlier template never remains.
                    if (this.selectedVariant.getValue().getMealplan() != null
                            && this.selectedVariant.getValue().getMealplan().getMealplan() != null) {
                        this.mealPlanSearch.getElement().getNode()
                                .setValue(this.selectedVariant.getValue().getMealplan().getMealplan(), 0L);
                    } else {
                        this.mealPlanSearch.getElement().getNode().setValue(null, 0L);
                    }
                }
            }
            // Reached also when the template search is cleared (null value): any earlier mappings
            // are void either way.
            this.flightLegMappingSet = false;
            this.aircraftMappingSet = false;
            this.mealPlanMappingSet = false;
        } else if (source == this.aircraftSearch.getElement()) {
            this.aircraftMappingSet = false;
        } else if (source == this.mealPlanSearch.getElement()) {
            this.mealPlanMappingSet = false;
        }
        // Reapplies the current enabled state so that the template-dependent controls follow the
        // new selection.
        setEnabled(isEnabled());
    }

    /**
     * Lays the children out in one row, left to right: template search, info and leg mapping
     * buttons, aircraft search and mapping, meal plan search and mapping, then the switch button,
     * each centred vertically.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int border = 10;
            // Height is taken from the skin image of size 11, the same size that paint uses.
            int h = StowingTableFooter.this.skin.getImage(11).getHeight();
            int w = border;
            w += 150;
            w += border / 2;
            w += StowingTableFooter.this.stowingInfo.getPreferredSize().getWidth() + border / 2;
            w += StowingTableFooter.this.stowingLegMapping.getPreferredSize().getWidth() + border;
            w += 150;
            w += border / 2;
            w += StowingTableFooter.this.aircraftMapping.getPreferredSize().getWidth() + border;
            w += 150;
            w += border / 2;
            w += StowingTableFooter.this.mealPlanMapping.getPreferredSize().getWidth() + border * 2;
            w += StowingTableFooter.this.switchButton.getPreferredSize().getWidth();
            w += border;
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            int extendWidth = 0;
            // Spare width, which can be negative, is split evenly across the three search fields
            // by integer division. Example: parent width 900 and preferred width 670 give dw = 900
            // - 20 - 670 = 210, extendWidth 70, and each search 220 wide. With a width of 500, dw
            // = -190, extendWidth = -63, and each search shrinks to 87.
            int pw = preferredLayoutSize(parent).width;
            int dw = parent.getWidth() - 2 * border - pw;
            extendWidth = dw / 3;
            int maxWidth = 300;
            StowingTableFooter.this.stowingSearch.setLocation(border, (int) ((parent.getHeight() - StowingTableFooter.this.stowingSearch.getPreferredSize()
                    .getHeight()) / 2.0));
            // Each search field is capped at 300 pixels. Buttons keep their preferred size, and
            // each child starts from the right edge of the one before it, so the positions follow
            // the order of these statements.
            StowingTableFooter.this.stowingSearch.setSize(Math.min(150 + extendWidth, maxWidth),
                    (int) StowingTableFooter.this.stowingSearch.getPreferredSize().getHeight());
            StowingTableFooter.this.stowingInfo.setLocation(
                    StowingTableFooter.this.stowingSearch.getX() + StowingTableFooter.this.stowingSearch.getWidth() + border / 2,
                    (int) ((parent.getHeight() - StowingTableFooter.this.stowingInfo.getPreferredSize().getHeight()) / 2.0));
            StowingTableFooter.this.stowingInfo.setSize(StowingTableFooter.this.stowingInfo.getPreferredSize());
            StowingTableFooter.this.stowingLegMapping.setLocation(
                    StowingTableFooter.this.stowingInfo.getX() + StowingTableFooter.this.stowingInfo.getWidth() + border / 2,
                    (int) ((parent.getHeight() - StowingTableFooter.this.stowingLegMapping.getPreferredSize().getHeight()) / 2.0));
            StowingTableFooter.this.stowingLegMapping.setSize(StowingTableFooter.this.stowingLegMapping.getPreferredSize());
            StowingTableFooter.this.aircraftSearch
                    .setLocation(StowingTableFooter.this.stowingLegMapping.getX() + StowingTableFooter.this.stowingLegMapping.getWidth() + border,
                            (int) ((parent.getHeight() - StowingTableFooter.this.aircraftSearch.getPreferredSize().getHeight()) / 2.0));
            StowingTableFooter.this.aircraftSearch.setSize(Math.min(150 + extendWidth, maxWidth),
                    (int) StowingTableFooter.this.aircraftSearch.getPreferredSize().getHeight());
            StowingTableFooter.this.aircraftMapping.setLocation(
                    StowingTableFooter.this.aircraftSearch.getX() + StowingTableFooter.this.aircraftSearch.getWidth() + border / 2,
                    (int) ((parent.getHeight() - StowingTableFooter.this.aircraftMapping.getPreferredSize().getHeight()) / 2.0));
            StowingTableFooter.this.aircraftMapping.setSize(StowingTableFooter.this.aircraftMapping.getPreferredSize());
            StowingTableFooter.this.mealPlanSearch
                    .setLocation(StowingTableFooter.this.aircraftMapping.getX() + StowingTableFooter.this.aircraftMapping.getWidth() + border,
                            (int) ((parent.getHeight() - StowingTableFooter.this.mealPlanSearch.getPreferredSize().getHeight()) / 2.0));
            StowingTableFooter.this.mealPlanSearch.setSize(Math.min(150 + extendWidth, maxWidth), (int) StowingTableFooter.this.mealPlanSearch
                    .getPreferredSize().getHeight());
            StowingTableFooter.this.mealPlanMapping
                    .setLocation(StowingTableFooter.this.mealPlanSearch.getX() + StowingTableFooter.this.mealPlanSearch.getWidth() + border / 2,
                            (int) ((parent.getHeight() - StowingTableFooter.this.mealPlanMapping.getPreferredSize().getHeight()) / 2.0));
            StowingTableFooter.this.mealPlanMapping.setSize(StowingTableFooter.this.mealPlanMapping.getPreferredSize());
            StowingTableFooter.this.switchButton.setLocation(
                    StowingTableFooter.this.mealPlanMapping.getX() + StowingTableFooter.this.mealPlanMapping.getWidth() + border * 2,
                    (int) ((parent.getHeight() - StowingTableFooter.this.switchButton.getPreferredSize().getHeight()) / 2.0));
            StowingTableFooter.this.switchButton.setSize(StowingTableFooter.this.switchButton.getPreferredSize());
        }
    }

}
