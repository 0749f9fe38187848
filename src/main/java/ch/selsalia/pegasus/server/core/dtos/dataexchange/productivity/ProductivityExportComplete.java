/*
 * Carries one productivity export as a JAXB-bound DTO: the exported content as a string, when it
 * was created and which user created it. With field access, JAXB reads and writes the private
 * fields directly, and the getters and setters only store and return references without any
 * checks.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.productivity.ProductivityExport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductivityExportComplete extends ADTO {

    /**
     * As an attribute, the whole content is written as one escaped attribute value rather than as
     * nested elements.
     */
    @XmlAttribute
    private String xml;


    /**
     * The adapter converts java.sql.Timestamp, which JAXB cannot bind on its own, to and from its
     * XML form.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;


    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;


    public String getXml() {
        return xml;
    }


    public void setXml(String xml) {
        this.xml = xml;
    }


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

}
