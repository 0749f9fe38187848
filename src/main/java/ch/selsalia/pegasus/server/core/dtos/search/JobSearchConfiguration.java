/*
 * Carries the search criteria for jobs, which JAXB marshals as an XML root element using field
 * access: period, customer and department become nested elements, and done and jobType become
 * attributes. It extends ADtoSearchConfiguration, typed on JobComplete results and its own
 * JOB_COLUMN sort enum. getIdentifier reports SearchImplType.JOBS, and default sorting uses
 * PERIOD, the only column defined.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class JobSearchConfiguration extends ADtoSearchConfiguration<JobComplete, JobSearchConfiguration.JOB_COLUMN> {

	private PeriodComplete period;

	private CustomerLight customer;

	private CostCenterComplete department;

	@XmlAttribute
	private Boolean done;

	@XmlAttribute
	private String jobType;

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public CostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	public void setDone(Boolean done) {
		this.done = done;
	}

	public Boolean getDone() {
		return done;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getJobType() {
		return jobType;
	}

	/**
	 * PERIOD is the sole value, so both the default sort and any other sort key given for this
	 * configuration can only name it.
	 */
	public static enum JOB_COLUMN {
		PERIOD
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.JOBS;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	@Override
	public JOB_COLUMN getDefaultSortColumn() {
		return JobSearchConfiguration.JOB_COLUMN.PERIOD;
	}

	/**
	 * Builds a new empty list on every call, so anything a caller adds to the result is never kept
	 * here.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		return new ArrayList<>();
	}

}
