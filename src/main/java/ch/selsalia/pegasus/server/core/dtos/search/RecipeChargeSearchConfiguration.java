/*
 * Carries the filter values for a search over recipe charges, shown in their light view, and
 * getIdentifier maps it to the RECIPE_CHARGE search kind with NUMBER as the default sort. It has
 * the same fields as the batch search configuration, but its own filter enum. JAXB writes number
 * and name as attributes, and the recipe and store links are marked as proxy nodes for the client
 * logic layer.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeChargeSearchConfiguration
        extends ADtoSearchConfiguration<RecipeChargeLight, RecipeChargeSearchConfiguration.RECIPE_CHARGE_COLUMN> {

    /**
     * These values are held in chargeFilter. The enum is declared here, so it is a different type
     * from the batch search's filter enum, even though the constants are the same.
     */
    public enum RECIPE_CHARGE_FILTER_COLUMN {
        ALL, HAS_STOCK, CONSUMED
    }

    /**
     * NUMBER is the only sortable column, so getDefaultSortColumn has no other choice.
     */
    public enum RECIPE_CHARGE_COLUMN {
        NUMBER
    }

    @XmlAttribute
    private Integer number;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeReference recipe;

    /**
     * It defaults to ALL rather than null, so getChargeFilter returns a value unless a caller sets
     * null.
     */
    private RECIPE_CHARGE_FILTER_COLUMN chargeFilter = RECIPE_CHARGE_FILTER_COLUMN.ALL;

    private PeriodComplete period;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight store;

    @XmlAttribute
    private String name;

    public SearchImplType getIdentifier() {
        return SearchImplType.RECIPE_CHARGE;
    }

    /**
     * The name is stored untrimmed, and limitString is not applied here.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStore(StoreLight store) {
        this.store = store;
    }

    public StoreLight getStore() {
        return store;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public RecipeReference getRecipe() {
        return recipe;
    }

    public void setRecipe(RecipeReference recipe) {
        this.recipe = recipe;
    }

    @Override
    public RECIPE_CHARGE_COLUMN getDefaultSortColumn() {
        return RECIPE_CHARGE_COLUMN.NUMBER;
    }

    public RECIPE_CHARGE_FILTER_COLUMN getChargeFilter() {
        return chargeFilter;
    }

    public void setChargeFilter(RECIPE_CHARGE_FILTER_COLUMN chargeFilter) {
        this.chargeFilter = chargeFilter;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
}
