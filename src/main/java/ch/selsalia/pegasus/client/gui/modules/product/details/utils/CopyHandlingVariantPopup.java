/*
 * Copies a handling-cost variant and splits the validity period between the original and the copy.
 * The popup has no inputs of its own, so it fires the OK action as soon as it is attached, and
 * startPrinting then does the copy in the background through ThreadSafeLoader. The background step
 * loads the full original when the node holds only a reference, copies it with
 * CopyTemplateToolkit, shifts the dates, and writes the changed original back into the caller's
 * node. It then builds a new node for the copy, and getValues returns that node to the caller.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.util.List;

public class CopyHandlingVariantPopup extends PrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Node passed in by the caller. It holds the variant as either a complete DTO or a reference,
     * and it is rewritten in place with the original once that original's end date may have
     * changed.
     */
    public Node variant;

    /**
     * Node built for the copy. It stays null until the background load has set it, so getValues
     * before that returns an array that holds null.
     */
    public Node retNode;
    
    public CopyHandlingVariantPopup(Node currentVariant) {
        super(true);
        variant = currentVariant;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // There is nothing to fill in, so OK is triggered as soon as the inner popup is known, and
        // the copy starts without a click.
        enterPressed(PopupAction.OK_FOREGROUND);
    }

    @Override
    public void removeInheritedComponents() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getProgressText() {
        return Words.CopyVariant;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFinishedText() {
        return Words.VariantSuccessfullyCopied;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            // On cancel no array is returned at all, which lets the caller tell a cancel from an
            // OK.
            return null;
        }
        Object[] o = new Object[1];
        o[0] = retNode;
        return o;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The complete DTO already on the node is used when it is present. Only when it is
                // absent is the reference read and the full variant fetched from the supply
                // service.
                HandlingCostVariantComplete org =
                        (HandlingCostVariantComplete) variant.getValue(HandlingCostVariantComplete.class);
                if (org == null) {
                    HandlingCostVariantReference l = (HandlingCostVariantReference) variant.getValue(HandlingCostVariantReference.class);
                    org = (HandlingCostVariantComplete) (Object) (ServiceManagerRegistry.getService(SupplyServiceManager.class))
                            .getHandlingCostVariant(l).getValue();
                }
                HandlingCostVariantComplete copy = CopyTemplateToolkit.copyHandlingCostVariant(org);
                
                // One day in milliseconds (86,400,000). It fits in an int, so the multiplication
                // does not overflow.
                long day = 1000*60*60*24;
                // If the original is running now (start in the past, end in the future), the copy
                // starts tomorrow and keeps the original's end, and the original is cut to end
                // now. For example, with a start 10 days ago and an end in 20 days, the copy runs
                // from tomorrow to day 20 and the original from day -10 to today.
                if (org.getValidityPeriod().getStartDate().before(new Date(System.currentTimeMillis()))
                        && org.getValidityPeriod().getEndDate().after(new Date(System.currentTimeMillis()))) {
                    copy.getValidityPeriod().setStartDate(new Date(System.currentTimeMillis()+day));
                    copy.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getEndDate().getTime()));
                    org.getValidityPeriod().setEndDate(new Date(System.currentTimeMillis()));
                } else {
                    // The original has already ended, or starts now or later. The copy starts one
                    // day after the original's start and ends with it, or on its own start if that
                    // is later, and the original is shortened to end on its start day.
                    copy.getValidityPeriod().setStartDate(new Date(org.getValidityPeriod().getStartDate().getTime()+day));
                    copy.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getEndDate().getTime(), org.getValidityPeriod().getStartDate().getTime()+day)));
                    org.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getStartDate().getTime()));
                }
                // Old values are cleared before the original is stored, so the caller's node
                // afterwards holds only the edited original and its new end date.
                variant.removeExistingValues();
                variant.setValue(org, 0x00);
                variant.updateNode();
                
                retNode = INodeCreator.getDefaultImpl().getNode4DTO(copy, true, false);
                // A child named newOne is added to the returned node whenever the node creator did
                // not make one.
                Node newOne = retNode.getChildNamed("newOne");
                if (newOne == null) {
                    newOne = new Node();
                    newOne.setName("newOne");
                    retNode.addChild(newOne, 0x00);
                }
                
                return retNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return CopyHandlingVariantPopup.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

}
