/*
 * Configuration for the flight-schedule specification export, binding the superclass to that
 * report type and adding a due date and three numbers. The fields are marshalled by JAXB through
 * field access, and getConfiguration adds a labelled summary of them to a list the caller
 * supplies.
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
public class FlightScheduleReportConfiguration
	extends GenericExportAnalysisReportConfiguration {

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp dueDate;

	/**
	 * This and the next two Integer fields are XML attributes, and JAXB leaves out an attribute
	 * whose value is null.
	 */
	@XmlAttribute
	private Integer flightScheduleNumber;

	@XmlAttribute
	private Integer stowingListNumber;

	@XmlAttribute
	private Integer mealPlanNumber;

	/**
	 * Each instance is fixed to FlightScheduleSpecification; JAXB also uses this constructor when
	 * unmarshalling.
	 */
	public FlightScheduleReportConfiguration() {
		super(GenericAnalysisReportType.FlightScheduleSpecification);
	}

	public Timestamp getDueDate() {
		return dueDate;
	}

	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}

	public Integer getFlightScheduleNumber() {
		return flightScheduleNumber;
	}

	public void setFlightScheduleNumber(Integer flightScheduleNumber) {
		this.flightScheduleNumber = flightScheduleNumber;
	}

	public Integer getStowingListNumber() {
		return stowingListNumber;
	}

	public void setStowingListNumber(Integer stowingListNumber) {
		this.stowingListNumber = stowingListNumber;
	}

	public Integer getMealPlanNumber() {
		return mealPlanNumber;
	}

	public void setMealPlanNumber(Integer mealPlanNumber) {
		this.mealPlanNumber = mealPlanNumber;
	}

	/**
	 * Appends four label/value pairs in a fixed order (schedule, stowing list, meal plan, due
	 * date) and adds null values unchanged.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		list.add(new Tuple<>(Words.FlightSchedule, this.flightScheduleNumber));
		list.add(new Tuple<>(Words.StowingList, this.stowingListNumber));
		list.add(new Tuple<>(Words.MealPlan, this.mealPlanNumber));
		list.add(new Tuple<>(Words.DueDate, this.dueDate));
	}
}
