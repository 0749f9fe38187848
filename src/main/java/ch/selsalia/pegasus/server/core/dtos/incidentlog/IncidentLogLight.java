/*
 * Carries a summary of one incident log record for transfer and XML binding: an incident number,
 * creation and incident timestamps, state, type, decision, error type, causing department,
 * customer and description, on top of the id-based reference it extends. With field access
 * binding, JAXB reads and writes the private fields directly, so the getters and setters serve
 * Java callers only. Instances sort by incident number through compareTo. Every other property has
 * a plain getter and setter with no validation and no derived state.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentLog")
public class IncidentLogLight extends IncidentLogReference implements Comparable<IncidentLogLight> {

	/**
	 * Marked read-only for the DTO mapping and written as an XML attribute; compareTo depends on
	 * it being set.
	 */
	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	/**
	 * Converted through SqlTimestampAdapter on XML output and input. The same adapter sits on
	 * incidentDate, incidentReportDate and deadline, and a new Timestamp field needs it too to be
	 * bound the same way.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp incidentDate;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp incidentReportDate;

	private IncidentStateE state;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp deadline;

	private IncidentTypeE type;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private IncidentErrorTypeComplete errorType;

	@XmlAttribute
	private String incidentDescription;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete causingDepartment;

	private IncidentDecisionE decision;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight facCustomer;

	@XmlAttribute
	private String incidentFACNumber;

	@XmlAttribute
	private Boolean productRelated;

	/**
	 * Starts as false rather than null, unlike productRelated, so an instance built or
	 * unmarshalled without this attribute reports false.
	 */
	@XmlAttribute
	private Boolean aircraftChange = false;

	public String getIncidentFACNumber() {
		return this.incidentFACNumber;
	}

	public void setIncidentFACNumber(String incidentFACNumber) {
		this.incidentFACNumber = incidentFACNumber;
	}

	public Boolean getProductRelated() {
		return this.productRelated;
	}

	public void setProductRelated(Boolean productRelated) {
		this.productRelated = productRelated;
	}

	public Boolean getAircraftChange() {
		return this.aircraftChange;
	}

	public void setAircraftChange(Boolean aircraftChange) {
		this.aircraftChange = aircraftChange;
	}

	/**
	 * Orders ascending by incident number, so numbers 3 and 7 give a negative result. Both objects
	 * need a non-null number, because Integer.compareTo cannot take null and a null own number
	 * cannot be dereferenced.
	 */
	@Override
	public int compareTo(IncidentLogLight o) {
		return this.number.compareTo(o.getNumber());
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getIncidentDate() {
		return this.incidentDate;
	}

	public void setIncidentDate(Timestamp incidentDate) {
		this.incidentDate = incidentDate;
	}

	public Timestamp getIncidentReportDate() {
		return this.incidentReportDate;
	}

	public void setIncidentReportDate(Timestamp incidentReportDate) {
		this.incidentReportDate = incidentReportDate;
	}

	public IncidentStateE getState() {
		return this.state;
	}

	public void setState(IncidentStateE state) {
		this.state = state;
	}

	public Timestamp getDeadline() {
		return this.deadline;
	}

	public void setDeadline(Timestamp deadline) {
		this.deadline = deadline;
	}

	public IncidentTypeE getType() {
		return this.type;
	}

	public void setType(IncidentTypeE type) {
		this.type = type;
	}

	public IncidentErrorTypeComplete getErrorType() {
		return this.errorType;
	}

	public void setErrorType(IncidentErrorTypeComplete errorType) {
		this.errorType = errorType;
	}

	public String getIncidentDescription() {
		return this.incidentDescription;
	}

	public void setIncidentDescription(String incidentDescription) {
		this.incidentDescription = incidentDescription;
	}

	public CostCenterComplete getCausingDepartment() {
		return this.causingDepartment;
	}

	public void setCausingDepartment(CostCenterComplete causingDepartment) {
		this.causingDepartment = causingDepartment;
	}

	public IncidentDecisionE getDecision() {
		return this.decision;
	}

	public void setDecision(IncidentDecisionE decision) {
		this.decision = decision;
	}

	public CustomerLight getFacCustomer() {
		return this.facCustomer;
	}

	public void setFacCustomer(CustomerLight facCustomer) {
		this.facCustomer = facCustomer;
	}

}
