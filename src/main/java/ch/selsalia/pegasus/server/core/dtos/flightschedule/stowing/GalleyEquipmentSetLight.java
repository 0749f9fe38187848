/*
 * Lightweight DTO of a galley equipment set that carries only a galley code beyond the identity
 * inherited from ADTO. Sets are ordered by galley code. JAXB callbacks register each instance in
 * XmlCache, keyed by id and falling back to clientOId.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.GalleyEquipmentSet")
public class GalleyEquipmentSetLight extends ADTO implements Comparable<GalleyEquipmentSetLight> {

    @XmlAttribute
    private String galleyCode;

    /**
     * Returns null when no galley code is set.
     */
    @Override
    public String toString() {
        return getGalleyCode();
    }

    public String getGalleyCode() {
        return galleyCode;
    }

    public void setGalleyCode(String galleyCode) {
        this.galleyCode = galleyCode;
    }

    /**
     * Orders a null code before any non-null code and treats two nulls as equal; otherwise uses
     * String's case-sensitive order, so "B" sorts before "a" and null before "A".
     */
    @Override
    public int compareTo(GalleyEquipmentSetLight o) {
        if (galleyCode == null) {
            return o.getGalleyCode() == null ? 0 : -1;
        }
        if (o.getGalleyCode() == null) {
            return 1;
        }

        return galleyCode.compareTo(o.getGalleyCode());
    }

    public void afterMarshal(Unmarshaller m, Object o) {
        XmlCache.getXmlCache().put(getId() != null ? getId() : getClientOId(), this);
    }

    /**
     * Delegates to afterMarshal so that a subclass override of it also runs after unmarshalling.
     */
    public void afterUnmarshal(Unmarshaller m, Object o) {
        afterMarshal(m, o);
    }

    public void beforeMarshal(Marshaller m) {
        XmlCache.getXmlCache().put(getId() != null ? getId() : getClientOId(), this);
    }
}
