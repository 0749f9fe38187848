/*
 * Metamodel for CateringServicePartChoiceCalculationTypeE that declares no descriptors. Its
 * private constructor keeps it from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

/**
 * DTO Model class for {@link ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceCalculationTypeE}.
 *
 */
public final class CateringServicePartChoiceCalculationTypeE_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

	private CateringServicePartChoiceCalculationTypeE_() {
	}

}
