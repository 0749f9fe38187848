/*
 * Settings for the nutrition update report, consisting of a single due timestamp. The constructor
 * fixes the NutritionUpdate type on the base class. The overridden getConfiguration contributes
 * nothing.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class NutritionUpdateStateAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * Passes through SqlTimestampAdapter for XML and stays null until set.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp dueDate;

    public NutritionUpdateStateAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.NutritionUpdate);

    }

    /**
     * The due date is not added, so this report type contributes no entries to the caller's list.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        // do nothing
    }

    public Timestamp getDueDate() {
        return dueDate;
    }

    public void setDueDate(Timestamp dueDate) {
        this.dueDate = dueDate;
    }
    
}
