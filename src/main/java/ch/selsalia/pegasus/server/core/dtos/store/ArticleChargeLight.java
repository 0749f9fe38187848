/*
 * Middle level of the charge hierarchy: on top of the id-only reference it holds the charge
 * number, barcode, basic article, price and price unit, creation and currency dates, origin,
 * customs documents and a deadline flag. ArticleChargeComplete extends it, and all three levels
 * name the same ArticleCharge entity as their @DTO target. Charges sort by number through
 * compareTo. Several fields are written as XML attributes or under element names prefixed with
 * charge.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.ArticleCharge")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleChargeLight extends ArticleChargeReference implements Comparable<ArticleChargeLight> {

    /**
     * Sort key for compareTo; it must be non-null on both sides whenever charges are compared.
     */
    @DTOField(readonly = true)
    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String remoteBarcode;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true, updatable = false)
    private BasicArticleLight basicArticle;

    /**
     * The DTO mapping for price names value as its target instead of the field name.
     */
    @DTOField(target = "value")
    private PriceComplete price;

    /**
     * The only field in this class declared non-nullable for the DTO mapping.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete priceUnit;

    /**
     * Written as chargeCreationDate, and currencyDate below as chargeCurrencyDate, so both carry a
     * charge prefix in the XML.
     */
    @DTOField(readonly = true)
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @XmlElement(name = "chargeCreationDate")
    private Timestamp creationDate;

    /**
     * Starts as an empty list, so getDocuments returns a usable list until setDocuments replaces
     * it.
     */
    private List<CustomsDocumentComplete> documents = new ArrayList<>();

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @XmlElement(name = "chargeCurrencyDate")
    private Timestamp currencyDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleOriginComplete origin;

    @XmlAttribute
    private Boolean deadlineArticle;

    /**
     * Orders charges by ascending number. For example, number 3 against 7 gives a negative result,
     * so 3 sorts first. A null number on either side throws NullPointerException, and equal
     * numbers return 0 even for different charges.
     */
    @Override
    public int compareTo(ArticleChargeLight o) {
        return this.number.compareTo(o.number);
    }

    public Boolean getDeadlineArticle() {
        return deadlineArticle;
    }

    public void setDeadlineArticle(Boolean deadlineArticle) {
        this.deadlineArticle = deadlineArticle;
    }

    public List<CustomsDocumentComplete> getDocuments() {
        return this.documents;
    }

    public void setDocuments(List<CustomsDocumentComplete> documents) {
        this.documents = documents;
    }

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public PriceComplete getPrice() {
        return this.price;
    }

    public void setPrice(PriceComplete price) {
        this.price = price;
    }

    public UnitComplete getPriceUnit() {
        return this.priceUnit;
    }

    public void setPriceUnit(UnitComplete priceUnit) {
        this.priceUnit = priceUnit;
    }

    public Timestamp getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public BasicArticleLight getBasicArticle() {
        return this.basicArticle;
    }

    public void setBasicArticle(BasicArticleLight basicArticle) {
        this.basicArticle = basicArticle;
    }

    public Timestamp getCurrencyDate() {
        return currencyDate;
    }

    public void setCurrencyDate(Timestamp currencyDate) {
        this.currencyDate = currencyDate;
    }

    public ArticleOriginComplete getOrigin() {
        return origin;
    }

    public void setOrigin(ArticleOriginComplete origin) {
        this.origin = origin;
    }

    public String getRemoteBarcode() {
        return this.remoteBarcode;
    }

    public void setRemoteBarcode(String remoteBarcode) {
        this.remoteBarcode = remoteBarcode;
    }

}
