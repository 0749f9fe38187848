/*
 * Holds the settings for the handling man-minutes export analysis report and adds only a due date
 * to the generic export configuration. The no-argument constructor fixes the report type, so every
 * instance carries GenericAnalysisReportType.HandlingManMinutes. JAXB binds the class by field,
 * and the due date passes through SqlDateAdapter when it is written to or read from XML.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HandlingCostReportConfiguration extends GenericExportAnalysisReportConfiguration {

    @XmlJavaTypeAdapter(value = SqlDateAdapter.class)
    private Date dueDate;


    public HandlingCostReportConfiguration() {
        super(GenericAnalysisReportType.HandlingManMinutes);
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }
}
