/*
 * Creates and configures object-based search text fields for flight schedules and meal plans. Each
 * config method sets the field's name, uses the same converter for both entry and view, and
 * attaches the search algorithm from the registry. The get methods build a new field and pass it
 * through the matching config method, while the config methods can also set up a field that
 * already exists.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import ch.selsalia.pegasus.client.converter.FlightScheduleConverter;
import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;

public class SearchTextFieldObjectBasedFactory {

	public static SearchTextFieldObjectBased getFlightScheduleSearchField(boolean withAll) {
		// The withAll flag is only passed on to the field; this class gives it no other meaning.
		SearchTextFieldObjectBased searchField = new SearchTextFieldObjectBased(true);
		searchField.setWithALL(withAll);
		return configFlightScheduleSearchField(searchField);
	}

	public static SearchTextFieldObjectBased configFlightScheduleSearchField(SearchTextFieldObjectBased searchField) {
		searchField.setName("FlightSchedule");
		searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(FlightScheduleConverter.class));
		searchField.setDefaultViewConverter(ConverterRegistry.getConverter(FlightScheduleConverter.class));
		// The registry caches its instance, so every flight schedule field configured here shares
		// one search algorithm object and its state, such as the not-merge DTO.
		searchField.setSearchAlgorithm(SearchFieldSearchObjectBasedAlgorithmRegistery
				.getSearchAlgorithm(SearchFieldFlightScheduleObjectBasedSearch.class));
		return searchField;
	}

	public static SearchTextFieldObjectBased getMealPlanSearchField(boolean withAll) {
		SearchTextFieldObjectBased searchField = new SearchTextFieldObjectBased(true);
		searchField.setWithALL(withAll);
		return configMealPlanSearchField(searchField);
	}

	public static SearchTextFieldObjectBased configMealPlanSearchField(SearchTextFieldObjectBased searchField) {
		searchField.setName("MealPlan");
		searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(MealPlanConverter.class));
		searchField.setDefaultViewConverter(ConverterRegistry.getConverter(MealPlanConverter.class));
		// As with flight schedules, all meal plan fields share the single registry instance.
		searchField.setSearchAlgorithm(SearchFieldSearchObjectBasedAlgorithmRegistery
				.getSearchAlgorithm(SearchFieldMealPlanObjectBasedSearch.class));
		return searchField;
	}
}
