/*
 * Holds the settings for the label layout usage export analysis report: the generic export
 * configuration with its report type fixed to LabelLayoutUsage, plus a due date. JAXB binds the
 * fields directly, and SqlDateAdapter converts the date. The getConfiguration override adds the
 * due date after whatever entries the base class supplies.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class LabelLayoutUsageAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

    @XmlJavaTypeAdapter(value = SqlDateAdapter.class)
    private Date dueDate;

    public LabelLayoutUsageAnalysisReportConfiguration() {
        super(GenericAnalysisReportType.LabelLayoutUsage);
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    @Override
    protected void getConfiguration(List<Tuple<String, Object>> list) {

        list.add(new Tuple<>("Due Date", dueDate));
    }
}
