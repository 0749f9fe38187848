/*
 * Describes an internal consumption search over InternalConsumptionLight results, holding filters
 * for name, number, a not-invoiced-only switch, period, customer, state and an internal cost
 * center department. Setters store values as given, except the name, which goes through the
 * inherited limitString. getSearchConfig reads the values back through the getters and turns them
 * into text pairs labelled with Words constants, and INTERNAL_CONSUMPTION_COLUMN lists the
 * sortable columns, with NAME as the default. With field access, JAXB writes name, number and
 * notInvoicedOnly as XML attributes and the other fields as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InternalConsumptionSearchConfiguration
        extends ADtoSearchConfiguration<InternalConsumptionLight, InternalConsumptionSearchConfiguration.INTERNAL_CONSUMPTION_COLUMN> {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private Integer number;

    /**
     * A null Boolean here is distinct from false; the getter returns whatever was set.
     */
    @XmlAttribute
    private Boolean notInvoicedOnly;

    private PeriodComplete period;

    private CustomerLight customer;

    private InternalConsumptionStateE state;

    private InternalCostCenterComplete department;


    public void setState(InternalConsumptionStateE state) {
        this.state = state;
    }

    public InternalConsumptionStateE getState() {
        return state;
    }

    /**
     * Lists the sortable result columns; CREATION_DATE, CONSUMPTION_DATE and USER have no filter
     * field in this class.
     */
    public enum INTERNAL_CONSUMPTION_COLUMN {
        NAME,
        NUMBER,
        CUSTOMER,
        CREATION_DATE,
        CONSUMPTION_DATE,
        USER,
        STATE
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.INTERNAL_CONSUMPTION;
    }


    public Boolean getNotInvoicedOnly() {
        return notInvoicedOnly;
    }

    public void setNotInvoicedOnly(Boolean notInvoicedOnly) {
        this.notInvoicedOnly = notInvoicedOnly;
    }

    public InternalCostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(InternalCostCenterComplete department) {
        this.department = department;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = limitString(name);
    }

    @Override
    public INTERNAL_CONSUMPTION_COLUMN getDefaultSortColumn() {
        return INTERNAL_CONSUMPTION_COLUMN.NAME;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    /**
     * Always returns six pairs in the order number, name, customer, from, to, state. Any missing
     * value becomes an empty string, so the list length never depends on the filters. The
     * department and notInvoicedOnly filters are not included.
     */
    public List<Tuple<String, String>> getSearchConfig() {
        List<Tuple<String, String>> configs = new ArrayList<>();
        configs.add(new Tuple(Words.Number, this.getNumber() != null ? this.getNumber().toString() : ""));
        configs.add(new Tuple(Words.Name, this.getName() != null ? this.getName().toString() : ""));
        // The customer is shown by its code rather than by the whole object.
        configs.add(new Tuple(Words.Customer,
                this.getCustomer() != null ? this.getCustomer().getCode() : ""));
        // The start and end dates are checked separately, so a period with only a start date gives
        // a filled From value and an empty To value.
        configs.add(new Tuple(Words.From,
                this.getPeriod() != null && this.getPeriod().getStartDate() != null ? this.getPeriod()
                        .getStartDate().toString() : ""));
        configs.add(new Tuple(Words.To,
                this.getPeriod() != null && this.getPeriod().getEndDate() != null ? this.getPeriod().getEndDate()
                        .toString() : ""));
        configs.add(new Tuple(Words.State, this.getState() != null ? this.getState().toString() : ""));
        return configs;
    }
}
