/*
 * Holds one warning entry as a transfer object for the MatDispoWarnings entity: a timestamp, an
 * outbound text, a customer and the warning text. JAXB binds the fields directly. It writes
 * outbound and warning as XML attributes, the customer as a child element, and std through
 * SqlTimestampAdapter. All four fields start null and have plain getters and setters with no
 * checks; only the customer is marked PROXYNODE.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.MatDispoWarnings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class MatDispoWarningsComplete extends ADTO {

    /**
     * std.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp std;

    /**
     * outbound.
     */
    @XmlAttribute
    private String outbound;

    /**
     * customer.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    /**
     * warning.
     */
    @XmlAttribute
    private String warning;

    /**
     * @return the std
     */
    public Timestamp getStd() {
        // Returns the stored Timestamp instance itself, so a caller that modifies it changes this
        // DTO as well.
        return this.std;
    }

    /**
     * @param std the std to set
     */
    public void setStd(final Timestamp std) {
        // Keeps the given instance without copying, and accepts null.
        this.std = std;
    }

    /**
     * @return the outbound
     */
    public String getOutbound() {
        return this.outbound;
    }

    /**
     * @param outbound the outbound to set
     */
    public void setOutbound(final String outbound) {
        this.outbound = outbound;
    }

    /**
     * @return the warning
     */
    public String getWarning() {
        return this.warning;
    }

    /**
     * @param warning the warning to set
     */
    public void setWarning(final String warning) {
        this.warning = warning;
    }

    /**
     * @return the customer
     */
    public CustomerLight getCustomer() {
        return this.customer;
    }

    /**
     * @param customer the customer to set
     */
    public void setCustomer(final CustomerLight customer) {
        this.customer = customer;
    }

}
