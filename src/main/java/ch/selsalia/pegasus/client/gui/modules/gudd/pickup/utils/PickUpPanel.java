/*
 * Runs a barcode-driven pickup screen. A scanned code is looked up through the order service on a
 * background loader, and the result moves the screen between scan, loading, question, order and
 * good-bye states. stateChanged is the single switch point: it swaps the current state panel,
 * fades the cancel and delivered buttons and the order label, and stores the current order that
 * the delivered button and the delivered barcode act on. Each server call first installs a
 * LoadingPanel, which is handed to the loader as its invoker and carries the states for success
 * and failure. While the HUD is off, a repeating timer keeps pulling keyboard focus to the scanner
 * field.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.modules.gudd.pickup.GuddPickUpModule;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.BarcodeType;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Timer;

public class PickUpPanel {

    /**
     * QUESTION and LOADING install a panel the caller supplies; the other states build their own
     * panel inside stateChanged.
     */
    public static enum PickUpPanelState {
        SCAN_CUSTOMER, SHOW_CUSTOMER_ORDER, SHOW_GOOD_BYE, LOADING, QUESTION
    }

    private final GuddPickUpModule module;

    private TextButton cancel;

    private TextButton delivered;

    private ScannerField scannerField;

    private TextLabel selectedOrder;

    private JimdoOrderImportComplete currentOrder;

    /**
     * Passed to every fade except the LOADING and QUESTION panel fade-ins, which use 750 ms
     * instead.
     */
    private long animationTime = -1l;

    private PickUpStatePanel currentPanel;

    /**
     * Null until the first stateChanged call; stateChanged compares against it to ignore a
     * transition into the state already shown.
     */
    private PickUpPanelState state;

    private Timer timer;

    /**
     * Minimum milliseconds each server call keeps the loading panel up before handing back its
     * result.
     */
    private long minLoadingTime = 2000;

    /**
     * Sets all three faders to permanent with progress zero, starts the focus timer and adds the
     * four controls to the module; no state panel exists until the first stateChanged call.
     */
    public PickUpPanel(final GuddPickUpModule module) {
        this.module = module;
        cancel = new TextButton("Cancel");
        // Cancel always returns to scanning with no order.
        cancel.addButtonListener((button, x, y) -> stateChanged(PickUpPanelState.SCAN_CUSTOMER, null));

        delivered = new TextButton("Delivered");
        // Reads currentOrder at click time, so it delivers whichever order stateChanged stored
        // last.
        delivered.addButtonListener((button, x, y) -> markOrderAsDelivered(currentOrder));

        scannerField = new ScannerField(this);
        selectedOrder = new TextLabel();
        selectedOrder.setNormalFont(selectedOrder.getFont().deriveFont(52.0f));

        showHud(false);

        cancel.getFader().setPermanent(true);
        delivered.getFader().setPermanent(true);
        selectedOrder.getFader().setPermanent(true);

        cancel.getFader().setProgress(0f);
        delivered.getFader().setProgress(0f);
        selectedOrder.getFader().setProgress(0f);

        module.add(selectedOrder);
        module.add(scannerField);
        module.add(cancel);
        module.add(delivered);
    }

    /**
     * With show false, a 200 ms repeating Swing timer keeps requesting focus for the scanner field
     * so scanner input lands there; with show true that timer is stopped. Both branches check the
     * timer field first, so repeated calls with the same flag change nothing.
     */
    public void showHud(boolean show) {
        if (show) {
            if (timer != null) {
                timer.stop();
                timer = null;
            }
        } else {
            if (timer == null) {
                timer = new Timer(200, new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        scannerField.requestFocusInWindowNow();
                    }
                });
                timer.setRepeats(true);
                timer.start();
            }
        }
    }

    /**
     * Every part is null-checked, so this still works after kill has cleared the fields.
     */
    public void setEnabled(boolean isEnabled) {
        if (currentPanel != null) {
            currentPanel.setEnabled(isEnabled);
        }
        if (cancel != null) {
            cancel.setEnabled(isEnabled);
        }
        if (delivered != null) {
            delivered.setEnabled(isEnabled);
        }
        if (scannerField != null) {
            scannerField.setEnabled(isEnabled);
        }
        if (selectedOrder != null) {
            selectedOrder.setEnabled(isEnabled);
        }
    }

    /**
     * Releases the state panel, the controls and the focus timer and nulls each field; the null
     * checks make a second call do nothing. stateChanged and layoutContainer dereference these
     * fields without checks.
     */
    public void kill() {
        if (currentPanel != null) {
            currentPanel.kill();
            currentPanel = null;
        }
        if (cancel != null) {
            cancel.kill();
            cancel = null;
        }
        if (delivered != null) {
            delivered.kill();
            delivered = null;
        }
        if (scannerField != null) {
            scannerField.kill();
            scannerField = null;
        }
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        if (selectedOrder != null) {
            selectedOrder.kill();
            selectedOrder = null;
        }

    }

    /**
     * Wraps the message in a QuestionPanel that keeps both follow-up states and the order, then
     * enters QUESTION with it.
     */
    public void showQuestion(PickUpPanelState nextState,
            JimdoOrderImportComplete order, String message,
            PickUpPanelState errorState) {
        QuestionPanel questionPanel = new QuestionPanel(this, message,
                nextState, errorState, order);
        stateChanged(PickUpPanelState.QUESTION, order, questionPanel);
    }

    /**
     * Asks the server to move the order's date to today and routes the result through a loading
     * panel toward nextState, with errorState as its failure state. The loading panel, the order
     * id and the server call all take their order from the currentOrder field.
     */
    public void doDeliverAnyway(final JimdoOrderImportComplete order,
            final PickUpPanelState nextState,
            final PickUpPanelState errorState) {
        final LoadingPanel loadingPanel = new LoadingPanel(this, "", nextState,
                errorState, currentOrder);
        stateChanged(PickUpPanelState.LOADING, currentOrder, loadingPanel);

        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The start time lets the loop below stretch the call to at least minLoadingTime.
                long startTime = System.currentTimeMillis();
                JimdoOrderImportComplete order = ServiceManagerRegistry
                        .getService(JimdoServiceManager.class)
                        .moveOrderToToday(
                                new JimdoOrderImportReference(currentOrder
                                        .getId())).getValue();

                // Sleeps in quarter steps of 500 ms: if the server answers after 300 ms, the loop
                // sleeps four times and the result comes back at about 2300 ms.
                while (System.currentTimeMillis() - startTime < minLoadingTime) {
                    Thread.sleep(minLoadingTime / 4);
                }

                // The result travels as a one-entry map from order to message inside a ViewNode;
                // an empty message lets QuestionPanel.remoteObjectLoaded move on to its next
                // state.
                Map<JimdoOrderImportComplete, String> map = new HashMap<JimdoOrderImportComplete, String>();
                map.put(order, "");

                ViewNode viewNode = new ViewNode("index");
                viewNode.setValue(map, 0l);
                return viewNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return loadingPanel;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Marks the order delivered on the server. Success leads to SHOW_GOOD_BYE and failure back to
     * SHOW_CUSTOMER_ORDER, as set on the loading panel. The parameter shadows the currentOrder
     * field, so the loader uses the order passed in.
     */
    private void markOrderAsDelivered(JimdoOrderImportComplete currentOrder) {
        final LoadingPanel loadingPanel = new LoadingPanel(this, "",
                PickUpPanelState.SHOW_GOOD_BYE,
                PickUpPanelState.SHOW_CUSTOMER_ORDER, currentOrder);
        stateChanged(PickUpPanelState.LOADING, currentOrder, loadingPanel);

        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                long startTime = System.currentTimeMillis();
                JimdoOrderImportComplete order = ServiceManagerRegistry
                        .getService(JimdoServiceManager.class)
                        .orderDelivered(
                                new JimdoOrderImportReference(currentOrder
                                        .getId())).getValue();
                // Same 2000 ms minimum display as in doDeliverAnyway.
                while (System.currentTimeMillis() - startTime < minLoadingTime) {
                    Thread.sleep(minLoadingTime / 4);
                }
                Map<JimdoOrderImportComplete, String> map = new HashMap<JimdoOrderImportComplete, String>();
                map.put(order, "");

                ViewNode viewNode = new ViewNode("index");
                viewNode.setValue(map, 0l);
                return viewNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return loadingPanel;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Acts on a decoded barcode according to the current state; the text field is cleared first so
     * the next scan starts empty.
     */
    public void barcodeReady(BarcodeType barcodeType, final String barcode) {
        scannerField.resetText();
        switch (state) {
        // In the scan and good-bye states any code is taken as an order QR code and looked up.
        // Success shows the order, and failure returns to scanning.
        case SCAN_CUSTOMER:
        case SHOW_GOOD_BYE:
            final LoadingPanel loadingPanel = new LoadingPanel(this, "",
                    PickUpPanelState.SHOW_CUSTOMER_ORDER,
                    PickUpPanelState.SCAN_CUSTOMER, null);
            stateChanged(PickUpPanelState.LOADING, null, loadingPanel);

            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    long startTime = System.currentTimeMillis();
                    JimdoOrderImportComplete qrCode = ServiceManagerRegistry
                            .getService(JimdoServiceManager.class)
                            .getOrderForQRCode(barcode).getValue();

                    while (System.currentTimeMillis() - startTime < minLoadingTime) {
                        Thread.sleep(minLoadingTime / 4);
                    }

                    // Boolean.TRUE.equals keeps a null delivered flag from counting as delivered.
                    if (Boolean.TRUE.equals(qrCode.getDelivered())) {
                        throw new ClientGetFromServerException("Order "
                                + qrCode.getExternalOrderNumber()
                                + " is already picked up");
                    } else {
                        // A period running from now to now. The order is returned plainly only
                        // when within accepts its delivery date; an earlier date throws an expiry
                        // error, and any other date returns the order with a question message.
                        PeriodComplete today = new PeriodComplete(new Date(
                                System.currentTimeMillis()), new Date(
                                System.currentTimeMillis()));

                        if (today.within(qrCode.getDeliveryDate())) {
                            Map<JimdoOrderImportComplete, String> map = new HashMap<JimdoOrderImportComplete, String>();
                            map.put(qrCode, "");

                            ViewNode viewNode = new ViewNode("index");
                            viewNode.setValue(map, 0l);
                            return viewNode;
                        } else if (today.getStartDate().after(
                                qrCode.getDeliveryDate())) {
                            SimpleDateFormat format = new SimpleDateFormat(
                                    "dd.MM.yyyy");
                            // The exception text names the order number and the delivery date in
                            // dd.MM.yyyy form.
                            throw new ClientGetFromServerException("Order "
                                    + qrCode.getExternalOrderNumber()
                                    + " has expired at "
                                    + format.format(qrCode.getDeliveryDate()));
                        } else {
                            SimpleDateFormat format = new SimpleDateFormat(
                                    "dd.MM.yyyy");
                            // The message goes back next to the order instead of being thrown, so
                            // the receiver can ask whether to deliver anyway.
                            String message = "Order "
                                    + qrCode.getExternalOrderNumber()
                                    + " is for "
                                    + format.format(qrCode.getDeliveryDate())
                                    + "<br/>Deliver anyway?";

                            Map<JimdoOrderImportComplete, String> map = new HashMap<JimdoOrderImportComplete, String>();
                            map.put(qrCode, message);

                            ViewNode viewNode = new ViewNode("index");
                            viewNode.setValue(map, 0l);
                            return viewNode;
                        }
                    }
                }

                @Override
                public RemoteLoader getInvoker() {
                    return loadingPanel;
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
            break;
        // While an order is shown, only this exact barcode text acts; any other scan is ignored.
        case SHOW_CUSTOMER_ORDER:
            if ("www.pickupshop.example delivered".equals(barcode)) {
                markOrderAsDelivered(currentOrder);
            }
            break;
        case QUESTION:
            // showQuestion enters QUESTION with a QuestionPanel as the current panel, and this
            // cast relies on that.
            QuestionPanel questionPanel = (QuestionPanel) currentPanel;
            if (barcode.equals("www.pickupshop.example do it")) {
                questionPanel.answerYes();
            } else if (barcode.equals("www.pickupshop.example dont do it")) {
                questionPanel.answerNo();
            } else {
                // Any other code leaves the question open and shows an error popup anchored at the
                // scanner field.
                InnerPopupFactory.showErrorDialog("Please scan YES/NO QR Code",
                        scannerField);
            }
            break;
        }

    }

    /**
     * Passes no panel, so this form suits only the states that build their own panel; LOADING and
     * QUESTION need the three-argument form because they install the supplied panel.
     */
    public PickUpStatePanel stateChanged(PickUpPanelState newState,
            JimdoOrderImportComplete newOrder) {
        return stateChanged(newState, newOrder, null);
    }

    /**
     * A repeat of the current state returns the existing panel unchanged and ignores newOrder.
     * Otherwise the old panel is deregistered and faded out, newOrder replaces currentOrder, and
     * the new panel is built or taken from the third argument. It is then added to the module,
     * revalidated and faded in.
     */
    public PickUpStatePanel stateChanged(PickUpPanelState newState,
            JimdoOrderImportComplete newOrder,
            PickUpStatePanel loadingPanel) {
        if (state == newState) {
            return currentPanel;
        }
        if (currentPanel != null) {
            currentPanel.deregister();
            currentPanel.fadeOut(true, animationTime);
        }

        // LOADING and QUESTION raise this to 750 ms for their panel fade-in; the other states keep
        // animationTime.
        long usedAnimationTime = animationTime;

        currentOrder = newOrder;
        state = newState;
        switch (newState) {
        case SCAN_CUSTOMER:
            currentPanel = new ScanmePanel(this);
            if (cancel.getFader().isFaded()) {
                cancel.fadeOut(false, animationTime);
            }
            if (delivered.getFader().isFaded()) {
                delivered.fadeOut(false, animationTime);
            }
            if (selectedOrder.getFader().isFaded()) {
                selectedOrder.fadeOut(false, animationTime);
            }
            selectedOrder.setText("");
            break;
        case SHOW_CUSTOMER_ORDER:
            // newOrder must be non-null here, because its external order number fills the label
            // below.
            currentPanel = new CustomerOrderPanel(this, newOrder);
            if (!cancel.getFader().isFaded()) {
                cancel.fadeIn(animationTime);
            }
            if (!delivered.getFader().isFaded()) {
                delivered.fadeIn(animationTime);
            }
            if (!selectedOrder.getFader().isFaded()) {
                selectedOrder.fadeIn(animationTime);
            }
            selectedOrder.setText(Words.OrderNumberBlank
                    + currentOrder.getExternalOrderNumber());
            break;
        case SHOW_GOOD_BYE:
            currentPanel = new GoodByePanel(this);
            if (cancel.getFader().isFaded()) {
                cancel.fadeOut(false, animationTime);
            }
            if (delivered.getFader().isFaded()) {
                delivered.fadeOut(false, animationTime);
            }
            if (selectedOrder.getFader().isFaded()) {
                selectedOrder.fadeOut(false, animationTime);
            }
            selectedOrder.setText("");
            break;
        case LOADING:
            currentPanel = loadingPanel;
            usedAnimationTime = 750l;
            if (cancel.getFader().isFaded()) {
                cancel.fadeOut(false, animationTime);
            }
            if (delivered.getFader().isFaded()) {
                delivered.fadeOut(false, animationTime);
            }
            if (selectedOrder.getFader().isFaded()) {
                selectedOrder.fadeOut(false, animationTime);
            }
            selectedOrder.setText("");
            break;
        // Unlike LOADING, this case leaves the order label text as it was.
        case QUESTION:
            currentPanel = loadingPanel;
            usedAnimationTime = 750l;
            if (cancel.getFader().isFaded()) {
                cancel.fadeOut(false, animationTime);
            }
            if (delivered.getFader().isFaded()) {
                delivered.fadeOut(false, animationTime);
            }
            if (selectedOrder.getFader().isFaded()) {
                selectedOrder.fadeOut(false, animationTime);
            }
            break;
        }
        // Adding the panel and revalidating lays it out before its fade-in starts.
        module.add(currentPanel);
        module.invalidate();
        module.revalidate();
        currentPanel.fadeIn(usedAnimationTime);
        return currentPanel;
    }

    /**
     * Places the order label at (20, 20), the state panel below it at full width, cancel at bottom
     * left, delivered at bottom right and the scanner field between them. Example: an 800 by 600
     * parent, a 60 px label, a 100 by 40 cancel and a 120 px wide delivered. The panel sits at y
     * 80 with height 600-(20+40+80)=460 and cancel at y 550. The scanner field starts at x 120
     * with width 800-(120+20+120)=540, ending 10 px before delivered at x 670.
     */
    public void layoutContainer(Container parent) {
        selectedOrder.setLocation(20, 20);
        selectedOrder.setSize(selectedOrder.getPreferredSize());
        if (currentPanel != null) {
            currentPanel.setLocation(0, selectedOrder.getY()
                    + selectedOrder.getHeight());
            currentPanel.setSize(parent.getWidth(), (int) (parent.getHeight() - (20.0d + cancel
                    .getPreferredSize().getHeight() + currentPanel.getY())));
        }

        cancel.setLocation(
                10,
                (int) (parent.getHeight() - (10.0d + cancel
                        .getPreferredSize().getHeight())));
        cancel.setSize(cancel.getPreferredSize());
        delivered.setLocation(
                (int) (parent.getWidth() - (10.0d + delivered
                        .getPreferredSize().getWidth())),
                (int) (parent.getHeight() - (10.0d + delivered
                        .getPreferredSize().getHeight())));
        delivered.setSize(delivered.getPreferredSize());

        scannerField.setLocation(cancel.getX() + cancel.getWidth() + 10,
                cancel.getY());
        scannerField.setSize(parent.getWidth()
                - (scannerField.getX() + 10 + 10 + delivered.getWidth()),
                (int) scannerField.getPreferredSize().getHeight());

    }

}
