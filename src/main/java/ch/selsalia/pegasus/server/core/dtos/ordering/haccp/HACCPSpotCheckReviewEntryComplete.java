/*
 * Records one purchase order acceptation under review in a HACCP spot check, with a reviewer
 * comment and a reviewed flag. The class extends ADTO and is bound by JAXB field by field. The
 * reviewed item is a PurchaseOrderAcceptationComplete kept in a field named position.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * One reviewed acceptation in a HACCP spot check review.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.haccp.HACCPSpotCheckReviewEntry")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HACCPSpotCheckReviewEntryComplete extends ADTO {

	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private PurchaseOrderAcceptationComplete position;

	@XmlAttribute
	private String comment;

	/**
	 * Boxed with no default, so it is null until a value is set.
	 */
	@XmlAttribute
	private Boolean reviewed;

	public HACCPSpotCheckReviewEntryComplete() {
	}

	/**
	 * Passes the id to ADTO; comment, reviewed and position stay null.
	 */
	public HACCPSpotCheckReviewEntryComplete(Long id) {
		super(id);
	}

	public PurchaseOrderAcceptationComplete getPosition() {
		return this.position;
	}

	public void setPosition(PurchaseOrderAcceptationComplete position) {
		this.position = position;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Boolean getReviewed() {
		return this.reviewed;
	}

	public void setReviewed(Boolean reviewed) {
		this.reviewed = reviewed;
	}
}
