/*
 * Carries one flight-preparation charge between server and client: the preparation job that
 * created it, the creation time, the creating user and the flight. It has the same shape as the
 * delivery charge DTO except for the job type. JAXB binds the fields directly, and the @DTO target
 * names the FlightPreparationCharge entity for mapping. Nothing checks or links the fields, so
 * each may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryPreparationJobComplete;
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
 * Because access is by field, adding or renaming a field here changes the XML form even if no
 * accessor is added.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO ( target = "ch.selsalia.pegasus.server.core.entities.production_new.charges.FlightPreparationCharge")
public class FlightPreparationChargeComplete extends ADTO {
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private DeliveryPreparationJobComplete creationJob;
	// The adapter converts the Timestamp, which JAXB cannot construct by itself, to and from its
	// XML text.
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp creationDate;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;
	
	// Returns the stored job object itself, not a copy, so changes made by the caller show in this
	// DTO.
	public DeliveryPreparationJobComplete getCreationJob() {
		return this.creationJob;
	}
	
	public void setCreationJob( DeliveryPreparationJobComplete creationJob ) {
		this.creationJob = creationJob;
	}
	
	public Timestamp getCreationDate() {
		return this.creationDate;
	}
	
	public void setCreationDate( Timestamp creationDate ) {
		this.creationDate = creationDate;
	}
	
	public UserLight getCreationUser() {
		return this.creationUser;
	}
	
	public void setCreationUser( UserLight creationUser ) {
		this.creationUser = creationUser;
	}
	
	public FlightLight getFlight() {
		return this.flight;
	}
	
	public void setFlight( FlightLight flight ) {
		this.flight = flight;
	}
}
