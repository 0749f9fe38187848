/*
 * Four weekly-plan store types, each displayed through a text from the i18n Words class.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.WeeklyPlanStoreType")
public enum WeeklyPlanStoreTypeE {

	ArticleFloat, RecipeFloat, ProductFloat, ReadyRoom;

	@Override
	public String toString() {
		// The case order differs from the declaration order, which changes nothing. The closing
		// empty string only gives the method a return after the switch.
		switch (this) {
			case ArticleFloat :
				return Words.ArticleFloat;
			case ProductFloat :
				return Words.ProductFloat;
			case ReadyRoom :
				return Words.ReadyRoom;
			case RecipeFloat :
				return Words.RecipeFloat;
		}
		return "";
	}
}
