/*
 * Settings for the slow mover report: a date range and four optional Boolean switches stored as
 * XML attributes. The constructor fixes the SlowMover type on the base class. getConfiguration
 * reports the range and three of the switches as labelled pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SlowMoverAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * Both range ends are converted with SqlDateAdapter. No ordering between them is enforced
     * here.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date startDate;
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date endDate;

    /**
     * Boxed Booleans, so each of the four attributes is null when missing from the XML, rather
     * than false.
     */
    @XmlAttribute
    private Boolean generateSplited;

    @XmlAttribute
    private Boolean generateMerged;

    @XmlAttribute
    private Boolean generateSmart;

    @XmlAttribute
    private Boolean showOnlyLatest;

    public SlowMoverAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.SlowMover);
    }

    /**
     * Adds five entries. generateSplited appears under the label "Generate Raw", so the label text
     * and the field name differ. showOnlyLatest is not listed.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        configOutput.add(new Tuple<String, Object>("Period Start", startDate));
        configOutput.add(new Tuple<String, Object>("Period End", endDate));
        configOutput.add(new Tuple<String, Object>("Generate Raw", generateSplited));
        configOutput.add(new Tuple<String, Object>("Generate Merged", generateMerged));
        configOutput.add(new Tuple<String, Object>("Generate Smart", generateSmart));

    }

    public Boolean getGenerateSplited() {
        return generateSplited;
    }

    public void setGenerateSplited(Boolean generateSplited) {
        this.generateSplited = generateSplited;
    }

    public Boolean getGenerateMerged() {
        return generateMerged;
    }

    public void setGenerateMerged(Boolean generateMerged) {
        this.generateMerged = generateMerged;
    }

    public Boolean getGenerateSmart() {
        return generateSmart;
    }

    public void setGenerateSmart(Boolean generateSmart) {
        this.generateSmart = generateSmart;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Has no summary entry and is bound as an attribute like the other switches.
     */
    public void setShowOnlyLatest(Boolean showOnlyLatest) {
        this.showOnlyLatest = showOnlyLatest;
    }

    public Boolean getShowOnlyLatest() {
        return showOnlyLatest;
    }
}
