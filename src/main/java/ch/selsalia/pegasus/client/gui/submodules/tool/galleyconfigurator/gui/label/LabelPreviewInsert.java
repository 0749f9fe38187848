/*
 * Shows a popup that asks the label report service for a PDF label preview of one trackable item
 * and displays it. Each context constructor stores a flight, flight schedule or stowing list
 * template, copies the delivery instructions and calls loadPreview. loadPreview shows a loading
 * animation and hands a ThreadSafeExecutable to ThreadSafeLoader; its loadData keeps the
 * instructions that match the item, picks the service call by which context field is set, and
 * returns the PDF bytes in a ViewNode. The RemoteLoader passes those bytes to showPreview, which
 * swaps the animation for a PDFViewer and a note label. The inner Layout places whichever of these
 * exists, and kill releases the viewer and label.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.PDFViewer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceTrayComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TrackableItemWrapper;

import com.sun.pdfview.PDFFile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LabelPreviewInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;
    /**
     * Each public context constructor sets just one of flight, stw and flightSchedule; loadData
     * picks its service call from whichever is non-null.
     */
    FlightReference flight;
    StowingListTemplateReference stw;
    FlightScheduleReference flightSchedule;
    TrackableItemComplete item;
    /**
     * Non-null only while the preview is loading; Layout positions it only then.
     */
    private LoadingAnimation animation;
    List<DeliverableComplete> instructions;
    /**
     * viewer and label are created together in showPreview, so Layout can size the viewer from the
     * label's height whenever the viewer exists.
     */
    private PDFViewer viewer;
    private TextLabel label;

    public LabelPreviewInsert(TrackableItemComplete item, FlightReference flight,
            List<DeliverableComplete> instructions) {
        // Delegates first so the Layout is installed before loadPreview adds the animation.
        this(item);
        this.item = item;
        this.flight = flight;
        // The caller's list is copied, so later changes to it do not alter the set that loadData
        // filters.
        this.instructions = new ArrayList<DeliverableComplete>();
        this.instructions.addAll(instructions);
        // Called last because loadData reads the context field and instructions set above.
        loadPreview();
    }

    public LabelPreviewInsert(TrackableItemComplete item, StowingListTemplateReference stw,
            List<DeliverableComplete> instructions) {
        this(item);
        this.item = item;
        this.stw = stw;
        this.instructions = new ArrayList<DeliverableComplete>();
        this.instructions.addAll(instructions);
        loadPreview();
    }

    public LabelPreviewInsert(TrackableItemComplete item, FlightScheduleReference flight,
            List<DeliverableComplete> instructions) {
        this(item);
        this.item = item;
        this.flightSchedule = flight;
        this.instructions = new ArrayList<DeliverableComplete>();
        this.instructions.addAll(instructions);
        loadPreview();
    }

    /**
     * Installs the Layout only; it starts no load and leaves instructions and every context field
     * unset, so the other constructors call loadPreview themselves.
     */
    public LabelPreviewInsert(TrackableItemComplete item) {
        this.item = item;
        setLayout(new Layout());
    }

    /**
     * The null guard keeps at most one animation; adding it at index 0 puts it at the front of the
     * container's paint order.
     */
    private void showAnimation(String maxText) {
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(maxText);
            animation.fadeIn();
            animation.start();
            add(animation, 0);
        }
    }

    /**
     * Nulling the field lets Layout skip it and lets showAnimation create a fresh one later.
     */
    private void hideAnimation() {
        if (animation != null) {
            animation.stop();
            animation.kill();
            animation = null;
        }
    }

    private void loadPreview() {
        showAnimation("Create Label Preview");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                byte[] labelData = null;

                // keep only the instructions whose distribution rules refer to the previewed item
                List<DeliverableComplete> relevantInstructions = new ArrayList<DeliverableComplete>();
                // An instruction is kept if any equipment rule of its galley rules matches the
                // item: equipment items compare the equipment rule itself, delivery spaces compare
                // the insert rules with the space's rules, and reserved-space trays use their
                // containing reserved space. Other item types never match. found is never reset
                // within an instruction, so each instruction is added at most once.
                for (DeliverableComplete i : instructions) {
                    boolean found = false;
                    for (GalleyDistributionRuleComplete gdr : i.getDeliveryInstruction().getGalleyDistributionRules()) {
                        for (EquipmentDistributionRuleComplete edr : gdr.getEquipmentDistributionRules()) {
                            if (item instanceof GalleyEquipmentComplete) {
                                GalleyEquipmentComplete eq = (GalleyEquipmentComplete) item;
                                for (EquipmentDistributionRuleComplete edrc : eq.getEquipmentDistributionRules()) {
                                    if (edrc.equals(edr)) {
                                        found = true;
                                    }
                                }
                            } else {
                                for (DeliverySpaceDistributionRuleComplete dsdr : edr.getInsertDistributionRule()) {
                                    if (item instanceof DeliverySpaceComplete) {
                                        DeliverySpaceComplete s = (DeliverySpaceComplete) item;
                                        for (DeliverySpaceDistributionRuleComplete dsdrc : s.getDistributionRules()) {
                                            if (dsdrc.equals(dsdr)) {
                                                found = true;
                                            }
                                        }
                                    } else if (item instanceof GalleyEquipmentReservedSpaceTrayComplete) {
                                        DeliverySpaceComplete s =
                                                ((GalleyEquipmentReservedSpaceTrayComplete) item)
                                                        .getContainingReservedSpace();
                                        for (DeliverySpaceDistributionRuleComplete dsdrc : s.getDistributionRules()) {
                                            if (dsdrc.equals(dsdr)) {
                                                found = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (found) {
                        relevantInstructions.add(i);
                    }
                }

                List<String> errors = new ArrayList<String>();
                // Branch order gives flight precedence over flightSchedule, and flightSchedule
                // over stw.
                if (item != null && flight != null) {
                    if (item instanceof TrackableItemComplete) {
                        labelData = ServiceManagerRegistry.getService(LabelReportServiceManager.class).createLabelPreviewForFlight(new TrackableItemWrapper(item),
                                new ListWrapper(relevantInstructions), flight);
                    }
                } else if (item != null && flightSchedule != null) {
                    if (item instanceof TrackableItemComplete) {

                        // Only this call receives the errors list, so warnings reported through it
                        // stop the preview below.
                        labelData = ServiceManagerRegistry
                                .getService(LabelReportServiceManager.class)
                                        .createLabelPreviewForFlightWithWarnings(
                                                new TrackableItemWrapper(item), new ListWrapper(relevantInstructions),
                                                flightSchedule, new ListWrapper(errors));
                    }
                } else if (item != null && stw != null) {
                    if (item instanceof TrackableItemComplete) {
                        // A template context never calls the server; it only records this error.
                        errors.add("Label Preview without a Flight Schedule or Flight is not yet implemented");
                    }
                }

                // When no error was recorded but no bytes came back, this generic error is added,
                // so the check below always fails the load in that case.
                if (errors.isEmpty() && labelData == null) {
                    errors.add("Unable to create Label Data on Server.");
                }
                // Any error, including server warnings alongside valid bytes, aborts the preview
                // by throwing instead of returning a node.
                if (!errors.isEmpty()) {
                    throw new ClientExceptionCollection("", ScreenValidationObject.convertToScreenValidationList(errors));
                }

                ViewNode<ByteBuffer> n = new ViewNode<ByteBuffer>("Error");
                ByteBuffer buffer = null;
                if (labelData != null) {
                    buffer = ByteBuffer.wrap(labelData);
                }

                // The node id 0 matches the fixed id returned by getID.
                n.setValue(buffer, (long) 0);

                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> t) {
                        // Only ByteBuffer values are shown; any other value leaves the animation
                        // running.
                        if (t.getValue() instanceof ByteBuffer) {
                            try {
                                showPreview((ByteBuffer) t.getValue());
                            } catch (IOException e) {
                                // A PDF parse failure is printed and reported as an error, since
                                // the animation has already been hidden by then.
                                e.printStackTrace();
                                List<String> errors = new ArrayList<String>();
                                errors.add("Unable to show Label Preview.");
                                LabelPreviewInsert.this.errorOccurred(new ClientExceptionCollection("",
                                        ScreenValidationObject.convertToScreenValidationList(errors)));
                            }
                        }
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        // Forwards loader errors to the insert's own error handling.
                        LabelPreviewInsert.this.errorOccurred(exception);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);

    }

    /**
     * Hides the animation first so Layout switches to viewer placement; PDFFile parses the bytes
     * and throws IOException for unreadable data, which remoteObjectLoaded turns into an error.
     * revalidate makes Layout place the new components.
     */
    final void showPreview(ByteBuffer array) throws IOException {
        hideAnimation();
        PDFFile pdfFile = new PDFFile(array);
        viewer = new PDFViewer();
        add(viewer);
        viewer.showPDF(null, pdfFile);
        label = new TextLabel("* only saved data is shown on label.");
        add(label);
        revalidate();
    }

    @Override
    public void kill() {
        // Returns early so repeated kill calls do not kill the viewer or label twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (viewer != null) {
            viewer.kill();
        }
        if (label != null) {
            label.kill();
        }
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // CANCEL yields null; any other action yields a one-element array whose element is null,
        // as this popup collects no input.
        if (isOK == PopupAction.CANCEL) {
            return null;
        } else {
            return new Object[1];
        }
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Reports no component as inner, whatever component is passed.
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            // Centres the animation at its preferred size; for a 300x200 parent and a 100x40
            // animation it lands at (100, 80).
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation
                        .getPreferredSize().getWidth()) / 2,
                        (int) ((parent.getHeight() - animation
                                .getPreferredSize().getHeight()) / 2.0));
                animation.setSize(animation.getPreferredSize());
            }

            // The viewer fills the width and all height above the label; for a 300x200 parent and
            // a 20-pixel label the viewer is 300x180 and the label sits at (15, 180), sized
            // 285x20.
            if (viewer != null) {
                viewer.setLocation(0, 0);
                viewer.setSize((int) parent.getSize().getWidth(),
                        (int) (parent.getHeight() - label.getPreferredSize()
                                .getHeight()));
                label.setLocation(15, viewer.getHeight());
                label.setSize(
                        parent.getWidth() - 15,
                        (int) label.getPreferredSize()
                                .getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred size, independent of the PDF content.
            return new Dimension(300, 200);
        }
    }

    @Override
    public boolean tryToGrabFocus() {
        // The insert never takes focus itself, and getFocusComponents below offers none.
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return new ArrayList<Component>();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }
}
