package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;

import java.util.Comparator;

/**
 * Orders catering service parts by their number, with null numbers sorting before all others.
 */
public class CateringServicePartComparator implements Comparator<CateringServicePartComplete> {

	@Override
	public int compare(CateringServicePartComplete o1, CateringServicePartComplete o2) {
		Integer i1 = o1.getNumber();
		Integer i2 = o2.getNumber();
		if (i1 == null) {
			return i2 == null ? 0 : -1;
		} else if (i2 == null) {
			return 1;
		}
		return i1.compareTo(i2);
	}

}
