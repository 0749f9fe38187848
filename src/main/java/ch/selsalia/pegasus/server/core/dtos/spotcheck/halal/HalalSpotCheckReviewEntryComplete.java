/*
 * Nested in the entries list of HalalSpotCheckReviewComplete, each entry holds a link to a
 * purchase order position, a comment and a reviewed flag. All three are plain fields that JAXB
 * binds directly.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.halal;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * One reviewed order position in a halal spot check review.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.halal.HalalSpotCheckReviewEntry")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HalalSpotCheckReviewEntryComplete extends ADTO {

	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private PurchaseOrderPositionLight position;

	@XmlAttribute
	private String comment;

	/**
	 * This is a per-entry flag, separate from the reviewed flag of HalalSpotCheckReviewLight, and
	 * no setter here updates the other.
	 */
	@XmlAttribute
	private Boolean reviewed;

	/**
	 * JAXB uses this constructor when unmarshalling.
	 */
	public HalalSpotCheckReviewEntryComplete() {
	}

	public HalalSpotCheckReviewEntryComplete(Long id) {
		super(id);
	}

	public PurchaseOrderPositionLight getPosition() {
		return this.position;
	}

	public void setPosition(PurchaseOrderPositionLight position) {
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
