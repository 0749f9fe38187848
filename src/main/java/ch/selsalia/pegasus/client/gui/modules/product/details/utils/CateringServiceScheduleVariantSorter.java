/*
 * Orders catering schedule variants by the start date of their validity period, earliest first.
 * Each variant, its period and its start date must be non-null, since all three are dereferenced.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;

import java.sql.Date;
import java.util.Comparator;

public class CateringServiceScheduleVariantSorter implements Comparator<CateringServiceScheduleVariantComplete> {

	@Override
	public int compare(CateringServiceScheduleVariantComplete o1, CateringServiceScheduleVariantComplete o2) {
		Date d1 = o1.getValidityPeriod().getStartDate();
		Date d2 = o2.getValidityPeriod().getStartDate();
		return d1.compareTo(d2);
	}

}
