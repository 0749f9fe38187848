/*
 * Concrete production job for a recipe, adding to the shared job fields the recipe, the
 * RecipeChargeComplete it produced and a nullable replacesProduct flag. Its accessors read and
 * assign these fields directly. JAXB writes replacesProduct as an attribute, left out when null,
 * and writes the recipe and the charge as elements.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.RecipeProductionJob")
public class RecipeProductionJobComplete extends ProductionJobComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeChargeComplete producedCharge;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;
    /**
     * Boolean rather than boolean, so the flag has three states: null when never set, true or
     * false. Callers that unbox it must handle null.
     */
    @XmlAttribute
    private Boolean replacesProduct;

    public Boolean getReplacesProduct() {
        return this.replacesProduct;
    }

    public void setReplacesProduct(Boolean replacesProduct) {
        this.replacesProduct = replacesProduct;
    }

    public RecipeChargeComplete getProducedCharge() {
        return this.producedCharge;
    }

    public void setProducedCharge(RecipeChargeComplete producedCharge) {
        this.producedCharge = producedCharge;
    }

    public RecipeComplete getRecipe() {
        return this.recipe;
    }

    public void setRecipe(RecipeComplete recipe) {
        this.recipe = recipe;
    }

}
