/*
 * Carries a user's role as an XML element whose role id and role name are attributes, and the DTO
 * annotation ties it to the Role entity. The Long id from the second constructor goes to ADTO,
 * while roleId is a separate Integer set only through setRoleId.
 */
package ch.selsalia.pegasus.server.core.dtos.auth;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * A role of a user, with its id and name.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.auth.Role")
public class RoleComplete extends ADTO {

    @XmlAttribute
    private Integer roleId;

    @XmlAttribute
    private String rolename;

    /**
     * JAXB creates instances through this no-argument constructor when unmarshalling; all fields
     * stay null until set.
     */
    public RoleComplete() {
    }

    public RoleComplete(final Long id) {
        super(id);
    }

    public Integer getRoleId() {
        return this.roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRolename() {
        return this.rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

}
