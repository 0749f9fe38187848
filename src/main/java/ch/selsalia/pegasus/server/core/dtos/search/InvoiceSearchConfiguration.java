/*
 * Holds invoice search criteria: a single number or a list of numbers, customer, period, state,
 * description, hint, delivery airport, invoice type and a searchByDate flag. Values are stored as
 * given, except the description, which passes through limitString. getIdentifier marks the search
 * as INVOICE, and getDefaultSortColumn orders results by NUMBER when the client picks no column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InvoiceSearchConfiguration
	extends ADtoSearchConfiguration<InvoiceLight, InvoiceSearchConfiguration.INVOICE_SORT_COLUMN> {

	/**
	 * The columns invoice results can be sorted by.
	 */
	public static enum INVOICE_SORT_COLUMN {
		NUMBER,
		CUSTOMER,
		PERIOD,
		STATE,
		DESCRIPTION,
		HINT,
		PAYMENT_REMARK,
		CREATION_DATE,
		TYPE,
		DATE;
	}

	@XmlAttribute
	private Integer number;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	private PeriodComplete period;

	private InvoiceStateE state;

	@XmlAttribute
	private String description;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InvoiceHintComplete hint;

	/**
	 * Uses Boolean rather than boolean, so the flag can be true, false or unset (null).
	 */
	@XmlAttribute
	private Boolean searchByDate;

	private AirportComplete deliveryAirport;

	public AirportComplete getDeliveryAirport() {
		return deliveryAirport;
	}

	public void setDeliveryAirport(AirportComplete deliveryAirport) {
		this.deliveryAirport = deliveryAirport;
	}

	public InvoiceTypeE getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(InvoiceTypeE invoiceType) {
		this.invoiceType = invoiceType;
	}

	/**
	 * Starts as an empty list, so getNumbers returns a list until setNumbers replaces it, possibly
	 * with null.
	 */
	private List<Integer> numbers = new ArrayList<>();

	private InvoiceTypeE invoiceType;

	public SearchImplType getIdentifier() {
		return SearchImplType.INVOICE;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public InvoiceStateE getState() {
		return state;
	}

	public void setState(InvoiceStateE state) {
		this.state = state;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		// The stored description is whatever limitString returns.
		this.description = limitString(description);
	}

	@Override
	public INVOICE_SORT_COLUMN getDefaultSortColumn() {
		return INVOICE_SORT_COLUMN.NUMBER;
	}

	public InvoiceHintComplete getHint() {
		return hint;
	}

	public void setHint(InvoiceHintComplete hint) {
		this.hint = hint;
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes this configuration.
	 */
	public List<Integer> getNumbers() {
		return numbers;
	}

	public void setNumbers(List<Integer> numbers) {
		this.numbers = numbers;
	}

	public Boolean getSearchByDate() {
		return searchByDate;
	}

	public void setSearchByDate(Boolean searchByDate) {
		this.searchByDate = searchByDate;
	}
}
