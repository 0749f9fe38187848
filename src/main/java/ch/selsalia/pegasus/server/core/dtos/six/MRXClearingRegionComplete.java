/*
 * Clearing region DTO mapped to the MRXClearingRegion entity, holding a clearing id and a name; it
 * has no logic beyond accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXClearingRegion")
public class MRXClearingRegionComplete extends ADTO {

    /**
     * Both fields are XML attributes, so the whole region serializes as a single element with no
     * children.
     */
    @XmlAttribute
    private String clearingId;

    @XmlAttribute
    private String name;

    public String getClearingId() {
        return clearingId;
    }

    public void setClearingId(String clearingId) {
        this.clearingId = clearingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
