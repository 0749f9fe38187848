/*
 * Holds the options for a recipe-sheet report on a single DTO of type V and carries them through
 * XML binding. JAXB reads and writes the fields directly: the flags and the target count become
 * attributes, and the sub-recipe list and due date become elements. Every include flag starts as
 * false, so a fresh instance turns on none of the optional sections until a setter sets them. The
 * no-argument constructor serves the binder, and the stylesheet-only constructor is the shortcut
 * for a PDF recipe card. The fields are Boolean wrappers, so a caller can store null, and the
 * getter returns it unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * XmlAccessType.FIELD makes JAXB bind the private fields themselves, so a new field is serialized
 * even without a getter or setter, and renaming a field changes the XML name.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductRecipeSheetReportConfiguration<V extends ADTO> extends SingleDTOReportConfiguration<V> {

    @XmlAttribute
    private Boolean includeCost = false;

    @XmlAttribute
    private Boolean includeBrutto = false;

    @XmlAttribute
    private Boolean includeNetto = false;

    @XmlAttribute
    private Boolean includeAllergens = false;

    @XmlAttribute
    private Boolean includeAdditives = false;

    @XmlAttribute
    private Boolean includeTraces = false;

    @XmlAttribute
    private Boolean includeOthers = false;

    @XmlAttribute
    private Boolean includeTender = false;

    @XmlAttribute
    private Boolean includeImage = false;
    
    @XmlAttribute
    private Boolean includePurchaseWaste = false;

    @XmlAttribute
    private Boolean showProductGroupAndRecipes = false;

    /**
     * Unlike the flags, targetCount has no default and stays null until it is set, so a reader
     * must check for null before unboxing it.
     */
    @XmlAttribute
    private Integer targetCount;

    /**
     * Starts as an empty list, so a new instance never returns null here; setSubRecipes can still
     * replace it with any list, null included.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<RecipeReference> subRecipes = new ArrayList<>();

    /**
     * Bound as an element through SqlTimestampAdapter rather than as an attribute, and null until
     * set.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp dueDate;

    // necessary for serialisation
    public ProductRecipeSheetReportConfiguration() {
        super();
    }

    /**
     * Passes type, format and stylesheet straight to the superclass and leaves every option here
     * at its field default.
     */
    public ProductRecipeSheetReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format,
                                                 ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
    }

    public ProductRecipeSheetReportConfiguration(ReportFileComplete stylesheet) {
        // For example, new ProductRecipeSheetReportConfiguration(sheet) behaves the same as the
        // three-argument constructor called with RECIPECARD, PDF and sheet.
        this(ReportTypeE.RECIPECARD, ReportingOutputFormatE.PDF, stylesheet);
    }

    public Boolean getIncludePurchaseWaste() {
        return includePurchaseWaste;
    }

    public void setIncludePurchaseWaste(Boolean includePurchaseWaste) {
        this.includePurchaseWaste = includePurchaseWaste;
    }

    public Boolean getIncludeCost() {
        return includeCost;
    }

    public void setIncludeCost(Boolean includeCost) {
        this.includeCost = includeCost;
    }

    public Boolean getIncludeBrutto() {
        return includeBrutto;
    }

    public void setIncludeBrutto(Boolean includeBrutto) {
        this.includeBrutto = includeBrutto;
    }

    public Boolean getIncludeImage() {
        return includeImage;
    }

    public void setIncludeImage(Boolean includeImage) {
        this.includeImage = includeImage;
    }

    public Integer getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(Integer targetCount) {
        this.targetCount = targetCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this
     * configuration directly.
     */
    public List<RecipeReference> getSubRecipes() {
        return subRecipes;
    }

    public void setSubRecipes(List<RecipeReference> subRecipes) {
        this.subRecipes = subRecipes;
    }

    public Timestamp getDueDate() {
        return dueDate;
    }

    public void setDueDate(Timestamp dueDate) {
        this.dueDate = dueDate;
    }

    public Boolean getShowProductGroupAndRecipes() {
        return showProductGroupAndRecipes;
    }

    public void setShowProductGroupAndRecipes(Boolean showProductGroupAndRecipes) {
        this.showProductGroupAndRecipes = showProductGroupAndRecipes;
    }

    public Boolean getIncludeAllergens() {
        return includeAllergens;
    }

    public void setIncludeAllergens(Boolean includeAllergens) {
        this.includeAllergens = includeAllergens;
    }

    public Boolean getIncludeAdditives() {
        return includeAdditives;
    }

    public void setIncludeAdditives(Boolean includeAdditives) {
        this.includeAdditives = includeAdditives;
    }

    public Boolean getIncludeTraces() {
        return includeTraces;
    }

    public void setIncludeTraces(Boolean includeTraces) {
        this.includeTraces = includeTraces;
    }

    public Boolean getIncludeOthers() {
        return includeOthers;
    }

    public void setIncludeOthers(Boolean includeOthers) {
        this.includeOthers = includeOthers;
    }

    public Boolean getIncludeTender() {
        return includeTender;
    }

    public void setIncludeTender(Boolean includeTender) {
        this.includeTender = includeTender;
    }

    public Boolean getIncludeNetto() {
        return includeNetto;
    }

    public void setIncludeNetto(Boolean includeNetto) {
        this.includeNetto = includeNetto;
    }
}
