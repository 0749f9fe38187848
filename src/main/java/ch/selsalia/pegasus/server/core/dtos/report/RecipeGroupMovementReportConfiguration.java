/*
 * Holds the settings for the recipe movement sheet report: the movement group to report on and the
 * groupArticle flag. The constructor fixes the report type and XLSX format and passes null as the
 * third super argument. group and groupArticle stay null until a setter or unmarshalling fills
 * them.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeGroupMovementReportConfiguration extends AReportConfiguration {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeStockMovementGroupReference group;

    /**
     * No default is set, so getGroupArticle returns null on a fresh instance. Unbox it only after
     * a null check.
     */
    @XmlAttribute
    private Boolean groupArticle;

    public RecipeGroupMovementReportConfiguration() {

        super(ReportTypeE.RECIPE_MOVEMENT_SHEET, ReportingOutputFormatE.XLSX, null);
    }

    public RecipeStockMovementGroupReference getGroup() {

        return this.group;
    }

    public void setGroup(RecipeStockMovementGroupReference group) {

        this.group = group;
    }

    public Boolean getGroupArticle() {

        return this.groupArticle;
    }

    public void setGroupArticle(Boolean groupArticle) {

        this.groupArticle = groupArticle;
    }

}
