/*
 * Gathers the rules and strategies that steer how a deliverable is distributed: a list of galley
 * distribution rules plus one enum each for galley fill, equipment fill, choice calculation and
 * rounding. JAXB writes all five fields as child elements, since none carries @XmlAttribute. No
 * method combines or checks them; the class only stores what it is given.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ChoiceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.GalleyFillStrategyE;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * How a deliverable is distributed over galleys, equipment and delivery spaces.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.DeliveryInstruction")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DeliveryInstructionComplete extends ADTO {

	/**
	 * Starts as an empty list, and JAXB keeps the list order in the XML.
	 */
	private List<GalleyDistributionRuleComplete> galleyDistributionRules = new ArrayList<>();

	/**
	 * The strategy enums are null until set; no default strategy is chosen here.
	 */
	private GalleyFillStrategyE galleyFillStrategy;

	private EquipmentFillStrategyE equipmentFillStrategy;

	private ChoiceCalculationStrategyE choiceCalculationStrategy;

	/**
	 * RoundingStrategyE comes from this package, while the other three strategies come from the
	 * delivery package.
	 */
	private RoundingStrategyE roundingStrategy;

	public DeliveryInstructionComplete() {
	}

	public DeliveryInstructionComplete(Long id) {
		super(id);
	}

	/**
	 * Returns the live list, so callers may add rules in place.
	 */
	public List<GalleyDistributionRuleComplete> getGalleyDistributionRules() {
		return this.galleyDistributionRules;
	}

	/**
	 * Stores the given list reference without copying; null is accepted.
	 */
	public void setGalleyDistributionRules(List<GalleyDistributionRuleComplete> galleyDistributionRules) {
		this.galleyDistributionRules = galleyDistributionRules;
	}

	public GalleyFillStrategyE getGalleyFillStrategy() {
		return this.galleyFillStrategy;
	}

	public void setGalleyFillStrategy(GalleyFillStrategyE galleyFillStrategy) {
		this.galleyFillStrategy = galleyFillStrategy;
	}

	public EquipmentFillStrategyE getEquipmentFillStrategy() {
		return this.equipmentFillStrategy;
	}

	public void setEquipmentFillStrategy(EquipmentFillStrategyE equipmentFillStrategy) {
		this.equipmentFillStrategy = equipmentFillStrategy;
	}

	public ChoiceCalculationStrategyE getChoiceCalculationStrategy() {
		return this.choiceCalculationStrategy;
	}

	public void setChoiceCalculationStrategy(ChoiceCalculationStrategyE choiceCalculationStrategy) {
		this.choiceCalculationStrategy = choiceCalculationStrategy;
	}

	public RoundingStrategyE getRoundingStrategy() {
		return this.roundingStrategy;
	}

	public void setRoundingStrategy(RoundingStrategyE roundingStrategy) {
		this.roundingStrategy = roundingStrategy;
	}
}
