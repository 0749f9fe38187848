/*
 * Abstract base DTO for delivery jobs that adds a FlightLight reference to JobComplete.
 * DeliveryLoadToTruckJobComplete and DeliveryPreparationJobComplete are listed as its concrete
 * forms. XmlSeeAlso names the same two classes, so JAXB binds them in one context and can marshal
 * a DeliveryJobComplete reference as either subclass.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.DeliveryJob")
@DTOImplementations({ DeliveryLoadToTruckJobComplete.class, DeliveryPreparationJobComplete.class })
@XmlSeeAlso({ DeliveryLoadToTruckJobComplete.class, DeliveryPreparationJobComplete.class })
public abstract class DeliveryJobComplete extends JobComplete {

	// The flight link carries PROXYNODE mode, as the other single-object links in these jobs do.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;
	
	public DeliveryJobComplete() {
		super();
	}
	
	public FlightLight getFlight() {
		return flight;
	}

	public void setFlight(FlightLight flight) {
		this.flight = flight;
	}
}
