/*
 * Carries the filter values for a search over recipe charge batches, and getIdentifier maps it to
 * the RECIPE_CHARGE_BATCH search kind with NUMBER as the default sort. JAXB serialises the fields
 * directly: number and name become XML attributes, while recipe, store, period and the stock
 * filter become nested elements. The recipe and store links are marked as proxy nodes for the
 * client logic layer.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeBatchComplete;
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
public class RecipeChargeBatchSearchConfiguration
        extends ADtoSearchConfiguration<RecipeChargeBatchComplete, RecipeChargeBatchSearchConfiguration.RECIPE_CHARGE_COLUMN> {

    /**
     * These values are held in chargeFilter, apart from the sort column enum that parameterises
     * the base class.
     */
    public enum RECIPE_BATCH_FILTER_COLUMN {
        ALL, HAS_STOCK, CONSUMED
    }

    /**
     * NUMBER is the only column, so the default sort can have no other value.
     */
    public enum RECIPE_CHARGE_COLUMN {
        NUMBER
    }

    @XmlAttribute
    private Integer number;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeReference recipe;

    /**
     * It starts at ALL instead of null, so getChargeFilter returns a value until
     * setChargeFilter(null) is called.
     */
    private RECIPE_BATCH_FILTER_COLUMN chargeFilter = RECIPE_BATCH_FILTER_COLUMN.ALL;

    private PeriodComplete period;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight store;

    @XmlAttribute
    private String name;

    public SearchImplType getIdentifier() {
        return SearchImplType.RECIPE_CHARGE_BATCH;
    }

    /**
     * Unlike the purchase proposal and check-in group searches, this name is stored as given,
     * without limitString.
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

    public RECIPE_BATCH_FILTER_COLUMN getChargeFilter() {
        return chargeFilter;
    }

    public void setChargeFilter(RECIPE_BATCH_FILTER_COLUMN chargeFilter) {
        this.chargeFilter = chargeFilter;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
}
