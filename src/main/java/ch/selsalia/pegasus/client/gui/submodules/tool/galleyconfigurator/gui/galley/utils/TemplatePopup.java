/*
 * Lets the user pick a galley equipment from a stowing list template of the given customer,
 * matching sizes against the equipment the popup was opened for. Choosing a template in the search
 * field calls newValueSelected. For a light template, that method loads the complete template
 * through ThreadSafeLoader and stores it in the same node; otherwise it passes the node straight
 * to remoteObjectLoaded. remoteObjectLoaded fills the galley combo box and fires a selection, and
 * itemStateChanged then fills the equipment combo box and ends the waiting state set by
 * showWaiting. getValues returns the chosen equipment node and the template value.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.utils;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TemplatePopup extends PopUpInsert implements SearchTextField2Listener, ItemListener, RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * Only one state exists and currentState is only ever set to it, so remoteObjectLoaded always
     * takes the LOAD_STOWINGLIST branch.
     */
    private enum LOADING_STATE {
        LOAD_STOWINGLIST;

        public String toString() {
            return name();
        }
    }

    /**
     * Set by showWaiting(false) when a new template is chosen; while it is true, the next galley
     * or equipment selection event re-enables the combo boxes and clears it.
     */
    private boolean isWaiting = false;

    private LOADING_STATE currentState = LOADING_STATE.LOAD_STOWINGLIST;

    private ScrollableBackground viewPort;

    private TitledItem<TextLabel> customer;

    private TitledItem<SearchTextField2> stowingSearch;

    private HorizontalSeparator sep1;

    private TitledItem<ComboBox> galleys;

    private TitledItem<ComboBox> equipments;

    /**
     * Equipment the popup was opened for; its equipment type size decides which listed equipment
     * goes into usedObjects.
     */
    private final Node currentEquipement;

    /**
     * Rebuilt by every createEquipmentList call and read right afterwards by itemStateChanged for
     * updateSelectableValues.
     */
    private ArrayList<Node> usedObjects;

    /**
     * Both combo boxes start disabled and stay so until a template selection sets the waiting flag
     * and a later selection event clears it.
     */
    public TemplatePopup(Node customerNode, Node currentEquipment, Node currentSTW) {
        currentEquipement = currentEquipment;

        customer = new TitledItem<>(new TextLabel(customerNode, ConverterRegistry
                .getConverter(CustomerConverter.class)), Words.Customer3, TitledItemOrientation.NORTH);

        stowingSearch = new TitledItem<>(SearchTextField2Factory.getStowingTemplateSearchField(false,
                new DTOProxyNode()), Words.StowingList2, TitledItemOrientation.NORTH);
        stowingSearch.getElement().setAdditionalSearchField(customerNode);
        stowingSearch.getElement().addSearchTextFieldListener(this);

        sep1 = new HorizontalSeparator();

        galleys = new TitledItem<>(new ComboBox(new DTOProxyNode(), null, ConverterRegistry
                .getConverter(GalleyEquipmentConverter2.class)), Words.Galleys2, TitledItemOrientation.NORTH);
        galleys.getElement().addItemListener(this);

        equipments = new TitledItem<>(new ComboBox(new DTOProxyNode(), null, ConverterRegistry
                .getConverter(EquipmentConverter3.class)), Words.Equipments2, TitledItemOrientation.NORTH);
        equipments.getElement().addItemListener(this);

        viewPort = new ScrollableBackground(false);
        // The inner layout stacks the five items vertically, and PanelLayout below makes the
        // scroll area fill the popup.
        viewPort.getViewPort().setLayout(new Layout());

        viewPort.setInnerColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background")));
        setLayout(new PanelLayout());
        add(viewPort);

        galleys.setEnabled(false);
        equipments.setEnabled(false);
        viewPort.getViewPort().add(customer);
        viewPort.getViewPort().add(stowingSearch);
        viewPort.getViewPort().add(sep1);
        viewPort.getViewPort().add(galleys);
        viewPort.getViewPort().add(equipments);
    }

    public Node getSelectedEquipment() {
        return equipments.getElement().getNode();
    }

    /**
     * Passing false disables both combo boxes and sets isWaiting, and passing true enables them
     * and clears it; the cursor flag passed on is always the opposite of b. The null checks allow
     * calls after kill has cleared the fields.
     */
    public void showWaiting(boolean b) {
        if (galleys != null) {
            galleys.setEnabled(b);
        }
        if (equipments != null) {
            equipments.setEnabled(b);
        }
        isWaiting = !b;
        CursorController.showCursor(this, !b);
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is search field, galley combo, equipment combo; the galley and equipment
        // components are appended to the list the search field returns.
        List<Component> a = stowingSearch.getFocusComponents();
        a.addAll(galleys.getFocusComponents());
        a.addAll(equipments.getFocusComponents());
        return a;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter may close the popup except while the focused combo box has its dropdown showing.
        if (galleys.getElement().hasFocus()) {
            if (galleys.getElement().isPopupVisible()) {
                return false;
            }
            else {
                return true;
            }
        }
        else if (equipments.getElement().hasFocus()) {
            if (equipments.getElement().isPopupVisible()) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return true;
        }
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel returns null; otherwise index 0 holds the selected equipment node and index 1 the
        // template value itself, not its node.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        Object[] o = new Object[2];
        o[0] = getSelectedEquipment();
        o[1] = getSelectedStowingList();
        return o;
    }

    private Object getSelectedStowingList() {
        return stowingSearch.getElement().getNode().getValue();
    }

    @Override
    public boolean isInnerComponent(Component c) {
        if (galleys.getElement().getCurrentPopUp() != null) {
            // Walks up from c through its parents; c counts as inner when it sits inside the
            // currently open dropdown of either combo box.
            for (Component currentC = c; currentC != null; currentC = currentC.getParent()) {
                if (currentC.equals(galleys.getElement().getCurrentPopUp())) {
                    return true;
                }
            }
        }
        if (equipments.getElement().getCurrentPopUp() != null) {
            for (Component currentC = c; currentC != null; currentC = currentC.getParent()) {
                if (currentC.equals(equipments.getElement().getCurrentPopUp())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void kill() {
        // A second kill returns here, so the children are not killed twice; the fields are nulled
        // afterwards, which is why other methods check isKilled or null.
        if (isKilled()) {
            return;
        }
        super.kill();
        viewPort.kill();
        viewPort = null;

        customer.kill();
        stowingSearch.kill();
        sep1.kill();
        galleys.kill();
        equipments.kill();

        customer = null;
        stowingSearch = null;
        sep1 = null;
        galleys = null;
        equipments = null;
    }

    private class PanelLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred size is zero, so the popup's size comes from its container, and
            // layoutContainer lets the scroll area fill whatever size that is.
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            viewPort.setLocation(0, 0);
            viewPort.setSize(parent.getSize());
        }

    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height adds fixed gaps around the five items: 5 + customer + 10 +
            // search + 5 + separator + 5 + galleys + 10 + equipments + 5. With every item 20 high
            // that is 100 + 40 = 140; a width of 0 leaves the width to the scroll area.
            int h = 5;
            h += customer.getPreferredSize().getHeight();
            h += 10;
            h += stowingSearch.getPreferredSize().getHeight();
            h += 5;
            h += sep1.getPreferredSize().getHeight();
            h += 5;
            h += galleys.getPreferredSize().getHeight();
            h += 10;
            h += equipments.getPreferredSize().getHeight();
            h += 5;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {

            // Places the items top-down with the same gaps as preferredLayoutSize, each at full
            // parent width and its preferred height; the trailing 5 is only reserved in the
            // preferred height.
            int currentY = 5;

            customer.setLocation(0, currentY);
            customer.setSize(parent.getWidth(), (int) customer.getPreferredSize().getHeight());
            currentY += customer.getHeight();

            currentY += 10;
            stowingSearch.setLocation(0, currentY);
            stowingSearch.setSize(parent.getWidth(), (int) stowingSearch.getPreferredSize().getHeight());
            currentY += stowingSearch.getHeight();

            currentY += 5;
            sep1.setLocation(0, currentY);
            sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
            currentY += sep1.getHeight();

            currentY += 5;
            galleys.setLocation(0, currentY);
            galleys.setSize(parent.getWidth(), (int) galleys.getPreferredSize().getHeight());
            currentY += galleys.getHeight();

            currentY += 10;
            equipments.setLocation(0, currentY);
            equipments.setSize(parent.getWidth(), (int) equipments.getPreferredSize().getHeight());
        }

    }

    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        // Disables the combo boxes and marks the popup as waiting before any loading, so the lists
        // of the previous template cannot be picked from meanwhile.
        showWaiting(false);
        currentState = LOADING_STATE.LOAD_STOWINGLIST;

        // Loads the complete template only when the node holds a StowingListTemplateLight;
        // otherwise the node is used directly.
        if (n.getValue(StowingListTemplateLight.class) != null) {
            CursorController.showCursor(this, true);
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public RemoteLoader getInvoker() {
                    return TemplatePopup.this;
                }

                @Override
                public Node<?> loadData() throws Exception {
                    StowingListTemplateLight l = n.getValue(StowingListTemplateLight.class);

                    StowingListTemplateLight lc = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class).getStowingListTemplateComplete(
                            new StowingListTemplateReference(l.getId())).getValue();

                    // The complete template replaces the light one inside the same node, and that
                    // node is returned as the load result for createGalleyList to read
                    // galleyEquipmentSets from.
                    Node<StowingListTemplateLight> sc = (Node<StowingListTemplateLight>) n;
                    sc.setValue(lc, 0L);
                    return n;
                }

                @Override
                public long getID() {
                    return 0;
                }

            };
            // Runs the load through ThreadSafeLoader with this popup as invoker.
            ThreadSafeLoader.run(run);
        }
        else {
            remoteObjectLoaded(n);
        }
    }

    private Node createGalleyList(Node galleysets) {
        // Builds a fresh list of the galley equipment set nodes found under galleyEquipmentSets.
        // If any step throws, the stack trace is printed and the list built so far is returned,
        // e.g. an empty one when that child is missing.
        ViewNode n = new ViewNode("");
        try {
            Iterator<Node> it = galleysets.getChildNamed("galleyEquipmentSets").getChilds();
            while (it.hasNext()) {
                Node nn = it.next();
                n.addChild(nn, 0L);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    // Equipment whose type size differs from the current equipment is collected in usedObjects
    private Node createEquipmentList(Node currentGalleySet) {
        // usedObjects is replaced before the early returns, so a null galley set or one without
        // specifications leaves an empty list rather than the previous galley's.
        ArrayList<Node> usedObjects = new ArrayList<Node>();
        this.usedObjects = usedObjects;
        ViewNode n = new ViewNode("");
        if (currentGalleySet == null) {
            return n;
        }

        Node galleyEquipmentSpecifications = currentGalleySet.getChildNamed("galleyEquipmentSpecifications");

        if (galleyEquipmentSpecifications == null) {
            return n;
        }
        Iterator<Node> it = galleyEquipmentSpecifications.getChilds();
        while (it.hasNext()) {
            Node<GalleyEquipmentSpecificationComplete> spec = it.next();

            if (spec != null && spec.getChildNamed("usedGalleyEquipment") != null) {
                Iterator<Node<?>> it2 = spec.getChildNamed("usedGalleyEquipment").getChilds();
                while (it2.hasNext()) {
                    Node equ = it2.next();
                    // Only equipment whose inUse child holds Boolean true is listed; a missing or
                    // null inUse value skips it.
                    if (equ.getChildNamed("inUse") != null && equ.getChildNamed("inUse").getValue() != null) {
                        Boolean b = (Boolean) equ.getChildNamed("inUse").getValue();
                        if (b) {
                            n.addChild(equ, 0L);
                            GalleyEquipmentComplete e = (GalleyEquipmentComplete) equ.getValue();
                            GalleyEquipmentComplete target = (GalleyEquipmentComplete) currentEquipement.getValue();
                            // A listed equipment whose type size differs from the current
                            // equipment's, as judged by LogicToolkit.areDimensionsEquals, goes
                            // into usedObjects as well as into the list.
                            if (!LogicToolkit.areDimensionsEquals(e.getEquipmentType().getSize(), target
                                    .getEquipmentType().getSize())) {
                                usedObjects.add(equ);
                            }
                        }
                    }
                }
            }
        }

        return n;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The load may finish after the popup was killed, when the combo boxes are already null.
        if (isKilled()) {
            return;
        }
        switch (currentState) {
        case LOAD_STOWINGLIST:
            if (node != null) {
                // The listener is detached while the values are replaced, so this popup gets no
                // events from the refresh; one synthetic SELECTED event for the current item then
                // fills the equipment list exactly once.
                galleys.getElement().removeItemListener(this);
                galleys.getElement().refreshPossibleValues(createGalleyList(node));
                galleys.getElement().addItemListener(this);
                itemStateChanged(new ItemEvent(galleys.getElement(), 0, galleys.getElement().getSelectedItem(),
                        ItemEvent.SELECTED));
            }
            else {
                // A null result clears the galley combo box and leaves the equipment list as it
                // was.
                galleys.getElement().removeAll();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getSource() == galleys.getElement()) {
                // createEquipmentList must run first because it sets usedObjects as a side effect,
                // and updateSelectableValues then receives that fresh list for the galley just
                // chosen.
                equipments.getElement().refreshPossibleValues(
                        createEquipmentList((Node) galleys.getElement().getSelectedItem()));
                equipments.getElement().updateSelectableValues(usedObjects);
                if (isWaiting) {
                    showWaiting(true);
                }
            }
            else if (e.getSource() == equipments.getElement()) {
                if (isWaiting) {
                    showWaiting(true);
                }
                // Choosing an equipment ends the wait and enables the OK button when the popup
                // field is set.
                if (popup != null) {
                    popup.enableOKButton(true);
                }
            }
        }
    }

}
