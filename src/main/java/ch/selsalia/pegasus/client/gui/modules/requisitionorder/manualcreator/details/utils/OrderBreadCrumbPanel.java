/*
 * Hosts the manual requisition-order breadcrumb: a group table of orders built for the node given
 * to setNode, component tables for deeper levels, and a Create Orders button. Pressing the button
 * starts a remote validation through the creator's ManualRequisitionOrderCreatorDataHandler, and
 * currentState then steers popUpClosed, the one close callback shared by every popup this panel
 * opens. A list of validation problems leads to an error dialog whose close re-enables the panel;
 * otherwise a print configuration popup appears, and its close calls createOrders with the first
 * value it returns read as a Boolean. The creation result comes back through remoteObjectLoaded,
 * which resets the view and shows a summary.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.ManualRequisitionOrderCreatorDataHandler;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class OrderBreadCrumbPanel extends BreadCrumbPanel implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * Article details panel handed to every component table this panel creates.
     */
    private ArticleDetailsPanel ap;

    /**
     * Group table most recently built by getGroupTable; its model node is what both validation and
     * order creation send.
     */
    private OrderBreadCrumbGroupTable groups;

    /**
     * Enclosing split screen that supplies the data handler, the loading animation and resetView.
     */
    private SplitScreenView creator;

    /**
     * States read by popUpClosed: STATE_POSVAL opens the print configuration popup, STATE_SEND
     * creates the orders, STATE_INTERVALVALIDATION only re-enables the panel.
     */
    private static final int STATE_POSVAL = 5;

    private static final int STATE_SEND = 7;

    private static final int STATE_INTERVALVALIDATION = 11;

    /**
     * Set before a popup is shown so the shared popUpClosed callback can tell which step has just
     * finished.
     */
    private int currentState;

    /**
     * While true, popUpClosed stops after hiding the animation; each button press resets it to
     * false.
     */
    private boolean hasError;

    public OrderBreadCrumbPanel(IDataHandler dataHandler, ArticleDetailsPanel ap, SplitScreenView c) {
        super(dataHandler, 2, null);
        this.creator = c;
        // button is the inherited field; it is created here as an add-style button labelled Create
        // Orders, with this panel as its listener.
        button = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.ADD);
        button.setText(Words.CreateOrders);
        button.addButtonListener(this);
        this.ap = ap;
        this.add(button);
    }

    @Override
    public Converter getTotalConverter() {
        return null;
    }

    @Override
    public GroupLoader getGroupLoader() {
        return null;
    }

    @Override
    public BreadCrumbNavigator getNavigatorComponent() {
        return null;
    }

    @Override
    public BreadCrumbTable getGroupTable(Node node) {
        // Each call replaces the groups reference, so the button actions always work on the latest
        // group table; the node is set on its model before it is returned.
        OrderBreadCrumbGroupTable table = new OrderBreadCrumbGroupTable(dataHandler, this, null);
        this.groups = table;
        table.getTable().getModel().setNode(node);
        return table;
    }

    @Override
    public BreadCrumbTable getComponentTable(Node node, int depth) {
        // Every depth gets a fresh component table that shares this panel and the article details
        // panel.
        OrderBreadCrumbComponentTable table = new OrderBreadCrumbComponentTable(dataHandler, this, this.ap);
        table.setNode(node);
        return table;
    }

    @Override
    public void setNode(Node node) {
        // Stores the node, builds a group table for it through addGroupTable and selects its first
        // entry.
        this.node = node;
        BreadCrumbTable t = this.addGroupTable(node);
        t.selectFirstEntry();
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    @Override
    public InnerPopUp2 getAddGroupPopup(Button source, int x, int y, BreadCrumbTable t) {
        return null;
    }

    @Override
    public void setTotalCostAlgorithm() {

    }

    @Override
    public void processPopUpClose(Object... xargs) {
    }

    @Override
    public DtoField<?> getSelectionChildName() {
        // Names orderPositions as the child of an order that the breadcrumb selects.
        return RequisitionOrderComplete_.orderPositions;
    }


    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Clears any error flag left by an earlier attempt before the new validation starts.
        this.hasError = false;
        if (source == button) {
            // Shows the animation with the handler's validation text, then validates the group
            // table's node remotely; the anonymous loader below receives the answer.
            LoadingAnimation anim = this.creator.showAnimation(true,
                    ((ManualRequisitionOrderCreatorDataHandler) this.creator.getDataHandler()).getRemoteValidationText());
            ((ManualRequisitionOrderCreatorDataHandler) this.creator.getDataHandler()).
                    doRemoteValidation(this.groups.getTable().getModel().getNode(),
                            new RemoteLoader() {
                                @Override
                                public void remoteObjectLoaded(Node<?> node) {
                                    OrderBreadCrumbPanel.this.creator.showAnimation(false);
                                    // A List value holds validation problems, shown in an error
                                    // dialog with this panel as close listener;
                                    // STATE_INTERVALVALIDATION makes that close only re-enable the
                                    // panel. Any other value goes straight to the print
                                    // configuration step.
                                    if (node.getValue() instanceof List) {
                                        List<ScreenValidationObject> validations = (List<ScreenValidationObject>) node.getValue();
                                        currentState = STATE_INTERVALVALIDATION;
                                        InnerPopupFactory.
                                                showErrorDialog(validations, Words.SupplierPurchasePriceLoaded, OrderBreadCrumbPanel.this, OrderBreadCrumbPanel.this);
                                    } else {
                                        currentState = STATE_POSVAL;
                                        // The true argument only makes xargs non-null; the
                                        // STATE_POSVAL branch never reads it.
                                        OrderBreadCrumbPanel.this.popUpClosed(null, true);
                                    }
                                }

                                @Override
                                public void errorOccurred(ClientException exception) {
                                    InnerPopupFactory.showErrorDialog(exception, OrderBreadCrumbPanel.this);
                                    OrderBreadCrumbPanel.this.creator.showAnimation(false);
                                }

                            }, anim, true);
        }
    }

    private void continueWithCreation() {
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
        this.currentState = STATE_POSVAL;
        if (validations.isEmpty()) {
            popUpClosed(null, new Object());
        } else {
            this.creator.showAnimation(false);
            boolean isError = ScreenValidationObject.isFatal(validations);
            this.hasError = isError;
            if (!isError) {
                InnerPopupFactory.showWarningDialog(validations, "Warning", "Review Order", "", this, this);
            } else {
                InnerPopupFactory.showErrorDialog(ScreenValidationObject.filter(validations, ScreenValidationObject.ValidationStateE.FATAL), "Unable to send Order", this);
            }
        }
    }


    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // A null xargs ends handling at once, with no state change and the animation left as it
        // is.
        if (xargs == null) {
            return;
        }
        if (this.hasError) {
            this.creator.showAnimation(false);
            return;
        }

        // After a passed validation the state moves to STATE_SEND and the print configuration
        // popup opens without a cancel button, so its close comes back here and reaches the
        // creation step.
        if (this.currentState == STATE_POSVAL) {
            this.currentState = STATE_SEND;
            this.creator.showAnimation(false);
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(this, true, true, "Print Configuration");
            popUp.setView(new CreateOrderInformationPopup());
            popUp.hideCancelButton();
            popUp.showPopUpWithinScreenMiddle(200, 100, this, this);
            return;
        } else if (this.currentState == STATE_INTERVALVALIDATION) {
            this.creator.showAnimation(false);
            setEnabled(true);
            return;
        }

        // In STATE_SEND the first returned value is read as a Boolean and passed on as send; an
        // empty xargs throws ArrayIndexOutOfBoundsException and a non-Boolean value throws
        // ClassCastException.
        boolean send = ((Boolean) xargs[0]).booleanValue();
        // Orders are created from the group table's node with this panel as the loader, so the
        // result arrives in remoteObjectLoaded or errorOccurred.
        this.creator.showAnimation(true, "Create Orders");
        ((ManualRequisitionOrderCreatorDataHandler) this.creator.getDataHandler()).createOrders(this.button,
                this.groups.getTable().getModel().getNode(),
                OrderBreadCrumbPanel.this, this.creator.getLoadingAnimation(), send);

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Resets the creator screen first; a returned list is then shown as an order summary with
        // only a Close button, and any other result shows nothing more.
        this.creator.resetView();
        this.creator.showAnimation(false);
        if (node.getValue() instanceof List) {
            List<ScreenValidationObject> valList = (List<ScreenValidationObject>) node.getValue();
            InnerPopUp2 summaryPopUp = InnerPopupFactory.showWarningDialog(valList, "Order creation Summary:", this);
            summaryPopUp.setPopupTitle("Order Summary");
            summaryPopUp.hideCancelButton();
            summaryPopUp.setOkButtonText(Words.Close);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Hides the animation before the inherited error handling runs.
        this.creator.showAnimation(false);
        super.errorOccurred(exception);
    }

}
