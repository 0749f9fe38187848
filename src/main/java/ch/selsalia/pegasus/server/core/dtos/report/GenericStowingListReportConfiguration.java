/*
 * Configuration for the stowing-list specification export, binding the superclass to that report
 * type. It stores a due date, a stowing-list number and three Boolean options, all marshalled by
 * JAXB through field access, and getConfiguration appends a labelled summary to the list it is
 * given.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GenericStowingListReportConfiguration
	extends GenericExportAnalysisReportConfiguration {

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp dueDate;

	/**
	 * This number and the three Boolean options below are XML attributes, and JAXB omits an
	 * attribute whose value is null.
	 */
	@XmlAttribute
	private Integer stowingListNumber;

	@XmlAttribute
	private Boolean includeStowingListConfiguration;

	@XmlAttribute
	private Boolean includeMealPlan;

	@XmlAttribute
	private Boolean includeAllVariants;

	/**
	 * The report type is fixed to StowingListSpecification; this no-argument constructor also lets
	 * JAXB create instances.
	 */
	public GenericStowingListReportConfiguration() {
		super(GenericAnalysisReportType.StowingListSpecification);
	}

	public Boolean getIncludeAllVariants() {
		return includeAllVariants;
	}

	public void setIncludeAllVariants(Boolean includeAllVariants) {
		this.includeAllVariants = includeAllVariants;
	}

	public Timestamp getDueDate() {
		return dueDate;
	}

	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}

	public Integer getStowingListNumber() {
		return stowingListNumber;
	}

	public void setStowingListNumber(Integer stowingListNumber) {
		this.stowingListNumber = stowingListNumber;
	}

	public Boolean getIncludeMealPlan() {
		return includeMealPlan;
	}

	public void setIncludeMealPlan(Boolean includeMealPlan) {
		this.includeMealPlan = includeMealPlan;
	}

	public Boolean getIncludeStowingListConfiguration() {
		return includeStowingListConfiguration;
	}

	public void setIncludeStowingListConfiguration(Boolean includeStowingListConfiguration) {
		this.includeStowingListConfiguration = includeStowingListConfiguration;
	}

	/**
	 * Appends four pairs in this order: stowing-list number, stowing-list configuration flag,
	 * meal-plan flag, due date. A null value is added as it is, and includeAllVariants is not
	 * among the appended pairs.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		list.add(new Tuple<>(Words.StowingList, this.stowingListNumber));
		list.add(new Tuple<>(Words.IncludeStowingListConfig, this.includeStowingListConfiguration));
		list.add(new Tuple<>(Words.IncludeMealPlan, this.includeMealPlan));
		list.add(new Tuple<>(Words.DueDate, this.dueDate));
	}
}
