/*
 * Recipe search over full recipes. All the filter state lives in ARecipeSearchConfiguration, and
 * this class only adds the RECIPE identifier and the XML mapping.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeSearchConfiguration extends ARecipeSearchConfiguration<RecipeComplete> {

    public RecipeSearchConfiguration() {
        super();
    }

    /**
     * Hands the number on to the ARecipeSearchConfiguration constructor.
     */
    public RecipeSearchConfiguration(Integer number) {
        super(number);
    }

    @Override
    public SearchImplType getIdentifier() {
        return SearchImplType.RECIPE;
    }

}
