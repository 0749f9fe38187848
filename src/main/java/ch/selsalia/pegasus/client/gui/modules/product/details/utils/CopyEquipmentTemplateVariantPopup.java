/*
 * Copies one equipment template variant without user input and splits the validity period between
 * the original and the copy. setInnerPopUp fires the OK action at once. startPrinting hands a
 * background loader to ThreadSafeLoader, and its loadData shortens the original in place, builds a
 * node for the copy in retNode and returns it. getValues passes retNode on unless the action is a
 * cancel.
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
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.util.List;

public class CopyEquipmentTemplateVariantPopup extends PrintPopupInsert {

	private static final long serialVersionUID = 1L;

	public Node variant;

	/**
	 * Stays null until loadData has finished, so getValues returns an array holding null before
	 * then.
	 */
	public Node retNode;

	public CopyEquipmentTemplateVariantPopup(Node currentVariant) {
		super(true);
		this.variant = currentVariant;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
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
		o[0] = this.retNode;
		return o;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				EquipmentTemplateVariantComplete org = (EquipmentTemplateVariantComplete) CopyEquipmentTemplateVariantPopup.this.variant
						.getValue(EquipmentTemplateVariantComplete.class);
				if (org == null) {
					EquipmentTemplateVariantReference l = (EquipmentTemplateVariantReference) CopyEquipmentTemplateVariantPopup.this.variant
							.getValue(EquipmentTemplateVariantReference.class);

					// When the node holds only a reference, that reference is passed straight to
					// the supply service to load the full variant.
					org = ServiceManagerRegistry.getService(SupplyServiceManager.class).getEquipmentTemplateVariant(l)
							.getValue();
				}
				EquipmentTemplateVariantComplete copy = CopyTemplateToolkit.copyEquipmentTempalteVariant(org);
				long day = 86400000L;
				// The comparisons are strict, so a period that starts or ends exactly now takes
				// the else branch.
				if (org.getValidityPeriod().getStartDate().before(new Date(System.currentTimeMillis()))
						&& org.getValidityPeriod().getEndDate().after(new Date(System.currentTimeMillis()))) {
					// Period running now: the copy starts now and the original ends one day before
					// now (but not before its own start), so the two do not overlap.
					copy.getValidityPeriod().setStartDate(new Date(System.currentTimeMillis()));
					copy.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getEndDate().getTime()));
					// Example in days: the original runs from day 10 to day 40 and now is day 20.
					// The copy runs from day 20 to day 40, and the original then ends at day 19.
					// If now were day 10.5, now minus a day would fall before the start, so the
					// original would end at day 10.
					org.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getStartDate().getTime(),
							System.currentTimeMillis() - day)));
				} else {
					// Period already over or not started yet: the copy starts one day after the
					// original start and the original is cut to its start day.
					copy.getValidityPeriod()
							.setStartDate(new Date(org.getValidityPeriod().getStartDate().getTime() + day));
					// This line reads the original end before the next line overwrites it, so the
					// order matters. The max keeps the copy from ending before it starts. For
					// example, days 10 to 15 give a copy from 11 to 15 and an original of 10 to
					// 10.
					copy.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getEndDate().getTime(), org.getValidityPeriod().getStartDate().getTime() + day)));
					org.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getStartDate().getTime()));
				}

				// The node's old values are replaced with the shortened original, and the node is
				// then refreshed.
				CopyEquipmentTemplateVariantPopup.this.variant.removeExistingValues();
				CopyEquipmentTemplateVariantPopup.this.variant.setValue(org, 0);
				CopyEquipmentTemplateVariantPopup.this.variant.updateNode();

				CopyEquipmentTemplateVariantPopup.this.retNode = INodeCreator.getDefaultImpl().getNode4DTO(copy, true,
						false);

				// Makes sure the copy's node has a child named newOne at index 0, adding an empty
				// one only if it is absent.
				Node newOne = CopyEquipmentTemplateVariantPopup.this.retNode.getChildNamed("newOne");
				if (newOne == null) {
					newOne = new Node();
					newOne.setName("newOne");
					CopyEquipmentTemplateVariantPopup.this.retNode.addChild(newOne, 0);
				}
				return CopyEquipmentTemplateVariantPopup.this.retNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return CopyEquipmentTemplateVariantPopup.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);

	}

}
