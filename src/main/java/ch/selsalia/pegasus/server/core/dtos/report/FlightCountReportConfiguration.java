/*
 * Holds the options for a flight count report on one flight: a single department and a list of
 * departments, both cost centers. The only constructor fixes the report type FLIGHT_COUNT_REPORT
 * and PDF output with no stylesheet, and it also serves as the no-argument constructor that JAXB
 * needs.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class FlightCountReportConfiguration extends SingleDTOReportConfiguration<FlightReference> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	/**
	 * The list starts empty, so getDepartments on a new object returns an empty list rather than
	 * null. The getter hands out the live list, so a caller who adds to it changes this
	 * configuration.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CostCenterComplete> departments = new ArrayList<>();

	public FlightCountReportConfiguration() {
		super(ReportTypeE.FLIGHT_COUNT_REPORT, ReportingOutputFormatE.PDF, null);
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	public CostCenterComplete getDepartment() {
		return department;
	}

	public List<CostCenterComplete> getDepartments() {
		return departments;
	}

	/**
	 * The setter stores the caller's list itself, and a null argument makes getDepartments return
	 * null.
	 */
	public void setDepartments(List<CostCenterComplete> departments) {
		this.departments = departments;
	}

}
