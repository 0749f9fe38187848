/*
 * Unit DTO that JAXB writes as a flat element of attributes: the links to the super unit, sub unit
 * and unit system are XmlTransient, so beforeMarshal copies each linked object's id into a
 * matching Long attribute, and after reading, afterUnmarshal turns those ids back into objects
 * through the shared XmlCache. A unit read inside a ListWrapper is only registered in the cache,
 * while any other unit resolves its links at once, walking up the super chain and down the sub
 * chain. Lookups only find objects already put in the cache during the same unmarshalling.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.calculator.IUnit;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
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
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Unit")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class UnitComplete extends AMasterDataComplete implements IUnit {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(UnitComplete.class);

    /**
     * Read-only link to the unit above; it is not written to XML itself but travels as
     * superUnitId.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    @XmlTransient
    private UnitComplete superUnit;

    /**
     * Id mirror of superUnit used only for XML: beforeMarshal fills it and resolveParents reads
     * it.
     */
    @IgnoreField
    @XmlAttribute
    private Long superUnitId;


    /**
     * Link to the unit below, carried in XML as subUnitId.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private UnitComplete subUnit;

    @IgnoreField
    @XmlAttribute
    private Long subUnitId;


    @XmlTransient
    private UnitSystemComplete unitSystem;

    /**
     * Read by resolveReferences, and checked in afterUnmarshal to catch a unit system that is
     * still unlinked.
     */
    @IgnoreField
    @XmlAttribute
    private Long unitSystemId;


    @XmlAttribute
    private Integer conversionFactor;

    /**
     * Maps to the target entity's unitName property rather than to name.
     */
    @DTOField(target = "unitName")
    @XmlAttribute
    private String name;

    @XmlAttribute
    private String shortName;

    @DTOField(nullable = false)
    @XmlAttribute
    private Boolean display;

    @XmlAttribute
    private Boolean recipeYieldUnit;

    /**
     * XML identity of the unit, the decimal text of getId(); for example id 42 is written as "42"
     * and used by references to this unit.
     */
    @XmlID
    public String getUnitId() {
        return Long.toString(getId());
    }

    /**
     * Accepts and discards the value, since the id is always derived from getId.
     */
    public void setUnitId(String sid) {
        //get ignored
    }

    public UnitComplete() {
    }

    public UnitComplete(String name, String shortName) {
        this();
        this.name = name;
        this.shortName = shortName;
    }

    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(Boolean display) {
        this.display = display;
    }

    @Override
    public UnitComplete getSubUnit() {
        return subUnit;
    }

    public Integer getConversionFactor() {
        return conversionFactor;
    }

    public String getName() {
        return name;
    }

    @Override
    public UnitComplete getSuperUnit() {
        return superUnit;
    }

    public String getShortName() {
        return shortName;
    }

    public void setSubUnit(UnitComplete subUnit) {
        this.subUnit = subUnit;
    }

    public void setConversionFactor(Integer conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuperUnit(UnitComplete superUnit) {
        this.superUnit = superUnit;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Shows only the short name, so a unit with no shortName prints as null.
     */
    @Override
    public String toString() {
        return shortName;
    }

    public Boolean getRecipeYieldUnit() {
        return recipeYieldUnit;
    }

    public void setRecipeYieldUnit(Boolean recipeYieldUnit) {
        this.recipeYieldUnit = recipeYieldUnit;
    }

    @Override
    public UnitSystemComplete getUnitSystem() {
        return unitSystem;
    }

    public void setUnitSystem(UnitSystemComplete unitSystem) {
        this.unitSystem = unitSystem;
    }

    public Long getUnitSystemId() {
        return unitSystemId;
    }

    public void setUnitSystemId(Long unitSystemId) {
        this.unitSystemId = unitSystemId;
    }

    public Long getSuperUnitId() {
        return superUnitId;
    }

    public void setSuperUnitId(Long superUnitId) {
        this.superUnitId = superUnitId;
    }

    public Long getSubUnitId() {
        return subUnitId;
    }

    public void setSubUnitId(Long subUnitId) {
        this.subUnitId = subUnitId;
    }


    /**
     * JAXB callback run just before this unit is written: it copies the ids of the set links into
     * the id attributes. A null link leaves its id attribute as it was, and any error is logged
     * and swallowed so writing goes on.
     */
    public void beforeMarshal(Marshaller m) {
        try {
            if (getUnitSystem() != null) {
                setUnitSystemId(this.getUnitSystem().getId());
            }
            if (getSuperUnit() != null) {
                setSuperUnitId(this.getSuperUnit().getId());
            }
            if (getSubUnit() != null) {
                setSubUnitId(this.getSubUnit().getId());
            }
        } catch (Throwable e) {
            logger.error("", e);
        }
    }

    /**
     * JAXB callback after this unit is read. Inside a ListWrapper the unit is only put in the
     * cache under its id; otherwise it links its unit system, its super chain and its sub chain at
     * once.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof ListWrapper) {
            XmlCache.getXmlCache().put(this.getId(), this);
        } else {
            this.resolveReferences();
            this.resolveParents();
            this.resolveChilds();
        }
        // Runs after both branches, so a listed unit whose system is already cached gets it linked
        // here; for example unitSystemId 7 with system 7 in the cache sets unitSystem.
        if (getUnitSystem() == null && getUnitSystemId() != null) {
            this.resolveReferences();
        }
    }

    /**
     * Sets superUnit from the cache by superUnitId, then recurses up so each ancestor gets its own
     * super unit and unit system. With no id stored, an already set superUnit is kept and still
     * walked. The chain must end at a unit with no super unit for the recursion to stop.
     */
    public void resolveParents() {
        if (getSuperUnitId() != null) {
            setSuperUnit((UnitComplete) XmlCache.getXmlCache().get(getSuperUnitId()));
        }
        if (getSuperUnit() != null) {
            getSuperUnit().resolveParents();
            getSuperUnit().resolveReferences();
        }
    }

    /**
     * Mirror of resolveParents for the sub chain: links subUnit by subUnitId, then recurses down,
     * also linking each child's unit system; the chain must end at a unit with no sub unit.
     */
    public void resolveChilds() {
        if (getSubUnitId() != null) {
            setSubUnit((UnitComplete) XmlCache.getXmlCache().get(getSubUnitId()));
        }
        if (getSubUnit() != null) {
            getSubUnit().resolveChilds();
            getSubUnit().resolveReferences();
        }
    }

    /**
     * Links the unit system from the cache by unitSystemId; with no id the current unitSystem
     * stays as it is.
     */
    public void resolveReferences() {
        if (getUnitSystemId() != null) {
            setUnitSystem((UnitSystemComplete) XmlCache.getXmlCache().get(getUnitSystemId()));
        }
    }
}
