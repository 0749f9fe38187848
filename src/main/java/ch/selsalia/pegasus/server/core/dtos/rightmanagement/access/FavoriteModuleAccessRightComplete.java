/*
 * Records one module access right as a favourite at a given position, combining a reference to a
 * ModuleAccessRightComplete with an Integer index. Instances are built empty through the
 * no-argument constructor that binding frameworks such as JAXB need, or filled in one step through
 * the two-argument constructor, and are otherwise changed through setters.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.access.FavoriteModuleAccessRight")
public class FavoriteModuleAccessRightComplete extends ADTO {

    /**
     * Marked non-nullable for the DTO layer, so a favourite is expected to point at a module
     * right.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private ModuleAccessRightComplete accessRight;

    /**
     * Written as an XML attribute rather than a child element, and being an Integer it may be
     * null, unlike an int.
     */
    @XmlAttribute
    private Integer                   index;

    public FavoriteModuleAccessRightComplete() {

    }

    public FavoriteModuleAccessRightComplete(final ModuleAccessRightComplete accessRight, final Integer index) {
        this.index = index;
        this.accessRight = accessRight;
    }

    /**
     * @return the index
     */
    public Integer getIndex() {
        return this.index;
    }


    /**
     * @param index the index to set
     */
    public void setIndex(final Integer index) {
        this.index = index;
    }


    /**
     * @return the accessRight
     */
    public ModuleAccessRightComplete getAccessRight() {
        return this.accessRight;
    }


    /**
     * @param accessRight the accessRight to set
     */
    public void setAccessRight(final ModuleAccessRightComplete accessRight) {
        this.accessRight = accessRight;
    }

}
