/*
 * Hosts the radar flight details panel inside a popup and saves the edited flight in one of two
 * ways. A foreground save shows a loading animation and then a result message in the same popup; a
 * background save runs as a batch. On a foreground OK, enterPressed detaches the panel, disables
 * the popup buttons and hands the job from getJob to ThreadSafeLoader. The job's loadData writes
 * to the server and refreshes the shared flight node, and remoteObjectLoaded then swaps in a label
 * showing either the validation errors or a saved notice. The isForeGround flag set in
 * enterPressed decides which RemoteLoader receives the result, so enterPressed must run before
 * getJob.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.Batchable;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightSaveBatch;
import ch.selsalia.pegasus.client.gui.modules.radar.view.RadarDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RadarDetailsPopupInsert extends LoadablePopupInsert implements Batchable<FlightLight>, RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * The editing panel; set to null once a foreground save starts, after which layout and
     * isInnerComponent skip it.
     */
    private RadarDetailsPanel panel;

    /**
     * Set by enterPressed: true only for a foreground save, and read by getJob to pick the
     * receiver of the result.
     */
    private boolean isForeGround;

    /**
     * Flight node the job writes to; replaced by the panel's node when a foreground save starts.
     */
    private Node<FlightLight> node;

    /**
     * Result label, null until remoteObjectLoaded creates it.
     */
    private MultiLineTextLabel message;

    /**
     * Becomes true once a result has been shown, so a later OK_FOREGROUND is not saved again but
     * passed to the superclass.
     */
    private boolean saved;

    public RadarDetailsPopupInsert(MainFrame mainFrame, Node<FlightLight> flight) {
        this.saved = false;
        this.node = flight;
        this.panel = new RadarDetailsPanel(mainFrame);
        // allInstalled runs only after the panel has its node and has been added to this
        // container.
        this.panel.setNode(flight);
        this.setLayout(new Layout());
        this.add(this.panel);
        this.panel.allInstalled();
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.panel.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {

        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null; any other action yields a one-element array whose single entry is
        // null, carrying nothing beyond the fact that the popup was not cancelled.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }

        return new Object[1];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isInnerComponent(Component c) {
        // Once a foreground save has started the panel is gone, so no component counts as inner.
        if (this.panel != null) {
            return this.panel.isInnerComponent(c);
        } else {
            return false;
        }
    }

    /**
     * Stacks three layers over the whole insert: the loading animation centred, the result message
     * inset by 10 pixels, and the details panel filling the parent; any layer that is null is
     * skipped.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            if (RadarDetailsPopupInsert.this.loadingAnimation != null) {
                // Centres the animation at its preferred size; a 400x300 parent and a 100x50
                // animation give the location (150, 125).
                RadarDetailsPopupInsert.this.loadingAnimation.setLocation(
                        (int) ((parent.getWidth() - RadarDetailsPopupInsert.this.loadingAnimation.getPreferredSize()
                                .getWidth())
                                / 2D),
                        (int) ((parent.getHeight() - RadarDetailsPopupInsert.this.loadingAnimation.getPreferredSize()
                                .getHeight())
                                / 2));
                RadarDetailsPopupInsert.this.loadingAnimation
                        .setSize(RadarDetailsPopupInsert.this.loadingAnimation.getPreferredSize());
            }

            if (RadarDetailsPopupInsert.this.message != null) {
                RadarDetailsPopupInsert.this.message.setLocation(10, 10);
                // A 400x300 parent gives a 380x280 message at (10, 10), leaving a 10-pixel margin
                // on every side.
                RadarDetailsPopupInsert.this.message.setSize(parent.getWidth() - 20, parent.getHeight() - 20);
            }

            if (RadarDetailsPopupInsert.this.panel != null) {
                RadarDetailsPopupInsert.this.panel.setLocation(0, 0);
                RadarDetailsPopupInsert.this.panel.setSize(parent.getSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container arg0) {
            // Reports no preferred size of its own; the actual size is whatever the parent
            // assigns.
            return new Dimension(0, 0);
        }

    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // Only the first foreground OK triggers a save here; other actions, and any action after a
        // result has been shown, go to the superclass with isForeGround cleared.
        if (isOK == PopupAction.OK_FOREGROUND && !this.saved) {
            this.isForeGround = true;
            // Take the panel's node before the panel is discarded, because the job writes to
            // this.node.
            this.node = this.panel.getNode();
            this.panel.fadeOut(true);
            this.panel = null;
            // A null id means the flight is new, so the animation text says the flight is being
            // opened rather than updated.
            this.showAnimation(this.node.getValue().getId() == null ? Words.OpenFlight : Words.UpdateFlight);
            // OK is re-enabled only by remoteObjectLoaded; until then the user cannot act on the
            // popup.
            this.popup.enableBackgroundButton(false);
            this.popup.enableOKButton(false);
            this.popup.enableCancelButton(false);

            // isForeGround is already true at this point, so getJob returns a job that reports
            // back to this insert.
            ThreadSafeLoader.run(this.getJob());
        } else {
            this.isForeGround = false;
            super.enterPressed(isOK);
        }
    }

    @Override
    public BatchJob<FlightLight> getBatchJob(ThreadSafeExecutable job) {
        // Reads the node from the panel, so it must run while the panel still exists, that is,
        // before a foreground save nulls it.
        return new FlightSaveBatch(job, this.panel.getNode());
    }

    @Override
    public ThreadSafeExecutable getJob() {
        RemoteLoader r = null;
        // Foreground results go to remoteObjectLoaded on this insert; background saves ignore the
        // result and only forward errors here.
        if (this.isForeGround) {
            r = this;
        } else {
            r = new RemoteLoader() {

                @Override
                public void remoteObjectLoaded(Node<?> node) {
                    // nothing to do here
                }

                @Override
                public void errorOccurred(ClientException exception) {
                    RadarDetailsPopupInsert.this.errorOccurred(exception);
                }
            };
        }

        // Capture the loader and node now, so the job keeps using them even if the fields change
        // while it runs.
        final RemoteLoader loader = r;
        final Node<FlightLight> writeNode = this.node;

        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                Node<?> retNode = null;
                // Push the edits from the node tree into its FlightLight value before the DTO is
                // read from it.
                writeNode.commit(FlightLight.class);
                Node<Long> id = writeNode.getChildNamed("id");
                FlightComplete newDTO = null;
                List<String> errorCallback = new ArrayList<String>();
                FlightComplete oldDTO = writeNode.getValue(FlightComplete.class);

                // No id means a new flight. Only OPEN and CANCELLED flights are created; any other
                // state leaves newDTO and retNode null, so the node is returned unchanged.
                if (id.getValue() == null) {
                    switch (oldDTO.getFlightState()) {
                        case CANCELLED:
                        case OPEN:

                            List<SpecialMealOrderComplete> spmlOrders = oldDTO.getSpmlOrders();
                            List<AdditionalOrderComplete> additionalOrders = oldDTO.getAdditionalOrders();

                            // The flight is created without its orders because the orders are
                            // re-pointed at the created flight's legs and delivery spaces first,
                            // then sent in a following update.
                            oldDTO.setSpmlOrders(new ArrayList<>());
                            oldDTO.setAdditionalOrders(new ArrayList<>());

                            FlightComplete o = null;

                            try {
                                o = ServiceManagerRegistry.getService(FlightServiceManager.class).create(oldDTO,
                                        errorCallback);
                            } catch (ClientSaveOnServerException e) {
                                // Server failures are collected alongside the validation messages,
                                // so both end up in the same error node.
                                errorCallback.add(e.getMessage());
                            }

                            // Any error, whether from the callback or from an exception, ends this
                            // branch with a validation node; the recovery after the switch then
                            // fetches the planned flight.
                            if (!errorCallback.isEmpty()) {
                                retNode = new Node<ScreenValidationObject>();
                                ((Node) retNode)
                                        .setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
                                break;
                            }

                            newDTO = o;

                            // Without orders the created flight is final and no update is needed.
                            if (additionalOrders.isEmpty() && spmlOrders.isEmpty()) {
                                break;
                            }

                            Node<List<DeliverySpaceComplete>> addSpaces = null;
                            try {
                                // Fetch the delivery spaces the new flight offers for additional
                                // and special-meal orders; these replace the client's stowing
                                // positions below.
                                addSpaces = INodeCreator.getDefaultImpl().createNodes(
                                        ServiceManagerRegistry.getService(FlightServiceManager.class)
                                                .getAdditionalOrderSpaces(new FlightReference(newDTO.getId()))
                                                .getList(),
                                        false);
                            } catch (ClientServerCallException e) {
                                errorCallback.add(e.getMessage());
                            }

                            Node<List<DeliverySpaceComplete>> smplSpaces = null;
                            try {
                                smplSpaces = INodeCreator.getDefaultImpl()
                                        .createNodes(ServiceManagerRegistry.getService(FlightServiceManager.class)
                                                .getAdditionalSPMLOrderSpaces(new FlightReference(newDTO.getId()))
                                                .getList(),
                                                false);
                            } catch (ClientServerCallException e) {
                                errorCallback.add(e.getMessage());
                            }

                            // The loops below read both space lists, so they must not run if
                            // either fetch failed.
                            if (!errorCallback.isEmpty()) {
                                retNode = new Node<ScreenValidationObject>();
                                ((Node) retNode)
                                        .setValue(ScreenValidationObject.createList(errorCallback), 0);
                                break;
                            }

                            if (spmlOrders != null) {
                                for (SpecialMealOrderComplete order : spmlOrders) {
                                    // A special-meal order keeps its stowing position only when
                                    // its menu type is additional and the position has an id.
                                    if (!order.getMenuType().getAdditional() || order.getStowingPosition().getId() == null) {
                                        order.setStowingPosition(null);
                                    }

                                    if (order.getStowingPosition() != null) {
                                        for (DeliverySpaceComplete s : smplSpaces.getValue()) {
                                            GalleyEquipmentLight eq = s.getContainingEquipment();
                                            GalleyEquipmentSetLight es = eq.getContainingGalley();

                                            GalleyEquipmentLight eq2 = order.getStowingPosition().getContainingEquipment();
                                            GalleyEquipmentSetLight es2 = eq2.getContainingGalley();

                                            // A space matches when position code, galley code, X
                                            // and Y all agree (Z is not compared). The matching
                                            // server space replaces the client's position and the
                                            // last match wins; with no match the client's position
                                            // is kept.
                                            if (eq.getPositionCode().equals(eq2.getPositionCode())
                                                    && es.getGalleyCode().equals(es2.getGalleyCode())) {
                                                Coordinate3dComplete c1 = s.getCoordinates();
                                                Coordinate3dComplete c2 = order.getStowingPosition().getCoordinates();
                                                if (c1.getX().equals(c2.getX()) && c1.getY().equals(c2.getY())) {
                                                    order.setStowingPosition(s);
                                                }
                                            }
                                        }
                                    }

                                    // Rebuild the order's legs from the new flight by leg number:
                                    // old legs 1 and 3 against new legs 1, 2 and 3 give [1, 3].
                                    // Old legs with no counterpart are dropped.
                                    List<FlightLegComplete> newLegs = new ArrayList<FlightLegComplete>();
                                    for (ILegComplete oldLeg : order.getLegs()) {
                                        for (FlightLegComplete l : newDTO.getLegs()) {
                                            Integer oldLegNumber = oldLeg.getNumber();
                                            Integer legNumber = l.getNumber();

                                            if (oldLegNumber.equals(legNumber)) {
                                                newLegs.add(l);
                                            }
                                        }
                                    }
                                    order.setLegs(newLegs);
                                }

                                newDTO.setSpmlOrders(spmlOrders);
                            }
                            if (additionalOrders != null) {
                                for (AdditionalOrderComplete order : additionalOrders) {
                                    // An additional order loses its position only when the
                                    // position has no id; the menu type is not checked here.
                                    if (order.getStowingPosition().getId() == null) {
                                        order.setStowingPosition(null);
                                    }

                                    if (order.getStowingPosition() != null) {
                                        for (DeliverySpaceComplete s : addSpaces.getValue()) {
                                            GalleyEquipmentLight eq = s.getContainingEquipment();
                                            GalleyEquipmentSetLight es = eq.getContainingGalley();

                                            GalleyEquipmentLight eq2 = order.getStowingPosition().getContainingEquipment();
                                            GalleyEquipmentSetLight es2 = eq2.getContainingGalley();

                                            if (eq.getPositionCode().equals(eq2.getPositionCode())
                                                    && es.getGalleyCode().equals(es2.getGalleyCode())) {
                                                Coordinate3dComplete c1 = s.getCoordinates();
                                                Coordinate3dComplete c2 = order.getStowingPosition().getCoordinates();
                                                if (c1.getX().equals(c2.getX()) && c1.getY().equals(c2.getY())) {
                                                    order.setStowingPosition(s);
                                                }
                                            }
                                        }
                                    }

                                    // The single leg is swapped for the new flight's leg with the
                                    // same number; with no match the old leg stays.
                                    for (FlightLegComplete l : newDTO.getLegs()) {
                                        Integer oldLegNumber = order.getLeg().getNumber();
                                        Integer legNumber = l.getNumber();

                                        if (oldLegNumber.equals(legNumber)) {
                                            order.setLeg(l);
                                        }
                                    }
                                }
                                newDTO.setAdditionalOrders(additionalOrders);
                            }
                            try {
                                // This second server call sends the created flight again, now
                                // carrying the re-pointed orders.
                                o = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class)
                                        .update(newDTO, new ListWrapper(errorCallback), false, false, false, false)
                                        .getObject();
                            } catch (ClientSaveOnServerException e) {
                                errorCallback.add(e.getMessage());
                            }

                            if (!errorCallback.isEmpty()) {
                                retNode = new Node<ScreenValidationObject>();
                                ((Node) retNode)
                                        .setValue(ScreenValidationObject.createList(errorCallback), 0);
                                break;
                            }
                            // On success the updated flight replaces the created one; execution
                            // then falls into default and leaves the switch.
                            newDTO = o;
                        default:
                            break;
                    }
                } else {

                    // An existing flight needs just one update call with the DTO as edited.
                    FlightComplete dto = writeNode.getValue(FlightComplete.class);
                    StowingListLight oldList = null;
                    if (writeNode.getChildNamed("oldSTW") != null) {
                        oldList = (StowingListLight) writeNode.getChildNamed("oldSTW").getValue();
                    }
                    dto.getActiveStowingList();

                    FlightComplete o = null;
                    try {
                        o = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class)
                                .update(dto, new ListWrapper(errorCallback), false, false, false, false).getObject();
                    } catch (ClientSaveOnServerException e) {
                        errorCallback.add(e.getMessage());
                    }

                    if (!errorCallback.isEmpty()) {
                        retNode = new Node<ScreenValidationObject>();
                        ((Node) retNode)
                                .setValue(ScreenValidationObject.convertListFromString(errorCallback), 0);
                    } else {
                        newDTO = o;
                    }
                }

                // On any error the node is reloaded from the server so it does not keep unsaved
                // edits, and the returned node holds the full error list.
                if (retNode != null) {

                    FlightComplete c = null;

                    // If creation itself failed, nothing exists on the server, so the flight is
                    // reset to PLANNED and its planned version is fetched. Otherwise the flight is
                    // fetched by id, preferring the created flight's id.
                    if (oldDTO.getId() == null && newDTO == null) {
                        oldDTO.setFlightState(FlightStateE.PLANNED);
                        try {
                            c = ServiceManagerRegistry.getService(FlightServiceManager.class)
                                    .getPlannedFlightComplete(oldDTO).getValue();
                        } catch (ClientGetFromServerException e) {
                            errorCallback.add(e.getMessage());
                        }
                    } else {
                        try {
                            c = ServiceManagerRegistry.getService(FlightServiceManager.class)
                                    .getFlight(new FlightReference(newDTO != null ? newDTO.getId() : oldDTO.getId())).getValue();
                        } catch (ClientGetFromServerException e) {
                            errorCallback.add(e.getMessage());
                        }
                    }

                    // A failed reload only adds to the error list; the node then keeps its current
                    // value.
                    if (c != null) {
                        writeNode.removeExistingValues();
                        writeNode.setValue(c, 0);
                        writeNode.updateNode();
                    }

                    ((Node) retNode)
                            .setValue(ScreenValidationObject.createList(errorCallback), 0);

                    return retNode;
                }

                // On success the server's copy replaces the node's value; if newDTO is null the
                // node is returned as it is.
                if (newDTO != null) {
                    writeNode.removeExistingValues();
                    writeNode.setValue(newDTO, 0);
                    writeNode.updateNode();
                }

                return writeNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return loader;
            }

            @Override
            public long getID() {
                // Every job from this insert reports the same id, 0.
                return 0;
            }

        };
    }

    @Override
    public void remoteObjectLoaded(Node<?> node2) {
        this.message = new MultiLineTextLabel();

        // An error result carries a ScreenValidationObject or a ScreenValidationList; any other
        // value counts as a successful save.
        if (node2.getValue() instanceof ScreenValidationObject) {
            this.message.setText(((ScreenValidationObject) node2.getValue()).getMessage());
        } else if (node2.getValue() instanceof ScreenValidationList) {
            this.message
                    .setText(ScreenValidationObject.createMessageList(((ScreenValidationList) node2.getValue())));
        } else {
            this.message.setText(Words.FlightSaved);
        }

        // From now on OK_FOREGROUND is no longer a save request, and the OK button acts as Close.
        this.saved = true;

        this.popup.setOkButtonText(Words.Close);
        this.popup.enableOKButton(true);
        this.popup.enableBackgroundButton(false);

        // The label starts fully transparent and is added at index 0, which puts it above the
        // other children before it fades in.
        this.message.setProgress(0.0f);
        this.add(this.message, 0);
        this.message.fadeIn();

        this.hideAnimation();

    }

}
