/*
 * Adds to the production job DTO a single reference to the product charge the job produced, held
 * as a plain field with a getter and a setter.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.ProductProductionJob")
public class ProductProductionJobComplete extends ProductionJobComplete {

    /**
     * producedCharge starts null and is stored by reference; nothing here ties it to the job's
     * associated targets or changes jobDone when it is set.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductChargeComplete producedCharge;

    public ProductProductionJobComplete() {
        super();
    }

    /**
     * @return the producedCharge
     */
    public ProductChargeComplete getProducedCharge() {
        return this.producedCharge;
    }

    /**
     * @param producedCharge the producedCharge to set
     */
    public void setProducedCharge(ProductChargeComplete producedCharge) {
        this.producedCharge = producedCharge;
    }

}
