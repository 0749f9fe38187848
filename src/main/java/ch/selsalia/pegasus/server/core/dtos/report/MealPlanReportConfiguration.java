/*
 * Configures a meal plan export as a GenericExportAnalysisReportConfiguration fixed to the Product
 * analysis type, adding a due date, a meal plan number and two inclusion switches.
 * getConfiguration adds these four settings as labelled tuples to a list the caller supplies.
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
public class MealPlanReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * Bound through SqlTimestampAdapter, and null until set.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp dueDate;

	/**
	 * Boxed, so null means no plan number was set, and getConfiguration passes it on as null.
	 */
	@XmlAttribute
	private Integer mealPlanNumber;

	public Integer getMealPlanNumber() {
		return this.mealPlanNumber;
	}

	public void setMealPlanNumber(Integer mealPlanNumber) {
		this.mealPlanNumber = mealPlanNumber;
	}

	private boolean includeDeletedServices;

	private boolean includeLoadingGroupDetails;

	public boolean getIncludeLoadingGroupDetails() {
		return this.includeLoadingGroupDetails;
	}

	public void setIncludeLoadingGroupDetails(boolean includeLoadingGroupDetails) {
		this.includeLoadingGroupDetails = includeLoadingGroupDetails;
	}

	/**
	 * Fixes the analysis type to Product for every instance, and this class offers no way to
	 * choose another type.
	 */
	public MealPlanReportConfiguration() {
		super(GenericAnalysisReportType.Product);
	}

	public boolean getIncludeDeletedServices() {
		return this.includeDeletedServices;
	}

	public void setIncludeDeletedServices(boolean includeDeletedServices) {
		this.includeDeletedServices = includeDeletedServices;
	}

	public Timestamp getDueDate() {
		return this.dueDate;
	}

	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}

	/**
	 * Appends and never clears: entries already in conf stay, and these four follow in this order.
	 * Each label is a Words constant and each value is boxed, so false becomes Boolean.FALSE and
	 * an unset dueDate goes in as null.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> conf) {
		conf.add(new Tuple<>(Words.MealPlan, this.mealPlanNumber));
		conf.add(new Tuple<>(Words.IncludeDeletedServices, this.includeDeletedServices));
		conf.add(new Tuple<>(Words.IncludeLoadingGroupDetails, this.includeLoadingGroupDetails));
		conf.add(new Tuple<>(Words.DueDate, this.dueDate));
	}
}
