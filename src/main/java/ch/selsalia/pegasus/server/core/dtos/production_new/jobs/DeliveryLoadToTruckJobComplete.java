/*
 * Concrete DeliveryJobComplete subclass that holds a list of FlightPreparationChargeComplete
 * entries as usedCharges and one FlightDeliverChargeComplete as deliverCharge, on top of the
 * inherited flight link. JAXB binds these fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.FlightDeliverChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.FlightPreparationChargeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.DeliveryLoadToTruckJob")

public class DeliveryLoadToTruckJobComplete extends DeliveryJobComplete {
	
	/**
	 * PROXYLIST marks the list and PROXYNODE the single charge. The list starts empty, but
	 * setUsedCharges keeps whatever reference it is given, null included, and getUsedCharges hands
	 * out that same live list.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<FlightPreparationChargeComplete> usedCharges = new ArrayList<>();
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightDeliverChargeComplete deliverCharge;
	
	public DeliveryLoadToTruckJobComplete() {
		super();
	}
	
	

	public List<FlightPreparationChargeComplete> getUsedCharges() {
		return usedCharges;
	}



	public void setUsedCharges(List<FlightPreparationChargeComplete> usedCharges) {
		this.usedCharges = usedCharges;
	}



	public FlightDeliverChargeComplete getDeliverCharge() {
		return deliverCharge;
	}



	public void setDeliverCharge(FlightDeliverChargeComplete deliverCharge) {
		this.deliverCharge = deliverCharge;
	}

}
