/*
 * Mutable DTO mapped to the DeliverySlipBoxConfig entity and bound to XML by JAXB through its
 * fields. It holds a name, a list of cabin classes and a flag; name and the flag are written as
 * XML attributes, while the class list becomes nested elements.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.DeliverySlipBoxConfig")
public class DeliverySlipBoxConfigComplete extends ADTO {

    @XmlAttribute
    private String name;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CabinClassComplete> usedClasses;

    /**
     * Starts as false rather than null, but the setter accepts null, so a read can still return
     * null after setUseWithoutClass(null).
     */
    @XmlAttribute
    private Boolean useWithoutClass = false;

    public DeliverySlipBoxConfigComplete() {
        // Starts with an empty list so getUsedClasses returns a list before any setter runs;
        // setUsedClasses later stores the given reference as is.
        this.usedClasses = new ArrayList<CabinClassComplete>();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CabinClassComplete> getUsedClasses() {
        return this.usedClasses;
    }

    public void setUsedClasses(List<CabinClassComplete> usedClasses) {
        this.usedClasses = usedClasses;
    }

    public Boolean getUseWithoutClass() {
        return this.useWithoutClass;
    }

    public void setUseWithoutClass(Boolean useWithoutClass) {
        this.useWithoutClass = useWithoutClass;
    }

}
