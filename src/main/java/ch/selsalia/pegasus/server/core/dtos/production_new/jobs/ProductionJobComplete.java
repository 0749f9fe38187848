/*
 * Abstract base DTO for production jobs, carrying what product and recipe jobs share: the article
 * and recipe charge parts consumed, the product, an overall quantity, and numeric amounts with
 * units for forecast, up to three corrections and waste. It is a plain bean in which every field
 * has a getter and a setter that read or assign it directly, with no validation or conversion, and
 * no method depends on another. JAXB reads and writes the fields themselves, writing the Double
 * amounts as XML attributes and everything else as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePartComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.RecipeChargePartComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.ProductionJob")
@DTOImplementations({ ProductProductionJobComplete.class, RecipeProductionJobComplete.class })
@XmlSeeAlso({ ProductProductionJobComplete.class, RecipeProductionJobComplete.class })
public abstract class ProductionJobComplete extends JobComplete {

    // Starts as an empty ArrayList, so a newly built job reports no consumed charges instead of
    // null, though the setter can still replace it with null or with another list.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<ArticleChargePartComplete> usedArticleCharges = new ArrayList<ArticleChargePartComplete>();
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<RecipeChargePartComplete> usedRecipeCharges = new ArrayList<RecipeChargePartComplete>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;
    // Carries no ClientLogicNodeMode, unlike the other object-valued fields here, and as a complex
    // type it is written as an element, not an attribute.
    private QuantityComplete quantity;
    // Wrapper Double, so an unset amount stays null rather than 0.0, and JAXB leaves a null
    // attribute out of the XML entirely.
    @XmlAttribute
    private Double forecastQuantity;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete forecastQuantityUnit;
    @XmlAttribute
    private Double correctionQuantity;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete correctionQuantityUnit;
    // The second and third correction slots follow the same amount-plus-unit pattern as
    // correctionQuantity, each with its own unit field, so the three corrections may be stated in
    // different units.
    @XmlAttribute
    private Double correctionQuantity2;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete correctionQuantityUnit2;
    @XmlAttribute
    private Double correctionQuantity3;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete correctionQuantityUnit3;
    @XmlAttribute
    private Double wasteQuantity;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete wasteQuantityUnit;

    // Returns the live list, not a copy, so adding to or removing from the result changes this
    // DTO's content directly.
    public List<ArticleChargePartComplete> getUsedArticleCharges() {
        return this.usedArticleCharges;
    }

    // Stores the given reference as is. Passing null leaves the field null, so callers of the
    // getter must expect null despite the empty default.
    public void setUsedArticleCharges(List<ArticleChargePartComplete> usedArticleCharges) {
        this.usedArticleCharges = usedArticleCharges;
    }

    public List<RecipeChargePartComplete> getUsedRecipeCharges() {
        return this.usedRecipeCharges;
    }

    public void setUsedRecipeCharges(List<RecipeChargePartComplete> usedRecipeCharges) {
        this.usedRecipeCharges = usedRecipeCharges;
    }

    public ProductComplete getProduct() {
        return this.product;
    }

    public void setProduct(ProductComplete product) {
        this.product = product;
    }

    public Double getCorrectionQuantity2() {
        return this.correctionQuantity2;
    }

    public Double getCorrectionQuantity3() {
        return this.correctionQuantity3;
    }

    public UnitComplete getCorrectionQuantityUnit2() {
        return this.correctionQuantityUnit2;
    }

    public UnitComplete getCorrectionQuantityUnit3() {
        return this.correctionQuantityUnit3;
    }

    public void setCorrectionQuantity2(Double correctionQuantity2) {
        this.correctionQuantity2 = correctionQuantity2;
    }

    public void setCorrectionQuantity3(Double correctionQuantity3) {
        this.correctionQuantity3 = correctionQuantity3;
    }

    public void setCorrectionQuantityUnit2(UnitComplete correctionQuantityUnit2) {
        this.correctionQuantityUnit2 = correctionQuantityUnit2;
    }

    public void setCorrectionQuantityUnit3(UnitComplete correctionQuantityUnit3) {
        this.correctionQuantityUnit3 = correctionQuantityUnit3;
    }

    public QuantityComplete getQuantity() {
        return this.quantity;
    }

    public void setQuantity(QuantityComplete quantity) {
        this.quantity = quantity;
    }

    public Double getForecastQuantity() {
        return this.forecastQuantity;
    }

    public void setForecastQuantity(Double forecastQuantity) {
        this.forecastQuantity = forecastQuantity;
    }

    public UnitComplete getForecastQuantityUnit() {
        return this.forecastQuantityUnit;
    }

    public void setForecastQuantityUnit(UnitComplete forecastQuantityUnit) {
        this.forecastQuantityUnit = forecastQuantityUnit;
    }

    public Double getCorrectionQuantity() {
        return this.correctionQuantity;
    }

    public void setCorrectionQuantity(Double correctionQuantity) {
        this.correctionQuantity = correctionQuantity;
    }

    public UnitComplete getCorrectionQuantityUnit() {
        return this.correctionQuantityUnit;
    }

    public void setCorrectionQuantityUnit(UnitComplete correctionQuantityUnit) {
        this.correctionQuantityUnit = correctionQuantityUnit;
    }

    // Waste is kept apart from the corrections, with its own unit in wasteQuantityUnit, and none
    // of these accessors converts between units.
    public Double getWasteQuantity() {
        return this.wasteQuantity;
    }

    public void setWasteQuantity(Double wasteQuantity) {
        this.wasteQuantity = wasteQuantity;
    }

    public UnitComplete getWasteQuantityUnit() {
        return this.wasteQuantityUnit;
    }

    public void setWasteQuantityUnit(UnitComplete wasteQuantityUnit) {
        this.wasteQuantityUnit = wasteQuantityUnit;
    }

}
