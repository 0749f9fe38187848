/*
 * Strategy choice for a price calculation, shown to users as localised labels.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceCalculationStrategy")
public enum ArticlePriceCalculationStrategyE {

	WEIGHTED_AVERAGE,
	AVERAGE,
	MIN,
	MAX;

	/**
	 * Returns a label from Words, not the constant name; a constant added without a case gets an
	 * empty string.
	 */
	@Override
	public String toString() {
		switch (this) {
			case AVERAGE:
				return Words.Average;
			case MAX:
				return Words.Max;
			case MIN:
				return Words.Min;
			case WEIGHTED_AVERAGE:
				return Words.WeightedAverage;
			default:
				return "";
		}
	}

}
