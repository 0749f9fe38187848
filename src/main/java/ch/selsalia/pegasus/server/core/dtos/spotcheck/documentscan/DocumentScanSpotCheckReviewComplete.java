/*
 * Full form of a document scan spot check review, adding the list of review entries to everything
 * the light form carries.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.documentscan.DocumentScanSpotCheckReview")
public class DocumentScanSpotCheckReviewComplete extends DocumentScanSpotCheckReviewLight {

	/**
	 * Starts empty so a new review has no entries rather than null; the setter stores the caller's
	 * list itself, so null can still be set.
	 */
	private List<DocumentScanSpotCheckReviewEntryComplete> entries = new ArrayList<>();

	public DocumentScanSpotCheckReviewComplete() {
	}

	public List<DocumentScanSpotCheckReviewEntryComplete> getEntries() {
		return this.entries;
	}

	public void setEntries(List<DocumentScanSpotCheckReviewEntryComplete> entries) {
		this.entries = entries;
	}

}
