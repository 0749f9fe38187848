/*
 * Full view of an article charge, extending the light view with expiry date, quantity, consumption
 * date, packing quantities, HACCP log, customs deadline entries and the charge's batches. The
 * batches refer back to this charge, which would loop when written to XML. Each batch cuts its
 * link during its own marshalling, and afterUnmarshal here restores the link once the whole charge
 * has been read. All three list fields start as empty lists, so a freshly built object can be
 * iterated without null checks.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.ArticleChargeBatchListAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.ArticleCharge")
public class ArticleChargeComplete extends ArticleChargeLight {

    @DTOField
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date expiryDate;

    @DTOField(readonly = true)
    private StoreQuantityComplete quantity;

    @IgnoreField(readonly = true)
    @XmlJavaTypeAdapter(ArticleChargeBatchListAdapter.class)
    private List<ArticleChargeBatchComplete> batches = new ArrayList<>();

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp consumptionDate;

    private List<PackagingQuantityComplete> packingQuantities = new ArrayList<>();

    private PurchaseOrderPositionHACCPLogComplete haccpLog;

    private List<CustomsDeadlineEntryComplete> deadlineEntries = new ArrayList<>();

    public Date getExpiryDate() {
        return this.expiryDate;
    }

    public StoreQuantityComplete getQuantity() {
        return this.quantity;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;

    }

    public void setQuantity(StoreQuantityComplete quantity) {
        this.quantity = quantity;
    }

    public List<ArticleChargeBatchComplete> getBatches() {
        return batches;
    }

    public void setBatches(List<ArticleChargeBatchComplete> batches) {
        this.batches = batches;
    }

    public Timestamp getConsumptionDate() {
        return consumptionDate;
    }

    public void setConsumptionDate(Timestamp consumptionDate) {
        this.consumptionDate = consumptionDate;
    }

    public List<PackagingQuantityComplete> getPackingQuantities() {
        return packingQuantities;
    }

    public void setPackingQuantities(List<PackagingQuantityComplete> packingQuantities) {
        this.packingQuantities = packingQuantities;
    }

    public PurchaseOrderPositionHACCPLogComplete getHaccpLog() {
        return haccpLog;
    }

    public void setHaccpLog(PurchaseOrderPositionHACCPLogComplete haccpLog) {
        this.haccpLog = haccpLog;
    }

    /**
     * No work is done before marshalling the charge itself; the cycle is cut by each batch's own
     * beforeMarshal.
     */
    void beforeMarshal(Marshaller m) {
        // nothing to do here
    }

    /**
     * JAXB calls this after the charge and its batches are read. A batch read from XML has charge
     * null, so this loop points each one back to this object. It expects batches to be non-null,
     * which holds for the initial empty list unless null was set.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        for (ArticleChargeBatchComplete b : batches) {
            b.setCharge(this);
        }
    }

    public List<CustomsDeadlineEntryComplete> getDeadlineEntries() {
        return deadlineEntries;
    }

    public void setDeadlineEntries(List<CustomsDeadlineEntryComplete> deadlineEntries) {
        this.deadlineEntries = deadlineEntries;
    }

}
