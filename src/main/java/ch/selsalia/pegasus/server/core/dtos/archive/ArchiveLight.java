/*
 * Middle view of an archive record: to the bare id of ArchiveReference it adds when and by whom
 * the record was created, plus its number and name. JAXB binds the fields directly. Number and
 * name become attributes, the creation date passes through SqlTimestampAdapter, and the creating
 * user becomes a nested element.
 */
package ch.selsalia.pegasus.server.core.dtos.archive;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.archive.CatitArchive")
public class ArchiveLight extends ArchiveReference {

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    /**
     * Of the fields here, only this one carries a ClientLogicNodeMode, and it is the only one that
     * holds another DTO instead of a plain value.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;
    /**
     * Integer, not int, so an unset number stays null and is then left out of the XML instead of
     * appearing as 0.
     */
    @XmlAttribute
    private Integer number;
    @XmlAttribute
    private String name;

    public Timestamp getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public UserLight getCreationUser() {
        return creationUser;
    }

    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
