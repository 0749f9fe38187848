/*
 * Holds the filter values for a label layout search: name, active and approved flags, and report
 * type. It also supplies the search identifier and the default sort column. Only setName
 * transforms its input, via the inherited limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Label layout search filter: name, active and approved flags and report type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class LabelLayoutSearchConfiguration extends ADtoSearchConfiguration<LabelLayoutComplete, LabelLayoutSearchConfiguration.LABEL_LAYOUT_COLUMN> {

	@XmlAttribute
	private String name;

	/**
	 * active and approved are boxed Boolean, so each can be true, false or null.
	 */
	@XmlAttribute
	private Boolean active;

	@XmlAttribute
	private Boolean approved;

	private ReportTypeE reportType;

	/**
	 * Sort columns include DESCRIPTION although this class has no description filter field.
	 * Sortable columns and filter fields are declared independently.
	 */
	public enum LABEL_LAYOUT_COLUMN {
		NAME, DESCRIPTION, REPORT_TYPE, ACTIVE, APPROVED;
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.LABEL_LAYOUT;
	}

	@Override
	public LABEL_LAYOUT_COLUMN getDefaultSortColumn() {
		return LABEL_LAYOUT_COLUMN.NAME;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Stores the result of limitString, not the raw argument.
	 */
	public void setName(final String name) {
		this.name = limitString(name);
	}

	public Boolean getActive() {
		return this.active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}

	public Boolean getApproved() {
		return this.approved;
	}

	public void setApproved(final Boolean approved) {
		this.approved = approved;
	}

	public ReportTypeE getReportType() {
		return this.reportType;
	}

	public void setReportType(final ReportTypeE reportType) {
		this.reportType = reportType;
	}

}
