/*
 * Carries one batch of an article charge: its quantity, store position, last inventory time and
 * store name, plus a link back to the owning charge. For XML the charge link is flattened.
 * beforeMarshal copies the charge's id into chargeId and drops the charge object, so the XML holds
 * the id as an attribute instead of the whole charge. ArticleChargeComplete.afterUnmarshal then
 * sets the link again on every batch it reads. A batch read from XML on its own therefore ends up
 * with only chargeId filled and charge left null.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.ArticleChargeBatch")
public class ArticleChargeBatchComplete extends ADTO {

    /**
     * Back link to the owning charge; ArticleChargeComplete also holds this batch in its batches
     * list, so the two objects point at each other.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleChargeComplete charge;

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @IgnoreField
    private StorePositionLight position;

    @DTOField(readonly = true)
    private StoreQuantityComplete quantity;

    /**
     * Written under the element name chargeBatchLastInventoryTimestamp rather than lastInventory,
     * so XML readers must use that name.
     */
    @DTOField(readonly = true)
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @XmlElement(name = "chargeBatchLastInventoryTimestamp")
    private Timestamp lastInventory;

    @XmlAttribute
    @IgnoreField
    private String storeName;

    /**
     * beforeMarshal overwrites this with the charge's id if a charge is set, so a value set by hand
     * then does not survive marshalling; with no charge set the value is kept.
     */
    @IgnoreField
    @XmlAttribute
    private Long chargeId;

    @Override
    public String toString() {
        // Null parts print as "null": with no charge set the result reads like "<quantity> null @
        // <position>".
        return this.quantity + " " + (this.charge != null ? this.charge.getBasicArticle() : null) + " @ " + this.position;
    }

    public ArticleChargeComplete getCharge() {
        return charge;
    }

    public void setCharge(ArticleChargeComplete charge) {
        this.charge = charge;
    }

    public StorePositionLight getPosition() {
        return position;
    }

    public void setPosition(StorePositionLight position) {
        this.position = position;
    }

    public StoreQuantityComplete getQuantity() {
        return quantity;
    }

    public void setQuantity(StoreQuantityComplete quantity) {
        this.quantity = quantity;
    }

    public Timestamp getLastInventory() {
        return lastInventory;
    }

    public void setLastInventory(Timestamp lastInventory) {
        this.lastInventory = lastInventory;
    }

    public Long getChargeId() {
        return chargeId;
    }

    public void setChargeId(Long chargeId) {
        this.chargeId = chargeId;
    }

    /**
     * Marshalling changes this object: afterwards charge is null and only chargeId is left, so
     * code that keeps using the batch must set the charge again.
     */
    public void beforeMarshal(Marshaller m) {
        this.setChargeId(this.charge != null ? this.charge.getId() : this.chargeId);
        this.setCharge(null);
    }

    public void afterUnmarshal(Unmarshaller u, Object parent) {
        // nothing to do here
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
