/*
 * Extends the light proposition group with the individual proposition positions and a delivery
 * window, and is mapped to the Supplier entity through its DTO annotation. The start of the window
 * is a Timestamp converted by SqlTimestampAdapter. The end is a Time, a time of day only,
 * converted by SqlTimeAdapter. Everything else comes from PurchaseOrderPropositionGroupLight.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Supplier")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderPropositionGroupComplete extends PurchaseOrderPropositionGroupLight {

    /**
     * Starts empty and the getter hands back this same list, so positions are usually added in
     * place. Each entry is written as a nested PurchaseOrderProposition element.
     */
    private List<PurchaseOrderProposition> positions = new ArrayList<PurchaseOrderProposition>();

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp startDeliveryPeriod;

    /**
     * A java.sql.Time with no date part, unlike the Timestamp start above.
     */
    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time endDeliveryPeriod;


    /**
     * @return the startDeliveryPeriod
     */
    public Timestamp getStartDeliveryPeriod() {
        return this.startDeliveryPeriod;
    }


    /**
     * @param startDeliveryPeriod the startDeliveryPeriod to set
     */
    public void setStartDeliveryPeriod(final Timestamp startDeliveryPeriod) {
        this.startDeliveryPeriod = startDeliveryPeriod;
    }


    /**
     * @return the endDeliveryPeriod
     */
    public Time getEndDeliveryPeriod() {
        return this.endDeliveryPeriod;
    }


    /**
     * @param endDeliveryPeriod the endDeliveryPeriod to set
     */
    public void setEndDeliveryPeriod(final Time endDeliveryPeriod) {
        this.endDeliveryPeriod = endDeliveryPeriod;
    }


    /**
     * @return the positions
     */
    public List<PurchaseOrderProposition> getPositions() {
        return this.positions;
    }


    /**
     * @param positions the positions to set
     */
    public void setPositions(final List<PurchaseOrderProposition> positions) {
        this.positions = positions;
    }


}
