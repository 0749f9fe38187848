/*
 * A named variant that points back to the recipe it is based on.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface IRecipeVariant {
	IRecipe getRecipeBase();

	String getName();
}
