/*
 * Maps one flight key string onto a cabin class for the flight import, as a DTO that JAXB
 * serializes from its fields. No constructor is declared, so Java supplies the public no-argument
 * one that JAXB needs to create instances.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.EdelweissCabinMapping")
public class EdelweissCabinMappingComplete extends ADTO {

    /**
     * Has no XML annotation, so with FIELD access the cabin class is written as a nested child
     * element.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete cabinClass;

    /**
     * Written as an attribute; a null key is left out of the XML rather than written as an empty
     * value.
     */
    @XmlAttribute
    private String limeFlightKey;

    /**
     *
     * @return the cabin class that is referenced in this mapping
     */
    public CabinClassComplete getCabinClass() {
        return this.cabinClass;
    }

    /**
     *
     * @param cabinClass the cabin class that is referenced in this mapping
     */
    public void setCabinClass(CabinClassComplete cabinClass) {
        this.cabinClass = cabinClass;
    }

    /**
     *
     * @return the mapping flight key
     */
    public String getLimeFlightKey() {
        return this.limeFlightKey;
    }

    /**
     *
     * @param limeFlightKey the mapping flight key
     */
    public void setLimeFlightKey(String limeFlightKey) {
        this.limeFlightKey = limeFlightKey;
    }

}
