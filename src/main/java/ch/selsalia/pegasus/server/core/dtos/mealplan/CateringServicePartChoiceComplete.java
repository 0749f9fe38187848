/*
 * Carries one selectable choice of a catering service part between server and client: the product,
 * a ratio or fixed amount with a calculation type, steps, a rounding strategy and invoice and
 * delivery-slip flags. JAXB field access writes the scalar fields marked @XmlAttribute as
 * attributes, while steps, product, calculationType and roundingStrategy go out as child elements.
 * The @DTO target ties the class to the CateringServicePartChoice entity, and
 * CateringServicePartChoiceComplete_ describes the same properties as typed constants, so a field
 * added here also needs an entry there to be addressable through that metamodel.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServicePartChoice")
public class CateringServicePartChoiceComplete extends ADTO {

	/**
	 * Kept independent of fixAmount; nothing in this class checks calculationType against which of
	 * the two is filled, so any combination can be set.
	 */
	@XmlAttribute
	private Double ratio;

	@XmlAttribute
	private Integer fixAmount;

	private CateringServicePartChoiceCalculationTypeE calculationType;

	private List<StepComplete> steps;

	@XmlAttribute
	private Integer number;

	/**
	 * Declared non-nullable for the DTO mapping and marked as a proxy node for client logic, yet
	 * it is null after construction until setProduct is called.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private ProductComplete product;

	/**
	 * Boxed Boolean defaulting to false; a setter call with null replaces that default, and
	 * unboxing the result would then throw NullPointerException.
	 */
	@XmlAttribute
	private Boolean ignoreOnInvoice = false;

	@XmlAttribute
	private Boolean ignoreOnDeliverySlip = false;
	
	/**
	 * Starts as RoundingStrategyE.STANDARD, so an instance built with the no-arg constructor, or
	 * unmarshalled from XML without this element, keeps STANDARD.
	 */
	private RoundingStrategyE roundingStrategy = RoundingStrategyE.STANDARD;

	@XmlAttribute
	private Boolean showAsStandard;

	/**
	 * Starts steps as an empty mutable list so callers can add to getSteps() without a null check;
	 * the other fields keep their declared defaults or null.
	 */
	public CateringServicePartChoiceComplete () {
		this.steps = new ArrayList<>();
	}

	
	public CateringServicePartChoiceCalculationTypeE getCalculationType () {
		return calculationType;
	}

	
	public void setCalculationType (CateringServicePartChoiceCalculationTypeE calculationType) {
		this.calculationType = calculationType;
	}

	
	public List<StepComplete> getSteps () {
		return steps;
	}

	/**
	 * Stores the passed list itself, so later changes the caller makes to it show up here, and
	 * passing null replaces the empty default.
	 */
	public void setSteps (List<StepComplete> steps) {
		this.steps = steps;
	}

	public Integer getFixAmount () {
		return fixAmount;
	}

	public void setFixAmount (Integer fixAmount) {
		this.fixAmount = fixAmount;
	}

	public Boolean getIgnoreOnInvoice () {
		return ignoreOnInvoice;
	}

	public void setIgnoreOnInvoice (Boolean ignoreOnInvoice) {
		this.ignoreOnInvoice = ignoreOnInvoice;
	}

	
	public ProductComplete getProduct () {
		return product;
	}

	
	public void setProduct (ProductComplete product) {
		this.product = product;
	}

	public Integer getNumber () {
		return number;
	}

	public void setNumber (Integer number) {
		this.number = number;
	}

	
	public Double getRatio () {
		return ratio;
	}

	
	public void setRatio (Double ratio) {
		this.ratio = ratio;
	}

	
	public Boolean getIgnoreOnDeliverySlip () {
		return ignoreOnDeliverySlip;
	}

	
	public void setIgnoreOnDeliverySlip (Boolean ignoreOnDeliverySlip) {
		this.ignoreOnDeliverySlip = ignoreOnDeliverySlip;
	}

	
	public RoundingStrategyE getRoundingStrategy () {
		return roundingStrategy;
	}

	
	public void setRoundingStrategy (RoundingStrategyE roundingStrategy) {
		this.roundingStrategy = roundingStrategy;
	}

	public Boolean getShowAsStandard () {
		return showAsStandard;
	}

	public void setShowAsStandard (Boolean showAsStandard) {
		this.showAsStandard = showAsStandard;
	}

}
