/*
 * Data transfer object for a job that adds, on top of JobComplete, a link to one
 * ProductionJobComplete and a list of ArticleChargePart2Complete entries. Field access mode makes
 * JAXB bind the fields themselves rather than the getters and setters.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart2Complete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.ArticlePreparationJob")

public class ArticlePreparationJobComplete extends JobComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductionJobComplete productionJob;

    /**
     * Starts as an empty list, so a new instance never returns null here. setArticleParts stores
     * the caller's reference without copying it, and passing null replaces this default.
     */
    private List<ArticleChargePart2Complete> articleParts = new ArrayList<>();

    public ProductionJobComplete getProductionJob() {
        return productionJob;
    }

    public void setArticleParts(List<ArticleChargePart2Complete> articleParts) {
        this.articleParts = articleParts;
    }

    public List<ArticleChargePart2Complete> getArticleParts() {
        return articleParts;
    }

    public void setProductionJob(ProductionJobComplete productionJob) {
        this.productionJob = productionJob;
    }
}
