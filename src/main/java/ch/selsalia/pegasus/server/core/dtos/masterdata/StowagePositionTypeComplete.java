/*
 * Transfer object for a stowage position type: name and code as XML attributes, a 3D size, and a
 * list of alternative configurations. Once JAXB has unmarshalled an instance, it registers itself
 * in the shared XmlCache under its id. The dimension accessors remain only as deprecated stubs.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.StowagePositionType")
public class StowagePositionTypeComplete extends AMasterDataComplete {

    private List<StowagePositionTypeAlternativeConfigurationComplete> alternatives;

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String code;

    private Dimension3dComplete size;

    /**
     * Goes through setAlternatives so a new instance never starts with a null list; a later
     * setAlternatives(null) can still clear it.
     */
    public StowagePositionTypeComplete() {
        this.setAlternatives(new ArrayList<StowagePositionTypeAlternativeConfigurationComplete>());
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(final String code) {
        this.code = code;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    public void setAlternatives(final List<StowagePositionTypeAlternativeConfigurationComplete> alternatives) {
        this.alternatives = alternatives;
    }

    public List<StowagePositionTypeAlternativeConfigurationComplete> getAlternatives() {
        return alternatives;
    }

    public Dimension3dComplete getSize() {
        return size;
    }

    public void setSize(final Dimension3dComplete size) {
        this.size = size;
    }

    /**
     * Accepts a GalleyEquipmentDimensionComplete and discards it; the only stored dimension is the
     * size field.
     */
    @Deprecated
    public void setDimension(final GalleyEquipmentDimensionComplete g) {
        // set nothing!
    }

    /**
     * Always returns null, whatever was passed to setDimension.
     */
    @Deprecated
    public GalleyEquipmentDimensionComplete getDimension() {
        return null;
    }

    /**
     * JAXB calls this hook by name after filling the object from XML, so getId() already holds the
     * unmarshalled id when it is used as the cache key.
     */
    public void afterUnmarshal(final Unmarshaller u, final Object parent) {
        XmlCache.getXmlCache().put(this.getId(), this);
    }

}
