/*
 * Holds one cabin class with three passenger counts for a flight import, serialized to XML with
 * FIELD access.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.EdelweissPassengerImport")
public class EdelweissPassengerImportComplete extends ADTO {

    /**
     * `clazz` is not an XML attribute, so it becomes a child element. Neither constructor sets it.
     */
    private CabinClassComplete clazz;

    /**
     * The three counts are Long wrappers and may be null. The class never checks sign, range or
     * how they relate to each other.
     */
    @XmlAttribute
    private Long configCount;

    @XmlAttribute
    private Long bookedCount;

    @XmlAttribute
    private Long flownCount;

    /**
     * Sets the three counts in argument order (config, booked, flown) and leaves `clazz` null, so
     * callers must call `setClazz` themselves.
     */
    public EdelweissPassengerImportComplete(Long configCount, Long bookedCount, Long flownCount) {
        this.configCount = configCount;
        this.bookedCount = bookedCount;
        this.flownCount = flownCount;
    }

    /**
     * The no-argument constructor is needed by JAXB to create instances when reading XML.
     */
    public EdelweissPassengerImportComplete() {
    }

    public CabinClassComplete getClazz() {
        return clazz;
    }

    public void setClazz(CabinClassComplete clazz) {
        this.clazz = clazz;
    }

    public Long getConfigCount() {
        return configCount;
    }

    public void setConfigCount(Long configCount) {
        this.configCount = configCount;
    }

    public Long getBookedCount() {
        return bookedCount;
    }

    public void setBookedCount(Long bookedCount) {
        this.bookedCount = bookedCount;
    }

    public Long getFlownCount() {
        return flownCount;
    }

    public void setFlownCount(Long flownCount) {
        this.flownCount = flownCount;
    }
}
