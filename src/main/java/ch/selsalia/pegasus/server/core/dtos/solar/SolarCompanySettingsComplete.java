/*
 * Carries one company-level solar setting, the solar customer, as an XML-bound transfer object
 * that the DTO annotation maps onto the SolarCompanySettings entity, with everything else
 * inherited from ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.solar;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.solar.SolarCompanySettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SolarCompanySettingsComplete extends ADTO {

    /**
     * Kept as a CustomerLight rather than a full customer DTO; it stays null until
     * setSolarCustomer is called.
     */
    private CustomerLight solarCustomer;

    /**
     * @return the solarCustomer
     */
    public CustomerLight getSolarCustomer() {
        return solarCustomer;
    }

    /**
     * @param solarCustomer the solarCustomer to set
     */
    public void setSolarCustomer(CustomerLight solarCustomer) {
        this.solarCustomer = solarCustomer;
    }
}
