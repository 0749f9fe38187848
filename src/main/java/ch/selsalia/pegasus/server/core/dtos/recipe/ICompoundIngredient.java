/*
 * Marks an ingredient that is itself a recipe by combining both interfaces, as
 * CompoundIngredientComplete does.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

public interface ICompoundIngredient extends IIngredient, IRecipe {

}
