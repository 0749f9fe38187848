/*
 * Three recipe selection modes whose toString returns fixed English labels.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.KitchenForecastRecipeType")
public enum KitchenForecastRecipeTypeE {
	DIRECTLY_IN_PRODUCT, RECIPE_IN_RECIPE, ALL;

	@Override
	public String toString() {
		switch (this) {
		case DIRECTLY_IN_PRODUCT:
			return "Directly in Product";
		case RECIPE_IN_RECIPE:
			return "Recipe in Recipe";
		case ALL:
			return "All";
		}
		// Not reached for the three declared constants, since each returns above.
		throw new IllegalArgumentException("Unknown ENUM");
	}
}
