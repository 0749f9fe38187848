/*
 * Carries one flight-delivery charge between server and client: the job that created it, when it
 * was created, the user who created it and the flight it belongs to. JAXB reads and writes the
 * four fields directly. The @DTO target links the class to the FlightDeliverCharge entity for
 * mapping. Nothing checks or links the fields, so each may be null and they can be set in any
 * order.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryLoadToTruckJobComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Field access means JAXB binds the fields and ignores the accessors below, so renaming a field
 * renames its XML element.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO ( target = "ch.selsalia.pegasus.server.core.entities.production_new.charges.FlightDeliverCharge")
public class FlightDeliverChargeComplete extends ADTO {
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private DeliveryLoadToTruckJobComplete creationJob;
	// java.sql.Timestamp has no no-argument constructor, so JAXB needs this adapter to write and
	// read the value.
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp creationDate;
	// The setters store the reference they are given and the getters return it, so caller and DTO
	// share the same UserLight or FlightLight object.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;
	
	public DeliveryLoadToTruckJobComplete getCreationJob() {
		return this.creationJob;
	}
	
	public void setCreationJob(final DeliveryLoadToTruckJobComplete creationJob) {
		this.creationJob = creationJob;
	}
	
	public Timestamp getCreationDate() {
		return this.creationDate;
	}
	
	public void setCreationDate(final Timestamp creationDate) {
		this.creationDate = creationDate;
	}
	
	public UserLight getCreationUser() {
		return this.creationUser;
	}
	
	public void setCreationUser(final UserLight creationUser) {
		this.creationUser = creationUser;
	}
	
	public FlightLight getFlight() {
		return this.flight;
	}
	
	public void setFlight(final FlightLight flight) {
		this.flight = flight;
	}
}
