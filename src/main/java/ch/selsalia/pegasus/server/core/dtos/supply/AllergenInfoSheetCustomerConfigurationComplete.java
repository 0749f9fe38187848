/*
 * Carries one customer's allergen info sheet layout settings between server and client, tied to a
 * haul type and a cabin class and holding three optional print settings. Each field has a matching
 * getter and setter with no checks, so any value, including null, is stored as given and read back
 * unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The DTO target is a fully qualified class name held in a string, so the compiler does not catch
 * a rename or move of that entity class. FIELD access makes JAXB read and write the private fields
 * directly rather than going through the accessors.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.AllergenInfoSheetCustomerConfiguration")
public class AllergenInfoSheetCustomerConfigurationComplete extends ADTO {
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private HaulTypeComplete haulType;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete cabinClass;
    /**
     * These wrapper types let a value be absent: an unset count or flag comes back as null, so
     * callers must not unbox it without checking.
     */
    @XmlAttribute
    private Integer cabinClassCount;
    @XmlAttribute
    private Boolean printAllergenCodeIndexAfterEachClass;
    @XmlAttribute
    private Integer allergenCodeIndexCount;

    public HaulTypeComplete getHaulType() {
        return haulType;
    }

    public void setHaulType(HaulTypeComplete haulType) {
        this.haulType = haulType;
    }

    public CabinClassComplete getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(CabinClassComplete cabinClass) {
        this.cabinClass = cabinClass;
    }

    public Integer getCabinClassCount() {
        return cabinClassCount;
    }

    public void setCabinClassCount(Integer cabinClassCount) {
        this.cabinClassCount = cabinClassCount;
    }

    public Boolean getPrintAllergenCodeIndexAfterEachClass() {
        return printAllergenCodeIndexAfterEachClass;
    }

    public void setPrintAllergenCodeIndexAfterEachClass(Boolean printAllergenCodeIndexAfterEachClass) {
        this.printAllergenCodeIndexAfterEachClass = printAllergenCodeIndexAfterEachClass;
    }

    public Integer getAllergenCodeIndexCount() {
        return allergenCodeIndexCount;
    }

    public void setAllergenCodeIndexCount(Integer allergenCodeIndexCount) {
        this.allergenCodeIndexCount = allergenCodeIndexCount;
    }
}
