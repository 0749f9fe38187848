/*
 * Holds an approval price, a required approval count and a list of approval users for the
 * PurchaseApprovalEntry entity. It is bound to XML field by field, and only the count is written
 * as an attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.approval;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.approval.PurchaseApprovalEntry")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseApprovalEntryComplete extends ADTO {

	private PriceComplete approvalPrice;

	@XmlAttribute
	private Integer approvalCountNeeded;

	/**
	 * The list starts as an empty ArrayList, so a new object never returns null from
	 * getApprovalUsers. setApprovalUsers stores the given list itself without copying it, so later
	 * changes to the caller's list show through here, and a null argument makes the getter return
	 * null.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<UserLight> approvalUsers = new ArrayList<>();

	public PriceComplete getApprovalPrice() {
		return this.approvalPrice;
	}

	public void setApprovalPrice(final PriceComplete approvalPrice) {
		this.approvalPrice = approvalPrice;
	}

	public Integer getApprovalCountNeeded() {
		return this.approvalCountNeeded;
	}

	public void setApprovalCountNeeded(final Integer approvalCountNeeded) {
		this.approvalCountNeeded = approvalCountNeeded;
	}

	public List<UserLight> getApprovalUsers() {
		return this.approvalUsers;
	}

	public void setApprovalUsers(final List<UserLight> approvalUsers) {
		this.approvalUsers = approvalUsers;
	}

}
