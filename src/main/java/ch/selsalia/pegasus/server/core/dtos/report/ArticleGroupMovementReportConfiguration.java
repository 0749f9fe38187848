/*
 * Carries the settings for a stock movement group report. The constructor fixes the movement sheet
 * report type, XLSX output and a null stylesheet, and the caller supplies the movement group and
 * an optional article-grouping flag. Unlike the check-in and check-out variants, it has no charge
 * or expiry-date options.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleGroupMovementReportConfiguration extends AReportConfiguration {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StockMovementGroupReference group;

    /**
     * A null value leaves this attribute out of the marshalled XML.
     */
    @XmlAttribute
    private Boolean groupArticle;

    public ArticleGroupMovementReportConfiguration() {
        super(ReportTypeE.GROUP_MOVEMENT_SHEET, ReportingOutputFormatE.XLSX, null);
    }

    public StockMovementGroupReference getGroup() {
        return this.group;
    }

    public void setGroup(final StockMovementGroupReference group) {
        this.group = group;
    }

    public Boolean getGroupArticle() {
        return this.groupArticle;
    }

    public void setGroupArticle(final Boolean groupArticle) {
        this.groupArticle = groupArticle;
    }

}
