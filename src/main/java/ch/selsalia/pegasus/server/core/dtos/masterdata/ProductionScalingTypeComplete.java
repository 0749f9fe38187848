/*
 * Models a production scaling type: a code and a description written as XML attributes, a base
 * unit, and an ordered list of variants. Each variant carries its own validity period and scaling
 * steps. FIELD access binds the fields directly, so the accessors play no part in XML binding. The
 * accessors only read and replace references, with no checks on the values.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ProductionScalingType")
public class ProductionScalingTypeComplete extends AMasterDataComplete {

    /**
     * code.
     */
    @XmlAttribute
    private String code;

    /**
     * description.
     */
    @XmlAttribute
    private String description;

    /**
     * baseUnit.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete baseUnit;

    /**
     * variants.
     */
    private List<ProductionScalingTypeVariantComplete> variants = new ArrayList<ProductionScalingTypeVariantComplete>();

    /**
     * @return the code
     */
    public String getCode() {
        return this.code;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the baseUnit
     */
    public UnitComplete getBaseUnit() {
        return this.baseUnit;
    }

    /**
     * @param baseUnit
     *            the baseUnit to set
     */
    public void setBaseUnit(UnitComplete baseUnit) {
        // Accepts null, leaving the type without a base unit.
        this.baseUnit = baseUnit;
    }

    /**
     * @return the variants
     */
    public List<ProductionScalingTypeVariantComplete> getVariants() {
        // Returns the live list, which starts empty rather than null, so adding to it changes this
        // object's variants directly.
        return this.variants;
    }

    /**
     * @param variants
     *            the variants to set
     */
    public void setVariants(List<ProductionScalingTypeVariantComplete> variants) {
        // Replaces the list reference wholesale, so passing null makes getVariants return null
        // from then on.
        this.variants = variants;
    }

}
