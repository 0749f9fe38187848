/*
 * Carries one nutrition value of an article: the nutrient type, the measured amount, a daily value
 * figure, an approval state and a sequence number. Because parentNutrition points at another entry
 * of the same type, entries can form a tree. Getters and setters pass values through unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Unlike the other DTOs here, this class declares no XmlAccessorType. JAXB therefore uses the
 * package-level setting if one exists, and otherwise its default access rules.
 */
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticleNutrition")
public class ArticleNutritionComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private NutritionTypeComplete      nutritionType;
    private QuantityComplete           amount;
    @XmlAttribute
    private Double                     dailyValue;
    private ArticleNutritionStateE     nutritionState;
    /**
     * Stored as an Integer that may be null; nothing here keeps the numbers unique or in order.
     */
    @XmlAttribute
    private Integer                    sequenceNo;
    /**
     * The setter accepts any entry, including this one, so code walking up the parents cannot
     * assume the chain ends.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleNutritionComplete   parentNutrition;

    public NutritionTypeComplete getNutritionType() {
        return this.nutritionType;
    }

    public void setNutritionType(NutritionTypeComplete nutritionType) {
        this.nutritionType = nutritionType;
    }

    public QuantityComplete getAmount() {
        return this.amount;
    }

    public void setAmount(QuantityComplete amount) {
        this.amount = amount;
    }

    public Double getDailyValue() {
        return this.dailyValue;
    }

    public void setDailyValue(Double dailyValue) {
        this.dailyValue = dailyValue;
    }

    public ArticleNutritionStateE getNutritionState() {
        return this.nutritionState;
    }

    public void setNutritionState(ArticleNutritionStateE nutritionState) {
        this.nutritionState = nutritionState;
    }

    public Integer getSequenceNo() {
        return this.sequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public ArticleNutritionComplete getParentNutrition() {
        return this.parentNutrition;
    }

    public void setParentNutrition(ArticleNutritionComplete parentNutrition) {
        this.parentNutrition = parentNutrition;
    }

}
