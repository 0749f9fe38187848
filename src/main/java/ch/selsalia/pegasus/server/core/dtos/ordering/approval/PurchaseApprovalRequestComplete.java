/*
 * Holds an approval date, an approving user, an approval state and a comment for the
 * PurchaseApprovalRequest entity, bound to XML field by field. Only the comment is an XML
 * attribute, while the date, user and state become child elements. The accessors only store and
 * return values.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.approval;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.approval.PurchaseApprovalRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseApprovalRequestComplete extends ADTO {

	/**
	 * The date needs SqlTimestampAdapter because java.sql.Timestamp has no no-argument constructor
	 * for JAXB to use.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp approvalDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight approvalUser;

	/**
	 * Despite its name, approved holds a PurchaseApprovalStateE value rather than a Boolean, so it
	 * can take any value of that enum.
	 */
	private PurchaseApprovalStateE approved;

	@XmlAttribute
	private String comment;

	public Timestamp getApprovalDate() {
		return this.approvalDate;
	}

	public void setApprovalDate(final Timestamp approvalDate) {
		this.approvalDate = approvalDate;
	}

	public void setApprovalUser(final UserLight approvalUser) {
		this.approvalUser = approvalUser;
	}

	public UserLight getApprovalUser() {
		return this.approvalUser;
	}

	public PurchaseApprovalStateE getApproved() {
		return this.approved;
	}

	public void setApproved(final PurchaseApprovalStateE approved) {
		this.approved = approved;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(final String comment) {
		this.comment = comment;
	}

}
