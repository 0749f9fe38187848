/*
 * Carries an inventory transition file as a JAXB-bindable DTO that @DTO maps onto the
 * InventoryTransitionFile entity. It wraps a PegasusFileComplete and adds a finalized flag, a
 * parameter string and a description. With FIELD access, the private fields, not the getters, are
 * what gets marshalled.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryTransitionFile")
public class InventoryTransitionFileComplete extends ADTO {

    private PegasusFileComplete file;

    /**
     * Starts as false, but the boxed type still lets a setter store null.
     */
    @XmlAttribute
    private Boolean finalized = false;

    @XmlAttribute
    private String parameterString;

    @XmlAttribute
    private String description;

    public InventoryTransitionFileComplete() {
        // Empty Constructor
    }

    public String getParameterString() {
        return parameterString;
    }

    public void setParameterString(String parameterString) {
        this.parameterString = parameterString;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PegasusFileComplete getFile() {
        return file;
    }

    public void setFile(PegasusFileComplete file) {
        this.file = file;
    }

    public Boolean getFinalized() {
        return finalized;
    }

    public void setFinalized(Boolean finalized) {
        this.finalized = finalized;
    }

}
