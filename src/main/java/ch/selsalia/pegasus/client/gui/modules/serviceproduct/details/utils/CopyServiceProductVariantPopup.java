/*
 * Copies a service product variant in the background and splits the validity period between the
 * original and the copy. startPrinting disables the popup buttons and hands a ThreadSafeExecutable
 * to ThreadSafeLoader, with this popup as its invoker. loadData makes sure the variant node holds
 * the complete DTO, copies it and adjusts both periods. It then writes the trimmed original back
 * into the variant node and builds a fresh node for the copy in retNode. getValues returns retNode
 * to the caller unless the popup was cancelled.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.utils;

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
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.utils.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.util.List;

public class CopyServiceProductVariantPopup extends PrintPopupInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * Node being copied; loadData reads it and then overwrites its value with the trimmed
	 * original.
	 */
	public Node variant;

	/**
	 * Node built for the copy; it stays null until loadData has finished.
	 */
	public Node retNode;

	/**
	 *
	 * CopyServiceProductVariantPopup.
	 *
	 * @param currentVariant
	 *            Node
	 */
	public CopyServiceProductVariantPopup(final Node currentVariant) {
		super(true);
		this.variant = currentVariant;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
	}

	/**
	 * {@inheritDoc}
	 */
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

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void kill() {
		// Repeated kill calls return here without reaching the superclass.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	/**
	 * Returns false.
	 *
	 * @return false
	 */
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Cancel yields null; otherwise a one-element array holding retNode, which is still null
		// if the copy has not completed.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		Object[] o = new Object[1];
		o[0] = this.retNode;
		return o;
	}

	/**
	 * Returns false.
	 *
	 * @return false
	 */
	@Override
	public boolean isInnerComponent(final Component c) {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void startPrinting() {

		// Both buttons stay disabled while the copy runs, so the popup cannot be closed halfway.
		this.popup.enableOKButton(false);
		this.popup.enableCancelButton(false);

		removeInheritedComponents();
		ensureAnimation();

		// Marks the popup as printed before the background work is queued.
		this.printed = true;
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				ServiceProductVariantComplete org;

				org = (ServiceProductVariantComplete) CopyServiceProductVariantPopup.this.variant.getValue(ServiceProductVariantComplete.class);
				// The node may hold only a reference; the complete variant is then fetched through
				// SupplyServiceManager and stored in the node at index 0.
				if (org == null) {
					ServiceProductVariantReference l =
							(ServiceProductVariantReference) CopyServiceProductVariantPopup.this.variant.getValue(ServiceProductVariantReference.class);
					org = (ServiceProductVariantComplete) (Object) (ServiceManagerRegistry.getService(SupplyServiceManager.class)).
							getServiceProductVariant(l).getValue();
					CopyServiceProductVariantPopup.this.variant.setValue(org, 0);
				}

				ServiceProductVariantComplete copy = CopyTemplateToolkit.copyServiceProductVariant(org);

				// Gives the copy a new period object; both branches below overwrite its start and
				// end.
				copy.setValidityPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
						.currentTimeMillis())));

				// One day in milliseconds (86,400,000), which fits in an int before widening.
				long day = 86400 * 1000;
				// Two cases. If the original is running now (start before now, end after now),
				// the original ends yesterday (but not before its own start) and the copy runs from
				// today to the original's old end. In every other case the copy starts one day after
				// the original's start and keeps its end, and the original is cut to end on its start
				// day.
				if (org.getValidityPeriod().getStartDate().before(new Date(System.currentTimeMillis()))
						&& org.getValidityPeriod().getEndDate().after(new Date(System.currentTimeMillis()))) {
					copy.getValidityPeriod().setStartDate(new Date(System.currentTimeMillis()));
					copy.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getEndDate().getTime()));

					org.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getStartDate().getTime(), System.currentTimeMillis() - day)));
				} else {
					// Example: original runs from day 10 to day 20, in the future. The copy runs
					// from day 11 to day 20 and the original from day 10 to day 10.
					copy.getValidityPeriod().setStartDate(new Date(org.getValidityPeriod().getStartDate().getTime()
							+ day));
					// The max keeps the copy's end at least one day after the original's start.
					// With start and end both on day 10, the copy ends on day 11 instead of before
					// its own start.
					copy.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getEndDate().getTime(), org.getValidityPeriod().getStartDate().getTime() + day)));

					// This uses the original's start date, not today, so the original ends on
					// the day it began.
					org.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getStartDate().getTime()));
				}

				// Old values are removed first, so the node ends up holding only the modified
				// original at index 0 before it is refreshed.
				CopyServiceProductVariantPopup.this.variant.removeExistingValues();
				CopyServiceProductVariantPopup.this.variant.setValue(org, 0);
				CopyServiceProductVariantPopup.this.variant.updateNode();

				CopyServiceProductVariantPopup.this.retNode = INodeCreator.getDefaultImpl().getNode4DTO(copy, true,
						false);
				// Guarantees that the returned node carries a child named newOne at position 0 and
				// does not add a second one if it already exists.
				Node newOne = CopyServiceProductVariantPopup.this.retNode.getChildNamed("newOne");
				if (newOne == null) {
					newOne = new Node();
					newOne.setName("newOne");
					CopyServiceProductVariantPopup.this.retNode.addChild(newOne, 0);
				}
				return CopyServiceProductVariantPopup.this.retNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return CopyServiceProductVariantPopup.this;
			}

			@Override
			public long getID() {
				// Every load from this popup uses ID 0.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

}
