/*
 * One reviewed item of a document scan spot check review: a read-only link to a purchase order
 * receiving group, plus the reviewer's comment and a reviewed flag, bound to XML field by field.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.documentscan.DocumentScanSpotCheckReviewEntry")
public class DocumentScanSpotCheckReviewEntryComplete extends ADTO {

	/**
	 * Flagged read-only for the DTO layer. It carries no attribute mark, so with field access it
	 * is written as a nested element rather than an attribute.
	 */
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private PurchaseOrderReceivingGroupComplete receivingGroup;

	@XmlAttribute
	private String comment;

	/**
	 * Boxed Boolean, so null is possible and distinct from false; no default is set here.
	 */
	@XmlAttribute
	private Boolean reviewed;


	public DocumentScanSpotCheckReviewEntryComplete() {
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

	public PurchaseOrderReceivingGroupComplete getReceivingGroup() {
		return this.receivingGroup;
	}

	public void setReceivingGroup(PurchaseOrderReceivingGroupComplete receivingGroup) {
		this.receivingGroup = receivingGroup;
	}

}
