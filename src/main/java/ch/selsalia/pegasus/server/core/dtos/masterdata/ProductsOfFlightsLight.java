/*
 * Carries one flat row of product-per-flight figures: product and variant ids, the product number
 * and name, the flight id, two timestamps, two codes, a set of summed counts and a
 * stowed-deliverable id. The @DTO annotation ties the row to the ProductsOfFlights entity, and
 * JAXB reads and writes the private fields directly. Most fields become XML attributes, while sta
 * and std are written as elements through SqlTimestampAdapter. The class has no logic of its own:
 * callers fill it through setters and read it through getters, in any order. All values are
 * wrapper types, so each one stays null until it is set.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Because the accessor type is FIELD, JAXB binds the declared fields themselves, not the getter
 * and setter pairs. A field that is renamed therefore changes its XML attribute or element name,
 * even if its accessors keep their old names.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ProductsOfFlights")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement
public class ProductsOfFlightsLight extends ADTO {

    /**
     * Integer rather than int, so an unset product number marshals as a missing attribute rather
     * than as 0.
     */
    @XmlAttribute
    private Integer productnumber;

    /**
     * The companion metamodel also lists clientOId and id, which this class does not declare
     * itself.
     */
    @XmlAttribute
    private Long productid;

    @XmlAttribute
    private Long productvariantid;

    @XmlAttribute
    private String productname;

    @XmlAttribute
    private Long flightid;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp sta;

    /**
     * Handled the same way as sta: an element converted by the adapter. The two timestamps are the
     * only fields that need the adapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp std;

    @XmlAttribute
    private String inboundcode;

    @XmlAttribute
    private String outboundcode;

    /**
     * Each sum field below is a nullable Integer with no bound or check, so a null total can mean
     * the value was never filled, not that it is zero. Code that adds these fields together must
     * handle null before unboxing.
     */
    @XmlAttribute
    private Integer sumCalculatedDeliveredAmount;

    @XmlAttribute
    private Integer sumReturnedAmount;

    @XmlAttribute
    private Integer sumSobReturnedAmount;

    @XmlAttribute
    private Integer sumSoldAmount;

    @XmlAttribute
    private Integer sumWasteAmount;

    @XmlAttribute
    private Integer sumRevisedDeliveredAmount;

    @XmlAttribute
    private Integer sumMissingAmount;

    @XmlAttribute
    private Integer sumSobComplimentaryAmount;

    @XmlAttribute
    private Integer sumSobCrewAmount;

    @XmlAttribute
    private Integer sumSobDiscountAmount;

    @XmlAttribute
    private Integer sumSobSalesAmount;

    /**
     * Declared last and given accessors without Javadoc at the end of the class. The field name is
     * still what JAXB and the metamodel use.
     */
    @XmlAttribute
    private Long stowedDeliverableid;

    /**
     * @return the productnumber
     */
    public Integer getProductnumber() {
        // Returns the stored reference unchanged: no defaulting, so null comes back if the setter
        // was never called.
        return this.productnumber;
    }

    /**
     * @param productnumber the productnumber to set
     */
    public void setProductnumber(final Integer productnumber) {
        // Stores the value as given, with no range or null check. The same holds for every setter
        // in this class.
        this.productnumber = productnumber;
    }

    /**
     * @return the productid
     */
    public Long getProductid() {
        return this.productid;
    }

    /**
     * @param productid the productid to set
     */
    public void setProductid(final Long productid) {
        this.productid = productid;
    }

    /**
     * @return the productname
     */
    public String getProductname() {
        return this.productname;
    }

    /**
     * @param productname the productname to set
     */
    public void setProductname(final String productname) {
        this.productname = productname;
    }

    /**
     * @return the flightid
     */
    public Long getFlightid() {
        return this.flightid;
    }

    /**
     * @param flightid the flightid to set
     */
    public void setFlightid(final Long flightid) {
        this.flightid = flightid;
    }

    /**
     * @return the sta
     */
    public Timestamp getSta() {
        // Returns the same Timestamp instance that was set. Timestamp is mutable, so a caller that
        // changes it also changes this row.
        return this.sta;
    }

    /**
     * @param sta the sta to set
     */
    public void setSta(final Timestamp sta) {
        // Keeps the caller's Timestamp instance rather than a copy.
        this.sta = sta;
    }

    /**
     * @return the std
     */
    public Timestamp getStd() {
        return this.std;
    }

    /**
     * @param std the std to set
     */
    public void setStd(final Timestamp std) {
        this.std = std;
    }

    /**
     * @return the inboundcode
     */
    public String getInboundcode() {
        return this.inboundcode;
    }

    /**
     * @param inboundcode the inboundcode to set
     */
    public void setInboundcode(final String inboundcode) {
        this.inboundcode = inboundcode;
    }

    /**
     * @return the outboundcode
     */
    public String getOutboundcode() {
        return this.outboundcode;
    }

    /**
     * @param outboundcode the outboundcode to set
     */
    public void setOutboundcode(final String outboundcode) {
        this.outboundcode = outboundcode;
    }

    /**
     * @return the sumCalculatedDeliveredAmount
     */
    public Integer getSumCalculatedDeliveredAmount() {
        // Like the other sum getters, it may return null, so comparing or unboxing the value needs
        // a null guard.
        return this.sumCalculatedDeliveredAmount;
    }

    /**
     * @param sumCalculatedDeliveredAmount the sumCalculatedDeliveredAmount to set
     */
    public void setSumCalculatedDeliveredAmount(final Integer sumCalculatedDeliveredAmount) {
        this.sumCalculatedDeliveredAmount = sumCalculatedDeliveredAmount;
    }

    /**
     * @return the sumReturnedAmount
     */
    public Integer getSumReturnedAmount() {
        return this.sumReturnedAmount;
    }

    /**
     * @param sumReturnedAmount the sumReturnedAmount to set
     */
    public void setSumReturnedAmount(final Integer sumReturnedAmount) {
        this.sumReturnedAmount = sumReturnedAmount;
    }

    /**
     * @return the sumSobReturnedAmount
     */
    public Integer getSumSobReturnedAmount() {
        return this.sumSobReturnedAmount;
    }

    /**
     * @param sumSobReturnedAmount the sumSobReturnedAmount to set
     */
    public void setSumSobReturnedAmount(final Integer sumSobReturnedAmount) {
        this.sumSobReturnedAmount = sumSobReturnedAmount;
    }

    /**
     * @return the sumSoldAmount
     */
    public Integer getSumSoldAmount() {
        return this.sumSoldAmount;
    }

    /**
     * @param sumSoldAmount the sumSoldAmount to set
     */
    public void setSumSoldAmount(final Integer sumSoldAmount) {
        this.sumSoldAmount = sumSoldAmount;
    }

    /**
     * @return the sumWasteAmount
     */
    public Integer getSumWasteAmount() {
        return this.sumWasteAmount;
    }

    /**
     * @param sumWasteAmount the sumWasteAmount to set
     */
    public void setSumWasteAmount(final Integer sumWasteAmount) {
        this.sumWasteAmount = sumWasteAmount;
    }

    /**
     * @return the sumRevisedDeliveredAmount
     */
    public Integer getSumRevisedDeliveredAmount() {
        return this.sumRevisedDeliveredAmount;
    }

    /**
     * @param sumRevisedDeliveredAmount the sumRevisedDeliveredAmount to set
     */
    public void setSumRevisedDeliveredAmount(final Integer sumRevisedDeliveredAmount) {
        this.sumRevisedDeliveredAmount = sumRevisedDeliveredAmount;
    }

    /**
     * @return the sumMissingAmount
     */
    public Integer getSumMissingAmount() {
        return this.sumMissingAmount;
    }

    /**
     * @param sumMissingAmount the sumMissingAmount to set
     */
    public void setSumMissingAmount(final Integer sumMissingAmount) {
        this.sumMissingAmount = sumMissingAmount;
    }

    /**
     * @return the sumSobComplimentaryAmount
     */
    public Integer getSumSobComplimentaryAmount() {
        return this.sumSobComplimentaryAmount;
    }

    /**
     * @param sumSobComplimentaryAmount the sumSobComplimentaryAmount to set
     */
    public void setSumSobComplimentaryAmount(final Integer sumSobComplimentaryAmount) {
        this.sumSobComplimentaryAmount = sumSobComplimentaryAmount;
    }

    /**
     * @return the sumSobCrewAmount
     */
    public Integer getSumSobCrewAmount() {
        return this.sumSobCrewAmount;
    }

    /**
     * @param sumSobCrewAmount the sumSobCrewAmount to set
     */
    public void setSumSobCrewAmount(final Integer sumSobCrewAmount) {
        this.sumSobCrewAmount = sumSobCrewAmount;
    }

    /**
     * @return the sumSobDiscountAmount
     */
    public Integer getSumSobDiscountAmount() {
        return this.sumSobDiscountAmount;
    }

    /**
     * @param sumSobDiscountAmount the sumSobDiscountAmount to set
     */
    public void setSumSobDiscountAmount(final Integer sumSobDiscountAmount) {
        this.sumSobDiscountAmount = sumSobDiscountAmount;
    }

    /**
     * @return the sumSobSalesAmount
     */
    public Integer getSumSobSalesAmount() {
        return this.sumSobSalesAmount;
    }

    /**
     * @param sumSobSalesAmount the sumSobSalesAmount to set
     */
    public void setSumSobSalesAmount(final Integer sumSobSalesAmount) {
        this.sumSobSalesAmount = sumSobSalesAmount;
    }

    /**
     * @return the productvariantid
     */
    public Long getProductvariantid() {
        // These accessors sit at the end, even though the field is declared third. The order of
        // methods has no effect on field-based binding.
        return this.productvariantid;
    }

    /**
     * @param productvariantid the productvariantid to set
     */
    public void setProductvariantid(final Long productvariantid) {
        this.productvariantid = productvariantid;
    }

    /**
     * Returns the stowed-deliverable id exactly as stored, or null.
     */
    public Long getStowedDeliverableid() {
        return this.stowedDeliverableid;
    }

    public void setStowedDeliverableid(final Long stowedDeliverableid) {
        // Overwrites the id with no check, and accepts null.
        this.stowedDeliverableid = stowedDeliverableid;
    }

}
