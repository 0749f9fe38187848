/*
 * Carries one delivery group of a requisition order between server and client, serialized by JAXB
 * through its fields. Preparations, customs documents, creation time and creating user are written
 * to XML. The back-reference to the owning order is transient and is restored by afterUnmarshal
 * when the group is read inside a RequisitionOrderLight. Both lists start empty, and the setters
 * swap in whatever list reference they are given, null included.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.RequisitionOrderDeliveryGroup")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RequisitionOrderDeliveryGroupComplete extends ADTO {

    /**
     * Not written to XML, so after reading it stays null unless afterUnmarshal finds a
     * RequisitionOrderLight parent.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private RequisitionOrderLight order;

    /**
     * Marked PROXYLIST for client logic, like customsDocuments below.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<RequisitionOrderPreparationComplete> preparations = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CustomsDocumentComplete> customsDocuments = new ArrayList<>();

    /**
     * Read and written through SqlTimestampAdapter instead of JAXB's built-in conversion.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    public RequisitionOrderLight getOrder () {
        return this.order;
    }

    public void setOrder (RequisitionOrderLight order) {
        this.order = order;
    }

    public List<RequisitionOrderPreparationComplete> getPreparations () {
        return this.preparations;
    }

    public void setPreparations (List<RequisitionOrderPreparationComplete> preparations) {
        this.preparations = preparations;
    }

    public List<CustomsDocumentComplete> getCustomsDocuments () {
        return this.customsDocuments;
    }

    public void setCustomsDocuments (List<CustomsDocumentComplete> customsDocuments) {
        this.customsDocuments = customsDocuments;
    }

    public Timestamp getCreationDate () {
        return this.creationDate;
    }

    public void setCreationDate (Timestamp date) {
        this.creationDate = date;
    }

    public UserLight getCreationUser () {
        return this.creationUser;
    }

    public void setCreationUser (UserLight creationUser) {
        this.creationUser = creationUser;
    }

    /**
     * JAXB runs this callback after the object is read, with the enclosing object as parent. A
     * RequisitionOrderComplete parent also passes the instanceof test because it extends
     * RequisitionOrderLight, so groups read inside a complete order are linked too. A null or
     * other parent leaves order unchanged.
     */
    public void afterUnmarshal (Unmarshaller u, Object parent) {
        if (parent instanceof RequisitionOrderLight) {
            this.order = (RequisitionOrderLight) parent;
        }
    }
}
