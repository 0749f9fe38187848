/*
 * Holds, for one department given as a cost center, the store to produce from and the store to
 * produce to. It is a plain mutable bean exchanged through JAXB field access. Each setter stores
 * its argument unchanged, with no check that the stores are set or that they differ.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.JobDepartmentConfiguration")
public class JobDepartmentConfigurationComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete department;

    /**
     * produceFrom and produceTo are independent references of the same light store type; nothing
     * here ties either one to the department.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight produceFrom;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight produceTo;

    /**
     * No field defaults are set, so a new configuration has a null department and null stores
     * until the setters run.
     */
    public JobDepartmentConfigurationComplete() {
        super();
    }

    /**
     * @return the department
     */
    public CostCenterComplete getDepartment() {
        return this.department;
    }

    /**
     * @param department the department to set
     */
    public void setDepartment(CostCenterComplete department) {
        this.department = department;
    }

    /**
     * @return the produceFrom
     */
    public StoreLight getProduceFrom() {
        return produceFrom;
    }

    /**
     * @param produceFrom the produceFrom to set
     */
    public void setProduceFrom(StoreLight produceFrom) {
        this.produceFrom = produceFrom;
    }

    /**
     * @return the produceTo
     */
    public StoreLight getProduceTo() {
        return produceTo;
    }

    /**
     * @param produceTo the produceTo to set
     */
    public void setProduceTo(StoreLight produceTo) {
        this.produceTo = produceTo;
    }

}
