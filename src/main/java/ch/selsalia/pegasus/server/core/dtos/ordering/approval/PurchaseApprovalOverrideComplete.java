/*
 * Ties a PurchaseApprovalEntryComplete and a user to a validity period, for the
 * PurchaseApprovalOverride entity. The period starts out non-null, and getValidity recreates it if
 * it was set to null, so callers can always read the period without a null check.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.approval;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.approval.PurchaseApprovalOverride")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseApprovalOverrideComplete extends ADTO {

	/**
	 * Fixes the serialization version id instead of letting Java derive it from the structure of
	 * the class.
	 */
	private static final long serialVersionUID = 1L;

	private PeriodComplete validity = new PeriodComplete();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private PurchaseApprovalEntryComplete entry;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	public PeriodComplete getValidity() {
		// Calling setValidity(null) and then getValidity returns a new empty PeriodComplete and
		// keeps it in the field, so this getter has a side effect.
		if (this.validity == null) {
			this.validity = new PeriodComplete();
		}
		return this.validity;
	}

	public void setValidity(final PeriodComplete validity) {
		this.validity = validity;
	}

	public PurchaseApprovalEntryComplete getEntry() {
		return this.entry;
	}

	public void setEntry(final PurchaseApprovalEntryComplete entry) {
		this.entry = entry;
	}

	public UserLight getUser() {
		return this.user;
	}

	public void setUser(final UserLight user) {
		this.user = user;
	}

}
