/*
 * Carries the filters of an incident log search that returns IncidentLogLight rows: name, number,
 * decision, state, department, type, period, customer and two boolean switches, searchIncidentDate
 * and openIncident. Callers fill it through plain setters and the search reads the values back
 * through the getters; no field depends on another. The INCIDENT_LOG_COLUMN enum lists the columns
 * results can be sorted by, with NUMBER as the default. With field access, JAXB writes name,
 * number and the two booleans as XML attributes and the remaining fields as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentDecisionE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class IncidentLogSearchConfiguration extends ADtoSearchConfiguration<IncidentLogLight, IncidentLogSearchConfiguration.INCIDENT_LOG_COLUMN> {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private Integer number;

    private IncidentDecisionE decision;
    private IncidentStateE state;

    private CostCenterComplete department;

    private IncidentTypeE type;

    private PeriodComplete period;

    /**
     * Only the customer carries the ClientLogicNodeMode PROXYNODE marker; the other object filters
     * have none.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerReference customer;

    /**
     * Kept as a Boolean, so null is a third value besides true and false; the same holds for
     * openIncident.
     */
    @XmlAttribute
    private Boolean searchIncidentDate;

    @XmlAttribute
    private Boolean openIncident;

    public CustomerReference getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerReference customer) {
        this.customer = customer;
    }

    public Boolean getSearchIncidentDate() {
        return searchIncidentDate;
    }

    public void setSearchIncidentDate(Boolean searchIncidentDate) {
        this.searchIncidentDate = searchIncidentDate;
    }

    /**
     * Lists the sort columns for the result list; INCIDENT_DATE has no filter field of its own in
     * this class.
     */
    public enum INCIDENT_LOG_COLUMN {
        NUMBER, STATE, DECISION, DEPARTMENT, INCIDENT_DATE, TYPE
    }

    public Boolean getOpenIncident() {
        return openIncident;
    }

    public void setOpenIncident(Boolean openIncident) {
        this.openIncident = openIncident;
    }

    public IncidentTypeE getType() {
        return type;
    }

    public void setType(IncidentTypeE type) {
        this.type = type;
    }

    /**
     * Returns the fixed INCIDENT_LOG search type, which does not depend on any filter value.
     */
    public SearchImplType getIdentifier() {
        return SearchImplType.INCIDENT_LOG;
    }


    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public IncidentDecisionE getDecision() {
        return decision;
    }

    public void setDecision(IncidentDecisionE decision) {
        this.decision = decision;
    }

    public IncidentStateE getState() {
        return state;
    }

    public void setState(IncidentStateE state) {
        this.state = state;
    }

    public CostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(CostCenterComplete department) {
        this.department = department;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike number and the enum filters, the name is stored only after passing through the
     * inherited limitString.
     */
    public void setName(String name) {
        this.name = limitString(name);
    }

    @Override
    public INCIDENT_LOG_COLUMN getDefaultSortColumn() {
        return INCIDENT_LOG_COLUMN.NUMBER;
    }

}
