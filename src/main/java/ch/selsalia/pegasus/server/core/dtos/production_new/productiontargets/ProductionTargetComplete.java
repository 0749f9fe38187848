/*
 * Abstract root DTO for production targets. It holds the schedule, planned duration, department,
 * customer, quantity, flight, and the users and timestamps that record when a job started and
 * ended, plus a done flag. With FIELD access, JAXB reads and writes the private fields directly,
 * so the plain getters and setters are for Java callers only. The three Timestamp fields go
 * through SqlTimestampAdapter for XML. The department, customer, flight and user references are
 * marked PROXYNODE for client logic, while duration and quantity are not.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.productiontargets.ProductionTarget")
@XmlSeeAlso(value = { DeliveryProductionTargetComplete.class, ProductionProductionTargetComplete.class, DeliveryLoadToTruckTargetComplete.class,
		DeliveryPreparationTargetComplete.class, ProductProductionTargetComplete.class, RecipeProductionTargetComplete.class })
@DTOImplementations({ DeliveryLoadToTruckTargetComplete.class, DeliveryPreparationTargetComplete.class, ProductProductionTargetComplete.class,
		RecipeProductionTargetComplete.class })
public abstract class ProductionTargetComplete extends ADTO {

	// The SqlTimestampAdapter conversion applies to jobSchedule, jobStart and jobEnd, each
	// annotated the same way.
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp jobSchedule;

	private TimeDurationComplete duration;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	private QuantityComplete quantity;

	// As an @XmlAttribute, jobDone is written on the element itself rather than as a child.
	// Because it is a boxed Boolean, a null value is simply omitted from the XML, so readers must
	// treat null apart from false.
	@XmlAttribute
	private Boolean jobDone;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight jobStartUser;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp jobStart;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight jobEndUser;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp jobEnd;

	// Explicit no-argument constructor. JAXB needs it to create instances when reading XML, and
	// the concrete subclasses' implicit constructors call it.
	public ProductionTargetComplete() {
	}

	public Timestamp getJobSchedule() {
		return this.jobSchedule;
	}

	public void setJobSchedule(Timestamp jobSchedule) {
		this.jobSchedule = jobSchedule;
	}

	public TimeDurationComplete getDuration() {
		return this.duration;
	}

	public void setDuration(TimeDurationComplete duration) {
		this.duration = duration;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public QuantityComplete getQuantity() {
		return this.quantity;
	}

	public void setQuantity(QuantityComplete quantity) {
		this.quantity = quantity;
	}

	public Boolean getJobDone() {
		return this.jobDone;
	}

	public void setJobDone(Boolean jobDone) {
		this.jobDone = jobDone;
	}

	public UserLight getJobStartUser() {
		return this.jobStartUser;
	}

	public void setJobStartUser(UserLight jobStartUser) {
		this.jobStartUser = jobStartUser;
	}

	public Timestamp getJobStart() {
		return this.jobStart;
	}

	public void setJobStart(Timestamp jobStart) {
		this.jobStart = jobStart;
	}

	public UserLight getJobEndUser() {
		return this.jobEndUser;
	}

	public void setJobEndUser(UserLight jobEndUser) {
		this.jobEndUser = jobEndUser;
	}

	public Timestamp getJobEnd() {
		return this.jobEnd;
	}

	public void setJobEnd(Timestamp jobEnd) {
		this.jobEnd = jobEnd;
	}

	// Flight's accessors come last, out of field order, but they otherwise follow the same direct
	// get/set pattern as the others.
	public FlightLight getFlight() {
		return this.flight;
	}

	public void setFlight(FlightLight flight) {
		this.flight = flight;
	}

}
