/*
 * Identity-only form of a review, and the base of the light and complete forms.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.documentscan.DocumentScanSpotCheckReview")
public class DocumentScanSpotCheckReviewReference extends ADTO {

	/**
	 * Passes the id straight to the supertype, so a reference to an existing review can be built
	 * from its id alone.
	 */
	public DocumentScanSpotCheckReviewReference(Long id) {
		super(id);
	}

	public DocumentScanSpotCheckReviewReference() {
	}
}
