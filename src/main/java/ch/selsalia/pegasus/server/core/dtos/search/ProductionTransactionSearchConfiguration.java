/*
 * Search filter for production transactions, bound to XML by JAXB through its fields: inventory,
 * product, recipe and store pick related objects, period limits the time range, and searchProducts
 * is a flag. Accessors store and return values unchanged, with no trimming or checks.
 * getIdentifier ties the configuration to SearchImplType.PRODUCTION_TRANSACTION, and results sort
 * by DATE, the only column the enum offers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductionTransactionSearchConfiguration
        extends ADtoSearchConfiguration<ProductionTransactionComplete, ProductionTransactionSearchConfiguration.PRODUCTION_TRANSACTION_COLUMN> {

    /**
     * The four reference fields carry the PROXYNODE mode of ClientLogicNodeMode; period and
     * searchProducts do not.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventory;

    /**
     * The only XML attribute here, and a Boolean wrapper with no initial value, so it reads null
     * until set, unlike the flags of ProductVariantSearchConfiguration.
     */
    @XmlAttribute
    private Boolean searchProducts;

    /**
     * No annotation, so with FIELD access the period is written as a child element.
     */
    private PeriodComplete period;


    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductReference product;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeReference recipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreReference store;


    /**
     * @return the product
     */
    public ProductReference getProduct() {
        return this.product;
    }

    /**
     * @param product the product to set
     */
    public void setProduct(ProductReference product) {
        // Product and recipe are independent fields; setting one leaves the other as it was.
        this.product = product;
    }

    /**
     * @return the recipe
     */
    public RecipeReference getRecipe() {
        return this.recipe;
    }


    /**
     * @param recipe the recipe to set
     */
    public void setRecipe(RecipeReference recipe) {
        this.recipe = recipe;
    }


    /**
     * @return the searchProducts
     */
    public Boolean getSearchProducts() {
        return this.searchProducts;
    }


    /**
     * @param searchProducts the searchProducts to set
     */
    public void setSearchProducts(Boolean searchProducts) {
        this.searchProducts = searchProducts;
    }


    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }


    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * @return the store
     */
    public StoreReference getStore() {
        return this.store;
    }

    /**
     * @param store the store to set
     */
    public void setStore(StoreReference store) {
        this.store = store;
    }

    /**
     * With a single constant, DATE is both the only sortable column and the value
     * getDefaultSortColumn returns; adding a column here does not change that default.
     */
    public enum PRODUCTION_TRANSACTION_COLUMN {
        DATE
    }

    @Override
    public SearchImplType getIdentifier() {
        return SearchImplType.PRODUCTION_TRANSACTION;
    }


    /**
     * @return the inventory
     */
    public InventoryReference getInventory() {
        return this.inventory;
    }


    /**
     * @param inventory the inventory to set
     */
    public void setInventory(InventoryReference inventory) {
        this.inventory = inventory;
    }


    @Override
    public PRODUCTION_TRANSACTION_COLUMN getDefaultSortColumn() {
        return PRODUCTION_TRANSACTION_COLUMN.DATE;
    }

}
