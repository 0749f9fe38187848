/*
 * Middle layer of the meal-plan DTO chain for the MealPlanTemplate entity. On top of
 * MealPlanReference it adds name, number, customer, state, period, legs, fixed prices, a template
 * reference and a warning flag. It implements LoggedComplete through the log accessors and orders
 * plans by number through compareTo. The constructor gives both lists a fresh empty ArrayList, but
 * the setters keep whatever list they receive, so a caller can still leave either list as null.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.MealPlanTemplate")
public class MealPlanLight extends MealPlanReference
	implements LoggedComplete, Comparable<MealPlanLight> {

	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String name;

	@DTOField(readonly = true)
	private BasicLogComplete log;

	/**
	 * The Bidirectional target names a field by string, and the compiler does not check that name,
	 * so it must change together with the field it refers to.
	 */
	@Bidirectional(target = "mealPlan")
	private List<ServiceFixPriceComplete> fixPrices;

	/**
	 * Defaults to false, while hasWarnings starts as null, so a fresh instance reports no
	 * fixed-price use but an unknown warning state.
	 */
	@XmlAttribute
	private Boolean fixPriceUsed = false;

	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	@DTOField(nullable = false, empty = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@DTOField(nullable = false)
	private ModificationStateE state;

	private PeriodComplete period;

	@DTOField(empty = false)
	@Bidirectional(target = "mealplan")
	private List<MealplanTemplateLegComplete> legs;

	@IgnoreField
	private MealPlanReference template;

	@XmlAttribute
	private Boolean hasWarnings;

	public MealPlanLight() {
		this.fixPrices = new ArrayList<>();
		this.legs = new ArrayList<>();
	}

	@Override
	public int compareTo(MealPlanLight o) {
		// Nulls sort first and numbers run from high to low: for numbers 3, null and 7, an
		// ascending sort gives null, 7, 3.
		if (this.number == null) {
			return o.number == null ? 0 : -1;
		}
		if (o.number == null) {
			return 1;
		}
		// Comparing o to this, not this to o, is what reverses the natural Integer order. For this
		// = 5 and o = 3 the result is negative, so 5 comes before 3.
		return o.number.compareTo(this.number);
	}

	@Override
	public String toString() {
		// Yields "null - name" or "5 - null" when a part is unset, because string concatenation
		// turns null into the text null.
		return this.number + " - " + this.name;
	}

	public Boolean getFixPriceUsed() {
		return this.fixPriceUsed;
	}

	public void setFixPriceUsed(Boolean fixPriceUsed) {
		this.fixPriceUsed = fixPriceUsed;
	}

	public List<ServiceFixPriceComplete> getFixPrices() {
		return this.fixPrices;
	}

	public void setFixPrices(List<ServiceFixPriceComplete> fixPrices) {
		this.fixPrices = fixPrices;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public ModificationStateE getState() {
		return this.state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public List<MealplanTemplateLegComplete> getLegs() {
		return this.legs;
	}

	public void setLegs(List<MealplanTemplateLegComplete> legs) {
		this.legs = legs;
	}

	public MealPlanReference getTemplate() {
		return this.template;
	}

	public void setTemplate(MealPlanReference template) {
		this.template = template;
	}

	@Override
	public void setLog(BasicLogComplete log) {
		this.log = log;
	}

	@Override
	public BasicLogComplete getLog() {
		return this.log;
	}

	public Boolean getHasWarnings() {
		return hasWarnings;
	}

	public void setHasWarnings(Boolean hasWarnings) {
		this.hasWarnings = hasWarnings;
	}
}
