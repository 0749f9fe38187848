/*
 * One entry of a cabin class mapping: it links a CabinClassComplete to a name string. JAXB writes
 * the name as an attribute and the class as a nested element. TuiFlySettingsComplete keeps a list
 * of these entries.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.TuiFlyCabinClassMapping")
public class TuiFlyCabinClassMappingComplete extends ADTO {

    /**
     * Neither field has a default, so a new entry holds nulls until both setters are called, and
     * null fields are left out of the XML.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete paxClass;
    @XmlAttribute
    private String tuiFlyName;

    public CabinClassComplete getPaxClass() {
        return paxClass;
    }

    public void setPaxClass(CabinClassComplete paxClass) {
        this.paxClass = paxClass;
    }

    public String getTuiFlyName() {
        return tuiFlyName;
    }

    public void setTuiFlyName(String tuiFlyName) {
        this.tuiFlyName = tuiFlyName;
    }

}
