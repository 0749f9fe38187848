/*
 * Copies a recipe variant and splits the validity period between the original and the copy, with
 * no user input. The popup fires OK as soon as it is attached, and startPrinting runs the work in
 * the background through ThreadSafeLoader. The background step fetches the full recipe variant
 * when the node holds only a reference, copies it, and gives the copy a fresh period. It then
 * moves the dates, writes the original back into the caller's node, and builds the copy's node
 * with the original's image attached.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.io.File;
import java.sql.Date;
import java.util.List;

public class CopyRecipeVariantPopup extends PrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Caller's node holding the recipe variant as a complete DTO or a reference. It is rewritten
     * with the original after its end date may have changed.
     */
    public Node variant;

    /**
     * Node of the copy. It is null until the background load sets it, and getValues returns it.
     */
    public Node retNode;
    
    public CopyRecipeVariantPopup(Node currentVariant) {
        super(true);
        variant = currentVariant;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // With nothing to fill in, OK is triggered immediately, so the copy starts without a
        // click.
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
        // Cancel yields null instead of an array.
        if (isOK == PopupAction.CANCEL) {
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
                RecipeVariantComplete org =
                        (RecipeVariantComplete) variant.getValue(RecipeVariantComplete.class);
                if (org == null) {
                    RecipeVariantReference l = (RecipeVariantReference) variant.getValue(RecipeVariantReference.class);
                    // The recipe service is queried with a new reference built from the stored
                    // reference's id alone.
                    org = ServiceManagerRegistry.getService(RecipeServiceManager.class)
                            .getRecipeVariant(new RecipeVariantReference(l.getId())).getValue();
                }
                RecipeVariantComplete copy = CopyTemplateToolkit.copyRecipeVariant(org, false);
                // The copy gets its own new period object, so the setters below change only the
                // copy's dates. Both dates are set again in every branch that follows.
                copy.setValidityPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
                // One day in milliseconds (86,400,000). It fits in an int without overflow.
                long day = 1000*60*60*24;
                // If the original is running now, the copy starts now and ends with the original,
                // and the original ends one day earlier, but not before its own start. For example,
                // with a start 10 days ago and an end in 20 days, the copy runs from today to day
                // 20 and the original from day -10 to yesterday.
                if (org.getValidityPeriod().getStartDate().before(new Date(System.currentTimeMillis()))
                        && org.getValidityPeriod().getEndDate().after(new Date(System.currentTimeMillis()))) {
                    copy.getValidityPeriod().setStartDate(new Date(System.currentTimeMillis()));
                    copy.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getEndDate().getTime()));
                    org.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getStartDate().getTime(), System.currentTimeMillis()-day)));
                } else {
                    // The original has already ended, or starts now or later. The copy begins one
                    // day after the original's start and shares its end, or ends on its own start
                    // if that is later. The original is shortened to end on its start day.
                    copy.getValidityPeriod().setStartDate(new Date(org.getValidityPeriod().getStartDate().getTime()+day));
                    copy.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getEndDate().getTime(), org.getValidityPeriod().getStartDate().getTime()+day)));
                    org.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getStartDate().getTime()));
                }
                // Old values are cleared so the caller's node ends up holding only the edited
                // original.
                variant.removeExistingValues();
                variant.setValue(org, 0x00);
                variant.updateNode();
                
                retNode = INodeCreator.getDefaultImpl().getNode4DTO(copy, true, false);
                // A newOne child is added to the copy's node whenever the node creator did not
                // produce one.
                Node newOne = retNode.getChildNamed("newOne");
                if (newOne == null) {
                    newOne = new Node();
                    newOne.setName("newOne");
                    retNode.addChild(newOne, 0x00);
                }
                
                // A stored image is downloaded, and a local-only image reuses its file. The file
                // is attached to the copy under a new PegasusFileComplete with a fresh client id.
                // This expects the copy's node to have an imageReference child.
                if (org.getImageReference() != null) {
                    File f = null;
                    if (org.getImageReference().getId() != null) {
                        f = FileTransferUtil.download(org.getImageReference());
                    } else if (org.getImageReference().getLocalFile() != null) {
                        f = org.getImageReference().getLocalFile();
                    }
                    if (f != null) {
                        PegasusFileComplete fr = new PegasusFileComplete();
                        fr.setClientOId(ADTO.getNextId());
                        fr.setLocalFile(f);
                        retNode.getChildNamed("imageReference").setValue(fr, 0x00);
                    }
                }
                
                return retNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return CopyRecipeVariantPopup.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

}
