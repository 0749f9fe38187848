/*
 * Search filter for report files by name and a box label flag, mapped for JAXB as an XML root
 * element with both values as attributes. It reports the REPORT_FILE identifier and sorts by NAME
 * by default.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ReportFileSearchConfiguration extends ADtoSearchConfiguration<ReportFileComplete, ReportFileSearchConfiguration.REPORT_FILE_COLUMN> {

	@XmlAttribute
	private String name;

	/**
	 * A Boolean wrapper, so besides true and false it may be null when unset.
	 */
	@XmlAttribute
	private Boolean boxLabel;


	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		// Stored as given, without the limitString call that the other search configurations apply
		// to names.
		this.name = name;
	}

	public Boolean getBoxLabel() {
		return this.boxLabel;
	}

	public void setBoxLabel(final Boolean boxLabel) {
		this.boxLabel = boxLabel;
	}

	/**
	 * NAME is the only sort column, so it is also the one getDefaultSortColumn returns.
	 */
	public static enum REPORT_FILE_COLUMN {
		NAME;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.REPORT_FILE;
	}

	@Override
	public REPORT_FILE_COLUMN getDefaultSortColumn() {
		return REPORT_FILE_COLUMN.NAME;
	}

}
