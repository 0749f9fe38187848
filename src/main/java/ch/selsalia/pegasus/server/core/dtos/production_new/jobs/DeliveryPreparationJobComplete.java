/*
 * Concrete DeliveryJobComplete subclass that holds ProductChargePartComplete entries as
 * usedCharges and one FlightPreparationChargeComplete as preparationCharge, besides the inherited
 * flight link. FlightPreparationChargeComplete here is the same type that
 * DeliveryLoadToTruckJobComplete keeps in its own usedCharges list.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.FlightPreparationChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ProductChargePartComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.DeliveryPreparationJob")
public class DeliveryPreparationJobComplete extends DeliveryJobComplete {

    /**
     * The list starts empty, so getUsedCharges never returns null until setUsedCharges is given
     * null. The setter stores the reference without copying it, so later changes by the caller
     * show through.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<ProductChargePartComplete> usedCharges = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightPreparationChargeComplete preparationCharge;

	public DeliveryPreparationJobComplete() {
        super();
    }

    public List<ProductChargePartComplete> getUsedCharges() {
        return usedCharges;
    }

    public void setUsedCharges(List<ProductChargePartComplete> usedCharges) {
        this.usedCharges = usedCharges;
    }

    public FlightPreparationChargeComplete getPreparationCharge() {
        return preparationCharge;
    }

    public void setPreparationCharge(FlightPreparationChargeComplete preparationCharge) {
        this.preparationCharge = preparationCharge;
    }
}
