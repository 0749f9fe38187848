/*
 * Holds the criteria for searching stowing lists: a flight, an aircraft matriculation, a customer,
 * a modification state and a period, in addition to what AStowingListSearchConfiguration supplies.
 * Only matriculation passes through limitString when it is set; the other setters store the given
 * object as is. getIdentifier reports the STOWINGLIST search type and getDefaultSortColumn the
 * NAME column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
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
public class StowingListSearchConfiguration
		extends AStowingListSearchConfiguration<StowingListLight, StowingListSearchConfiguration.STOWING_LIST_COLUMN> {

	/**
	 * Column type argument of the base class: three sortable columns, with NAME as the default.
	 */
	public enum STOWING_LIST_COLUMN {
        NAME,
        AIRCRAFT,
		MATRICULATION

	}
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightReference flight;

    /**
     * Written as an XML attribute, while the unannotated flight, customer, state and period fields
     * are written as child elements under field access.
     */
    @XmlAttribute
	private String matriculation;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerReference customer;

    private ModificationStateE state;

    /**
     * setPeriod stores the caller's object itself rather than a copy, so any later change the
     * caller makes to that object also shows through this field.
     */
    private PeriodComplete period;

	@Override
	public STOWING_LIST_COLUMN getDefaultSortColumn() {
		return STOWING_LIST_COLUMN.NAME;
	}

    @Override
	public SearchImplType getIdentifier() {
		return SearchImplType.STOWINGLIST;
	}

    public FlightReference getFlight() {
        return flight;
	}

    public void setFlight(FlightReference flight) {
        this.flight = flight;
	}

    public String getMatriculation() {
        return matriculation;
    }

    public void setMatriculation(String matriculation) {
        this.matriculation = limitString(matriculation);
	}

    public CustomerReference getCustomer() {
        return customer;
	}

    public void setCustomer(CustomerReference customer) {
        this.customer = customer;
	}

    public ModificationStateE getState() {
        return state;
	}

    public void setState(ModificationStateE state) {
        this.state = state;
	}

    public PeriodComplete getPeriod() {
        return period;
	}

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

}
