/*
 * Copies a stowing list template variant in a background load and splits the validity period
 * between the original and the copy. startPrinting hands an anonymous ThreadSafeExecutable to
 * ThreadSafeLoader. Its loadData resolves the full variant and asks the stowing list service for a
 * prepared copy. It then adjusts both periods, writes the shortened original back into the given
 * node and keeps a node for the copy in retNode, which getValues returns as the popup result.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.util.List;

public class CopyStowingListTempalteVariantPopup extends PrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Node holding the variant to copy; once loading finishes, its value is replaced by the
     * shortened original.
     */
    private Node variant;

    /**
     * Node for the new copy, assigned only at the very end of loadData and null until then.
     */
    private Node retNode;

    /**
     * @param currentVariant the variant to copy
     */
    public CopyStowingListTempalteVariantPopup(Node currentVariant) {
	super(true);
	this.variant = currentVariant;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// Fires the OK action as soon as the popup is attached, so the copy starts without further
	// input.
	enterPressed(PopupAction.OK_FOREGROUND);
    }

    @Override
    public void removeInheritedComponents() {

    }

    @Override
    protected String getProgressText() {
	return Words.CopyVariant;
    }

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
	    return null;
	}
	Object[] o = new Object[1];
	// Any action other than CANCEL yields a single-element array, even if retNode is still null
	// because loading has not finished.
	o[0] = retNode;
	return o;
    }

    @Override
    public boolean isInnerComponent(Component source) {
	return false;
    }

    @Override
    protected void startPrinting() {
	super.startPrinting();

	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The node may hold only a reference; in that case the full variant is fetched by id from
		// the stowing list service.
		StowingListTemplateVariantLight org = (StowingListTemplateVariantLight) variant
			.getValue(StowingListTemplateVariantLight.class);
		if (org == null) {
		    StowingListTemplateVariantReference l = (StowingListTemplateVariantReference) variant
			    .getValue(StowingListTemplateVariantReference.class);
		    org = (StowingListTemplateVariantLight) ServiceManagerRegistry.getService(StowingListServiceManager.class)
			    .getVariant(new StowingListTemplateVariantReference(l.getId())).getValue();
		}

		StowingListTemplateVariantLight copy = ServiceManagerRegistry
			.getService(StowingListServiceManager.class).preInitForCopy(org).getValue();
		// One day in milliseconds, 86,400,000, which still fits in int arithmetic.
		long day = 24 * 60 * 60 * 1000;
		// Original already started and still running: the copy runs from now to the old end date,
		// and the original ends yesterday, but not before its own start.
		if (org.getValidityPeriod().getStartDate().before(new Date(System.currentTimeMillis()))
			&& org.getValidityPeriod().getEndDate().after(new Date(System.currentTimeMillis()))) {
		    // Template split on this day...
		    copy.getValidityPeriod().setStartDate(new Date(System.currentTimeMillis()));
		    // Example: a variant that started ten days ago and ends in twenty gives a copy from
		    // now to twenty days ahead, and the original then ends at now minus one day; if it
		    // began only hours ago, max keeps its end at its own start.
		    copy.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getEndDate().getTime()));

		    org.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getStartDate().getTime(), System.currentTimeMillis() - day)));
		} else {
		    // Original already ended or not yet started: the copy starts one day after the
		    // original's start, and the original is cut to end on its start day.
		    copy.getValidityPeriod()
			    .setStartDate(new Date(org.getValidityPeriod().getStartDate().getTime() + day));
		    // Example: a variant starting in five days and ending in thirty gives a copy from day
		    // six to day thirty; when the original spans under a day, max keeps the copy's end at
		    // its start.
		    copy.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getEndDate().getTime(),
				org.getValidityPeriod().getStartDate().getTime() + day)));

		    org.getValidityPeriod().setEndDate(
			    new Date(org.getValidityPeriod().getStartDate().getTime()));
		}
		// Old values are cleared first so the node carries only the shortened original, and
		// updateNode then propagates the change.
		variant.removeExistingValues();
		variant.setValue(org, 0L);
		variant.updateNode();

		retNode = INodeCreator.getDefaultImpl().getNode4DTO(copy, true, false);
		return retNode;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return CopyStowingListTempalteVariantPopup.this;
	    }

	    @Override
	    public long getID() {
		return 0;
	    }

	};

	ThreadSafeLoader.run(run);
    }

}
