/*
 * Describes a single position inside a store for XML exchange, mostly as attributes, with a
 * reference back to its store. Before marshalling, beforeMarshal copies the store's name into
 * storeName so it travels as an attribute. After unmarshalling, afterUnmarshal restores the store
 * reference from the parent element when the position was nested in a StoreLight. Positions sort
 * by name with unnamed ones first, and toString joins the store and the name.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target="ch.selsalia.pegasus.server.core.entities.store.RealStorePosition")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StorePositionLight extends StorePositionReference implements Comparable<StorePositionLight> {

    @ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
    private StoreLight store;
    /**
     * Derived value, set from store in beforeMarshal; between marshals it holds whatever
     * setStoreName last put there.
     */
    @IgnoreField
    @XmlAttribute
    private String storeName;
    @XmlAttribute
    private String name;
    @XmlAttribute
    private String barcode;
    @XmlAttribute
    private Boolean deleted;
    @XmlAttribute
    private Boolean halalPosition;
    /**
     * Written and read through SqlDateAdapter rather than JAXB's default handling of
     * java.sql.Date.
     */
    @IgnoreField
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date firstExpiryDate;

    /**
     * @return the halalPosition
     */
    public Boolean getHalalPosition() {

        return this.halalPosition;
    }

    /**
     * @param halalPosition the halalPosition to set
     */
    public void setHalalPosition(Boolean halalPosition) {

        this.halalPosition = halalPosition;
    }

    /**
     * @return the firstExpiryDate
     */
    public Date getFirstExpiryDate() {

        return this.firstExpiryDate;
    }

    /**
     * @param firstExpiryDate the firstExpiryDate to set
     */
    public void setFirstExpiryDate(Date firstExpiryDate) {

        this.firstExpiryDate = firstExpiryDate;
    }

    /**
     * @return the name
     */
    public String getName() {

        return this.name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {

        this.name = name;
    }

    /**
     * @return the store
     */
    public StoreLight getStore() {

        return this.store;
    }

    /**
     * @param store the store to set
     */
    public void setStore(StoreLight store) {

        this.store = store;
    }

    /**
     * @return the barcode
     */
    public String getBarcode() {

        return this.barcode;
    }

    /**
     * @param barcode the barcode to set
     */
    public void setBarcode(String barcode) {

        this.barcode = barcode;
    }

    @Override
    public String toString() {

        // Uses the store's own toString; a null store prints as "null - " followed by the name.
        return this.store + " - " + this.name;
    }

    @Override
    public int compareTo(StorePositionLight o) {

        // A missing name or a missing argument counts as lowest: two such sides give 0, a null
        // name against "Bay" gives -1, and "Bay" against a null name gives 1.
        if (this == null || this.getName() == null) {
            if ((o == null || o.getName() == null)) {
                return 0;
            }
            return -1;
        }
        if ((o == null || o.getName() == null)) {
            return 1;
        }
        // String order is case-sensitive, so "Z" sorts before "a".
        return this.getName().compareTo(o.getName());
    }

    public void beforeMarshal(Marshaller m) {

        // Without a store, storeName keeps whatever setStoreName last put there.
        if (this.store != null) {
            this.storeName = this.store.getName();
        }
    }

    public void afterUnmarshal(Unmarshaller m, Object o) {

        // JAXB passes the enclosing object as o; only a StoreLight parent sets the store, and any
        // other parent leaves the field untouched.
        if (o instanceof StoreLight) {
            this.store = (StoreLight) o;
        }
    }

    /**
     * @return the storeName
     */
    public String getStoreName() {

        return this.storeName;
    }

    /**
     * @param storeName the storeName to set
     */
    public void setStoreName(String storeName) {

        this.storeName = storeName;
    }

    /**
     * @return the deleted
     */
    public Boolean getDeleted() {

        return this.deleted;
    }

    /**
     * @param deleted the deleted to set
     */
    public void setDeleted(Boolean deleted) {

        this.deleted = deleted;
    }
}
