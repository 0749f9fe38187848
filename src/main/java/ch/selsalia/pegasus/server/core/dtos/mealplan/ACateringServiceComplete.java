/*
 * Abstract DTO base for a catering service. It stores the list of meal-type configurations and
 * leaves legs, service type and cabin class to subclasses through abstract accessors. The @DTO
 * target names the entity class it maps to. @XmlSeeAlso adds the listed subclasses to the JAXB
 * context, so an instance can be bound by its runtime type.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.ACateringService")
@DTOImplementations({
		CateringServiceScheduleComplete.class, CateringServiceComplete.class
})
@XmlSeeAlso({
		CateringServiceScheduleComplete.class, CateringServiceLight.class,
		CateringServiceComplete.class, ACateringServiceComplete.class, CateringServiceScheduleVariantComplete.class
})
public abstract class ACateringServiceComplete extends CateringServiceScheduleVariantReference {

	// Starts as an empty ArrayList, so the getter returns null only after
	// setMealTypeConfigs(null). The setter keeps the caller's list instance, so later edits to
	// that list show up here.
	private List<MealTypeConfigurationComplete> mealTypeConfigs = new ArrayList<>();

	public abstract List<? extends IMealplanLegComplete> getLegs();

	@Override
	public String toString() {
		// Joins the results of the three abstract getters, so the output depends on the subclass.
		// String concatenation prints a null value as "null", for example when the cabin class and
		// type are unset.
		return getCabinClass() + " " + getLegs() + " " + getType();
	}

	public abstract CateringServiceTypeComplete getType();

	public abstract void setType(CateringServiceTypeComplete catType);

	public abstract CabinClassComplete getCabinClass();

	public abstract void setCabinClass(CabinClassComplete cabinClass);

	/**
	 * @return the mealTypeConfigs
	 */
	public List<MealTypeConfigurationComplete> getMealTypeConfigs() {
		return this.mealTypeConfigs;
	}

	/**
	 * @param mealTypeConfigs the mealTypeConfigs to set
	 */
	public void setMealTypeConfigs(List<MealTypeConfigurationComplete> mealTypeConfigs) {
		this.mealTypeConfigs = mealTypeConfigs;
	}

}
