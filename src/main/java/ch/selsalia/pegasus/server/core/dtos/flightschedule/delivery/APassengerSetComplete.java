/*
 * Abstract base for passenger sets: a proxied cabin class and an aggregation mode, with the legs
 * supplied by each subclass through getLegs. The DTO annotation maps it to the APassengerSet
 * entity. DTOImplementations and XmlSeeAlso both list PassengerSetTemplateComplete and
 * PassengerSetComplete, and XmlSeeAlso lets JAXB bind those concrete types where this abstract
 * type is declared.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.APassengerSet")
@DTOImplementations({ PassengerSetTemplateComplete.class, PassengerSetComplete.class })
@XmlSeeAlso({ PassengerSetTemplateComplete.class, PassengerSetComplete.class })
public abstract class APassengerSetComplete extends ADTO {

    public abstract List<? extends IStowingListLegComplete> getLegs();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete paxClass;

    // New sets start in SUM mode, and the setter can replace that default with null.
    private PaxAggregationModeE aggregationMode = PaxAggregationModeE.SUM;

    // Delegates to paxClass, so paxClass must be set before any call, including calls made through
    // a list's toString in LinearFunctionComplete.
    @Override
    public String toString() {
        return this.paxClass.toString();
    }

    public CabinClassComplete getPaxClass() {
        return this.paxClass;
    }

    public void setPaxClass(CabinClassComplete paxClass) {
        this.paxClass = paxClass;
    }

    public PaxAggregationModeE getAggregationMode() {
        return this.aggregationMode;
    }

    public void setAggregationMode(PaxAggregationModeE aggregationMode) {
        this.aggregationMode = aggregationMode;
    }

}
