/*
 * Edits the stowing-list part of an ad hoc flight: the user picks a stowing list template, then an
 * aircraft, and the flight's legs are rebuilt from the template's legs. Picking a template starts
 * a remote load for the flight's std. The result replaces the leg table, sets the flight customer
 * and presets the aircraft from the variant given through setStwVariant. setNode must run before
 * anything else: it creates or reuses named child nodes of the flight node for the template, the
 * aircraft, the legs and two mapping maps, and it clears both maps. Two config buttons open popups
 * that fill those maps, and validateParagraph checks them.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.LegTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdHocStwDetailsPanel extends DefaultDetailsPanel<FlightLight> implements SearchTextField2Listener {

    private static final long serialVersionUID = 1L;
    private TitledItem<SearchTextField2<StowingListTemplateLight>> stowingList;
    TitledItem<SearchTextField2<AircraftLight>> aircraft;
    TitledItem<LegTable> legs;
    private ConfigButton aircraftMapping;
    private ConfigButton stowingMapping;
    /**
     * True means no aircraft mapping is outstanding. It becomes false when an aircraft is picked
     * and true again when the aircraft is cleared or the aircraft mapping button is pressed.
     */
    private boolean aircraftMapped = true;
    /**
     * Template variant used for the aircraft comparison and the aircraft preset. It is set only
     * through setStwVariant and is null until then.
     */
    StowingListTemplateVariantLight currentStowingList;
    AdHocFlightDataDetailsPanel detailsPanel;
    LegTable referencedLegTable;

    /**
     * Both search fields report picks to newValueSelected, and both config buttons report to
     * buttonPressed, so this panel is the single handler for all user actions.
     */
    public AdHocStwDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.FlightRoute);

        this.stowingList = new TitledItem<SearchTextField2<StowingListTemplateLight>>(SearchTextField2Factory
                .getStowingTemplateSearchField(true, null), Words.StowingListTemplate,
                TitledItem.TitledItemOrientation.NORTH);
        this.stowingList.getElement().addSearchTextFieldListener(this);

        this.aircraft = new TitledItem<SearchTextField2<AircraftLight>>(SearchTextField2Factory.getAircraftSearchField(
                true, null), Words.Aircraft, TitledItem.TitledItemOrientation.NORTH);
        this.aircraft.getElement().addSearchTextFieldListener(this);

        // The leg table runs in ad hoc mode. setWriteStdData(true) is enabled here, before any
        // node is bound in setNode.
        this.legs = new TitledItem<LegTable>(new LegTable(provider, LegTable.LegTableType.ADHOC, false, true),
                WordsToolkit.toCapitalLetter(Words.Legs), TitledItem.TitledItemOrientation.NORTH);
        this.legs.setTitleInset(this.horizontalBorder);
        this.legs.getElement().setWriteStdData(true);

        this.aircraftMapping = new ConfigButton();
        this.stowingMapping = new ConfigButton();
        this.aircraftMapping.addButtonListener(this);
        this.stowingMapping.addButtonListener(this);
        // The custom Layout places the fields and buttons, so the order of addToView calls does
        // not decide position.
        this.setCustomLayouter(new Layout());
        this.addToView(this.stowingList);
        this.addToView(this.aircraft);
        this.addToView(this.legs);
        this.addToView(this.aircraftMapping);
        this.addToView(this.stowingMapping);
    }

    public void setReferencedLegTable(final LegTable referencedLegTable) {
        this.referencedLegTable = referencedLegTable;
    }

    public void setDetailsPanel(final AdHocFlightDataDetailsPanel detailsPanel) {
        this.detailsPanel = detailsPanel;
    }

    /**
     * Returns false when no aircraft is selected or no variant is set, so both of those cases
     * count as "different aircraft" for the mapping checks. Otherwise it compares the selected
     * aircraft with the variant's aircraft using equals.
     */
    private boolean hasSameAircraft() {
        if (this.aircraft.getElement().getNode().getValue() == null || this.currentStowingList == null) {
            return false;
        }
        return this.aircraft.getElement().getNode().getValue().equals(this.currentStowingList
                .getAircraft());
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        super.buttonPressed(source, x, y);
        // If the aircraft differs, the popup receives a fresh node for the template variant, the
        // chosen aircraft node and the flight's aircraft mapping child, which is the map it edits.
        // If it matches, only a message is shown. In both branches aircraftMapped becomes true
        // afterwards.
        if (source == this.aircraftMapping) {
            if (!this.hasSameAircraft()) {
                InnerPopupFactory.showAircraftMappingPopup(
                        this.aircraftMapping,
                        INodeCreator.getDefaultImpl().getNode4DTO(this.currentStowingList, false, true),
                        this.aircraft.getElement().getNode(),
                        this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.AIRCRAFT_MAPPING));

            } else {
                InnerPopupFactory.showMessageDialog(Words.NoMappingNeeded, this.aircraftMapping);
            }
            this.aircraftMapped= true;

        } else if (source == this.stowingMapping) {

            // Source legs come from the chosen template and destination legs from the flight's own
            // legs. The popup writes its pairs into the flight node's leg mapping child.
            InnerPopupFactory.showLegMappingPopup(this.stowingMapping, this.createSourceLegList(),
                    this.createDestinationLegList(),
                    this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.LEG_MAPPING),
                    Words.LegFromStowingList, Words.IsReplaceByLegFromFlight);

        }
    }

    /**
     * Each flight leg node is committed before it is added, so that pending edits in the table are
     * part of the node values the mapping popup compares.
     */
    private List<Node<ALegComplete>> createDestinationLegList() {
        List<Node<ALegComplete>> destLegs = new ArrayList<Node<ALegComplete>>();
        Iterator<Node<ALegComplete>> it = this.legs.getElement().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<ALegComplete> l = it.next();
            l.commitThis();
            destLegs.add(l);
        }
        return destLegs;
    }

    /**
     * Returns true as soon as at least one flight leg value appears as a key or a value in the leg
     * mapping map. It returns false when the map is still null, which is the state setNode leaves
     * it in.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private boolean isStowingListMappingReady() {
        Iterator<Node<ALegComplete>> fl = this.legs.getElement().getNode().getFailSafeChildIterator();
        Node<Map<ALegComplete, ALegComplete>> mappingNode = this.editor.getModel().getNode()
                .<Map<ALegComplete, ALegComplete>> getChildNamed(DtoFieldConstants.LEG_MAPPING);
        Map<ALegComplete, ALegComplete> maps = (Map) mappingNode.getValue();
        List<ALegComplete> legs = new ArrayList<ALegComplete>();
        boolean found = false;
        if (maps != null) {
            while (fl.hasNext()) {
                Node<ALegComplete> f = fl.next();
                // The leg is committed first so that the lookup uses the edited value rather than
                // a stale one.
                f.commitThis();
                if (!maps.containsKey(f.getValue()) && !maps.containsValue(f.getValue())) {
                    continue;
                } else {
                    found = true;
                }
            }
            for (Map.Entry<ALegComplete, ALegComplete> e : maps.entrySet()) {
                if (legs.contains(e.getKey())) {
                    found = true;
                }
                if (legs.contains(e.getValue())) {
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * Collects the child nodes under the legs child of the stowing list field's node. They are
     * passed to the popup unchanged and are not committed.
     */
    private List<Node<ALegComplete>> createSourceLegList() {
        List<Node<ALegComplete>> sourceLegs = new ArrayList<Node<ALegComplete>>();
        Iterator<Node<?>> it = this.stowingList.getElement().getNode()
                .getChildNamed(StowingListTemplateVariantLight_.legs).getFailSafeChildIterator();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<ALegComplete> l = (Node<ALegComplete>) it.next();
            sourceLegs.add(l);
        }
        return sourceLegs;
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // The provider rule is created only once, from the first flight node seen. Later setNode
        // calls keep that first rule.
        if (this.provider.getAdditionalRule() == null) {
            this.provider.setAdditionalRule(new FlightProviderRule(node
                    .getValue(FlightComplete.class)));
        }
        // Each helper child is looked up by name and inserted at index 0 only when missing.
        // Calling setNode again on the same flight node therefore reuses the earlier template,
        // aircraft and leg nodes instead of duplicating them.
        Node stwNode = node.getChildNamed(DtoFieldConstants.NEW_STW);
        if (stwNode == null) {
            stwNode = new DTOProxyNode();
            stwNode.setName(DtoFieldConstants.NEW_STW);
            node.addChild(stwNode, 0);
        }
        Node airNode = node.getChildNamed(DtoFieldConstants.NEW_AIR);
        if (airNode == null) {
            airNode = new DTOProxyNode();
            airNode.setName(DtoFieldConstants.NEW_AIR);
            node.addChild(airNode, 0);
        }
        Node legNode = node.getChildNamed(DtoFieldConstants.NEW_LEGS);
        if (legNode == null) {
            legNode = new ViewNode(DtoFieldConstants.NEW_LEGS.toString());
            legNode.setName(DtoFieldConstants.NEW_LEGS);
            node.addChild(legNode, 0);
        }
        this.stowingList.getElement().setNode(stwNode);
        this.aircraft.getElement().setNode(airNode);
        this.legs.getElement().setNode(legNode);
        // The leg table also receives the whole flight node, cast to FlightComplete, alongside its
        // own legs node.
        this.legs.getElement().setAdHocNode((Node<FlightComplete>) node);
        // The flight's customer node is passed to the template search as an extra search field.
        Object[] o = new Object[] { this.editor.getModel().getNode().getChildNamed(FlightLight_.customer) };
        this.stowingList.getElement().setAdditionalSearchField(o);
        if (node.getChildNamed(DtoFieldConstants.LEG_MAPPING) == null) {
            Node<Map<ALegComplete, ALegComplete>> legMappingNode = new Node<Map<ALegComplete, ALegComplete>>();
            legMappingNode.setName(DtoFieldConstants.LEG_MAPPING);
            node.addChild(legMappingNode, 0);
        }
        // Both mapping maps are reset to null on every setNode, even when their nodes already
        // existed. Any earlier leg or aircraft mapping is discarded, and isStowingListMappingReady
        // reports false until the popup fills the map again.
        node.<Map<ALegComplete, ALegComplete>> getChildNamed(DtoFieldConstants.LEG_MAPPING).setValue(null, 0);
        node.<Map<ALegComplete, ALegComplete>> getChildNamed(DtoFieldConstants.LEG_MAPPING).updateNode();

        if (node.getChildNamed(DtoFieldConstants.AIRCRAFT_MAPPING) == null) {
            Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> am = new Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>>();
            am.setName(DtoFieldConstants.AIRCRAFT_MAPPING);
            node.addChild(am, 0);
        }
        node.<Map<StowagePositionIdentifier, StowagePositionIdentifier>> getChildNamed(
                DtoFieldConstants.AIRCRAFT_MAPPING).setValue(null, 0);
        node.<Map<StowagePositionIdentifier, StowagePositionIdentifier>> getChildNamed(
                DtoFieldConstants.AIRCRAFT_MAPPING).updateNode();
    }

    /**
     * This methode decides on the enablement of certain elements
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.stowingList.setEnabled(isEnabled);

        // Enablement cascades. The template field follows the panel. Its mapping button, the
        // aircraft field and the legs table also need a selected template. The aircraft mapping
        // button additionally needs a selected aircraft. For example, with the panel enabled, a
        // template picked and no aircraft, everything is enabled except the aircraft mapping
        // button.
        boolean eb = isEnabled;
        eb = eb && this.stowingList.getElement().isItemSelected();
        this.stowingMapping.setEnabled(eb);
        this.aircraft.setEnabled(eb);
        boolean ab = eb;
        ab = ab && this.aircraft.getElement().isItemSelected();
        this.aircraftMapping.setEnabled(ab);

        this.legs.setEnabled(eb);
    }

    @Override
    public void kill() {
        // Returns early on a repeated call, so the child components are killed only once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.stowingList.kill();
        this.stowingList = null;
        this.aircraft.kill();
        this.aircraft = null;
        this.aircraftMapping.kill();
        this.aircraftMapping = null;
        this.stowingMapping.kill();
        this.stowingMapping = null;
        this.legs.kill();
        this.legs = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order follows the on-screen order: template, its mapping button, aircraft, its
        // mapping button, then legs.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.stowingList);
        CheckedListAdder.addToList(focusList, this.stowingMapping);
        CheckedListAdder.addToList(focusList, this.aircraft);
        CheckedListAdder.addToList(focusList, this.aircraftMapping);
        CheckedListAdder.addToList(focusList, this.legs);
        return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.stowingList.requestFocusInWindowNow();
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // A missing template or a missing aircraft stops validation with a single fatal entry. The
        // mapping checks run only when both are selected, and then both mapping checks run, so up
        // to two entries can be returned.
        if (!this.stowingList.getElement().isItemSelected()) {
            this.stowingList.getElement().setInValid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureStowingList));
        } else if (!this.aircraft.getElement().isItemSelected()) {
            this.aircraft.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureAircraft));
        } else {

            if (!this.isStowingListMappingReady()) {
                this.stowingMapping.setInvalid();
                this.stowingList.getElement().setInValid();
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureStwLegMapping));
            } else {
                this.stowingMapping.setValid();
                this.stowingList.getElement().setValid();
            }

            // The aircraft mapping error appears only when the aircraft differs from the variant's
            // aircraft and no mapping was done since the aircraft was picked. A matching aircraft
            // needs no mapping.
            if (!this.hasSameAircraft() && !this.aircraftMapped) {
                this.aircraft.getElement().setInValid();
                this.aircraftMapping.setInvalid();
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureAircraftMapping));
            } else {
                this.aircraft.getElement().setValid();
                this.aircraftMapping.setValid();
            }

        }

        return validationObjects;
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    public void setStwVariant(final StowingListTemplateVariantLight currentStowingList) {
        this.currentStowingList = currentStowingList;
    }

    public LegTable getLegTable() {
        return this.legs.getElement();
    }

    /**
     * Stacks template, aircraft and legs vertically. Each config button sits on the same row as
     * its field, to the right of it.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred height is the sum of the three rows, the two inner gaps and the top
            // and bottom borders. Width is returned as 0, leaving the width to the parent.
            int h = AdHocStwDetailsPanel.this.verticalBorder;
            h += AdHocStwDetailsPanel.this.stowingList.getPreferredSize().getHeight();
            h += AdHocStwDetailsPanel.this.inner_verticalBorder;
            h += AdHocStwDetailsPanel.this.aircraft.getPreferredSize().getHeight();
            h += AdHocStwDetailsPanel.this.inner_verticalBorder;
            h += AdHocStwDetailsPanel.this.legs.getPreferredSize().getHeight();
            h += AdHocStwDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            AdHocStwDetailsPanel.this.stowingList.setLocation(AdHocStwDetailsPanel.this.horizontalBorder,
                    AdHocStwDetailsPanel.this.verticalBorder);
            // The field width leaves room for the button and a 5 pixel gap. For example, a parent
            // width of 400, a horizontal border of 10 and a button width of 30 give 400 - 20 - 30
            // - 5 = 345.
            AdHocStwDetailsPanel.this.stowingList.setSize(
                    (int) (parent.getWidth() - (AdHocStwDetailsPanel.this.horizontalBorder * 2)
                            - AdHocStwDetailsPanel.this.stowingMapping.getPreferredSize().getWidth() - 5),
                    (int) AdHocStwDetailsPanel.this.stowingList.getPreferredSize().getHeight());

            // The button is centred vertically on the search field element, not on the whole
            // titled item, because the title sits above the element. For example, an item at y 10
            // with height 40, an element height of 24 and a button height of 20 give 10 + 40 - 24
            // + (24 - 20) / 2 = 28.
            AdHocStwDetailsPanel.this.stowingMapping.setLocation(
                    AdHocStwDetailsPanel.this.stowingList.getX() + AdHocStwDetailsPanel.this.stowingList.getWidth() + 5,
                    (int) (AdHocStwDetailsPanel.this.stowingList.getY()
                            + AdHocStwDetailsPanel.this.stowingList.getHeight()
                            - AdHocStwDetailsPanel.this.stowingList.getElement().getHeight() + (AdHocStwDetailsPanel.this.stowingList
                            .getElement().getHeight() - AdHocStwDetailsPanel.this.stowingMapping.getPreferredSize()
                            .getHeight()) / 2));
            AdHocStwDetailsPanel.this.stowingMapping.setSize(AdHocStwDetailsPanel.this.stowingMapping
                    .getPreferredSize());

            AdHocStwDetailsPanel.this.aircraft.setLocation(AdHocStwDetailsPanel.this.horizontalBorder,
                    AdHocStwDetailsPanel.this.stowingList.getY() + AdHocStwDetailsPanel.this.stowingList.getHeight()
                            + AdHocStwDetailsPanel.this.inner_verticalBorder);
            AdHocStwDetailsPanel.this.aircraft.setSize(
                    (int) (parent.getWidth() - (AdHocStwDetailsPanel.this.horizontalBorder * 2) - 5 - AdHocStwDetailsPanel.this.aircraftMapping
                            .getPreferredSize().getWidth()), (int) AdHocStwDetailsPanel.this.aircraft
                            .getPreferredSize().getHeight());
            // Same placement rule as the template button: 5 pixels to the right of the aircraft
            // field, centred on its element.
            AdHocStwDetailsPanel.this.aircraftMapping
                    .setLocation(
                            AdHocStwDetailsPanel.this.aircraft.getX() + AdHocStwDetailsPanel.this.aircraft.getWidth()
                                    + 5,
                            (int) (AdHocStwDetailsPanel.this.aircraft.getY() + AdHocStwDetailsPanel.this.aircraft
                                    .getHeight() - AdHocStwDetailsPanel.this.aircraft.getElement().getHeight() + (AdHocStwDetailsPanel.this.aircraft
                                    .getElement().getHeight() - AdHocStwDetailsPanel.this.aircraftMapping
                                    .getPreferredSize().getHeight()) / 2));
            AdHocStwDetailsPanel.this.aircraftMapping.setSize(AdHocStwDetailsPanel.this.aircraftMapping
                    .getPreferredSize());

            // The legs table starts at x 0 and spans the full width, unlike the bordered rows
            // above. It takes all remaining height down to the bottom of the parent.
            AdHocStwDetailsPanel.this.legs.setLocation(0, AdHocStwDetailsPanel.this.aircraft.getY()
                    + AdHocStwDetailsPanel.this.aircraft.getHeight() + AdHocStwDetailsPanel.this.inner_verticalBorder);
            AdHocStwDetailsPanel.this.legs.setSize(parent.getWidth(), parent.getHeight() - AdHocStwDetailsPanel.this.legs.getY());
        }
    }

    @Override
    public void newValueSelected(final SearchTextField2 source, final Node<?> node) {
        // A template pick with a value starts a reload for the flight's current std. Clearing the
        // template does not reload, so the legs stay as they are.
        if (source == this.stowingList.getElement()) {
            if (node.getValue() != null) {
                Timestamp std = (Timestamp) this.editor.getModel().getNode().getChildNamed(FlightLight_.std)
                        .getValue();
                this.reloadStowingList((StowingListTemplateLight) node.getValue(), std);
            }
        } else if (this.aircraft.getElement() == source) {
            // Picking an aircraft marks the aircraft mapping as outstanding, and clearing it
            // removes that requirement.
            if (node.getValue() != null) {
                this.aircraftMapped = false;
            } else {
                this.aircraftMapped = true;
            }
        }
        // Reapplies the current enabled state so that the cascade in setEnabled reflects the new
        // selections.
        this.setEnabled(this.isEnabled());
    }

    /**
     * getObject asks the stowing list service for the template valid at std and wraps it in a
     * node. ThreadSafeLoader then hands that node to remoteObjectLoaded, or a failure to
     * errorOccurred.
     */
    private void reloadStowingList(final StowingListTemplateLight stwL, final Timestamp std) {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The variant valid at std is stored and pushed into the details panel and the
                // referenced leg table; the node returned is the one of the light template.
                AdHocStwDetailsPanel.this.currentStowingList = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                        .resolveVariant(new StowingListTemplateReference(stwL.getId()), new TimestampWrapper(std))
                        .getValue();
                AdHocStwDetailsPanel.this.detailsPanel.setStwVariant(AdHocStwDetailsPanel.this.currentStowingList);
                AdHocStwDetailsPanel.this.referencedLegTable.setCurrentStowingList(AdHocStwDetailsPanel.this.currentStowingList);
                return INodeCreator.getDefaultImpl().getNode4DTO(stwL, false, true);
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        // replace the current legs with new flight legs built from the template legs
                        AdHocStwDetailsPanel.this.legs.getElement().getNode().removeAllChilds();
                        AdHocStwDetailsPanel.this.legs.getElement().getTable().resetTable();
                        StowingListTemplateLight stwL = (StowingListTemplateLight) node.getValue();
                        if (stwL != null) {
                            Iterator<Node<?>> it = node.getChildNamed(StowingListTemplateVariantLight_.legs)
                                    .getFailSafeChildIterator();
                            while (it.hasNext()) {
                                @SuppressWarnings("unchecked")
                                Node<StowingListTemplateLegComplete> sn = (Node<StowingListTemplateLegComplete>) it.next();
                                // Each new leg copies airports, leg type and number from the
                                // template leg. It gets a new client id and is flagged as a
                                // catering leg shown on daily ops.
                                FlightLegComplete nl = new FlightLegComplete();
                                nl.setArrivalAirport(sn.getValue().getArrivalAirport());
                                nl.setDepartureAirport(sn.getValue().getDepartureAirport());
                                nl.setClientOId(ADTO.getNextId());
                                nl.setLegType(sn.getValue().getLegType());
                                nl.setNumber(sn.getValue().getNumber());
                                nl.setCateringLeg(true);
                                nl.setShowLegOnDailyOps(true);
                                // Each leg is inserted at index 0, so the flight legs end up in
                                // reverse order of the template iteration. For example, template
                                // legs A, B, C give the order C, B, A.
                                AdHocStwDetailsPanel.this.legs.getElement().getNode()
                                        .addChild(INodeCreator.getDefaultImpl().getNode4DTO(nl, true, false), 0);
                            }
                            // The flight customer is overwritten with the loaded template's
                            // customer.
                            AdHocStwDetailsPanel.this.editor.getModel().getNode().getChildNamed(FlightLight_.customer)
                                    .setValue(stwL.getCustomer(), 0);
                            // The aircraft is preset from the variant set through setStwVariant,
                            // not from the loaded template. It is left unchanged when no variant
                            // is set.
                            if (AdHocStwDetailsPanel.this.currentStowingList != null) {
                                AdHocStwDetailsPanel.this.aircraft.getElement().getNode()
                                        .setValue(AdHocStwDetailsPanel.this.currentStowingList.getAircraft(), 0);
                            }
                        }
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        // Load failures are shown as an error dialog anchored to this panel. The
                        // legs are not cleared in that case.
                        InnerPopupFactory.showErrorDialog(exception, Words.UnableToLoad, AdHocStwDetailsPanel.this);
                    }
                };
            }
        };
        ThreadSafeLoader.run(run);
    }

}
