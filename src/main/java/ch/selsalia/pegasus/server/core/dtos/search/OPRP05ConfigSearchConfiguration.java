/*
 * Holds the filters for finding OPRP05 configurations, typed over OPRP05ConfigComplete results and
 * OPRP05_CONFIG_COLUMN sort columns. Name and active are bound as XML attributes. Period and the
 * department, customer and flight category references become child elements, and the three
 * references are marked with the PROXYNODE client logic node mode. Setters copy their arguments
 * into the fields, and JAXB reads and writes those fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OPRP05ConfigSearchConfiguration
        extends ADtoSearchConfiguration<OPRP05ConfigComplete, OPRP05ConfigSearchConfiguration.OPRP05_CONFIG_COLUMN> {

    private PeriodComplete period;

    @XmlAttribute
    private String name;

    /**
     * department is typed InternalCostCenterComplete, and its getter, setter and metamodel entry
     * all use that type.
     */
    @ClientLogicNodeMode(
                         type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete department;

    @ClientLogicNodeMode(
                         type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @ClientLogicNodeMode(
                         type = ClientLogicNodeModes.PROXYNODE)
    private FlightCategoryComplete flightCategory;

    /**
     * Boxed, so it can be null besides true or false, and JAXB omits a null attribute.
     */
    @XmlAttribute
    private Boolean active;

    public PeriodComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }

    public CustomerLight getCustomer() {
        return this.customer;
    }

    public void setCustomer(final CustomerLight customer) {
        this.customer = customer;
    }

    public InternalCostCenterComplete getDepartment() {
        return this.department;
    }

    public void setDepartment(final InternalCostCenterComplete department) {
        this.department = department;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The name is stored as passed, with no limitString call.
     */
    public void setName(final String name) {
        this.name = name;
    }

    public FlightCategoryComplete getFlightCategory() {
        return this.flightCategory;
    }

    public void setFlightCategory(final FlightCategoryComplete flightCategory) {
        this.flightCategory = flightCategory;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public Boolean getActive() {
        return this.active;
    }

    /**
     * The trailing comma after NAME is legal Java and adds no constant; only period and name can
     * be sort columns.
     */
    public static enum OPRP05_CONFIG_COLUMN {
        PERIOD,
        NAME,
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.OPRP05_CONFIG;
    }

    /**
     * PERIOD is returned for every instance.
     */
    @Override
    public OPRP05_CONFIG_COLUMN getDefaultSortColumn() {
        return OPRP05_CONFIG_COLUMN.PERIOD;
    }

}
