/*
 * Embedded DTO for one proposed purchase line. It holds the article, the receiving store, several
 * dates, three store quantities and a list of alternative supplier conditions. Day counts are XML
 * attributes, the three dates convert through SqlDateAdapter, and the remaining non-transient
 * fields become child elements. PurchaseOrderPropositionGroupComplete keeps a list of these per
 * supplier. Apart from setters that replace a field, there is no logic, so values stay exactly as
 * the caller set them.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseOrderProposition extends AEmbeddedDTO {

    /**
     * Marked transient, so both Java serialization and JAXB skip it. The flag exists only in the
     * in-memory object and is false after any round trip.
     */
    private transient boolean customEntry;


    public boolean getCustomEntry() {
        return this.customEntry;
    }


    public void setCustomEntry(final boolean isCustomEntry) {
        this.customEntry = isCustomEntry;
    }

    /**
     * Reads the toLate field declared below. That field is not transient, so, unlike customEntry,
     * it is written as a child element.
     */
    public boolean isToLate() {
        return this.toLate;
    }


    public void setToLate(final boolean toLate) {
        this.toLate = toLate;
    }

    /**
     * A primitive boolean, so it defaults to false and can never be null.
     */
    private boolean toLate;

    @XmlAttribute
    private Integer includedDays;

    @XmlAttribute
    private Integer maxIncludedDays;

    /**
     * java.sql.Date values go through SqlDateAdapter for their XML form. The same holds for
     * requiredOn and includingDate.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date expectedDate;

    /**
     * @return the expectedDate
     */
    public Date getExpectedDate() {
        return this.expectedDate;
    }


    /**
     * @param expectedDate the expectedDate to set
     */
    public void setExpectedDate(final Date expectedDate) {
        this.expectedDate = expectedDate;
    }


    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date requiredOn;

    /**
     * @return the requiredOn
     */
    public Date getRequiredOn() {
        return this.requiredOn;
    }


    /**
     * @param requiredOn the requiredOn to set
     */
    public void setRequiredOn(final Date requiredOn) {
        this.requiredOn = requiredOn;
    }


    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date includingDate;


    /**
     * @return the inlcludingDate
     */
    public Date getIncludingDate() {
        return this.includingDate;
    }


    /**
     * @param inlcludingDate the inlcludingDate to set
     */
    public void setIncludingDate(final Date inlcludingDate) {
        this.includingDate = inlcludingDate;
    }


    /**
     * @return the includedDays
     */
    public Integer getIncludedDays() {
        return this.includedDays;
    }


    /**
     * @param includedDays the includedDays to set
     */
    public void setIncludedDays(final Integer includedDays) {
        this.includedDays = includedDays;
    }


    /**
     * @return the maxIncludedDays
     */
    public Integer getMaxIncludedDays() {
        return this.maxIncludedDays;
    }


    /**
     * @param maxIncludedDays the maxIncludedDays to set
     */
    public void setMaxIncludedDays(final Integer maxIncludedDays) {
        this.maxIncludedDays = maxIncludedDays;
    }

    /**
     * This quantity and the next two, orderd and proposed, are StoreQuantityComplete objects. They
     * are written as nested elements because they have no attribute annotation.
     */
    private StoreQuantityComplete onStock;


    /**
     * @return the onStock
     */
    public StoreQuantityComplete getOnStock() {
        return this.onStock;
    }


    /**
     * @param onStock the onStock to set
     */
    public void setOnStock(final StoreQuantityComplete onStock) {
        this.onStock = onStock;
    }

    private StoreQuantityComplete orderd;


    /**
     * @return the orderd
     */
    public StoreQuantityComplete getOrderd() {
        return this.orderd;
    }


    /**
     * @param orderd the orderd to set
     */
    public void setOrderd(final StoreQuantityComplete orderd) {
        this.orderd = orderd;
    }

    private StoreQuantityComplete proposed;


    /**
     * @return the proposed
     */
    public StoreQuantityComplete getProposed() {
        return this.proposed;
    }


    /**
     * @param proposed the proposed to set
     */
    public void setProposed(final StoreQuantityComplete proposed) {
        this.proposed = proposed;
    }

    /**
     * Annotated with the PROXYNODE client logic mode. The article field below uses the same mode.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight recievingStore;


    /**
     * @return the recievingStore
     */
    public StoreLight getRecievingStore() {
        return this.recievingStore;
    }


    /**
     * @param recievingStore the recievingStore to set
     */
    public void setRecievingStore(final StoreLight recievingStore) {
        this.recievingStore = recievingStore;
    }


    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight article;


    /**
     * @return the basicArticle
     */
    public BasicArticleLight getArticle() {
        return this.article;
    }


    /**
     * @param basicArticle the basicArticle to set
     */
    public void setArticle(final BasicArticleLight basicArticle) {
        this.article = basicArticle;
    }

    /**
     * Uses the PROXYLIST mode for a list of references. It starts empty, so the getter returns
     * null only after setAlternativeSuppliers(null), and the returned list is the live field.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<SupplierConditionComplete> alternativeSuppliers = new ArrayList<SupplierConditionComplete>();


    /**
     * @return the alternativeSuppliers
     */
    public List<SupplierConditionComplete> getAlternativeSuppliers() {
        return this.alternativeSuppliers;
    }


    /**
     * @param alternativeSuppliers the alternativeSuppliers to set
     */
    public void setAlternativeSuppliers(final List<SupplierConditionComplete> alternativeSuppliers) {
        this.alternativeSuppliers = alternativeSuppliers;
    }

}
