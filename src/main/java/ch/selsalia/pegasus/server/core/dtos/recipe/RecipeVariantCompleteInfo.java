/*
 * A node in a tree of quantities for one recipe variant, built on the server side. The variant is
 * held together with two maps: the quantity of each article it uses, and the quantity of each
 * nested sub-recipe. Sub-recipes are themselves RecipeVariantCompleteInfo objects, so walking
 * recipesPerRecipe recursively reaches every level. Both maps start as empty HashMaps.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Serializable so it can be passed as a whole, with its maps, wherever Java
 * serialisation is used.
 */
public class RecipeVariantCompleteInfo implements Serializable {

    private RecipeVariantComplete variant;

    /**
     * Keys are other info nodes, and this class does not override equals or hashCode. The map
     * therefore tells keys apart by object identity: two nodes for the same variant count as
     * separate entries.
     */
    private Map<RecipeVariantCompleteInfo, QuantityComplete> recipesPerRecipe = new HashMap<>();

    /**
     * Uses BasicArticleComplete's own equals and hashCode, so how entries merge for the same
     * article depends on that class.
     */
    private Map<BasicArticleComplete, QuantityComplete> articlesPerRecipe = new HashMap<>();

    /**
     * @return the variant
     */
    public RecipeVariantComplete getVariant() {
        return this.variant;
    }

    /**
     * @param variant the variant to set
     */
    public void setVariant(RecipeVariantComplete variant) {
        this.variant = variant;
    }

    /**
     * @return the recipesPerRecipe
     */
    public Map<RecipeVariantCompleteInfo, QuantityComplete> getRecipesPerRecipe() {
        return this.recipesPerRecipe;
    }

    /**
     * @param recipesPerRecipe the recipesPerRecipe to set
     */
    public void setRecipesPerRecipe(Map<RecipeVariantCompleteInfo, QuantityComplete> recipesPerRecipe) {
        // Replaces the map itself; passing null drops the empty-map state the field starts with,
        // and the same holds for setArticlesPerRecipe.
        this.recipesPerRecipe = recipesPerRecipe;
    }

    /**
     * @return the articlesPerRecipe
     */
    public Map<BasicArticleComplete, QuantityComplete> getArticlesPerRecipe() {
        return this.articlesPerRecipe;
    }

    /**
     * @param articlesPerRecipe the articlesPerRecipe to set
     */
    public void setArticlesPerRecipe(Map<BasicArticleComplete, QuantityComplete> articlesPerRecipe) {
        this.articlesPerRecipe = articlesPerRecipe;
    }

}
