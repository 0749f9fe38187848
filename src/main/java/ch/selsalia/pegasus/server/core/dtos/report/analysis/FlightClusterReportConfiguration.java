/*
 * Carries the single due date option for the flight cluster export. The constructor fixes the
 * report type through the parent.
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
public class FlightClusterReportConfiguration extends GenericExportAnalysisReportConfiguration {

    /**
     * SqlDateAdapter handles the conversion of this java.sql.Date when the object is marshalled to
     * or unmarshalled from XML. The value stays null until setDueDate is called.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date dueDate;

    public FlightClusterReportConfiguration() {
        super(GenericAnalysisReportType.EdelweissClusterFile);
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }
}
