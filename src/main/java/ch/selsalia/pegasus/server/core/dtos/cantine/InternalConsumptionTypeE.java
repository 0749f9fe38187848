/*
 * Lists the kinds of item a consumption detail line can record, and toString maps each kind to its
 * display label from Words. Unlike the state enum, it carries no @DTO mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum InternalConsumptionTypeE {
	ARTICLE, PRODUCT, PRODUCT_COMPONENT, RECIPE, HOURLY_WORK, FIX_WORK;

	@Override
	public String toString() {
		switch (this) {
		case ARTICLE:
			return Words.Article;
		case PRODUCT:
			return Words.Product;
		case PRODUCT_COMPONENT:
			return Words.ProductComponent;
		case RECIPE:
			return Words.Recipe;
		case HOURLY_WORK:
			return Words.HourlyWork;
		case FIX_WORK:
			return Words.FixWork;
		}
		// Reached only by a constant that has no case above; the compiler requires a return after
		// the switch.
		return "";
	}
}
