/*
 * Filters for a document scan search: a validation flag, a description and a content text written
 * as XML attributes, plus a period carried as a nested element, all read and written by JAXB
 * through field access. It is typed with DocumentScanLight results and five sort keys, and DATE is
 * the default sort column. getIdentifier reports the DOCUMENT_SCAN kind, and both text setters
 * pass their input through limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DocumentScanSearchConfiguration
		extends ADtoSearchConfiguration<DocumentScanLight, DocumentScanSearchConfiguration.DOCUMENT_SCAN_COLUMN> {

	public static enum DOCUMENT_SCAN_COLUMN {
		VALIDATION,
		DATE,
		PERIOD,
		DESCRIPTION,
		CONTENT
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.DOCUMENT_SCAN;
	}

	/**
	 * A Boolean rather than a boolean, so it holds true, false or null.
	 */
	@XmlAttribute
	private Boolean validation;

	private PeriodComplete period;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String content;

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		// Description and content both go through limitString here, but JAXB unmarshalling writes
		// the fields directly and bypasses these setters.
		this.description = limitString(description);
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = limitString(content);
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return this.content;
	}

	/**
	 * @return the validation
	 */
	public Boolean getValidation() {
		return this.validation;
	}

	/**
	 * @param validation the validation to set
	 */
	public void setValidation(Boolean validation) {
		this.validation = validation;
	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return this.period;
	}

	/**
	 * @param period the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	/**
	 * The default is DATE, even though DATE has no matching filter field in this class.
	 */
	@Override
	public DOCUMENT_SCAN_COLUMN getDefaultSortColumn() {
		return DOCUMENT_SCAN_COLUMN.DATE;
	}

}
