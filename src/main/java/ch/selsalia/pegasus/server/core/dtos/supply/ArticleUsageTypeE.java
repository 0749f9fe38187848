/*
 * Lists the article usage types and shows each one through a label taken from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum ArticleUsageTypeE {
	HANDLING, PRODUCT, RECIPE, STOWINGLIST, STOWINGLISTTEMPLATE;

	@Override
	public String toString() {
		switch (this) {
			case HANDLING:
				return Words.Handling;
			case PRODUCT:
				return Words.Product;
			case RECIPE:
				return Words.Recipe;
			case STOWINGLIST:
				return Words.Stowinglist;
			case STOWINGLISTTEMPLATE:
				return Words.Stowinglisttemplate;
			// Not reached by the five current constants; a newly added constant would show as
			// empty text until it is given a case.
			default:
				return "";
		}
	}
}
