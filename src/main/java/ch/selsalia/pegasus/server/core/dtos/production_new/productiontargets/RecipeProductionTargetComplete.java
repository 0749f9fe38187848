/*
 * Complete transfer view of a recipe production target. It adds the recipe on top of the fields
 * inherited from ProductionProductionTargetComplete, and JAXB binds it field by field.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO (target = "ch.selsalia.pegasus.server.core.entities.production_new.productiontargets.RecipeProductionTarget")
public class RecipeProductionTargetComplete extends ProductionProductionTargetComplete {

    // The recipe is held as a full RecipeComplete and flagged as a proxy node, like the referenced
    // objects on the other DTOs here; it stays null until setRecipe is called.
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    public RecipeComplete getRecipe() {
        return this.recipe;
    }

    public void setRecipe( RecipeComplete recipe ) {
        this.recipe = recipe;
    }

}
