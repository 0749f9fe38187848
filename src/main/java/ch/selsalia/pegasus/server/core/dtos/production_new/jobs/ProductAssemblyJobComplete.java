/*
 * Extends the full job with the charge parts an assembly job uses: one list of article charge
 * parts and one of recipe charge parts. Both lists start empty at construction, and the getters
 * and setters expose and replace them by reference.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart3Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.RecipeChargePart2Complete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.ProductAssemblyJob")
public class ProductAssemblyJobComplete extends JobComplete {

    /**
     * Initialized at the declaration rather than in the constructor. A list passed to the setter
     * replaces it outright, so null is possible afterwards, and later changes to the caller's list
     * show up in this job.
     */
    private List<ArticleChargePart3Complete> usedArticleParts = new ArrayList<ArticleChargePart3Complete>();

    private List<RecipeChargePart2Complete> usedRecipeParts = new ArrayList<RecipeChargePart2Complete>();

    public ProductAssemblyJobComplete() {
        super();
    }

    /**
     * @return the usedArticleParts
     */
    public List<ArticleChargePart3Complete> getUsedArticleParts() {
        return this.usedArticleParts;
    }

    /**
     * @param usedArticleParts the usedArticleParts to set
     */
    public void setUsedArticleParts(List<ArticleChargePart3Complete> usedArticleParts) {
        this.usedArticleParts = usedArticleParts;
    }

    /**
     * @return the usedRecipeParts
     */
    public List<RecipeChargePart2Complete> getUsedRecipeParts() {
        return this.usedRecipeParts;
    }

    /**
     * @param usedRecipeParts the usedRecipeParts to set
     */
    public void setUsedRecipeParts(List<RecipeChargePart2Complete> usedRecipeParts) {
        this.usedRecipeParts = usedRecipeParts;
    }

}
