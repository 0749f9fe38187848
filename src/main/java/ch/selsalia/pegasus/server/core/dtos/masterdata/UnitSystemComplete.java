/*
 * Unit system DTO that links a max unit and a base unit. As in UnitComplete, these links are
 * XmlTransient and cross XML as id attributes: beforeMarshal fills maxUnitId and baseUnitId,
 * afterUnmarshal registers the system in the XmlCache under its id, and resolveReferences later
 * swaps the ids back for cached units. afterUnmarshal never calls resolveReferences itself, so it
 * has to be called once the units are in the cache.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.calculator.IUnitSystem;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.UnitSystem")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class UnitSystemComplete extends AMasterDataComplete implements IUnitSystem {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(UnitSystemComplete.class);

    /**
     * Declared non-nullable for DTO mapping; in XML it is carried only as maxUnitId.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private UnitComplete maxUnit;

    @IgnoreField
    @XmlAttribute
    private Long maxUnitId;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private UnitComplete baseUnit;

    @IgnoreField
    @XmlAttribute
    private Long baseUnitId;
    @XmlAttribute
    private String name;

    public UnitComplete getBaseUnit() {
        return baseUnit;
    }

    public void setBaseUnit(UnitComplete baseUnit) {
        this.baseUnit = baseUnit;
    }

    public UnitComplete getMaxUnit() {
        return maxUnit;
    }

    public void setMaxUnit(UnitComplete maxUnit) {
        this.maxUnit = maxUnit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getMaxUnitId() {
        return maxUnitId;
    }

    public void setMaxUnitId(Long maxUnitId) {
        this.maxUnitId = maxUnitId;
    }

    public Long getBaseUnitId() {
        return baseUnitId;
    }

    public void setBaseUnitId(Long baseUnitId) {
        this.baseUnitId = baseUnitId;
    }

    /**
     * Copies the ids of the set units into the attributes before writing; a null unit leaves its
     * id as it was, and any error is logged and swallowed.
     */
    public void beforeMarshal(Marshaller m) {
        try {
            if (getBaseUnit() != null) {
                setBaseUnitId(getBaseUnit().getId());
            }
            if (getMaxUnit() != null) {
                setMaxUnitId(getMaxUnit().getId());
            }

        } catch (Throwable e) {
            logger.error("", e);
        }
    }

    /**
     * Only registers the system by id, so units read later can find it through their own
     * resolveReferences.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        XmlCache.getXmlCache().put(this.getId(), this);
    }

    /**
     * Replaces maxUnit and baseUnit with cached units by id; a missing id leaves the current link
     * unchanged.
     */
    public void resolveReferences() {
        if (getMaxUnitId() != null) {
            setMaxUnit((UnitComplete) XmlCache.getXmlCache().get(getMaxUnitId()));
        }
        if (getBaseUnitId() != null) {
            setBaseUnit((UnitComplete) XmlCache.getXmlCache().get(getBaseUnitId()));
        }
    }


}
