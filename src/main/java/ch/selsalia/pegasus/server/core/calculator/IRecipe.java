/*
 * Identifies a recipe by its integer number and exposes nothing else.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface IRecipe {

	Integer getNumber();
}
