/*
 * The summary form of a trade goods record: its customer, number, sell date and name, estimated
 * cost, modification state and invoiced flag, each with a plain getter and setter. Instances are
 * ordered by number through compareTo, so sorting a list of them puts the lowest number first.
 * Field access drives the XML binding: number, sellName and isInvoiced become attributes, and the
 * other fields become nested elements.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tradegoods.TradeGoods")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeGoodsLight extends ALocalizedDeletableDTO
        implements Comparable<TradeGoodsLight> {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    /**
     * Non-nullable and read-only in the DTO mapping, and compareTo depends on it being set.
     */
    @DTOField(nullable = false, readonly = true)
    @XmlAttribute
    private Integer number;

    /**
     * java.sql.Date goes through SqlDateAdapter whenever this DTO is marshalled to or from XML.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date sellDate;

    @XmlAttribute
    private String sellName;

    @IgnoreField
    private PriceComplete estimatedCost;

    private ModificationStateE state;

    /**
     * Defaults to false, so a new instance reports not invoiced, rather than null, until it is
     * set.
     */
    @IgnoreField
    @XmlAttribute
    private Boolean isInvoiced = false;

    /**
     * Orders by the difference of the two numbers: comparing 5 with 12 gives -7, so 5 sorts first,
     * and equal numbers give 0. Both numbers must be non-null, since each is unboxed with
     * intValue.
     */
    @Override
    public int compareTo(TradeGoodsLight o) {
        return this.number.intValue() - o.number.intValue();
    }

    public Boolean getIsInvoiced() {
        return this.isInvoiced;
    }

    public void setIsInvoiced(Boolean isInvoiced) {
        this.isInvoiced = isInvoiced;
    }

    public ModificationStateE getState() {
        return this.state;
    }

    public void setState(ModificationStateE state) {
        this.state = state;
    }

    public CustomerLight getCustomer() {
        return this.customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Date getSellDate() {
        return this.sellDate;
    }

    public void setSellDate(Date sellDate) {
        this.sellDate = sellDate;
    }

    public String getSellName() {
        return this.sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }

    public PriceComplete getEstimatedCost() {
        return this.estimatedCost;
    }

    public void setEstimatedCost(PriceComplete estimatedCost) {
        this.estimatedCost = estimatedCost;
    }

}
