/*
 * One mapping entry that pairs a cabin class with a cbase class name string;
 * AutoReportingSettingsComplete holds a list of these. The cabin class travels as a proxy-node
 * child element and the name as an XML attribute.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.AutoReportingCabinClassToCBaseMapping")
public class AutoReportingCabinClassToCBaseMappingComplete extends ADTO {

    /**
     * Marked PROXYNODE for the client logic layer; it starts null, so a mapping can exist without
     * a cabin class.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete cabinClass;

    /**
     * Free text; nothing here checks it against any set of names.
     */
    @XmlAttribute
    private String cbaseClassName;

    public CabinClassComplete getCabinClass() {
        return this.cabinClass;
    }

    public void setCabinClass(final CabinClassComplete cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getCbaseClassName() {
        return this.cbaseClassName;
    }

    public void setCbaseClassName(final String cbaseClassName) {
        this.cbaseClassName = cbaseClassName;
    }

}
