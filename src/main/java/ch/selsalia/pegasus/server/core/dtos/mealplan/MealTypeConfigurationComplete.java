/*
 * DTO for the MealTypeConfiguration entity. It ties one meal type to two filter settings, each a
 * ListInterpretationModeE paired with a list of menu types, one for special menus and one for à la
 * carte. It also holds a rounding strategy and a ratio-normalisation flag. The class holds data
 * only: the accessors read and write fields without checks, and nothing here applies the modes to
 * the lists.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.ListInterpretationModeE;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.MealTypeConfiguration")
public class MealTypeConfigurationComplete extends ADTO {

	/**
	 * Declared non-nullable, yet unlike the other non-nullable fields it has no default, so a new
	 * instance holds null here until setMealType is called.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private MealTypeComplete mealType;

	/**
	 * Starts as EXCLUDE next to an empty spmlTypes list, and alaCarteMode does the same with
	 * alaCarteTypes, so a fresh configuration begins with both pairs in that state.
	 */
	@DTOField(nullable = false)
	private ListInterpretationModeE spmlMode = ListInterpretationModeE.EXCLUDE;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<SpecialMenuTypeComplete> spmlTypes;

	@DTOField(nullable = false)
	private ListInterpretationModeE alaCarteMode = ListInterpretationModeE.EXCLUDE;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<AlaCarteMenuTypeComplete> alaCarteTypes;

	/**
	 * Boxed Boolean defaulting to true; because it is a wrapper, the setter can still make it
	 * null.
	 */
	@XmlAttribute
	private Boolean normalizeRatioAmounts = true;

	@DTOField(nullable = false)
	private RoundingStrategyE roundingStrategy = RoundingStrategyE.STANDARD;

	/**
	 * Creates both type lists here. setSpmlTypes and setAlaCarteTypes later replace them with the
	 * caller's list itself, not a copy.
	 */
	public MealTypeConfigurationComplete() {
		this.spmlTypes = new ArrayList<>();
		this.alaCarteTypes = new ArrayList<>();

	}

	public ListInterpretationModeE getAlaCarteMode() {
		return this.alaCarteMode;
	}

	public void setAlaCarteMode(ListInterpretationModeE alaCarteMode) {
		this.alaCarteMode = alaCarteMode;
	}

	public List<AlaCarteMenuTypeComplete> getAlaCarteTypes() {
		return this.alaCarteTypes;
	}

	public void setAlaCarteTypes(List<AlaCarteMenuTypeComplete> alaCarteTypes) {
		this.alaCarteTypes = alaCarteTypes;
	}

	public MealTypeComplete getMealType() {
		return this.mealType;
	}

	public void setMealType(MealTypeComplete mealType) {
		this.mealType = mealType;
	}

	public List<SpecialMenuTypeComplete> getSpmlTypes() {
		return this.spmlTypes;
	}

	public void setSpmlTypes(List<SpecialMenuTypeComplete> spmlTypes) {
		this.spmlTypes = spmlTypes;
	}

	public ListInterpretationModeE getSpmlMode() {
		return this.spmlMode;
	}

	public void setSpmlMode(ListInterpretationModeE spmlMode) {
		this.spmlMode = spmlMode;
	}

	public RoundingStrategyE getRoundingStrategy() {
		return roundingStrategy;
	}

	public void setRoundingStrategy(RoundingStrategyE roundingStrategy) {
		this.roundingStrategy = roundingStrategy;
	}

	public Boolean getNormalizeRatioAmounts() {
		return normalizeRatioAmounts;
	}

	public void setNormalizeRatioAmounts(Boolean normalizeRatioAmounts) {
		this.normalizeRatioAmounts = normalizeRatioAmounts;
	}
}
