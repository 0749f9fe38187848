/*
 * Carries one price together with the moment it applied, as a DTO mapped to a price-history
 * entity. Under FIELD access the fields are bound to XML directly, and the timestamp passes
 * through SqlTimestampAdapter. The accessors only read and replace the references, with no copying
 * or validation.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.PriceHistory")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PriceHistoryComplete extends ADTO {

    /**
     * The adapter governs only the XML form. In Java the field stays a mutable Timestamp, which
     * getTimestamp returns as is.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp timestamp;

    private PriceComplete price;

    /**
     * @return the timestamp
     */
    public Timestamp getTimestamp() {
        return this.timestamp;
    }

    /**
     * @param timestamp
     *            the timestamp to set
     */
    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return the price
     */
    public PriceComplete getPrice() {
        return this.price;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice(PriceComplete price) {
        this.price = price;
    }

}
