/*
 * Full recipe-variant DTO mapped to the RecipeVariant entity, extending the light variant with
 * declarations, ingredients, comments, flags, batch limits and catering-point costs. Every list
 * starts empty rather than null. The declaration lists and the catering-point costs are set up in
 * the constructor, the ingredients at the field. It implements IRecipe through getIngredients and
 * getUnderlyingRecipe, and the latter returns the recipe taken from the inherited getRecipe. JAXB
 * writes scalar values as attributes and lists and objects as elements.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.RecipeVariant")
public class RecipeVariantComplete extends RecipeVariantLight implements IRecipe {

    /**
     * Allergen, additive and other declarations are kept as three separate lists, each filled in
     * the constructor.
     */
    private List<AllergenDeclarationComplete> allergenDeclarations;

    private List<AdditiveDeclarationComplete> additiveDeclarations;

    private List<OtherDeclarationComplete> otherDeclarations;

    /**
     * Set up at the field instead of in the constructor, with the same result: a new instance
     * always has an empty, non-null list.
     */
    private List<IngredientComplete> ingredients = new ArrayList<>();

    /**
     * The length limit is raised to Integer.MAX_VALUE for this field only, so long comment text
     * passes the mapping's string-length check. additionalComment keeps the default limit.
     */
    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String comment;

    @XmlAttribute
    private String additionalComment;

    /**
     * Unlike the flags in RecipeComplete, these Boolean fields have no default, so they stay null
     * until set and callers must check for null before unboxing.
     */
    @XmlAttribute
    private Boolean excludeFromKonterProben;

    @XmlAttribute
    private Boolean useReserve;

    @XmlAttribute
    private Boolean alwaysUseOnOPRP05Log;

    @XmlAttribute
    private Boolean autoCalculateProcessCosts;

    /**
     * An amount that only makes sense together with batchMaxSizeUnit; neither is checked against
     * the other here.
     */
    @XmlAttribute
    private Double batchMaxSizeAmount;

    /**
     * Marked as a proxy node for client logic, as with the current variant on RecipeComplete;
     * unlike that field, it is not ignored by the DTO mapping.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete batchMaxSizeUnit;

    private List<CateringPointCostComplete> cateringPointCosts;

    /**
     * Makes the three declaration lists and the cost list non-null at once, so callers can add to
     * them directly.
     */
    public RecipeVariantComplete() {
        this.allergenDeclarations = new ArrayList<>();
        this.additiveDeclarations = new ArrayList<>();
        this.otherDeclarations = new ArrayList<>();
        this.cateringPointCosts = new ArrayList<>();
    }

    /**
     * @return the batchMaxSizeAmount
     */
    public Double getBatchMaxSizeAmount() {
        return this.batchMaxSizeAmount;
    }

    /**
     * @param batchMaxSizeAmount the batchMaxSizeAmount to set
     */
    public void setBatchMaxSizeAmount(Double batchMaxSizeAmount) {
        this.batchMaxSizeAmount = batchMaxSizeAmount;
    }

    /**
     * @return the batchMaxSizeUnit
     */
    public UnitComplete getBatchMaxSizeUnit() {
        return this.batchMaxSizeUnit;
    }

    /**
     * @param batchMaxSizeUnit the batchMaxSizeUnit to set
     */
    public void setBatchMaxSizeUnit(UnitComplete batchMaxSizeUnit) {
        this.batchMaxSizeUnit = batchMaxSizeUnit;
    }

    /**
     * @return the alwaysUseOnOPRP05Log
     */
    public Boolean getAlwaysUseOnOPRP05Log() {
        return this.alwaysUseOnOPRP05Log;
    }

    /**
     * @param alwaysUseOnOPRP05Log the alwaysUseOnOPRP05Log to set
     */
    public void setAlwaysUseOnOPRP05Log(Boolean alwaysUseOnOPRP05Log) {
        this.alwaysUseOnOPRP05Log = alwaysUseOnOPRP05Log;
    }

    /**
     * @return the autoCalculateProcessCosts
     */
    public Boolean getAutoCalculateProcessCosts() {
        return this.autoCalculateProcessCosts;
    }

    /**
     * @param autoCalculateProcessCosts the autoCalculateProcessCosts to set
     */
    public void setAutoCalculateProcessCosts(Boolean autoCalculateProcessCosts) {
        this.autoCalculateProcessCosts = autoCalculateProcessCosts;
    }

    /**
     * @return the useReserve
     */
    public Boolean getUseReserve() {
        return this.useReserve;
    }

    /**
     * @param useReserve the useReserve to set
     */
    public void setUseReserve(Boolean useReserve) {
        this.useReserve = useReserve;
    }

    /**
     * @return the excludeFromKonterProben
     */
    public Boolean getExcludeFromKonterProben() {
        return this.excludeFromKonterProben;
    }

    /**
     * @param excludeFromKonterProben the excludeFromKonterProben to set
     */
    public void setExcludeFromKonterProben(Boolean excludeFromKonterProben) {
        this.excludeFromKonterProben = excludeFromKonterProben;
    }

    /**
     * @return the allergenDeclarations
     */
    public List<AllergenDeclarationComplete> getAllergenDeclarations() {
        return this.allergenDeclarations;
    }

    /**
     * @param allergenDeclarations the allergenDeclarations to set
     */
    public void setAllergenDeclarations(List<AllergenDeclarationComplete> allergenDeclarations) {
        // Keeps the given list itself; passing null drops the empty-list state the constructor set
        // up, and the same holds for the other list setters.
        this.allergenDeclarations = allergenDeclarations;
    }

    /**
     * @return the additiveDeclarations
     */
    public List<AdditiveDeclarationComplete> getAdditiveDeclarations() {
        return this.additiveDeclarations;
    }

    /**
     * @param additiveDeclarations the additiveDeclarations to set
     */
    public void setAdditiveDeclarations(List<AdditiveDeclarationComplete> additiveDeclarations) {
        this.additiveDeclarations = additiveDeclarations;
    }

    /**
     * @return the otherDeclarations
     */
    public List<OtherDeclarationComplete> getOtherDeclarations() {
        return this.otherDeclarations;
    }

    /**
     * @param otherDeclarations the otherDeclarations to set
     */
    public void setOtherDeclarations(List<OtherDeclarationComplete> otherDeclarations) {
        this.otherDeclarations = otherDeclarations;
    }

    /**
     * Part of IRecipe; returns the live list, so changes made through it change this DTO.
     */
    @Override
    public List<IngredientComplete> getIngredients() {
        return this.ingredients;
    }

    public void setIngredients(List<IngredientComplete> ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * @return the comment
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * IRecipe's accessor for the owning recipe, answered by the recipe from the inherited
     * getRecipe, which is typed as RecipeComplete.
     */
    @Override
    public RecipeComplete getUnderlyingRecipe() {
        return getRecipe();
    }

    /**
     * @return the cateringPointCosts
     */
    public List<CateringPointCostComplete> getCateringPointCosts() {
        return this.cateringPointCosts;
    }

    /**
     * @param cateringPointCosts the cateringPointCosts to set
     */
    public void setCateringPointCosts(List<CateringPointCostComplete> cateringPointCosts) {
        this.cateringPointCosts = cateringPointCosts;
    }

    /**
     * @return the additionalComment
     */
    public String getAdditionalComment() {
        return this.additionalComment;
    }

    /**
     * @param additionalComment the additionalComment to set
     */
    public void setAdditionalComment(String additionalComment) {
        this.additionalComment = additionalComment;
    }

}
