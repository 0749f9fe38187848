/*
 * Sales-person DTO bound to XML through field access, adding a contact, the time of the last sale
 * and a number to the SalesPersonReference it extends. Both constructors only delegate to the
 * parent and leave these three fields null.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.SalesPerson")
public class SalesPersonComplete extends SalesPersonReference {

    public SalesPersonComplete() {
        super();
    }

    private ContactComplete contact;

    /**
     * The JAXB adapter converts the Timestamp to and from its XML form, so SqlTimestampAdapter,
     * not JAXB itself, decides how it is written.
     */
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp lastSale;

    /**
     * Written as an attribute, while contact has no annotation and so becomes a child element
     * under FIELD access.
     */
    @XmlAttribute
    private Integer number;

    public SalesPersonComplete(Long id) {
        super(id);
    }

    public ContactComplete getContact() {
        return contact;
    }

    public void setContact(ContactComplete contact) {
        this.contact = contact;
    }

    public Timestamp getLastSale() {
        return lastSale;
    }

    public void setLastSale(Timestamp lastSale) {
        this.lastSale = lastSale;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
