/*
 * Specializes the generic loader so that a schedule is the lookup key and a schedule variant is
 * the result; it adds no methods.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.accessor;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;

public interface CateringServiceVariantAccessor
		extends DataAccessor<CateringServiceScheduleVariantComplete, CateringServiceScheduleComplete> {

}
