/*
 * Ingredient contract that adds a getter for the basic article it stands for.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

public interface ISimpleIngredient extends IIngredient {
	public BasicArticleComplete getArticle();
}
