/*
 * Collects every option for the recipe factsheet report, which the constructor fixes to the RECIPE
 * type with PDF output; the object is bound to XML by JAXB through field access. Twelve section
 * flags plus includeSummary are Boolean attributes that default to FALSE. The remaining fields
 * hold the reformulation quantity, sub-recipes, the chosen variant, three dates and a full recipe,
 * and JAXB binds them as elements. The getters and setters only read and store fields, with no
 * validation or copying.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeFactsheetConfigurationComplete extends SingleDTOReportConfiguration<RecipeReference> {

    /**
     * All flags are Boolean wrappers, so a setter given null makes the getter return null and JAXB
     * leaves the attribute out; callers that unbox to boolean must handle that case.
     */
    @XmlAttribute
    private Boolean includeCosts = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeCostDetails = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeProcessCosts = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeProcessCostDetails = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeAllergens = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeAdditives = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeTraces = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeOthers = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeImage = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeBrutto = Boolean.FALSE;

    @XmlAttribute
    private Boolean includeNetto = Boolean.FALSE;

    @XmlAttribute
    private Boolean includePurchaseWaste = Boolean.FALSE;

    private QuantityComplete reformulate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<RecipeReference> subRecipes;

    private RecipeVariantReference selectedVariant;

    /**
     * JAXB needs the adapter to turn java.sql.Timestamp into XML text and back; dueDate is a
     * Timestamp, while preparationDate and expiryDate use java.sql.Date with their own adapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp dueDate;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date preparationDate;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date expiryDate;

    /**
     * The full recipe sits beside the inherited RecipeReference dto, and nothing in this class
     * ties the two to the same recipe.
     */
    private RecipeComplete recipe;

    @XmlAttribute
    private Boolean includeSummary = Boolean.FALSE;

    public RecipeFactsheetConfigurationComplete() {
        // Report type and format are set only here, so a factsheet configuration always starts as
        // PDF.
        super( ReportTypeE.RECIPE, ReportingOutputFormatE.PDF, null );
        // Starting with an empty list means getSubRecipes returns a non-null list on a new
        // instance until setSubRecipes stores something else, including null.
        this.subRecipes = new ArrayList<>();
    }

    public Boolean getIncludePurchaseWaste() {
        return this.includePurchaseWaste;
    }

    public void setIncludePurchaseWaste( final Boolean includePurchaseWaste ) {
        this.includePurchaseWaste = includePurchaseWaste;
    }

    public Boolean getIncludeCosts() {
        return this.includeCosts;
    }

    public void setIncludeCosts( final Boolean includeCosts ) {
        this.includeCosts = includeCosts;
    }

    public Boolean getIncludeCostDetails() {
        return this.includeCostDetails;
    }

    public void setIncludeCostDetails( final Boolean includeCostDetails ) {
        this.includeCostDetails = includeCostDetails;
    }

    public Boolean getIncludeAllergens() {
        return this.includeAllergens;
    }

    public void setIncludeAllergens( final Boolean includeAllergens ) {
        this.includeAllergens = includeAllergens;
    }

    public Boolean getIncludeImage() {
        return this.includeImage;
    }

    public void setIncludeImage( final Boolean includeImage ) {
        this.includeImage = includeImage;
    }

    public Boolean getIncludeBrutto() {
        return this.includeBrutto;
    }

    public void setIncludeBrutto( final Boolean includeBrutto ) {
        this.includeBrutto = includeBrutto;
    }

    public QuantityComplete getReformulate() {
        return this.reformulate;
    }

    public void setReformulate( final QuantityComplete reformulate ) {
        this.reformulate = reformulate;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this
     * configuration.
     */
    public List<RecipeReference> getSubRecipes() {
        return this.subRecipes;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through here.
     */
    public void setSubRecipes( final List<RecipeReference> subRecipes ) {
        this.subRecipes = subRecipes;
    }

    public RecipeVariantReference getSelectedVariant() {
        return this.selectedVariant;
    }

    public void setSelectedVariant( final RecipeVariantReference selectedVariant ) {
        this.selectedVariant = selectedVariant;
    }

    /**
     * Returns the stored Timestamp object, which is mutable, so calling setTime on it alters this
     * configuration.
     */
    public Timestamp getDueDate() {
        return this.dueDate;
    }

    public void setDueDate( final Timestamp dueDate ) {
        this.dueDate = dueDate;
    }

    public RecipeComplete getRecipe() {
        return this.recipe;
    }

    public void setRecipe( final RecipeComplete recipe ) {
        this.recipe = recipe;
    }

    public Boolean getIncludeAdditives() {
        return this.includeAdditives;
    }

    public void setIncludeAdditives( final Boolean includeAdditives ) {
        this.includeAdditives = includeAdditives;
    }

    public Boolean getIncludeTraces() {
        return this.includeTraces;
    }

    public void setIncludeTraces( final Boolean includeTraces ) {
        this.includeTraces = includeTraces;
    }

    public Boolean getIncludeOthers() {
        return this.includeOthers;
    }

    public void setIncludeOthers( final Boolean includeOthers ) {
        this.includeOthers = includeOthers;
    }

    /**
     * The process-cost flags are separate from includeCosts and includeCostDetails, and each of
     * the four is read and written on its own.
     */
    public Boolean getIncludeProcessCosts() {
        return this.includeProcessCosts;
    }

    public void setIncludeProcessCosts( final Boolean includeProcessCosts ) {
        this.includeProcessCosts = includeProcessCosts;
    }

    public Boolean getIncludeProcessCostDetails() {
        return this.includeProcessCostDetails;
    }

    public void setIncludeProcessCostDetails( final Boolean includeProcessCostDetails ) {
        this.includeProcessCostDetails = includeProcessCostDetails;
    }

    /**
     * includeBrutto and includeNetto are independent flags, and both may be true at once.
     */
    public Boolean getIncludeNetto() {
        return this.includeNetto;
    }

    public void setIncludeNetto( final Boolean includeNetto ) {
        this.includeNetto = includeNetto;
    }

    public Boolean getIncludeSummary() {
        return this.includeSummary;
    }

    public void setIncludeSummary( final Boolean includeSummary ) {
        this.includeSummary = includeSummary;
    }

    public Date getPreparationDate() {
        return this.preparationDate;
    }

    public void setPreparationDate( final Date preparationDate ) {
        this.preparationDate = preparationDate;
    }

    public Date getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate( final Date expiryDate ) {
        this.expiryDate = expiryDate;
    }

}
