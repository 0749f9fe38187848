/*
 * Holds the settings for the returns count report: departments, flights, a time period, a customer
 * and whether to group by tray, with FlightReference as the type argument given to the parent. The
 * two constructors set it up differently. The no-argument one, which JAXB needs for unmarshalling,
 * only sets groupByTray. The three-argument one also passes report type, format and stylesheet to
 * the parent and starts both lists empty.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ReturnsCountReportConfiguration extends SingleDTOReportConfiguration<FlightReference> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CostCenterComplete> departments;

	@XmlAttribute
	private Boolean groupByTray;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<FlightReference> flights;

    private TimestampPeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    /**
     * Leaves departments and flights null, so code that iterates them on an instance made this way
     * needs a null check first.
     */
    public ReturnsCountReportConfiguration() {

		this.groupByTray = false;
	}

	public ReturnsCountReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format, ReportFileComplete stylesheet) {

		super(reportType, format, stylesheet);
		this.groupByTray = false;

		// Goes through the setter while departments is assigned directly. Both just store a new
		// empty list.
		this.setFlights(new ArrayList<>());
		this.departments = new ArrayList<>();
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller alter this
	 * configuration; getDepartments behaves the same.
	 */
	public List<FlightReference> getFlights() {

        return this.flights;
    }

    public void setFlights(List<FlightReference> flights) {

        this.flights = flights;
    }

    public TimestampPeriodComplete getPeriod() {

        return this.period;
    }

    public void setPeriod(TimestampPeriodComplete period) {

        this.period = period;
    }

    public CustomerLight getCustomer() {

        return this.customer;
    }

    public void setCustomer(CustomerLight customer) {

        this.customer = customer;
    }

	public List<CostCenterComplete> getDepartments() {

        return this.departments;
    }

	public void setDepartments(List<CostCenterComplete> departments) {

        this.departments = departments;
    }

	public Boolean getGroupByTray() {

		return this.groupByTray;
	}

	public void setGroupByTray(Boolean groupByTray) {

		this.groupByTray = groupByTray;
	}
}
