/*
 * Collects the filters for a search over OPRP05 measurements, typed over OPRP05MeasurementLight
 * results with a single DATE sort column. Besides the customer and department references, it holds
 * two time filters, a java.sql.Date flight date and a java.sql.Timestamp afterDate. It also holds
 * a search period, a measurement state with an invertState flag, and validity and spot-check
 * flags. JAXB binds the fields directly and converts the two SQL time values through their
 * adapters. Setters store values unchanged, including the name.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OPRP05MeasurementSearchConfiguration
        extends ADtoSearchConfiguration<OPRP05MeasurementLight, OPRP05MeasurementSearchConfiguration.OPRP05_MEASUREMENT_COLUMN> {

    /**
     * customer and department carry the PROXYNODE client logic node mode.
     */
    @ClientLogicNodeMode(
                         type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    /**
     * JAXB routes this java.sql.Date through SqlDateAdapter when marshalling and unmarshalling, so
     * its XML form is whatever that adapter produces.
     */
    @XmlJavaTypeAdapter(
                        value = SqlDateAdapter.class)
    private Date flightDate;

    /**
     * afterDate is a Timestamp rather than a Date and goes through SqlTimestampAdapter; a
     * Timestamp carries a time of day down to nanoseconds.
     */
    @XmlJavaTypeAdapter(
                        value = SqlTimestampAdapter.class)
    private Timestamp afterDate;

    /**
     * Named searchPeriod here, where the other configurations use period; the getter, setter and
     * metamodel entry all use searchPeriod.
     */
    private PeriodComplete searchPeriod;

    @XmlAttribute
    private Boolean validity;

    @XmlAttribute
    private String name;

    @ClientLogicNodeMode(
                         type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete department;

    private OPRP05MeasurementStateE measurementState;

    /**
     * invertState is a boxed flag stored next to measurementState; like the other Boolean
     * attributes it can be null and is then left out of the XML.
     */
    @XmlAttribute
    private Boolean invertState;

    @XmlAttribute
    private Boolean hasNoSpotCheck;

    /**
     * DATE is the only sort column, so getDefaultSortColumn has just one choice.
     */
    public static enum OPRP05_MEASUREMENT_COLUMN {
        DATE
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.OPRP05_MEASUREMENT;
    }

    @Override
    public OPRP05_MEASUREMENT_COLUMN getDefaultSortColumn() {
        return OPRP05_MEASUREMENT_COLUMN.DATE;
    }

    public PeriodComplete getSearchPeriod() {
        return this.searchPeriod;
    }

    /**
     * All setters here take a parameter named param and assign it as is.
     */
    public void setSearchPeriod(final PeriodComplete param) {
        this.searchPeriod = param;
    }

    public Timestamp getAfterDate() {
        return this.afterDate;
    }

    public void setAfterDate(final Timestamp param) {
        this.afterDate = param;
    }

    public Boolean getInvertState() {
        return this.invertState;
    }

    public void setInvertState(final Boolean param) {
        this.invertState = param;
    }

    public OPRP05MeasurementStateE getMeasurementState() {
        return this.measurementState;
    }

    public void setMeasurementState(final OPRP05MeasurementStateE param) {
        this.measurementState = param;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String param) {
        this.name = param;
    }

    public InternalCostCenterComplete getDepartment() {
        return this.department;
    }

    public void setDepartment(final InternalCostCenterComplete param) {
        this.department = param;
    }

    public Boolean getValidity() {
        return this.validity;
    }

    public void setValidity(final Boolean param) {
        this.validity = param;
    }

    public Date getFlightDate() {
        return this.flightDate;
    }

    public void setFlightDate(final Date param) {
        this.flightDate = param;
    }

    public CustomerLight getCustomer() {
        return this.customer;
    }

    public void setCustomer(final CustomerLight param) {
        this.customer = param;
    }

    public Boolean getHasNoSpotCheck() {
        return this.hasNoSpotCheck;
    }

    public void setHasNoSpotCheck(final Boolean param) {
        this.hasNoSpotCheck = param;
    }

}
