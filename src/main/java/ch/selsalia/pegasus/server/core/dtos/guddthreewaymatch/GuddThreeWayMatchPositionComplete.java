/*
 * One row of a GuddThreeWayMatch, holding an import flag, statement text, three Double amounts,
 * and an order date and number. It extends ADTO directly rather than GuddThreeWayMatchReference.
 * It has no field pointing back to its match, so the link exists only through the positions list
 * of GuddThreeWayMatchComplete. Every field except orderDate is written as an XML attribute;
 * orderDate becomes a child element converted by SqlDateAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.guddthreewaymatch.GuddThreeWayMatchPosition")
public class GuddThreeWayMatchPositionComplete extends ADTO {
    /**
     * A Boolean wrapper, so it has three states: true, false, and null for unset. Unboxing a null
     * value throws NullPointerException.
     */
    @XmlAttribute
    private Boolean postFinanceImport;
    @XmlAttribute
    private String importStatement;
    /**
     * ImportValue, commission and payout are stored independently. No code here computes one from
     * the others, so setting payout does not adjust commission or importValue.
     */
    @XmlAttribute
    private Double importValue;
    @XmlAttribute
    private Double commission;
    @XmlAttribute
    private Double payout;
    /**
     * This is java.sql.Date, not java.util.Date, and the adapter controls its XML text form.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date orderDate;
    /**
     * Kept as a String, so a value such as 00123 keeps its leading zeros, which a numeric type
     * would drop.
     */
    @XmlAttribute
    private String orderNumber;
    
    /**
     * @return the postFinanceImport
     */
    public Boolean getPostFinanceImport() {
        return this.postFinanceImport;
    }
    /**
     * @param postFinanceImport the postFinanceImport to set
     */
    public void setPostFinanceImport(final Boolean postFinanceImport) {
        this.postFinanceImport = postFinanceImport;
    }
    /**
     * @return the commission
     */
    public Double getCommission() {
        return this.commission;
    }
    /**
     * @param commission the commission to set
     */
    public void setCommission(final Double commission) {
        this.commission = commission;
    }
    /**
     * @return the payout
     */
    public Double getPayout() {
        return this.payout;
    }
    /**
     * @param payout the payout to set
     */
    public void setPayout(final Double payout) {
        this.payout = payout;
    }
    /**
     * @return the orderNumber
     */
    public String getOrderNumber() {
        return this.orderNumber;
    }
    /**
     * @param orderNumber the orderNumber to set
     */
    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }
    /**
     * @return the importStatement
     */
    public String getImportStatement() {
        return this.importStatement;
    }
    /**
     * @param importStatement the importStatement to set
     */
    public void setImportStatement(final String importStatement) {
        this.importStatement = importStatement;
    }
    /**
     * @return the importValue
     */
    public Double getImportValue() {
        return this.importValue;
    }
    /**
     * @param importValue the importValue to set
     */
    public void setImportValue(final Double importValue) {
        this.importValue = importValue;
    }
    /**
     * @return the orderDate
     */
    public Date getOrderDate() {
        return this.orderDate;
    }
    /**
     * @param orderDate the orderDate to set
     */
    public void setOrderDate(final Date orderDate) {
        this.orderDate = orderDate;
    }
}
