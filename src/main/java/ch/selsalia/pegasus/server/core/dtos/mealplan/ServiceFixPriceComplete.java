/*
 * Fixed price for a meal-plan service on one leg and one cabin class, mapped to the
 * MealplanServiceFixPrice entity. It holds a base price, a list of per-special-menu prices in
 * spmls, the tax rates, and two string attributes, cycle and customerInvoiceNumber. Both lists
 * start empty, so a new instance returns non-null lists until a setter replaces them.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.mealplan.MealplanServiceFixPrice"
)
public class ServiceFixPriceComplete extends ADTO {

	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private CabinClassComplete paxClass;
	/**
	 * leg is typed as ALegComplete, so any of its subclasses, such as MealplanTemplateLegComplete,
	 * can be held here.
	 */
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private ALegComplete leg;
	private PriceComplete price;
	/**
	 * Starts as an empty ArrayList. The getter returns this same list, so adding to it changes the
	 * DTO directly.
	 */
	private List<SPMLFixPriceComplete> spmls = new ArrayList<>();
	@XmlAttribute
	private String cycle;
	@XmlAttribute
	private String customerInvoiceNumber;
	/**
	 * Marked as a proxy list for client logic, which spmls is not.
	 */
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYLIST
	)
	private List<TaxRateComplete> taxRates;

	/**
	 * taxRates gets its empty list through the setter here, while spmls is set at its declaration;
	 * both end up non-null and empty.
	 */
	public ServiceFixPriceComplete() {
		this.setTaxRates(new ArrayList<>());
	}

	public String getCustomerInvoiceNumber() {
		return this.customerInvoiceNumber;
	}


	public void setCustomerInvoiceNumber(String customerInvoiceNumber) {
		this.customerInvoiceNumber = customerInvoiceNumber;
	}


	public String getCycle() {
		return this.cycle;
	}


	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public CabinClassComplete getPaxClass() {
		return this.paxClass;
	}


	public void setPaxClass(CabinClassComplete paxClass) {
		this.paxClass = paxClass;
	}


	public ALegComplete getLeg() {
		return this.leg;
	}


	public void setLeg(ALegComplete leg) {
		this.leg = leg;
	}


	public PriceComplete getPrice() {
		return this.price;
	}


	public void setPrice(PriceComplete price) {
		this.price = price;
	}


	public List<SPMLFixPriceComplete> getSpmls() {
		return this.spmls;
	}


	/**
	 * Stores the given list as it is, null included, in place of the default empty list;
	 * setTaxRates behaves the same way.
	 */
	public void setSpmls(List<SPMLFixPriceComplete> spmls) {
		this.spmls = spmls;
	}


	public List<TaxRateComplete> getTaxRates() {
		return this.taxRates;
	}


	public void setTaxRates(List<TaxRateComplete> taxRates) {
		this.taxRates = taxRates;
	}
}
