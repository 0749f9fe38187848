/*
 * Picks the catering service schedule variant valid at a given timestamp and returns its complete
 * form, using two instance caches. The first call for a schedule fetches all its light variants in
 * one request, and later calls reuse that list. Only the chosen variant's complete data is then
 * requested and stored by its id.
 */
package ch.selsalia.pegasus.client.util.variantaccessor;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CateringServiceVariantAccessor;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CateringServiceVariantAccessorImpl implements CateringServiceVariantAccessor {

	/**
	 * Keyed by the schedule object, so its equals and hashCode decide when a cached variant list
	 * is reused instead of refetched.
	 */
	private Map<CateringServiceScheduleComplete, List<CateringServiceScheduleVariantLight>> variants =
			new HashMap<CateringServiceScheduleComplete, List<CateringServiceScheduleVariantLight>>();

	private Map<CateringServiceScheduleVariantReference, CateringServiceScheduleVariantComplete> completes =
			new HashMap<CateringServiceScheduleVariantReference, CateringServiceScheduleVariantComplete>();

	@Override
	public CateringServiceScheduleVariantComplete loadData(CateringServiceScheduleComplete reference, Timestamp ts)
			throws ClientServerCallException {
		List<CateringServiceScheduleVariantLight> v = this.variants.get(reference);
		if (v == null) {
			v = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
					.getVariants(new ListWrapper<>(reference.getVariants())).getList();
			this.variants.put(reference, v);
		}
		CateringServiceScheduleVariantLight selected = null;
		for (CateringServiceScheduleVariantLight cv : v) {
			// Both period bounds are inclusive, compared in milliseconds, and when several
			// variants match the loop keeps the last one in list order. For example, ts 1000
			// matches a period 1000 to 2000, and ts 999 does not.
			if (ts.getTime() >= cv.getValidityPeriod().getStartDate().getTime() && ts.getTime() <= cv.getValidityPeriod().getEndDate()
					.getTime()) {
				selected = cv;
			}
		}
		// No match, including an empty variant list, raises IllegalArgumentException naming the
		// meal plan number, its name and the formatted timestamp.
		if (selected == null) {
			throw new IllegalArgumentException("No valid Catering Service Variant found for Service "
					+ reference.getMealplan().getNumber() + " " + reference.getMealplan().getName() + " at " +
					 ConverterRegistry.getConverter(DateConverter.class).convert(ts, null));
		}
		// The lookup key is the light variant, while the entry is stored under a new reference
		// built from its id, so a hit depends on how these types define equality.
		CateringServiceScheduleVariantComplete ccv = this.completes.get(selected);
		if (ccv != null) {
			return ccv;
		}
		ccv = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
				.getVariant(new CateringServiceScheduleVariantReference(selected.getId())).getValue();
		this.completes.put(new CateringServiceScheduleVariantReference(selected.getId()), ccv);
		return ccv;
	}

}
