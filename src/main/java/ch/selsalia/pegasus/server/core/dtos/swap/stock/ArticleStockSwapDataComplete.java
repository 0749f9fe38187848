/*
 * Holds one stock swap row as a DTO, with the old and new charge number, conversion, store,
 * position, amount and unit side by side, plus an isSwapData flag. It extends
 * ArticleStockSwapDataReference and adds only these values and plain accessors. Every property is
 * marked as an XML attribute, so a row is written as one element with flat attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAttribute;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleStockSwapData")
public class ArticleStockSwapDataComplete extends ArticleStockSwapDataReference {

    /**
     * Wrapper types are used throughout, so any property can be null, meaning not set; JAXB writes
     * no attribute for a null value.
     */
    @XmlAttribute
    private Integer oldArticleChargeNumber;

    @XmlAttribute
    private String oldConversion;

    @XmlAttribute
    private String oldStore;

    /**
     * Only the old side has a numeric store number; the new side carries its store as a String
     * alone.
     */
    @XmlAttribute
    private Integer oldStoreNumber;

    @XmlAttribute
    private String oldPosition;

    /**
     * Amounts are Long, so they hold whole numbers only, and each is paired with its own unit
     * String.
     */
    @XmlAttribute
    private Long oldAmount;

    @XmlAttribute
    private String oldUnit;

    @XmlAttribute
    private Integer newArticleChargeNumber;

    @XmlAttribute
    private String newConversion;

    @XmlAttribute
    private String newStore;

    @XmlAttribute
    private String newPosition;

    @XmlAttribute
    private Long newAmount;

    @XmlAttribute
    private String newUnit;

    /**
     * isSwapData is a Boolean, so it has three states: true, false, and null when it was never
     * set.
     */
    @XmlAttribute
    private Boolean isSwapData;

    /**
     * @return the oldArticleChargeNumber
     */
    public Integer getOldArticleChargeNumber() {
        return this.oldArticleChargeNumber;
    }

    /**
     * @param oldArticleChargeNumber the oldArticleChargeNumber to set
     */
    public void setOldArticleChargeNumber(Integer oldArticleChargeNumber) {
        this.oldArticleChargeNumber = oldArticleChargeNumber;
    }

    /**
     * @return the newArticleChargeNumber
     */
    public Integer getNewArticleChargeNumber() {
        return this.newArticleChargeNumber;
    }

    /**
     * @param newArticleChargeNumber the newArticleChargeNumber to set
     */
    public void setNewArticleChargeNumber(Integer newArticleChargeNumber) {
        this.newArticleChargeNumber = newArticleChargeNumber;
    }

    /**
     * The accessors below are plain pass-throughs, with no conversion between the old and new
     * values.
     */
    public Long getOldAmount() {
        return this.oldAmount;
    }

    public void setOldAmount(Long oldAmount) {
        this.oldAmount = oldAmount;
    }

    public String getOldUnit() {
        return this.oldUnit;
    }

    public void setOldUnit(String oldUnit) {
        this.oldUnit = oldUnit;
    }

    public Long getNewAmount() {
        return this.newAmount;
    }

    public void setNewAmount(Long newAmount) {
        this.newAmount = newAmount;
    }

    public String getNewUnit() {
        return this.newUnit;
    }

    public void setNewUnit(String newUnit) {
        this.newUnit = newUnit;
    }

    public String getOldConversion() {
        return this.oldConversion;
    }

    public void setOldConversion(String oldConversion) {
        this.oldConversion = oldConversion;
    }

    public String getOldStore() {
        return this.oldStore;
    }

    public void setOldStore(String oldStore) {
        this.oldStore = oldStore;
    }

    public String getOldPosition() {
        return this.oldPosition;
    }

    public void setOldPosition(String oldPosition) {
        this.oldPosition = oldPosition;
    }

    public String getNewConversion() {
        return this.newConversion;
    }

    public void setNewConversion(String newConversion) {
        this.newConversion = newConversion;
    }

    public String getNewStore() {
        return this.newStore;
    }

    public void setNewStore(String newStore) {
        this.newStore = newStore;
    }

    public String getNewPosition() {
        return this.newPosition;
    }

    public void setNewPosition(String newPosition) {
        this.newPosition = newPosition;
    }

    /**
     * @return the isSwapData
     */
    public Boolean getIsSwapData() {
        return this.isSwapData;
    }

    /**
     * @param swapData the isSwapData to set
     */
    public void setIsSwapData(Boolean swapData) {
        // The parameter name differs from the field, but this writes isSwapData.
        this.isSwapData = swapData;
    }

    /**
     * @return the oldStoreNumber
     */
    public Integer getOldStoreNumber() {
        return this.oldStoreNumber;
    }

    /**
     * @param oldStoreNumber the oldStoreNumber to set
     */
    public void setOldStoreNumber(Integer oldStoreNumber) {
        this.oldStoreNumber = oldStoreNumber;
    }
}
