/*
 * Carries the options for a production-sheet report on a single DTO of type V through JAXB field
 * binding, including a passenger count per leg and per cabin class. The three flags are attributes
 * that start as false. The validity date is an element converted by SqlDateAdapter, and the
 * passenger map is written through MapAdapter. Until setPax is called the map is null, so readers
 * must allow for a configuration with no counts at all.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.MapAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.Map;

@SuppressWarnings("rawtypes")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductionSheetReportConfiguration<V extends ADTO, L extends ALegComplete> extends
        SingleDTOReportConfiguration<V> {

    @XmlAttribute
    private Boolean includeArticles = false;

    @XmlAttribute
    private Boolean sortByMealPlan = false;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date validityDate;

    @XmlAttribute
    private Boolean includeCrewPaxes = false;

    /**
     * The outer key is a leg of type L and the inner key a cabin class, with a count as the value.
     * For example, one leg with 120 in economy and 12 in business gives pax.get(leg) a two-entry
     * map.
     */
    @SuppressWarnings("unchecked")
    @XmlJavaTypeAdapter(MapAdapter.class)
    private Map<L, Map<CabinClassComplete, Integer>> pax;

    /**
     * JAXB calls this form when it reads XML, and it leaves every field at its default.
     */
    public ProductionSheetReportConfiguration() {
        super();
    }

    public ProductionSheetReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format,
                                              ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
    }

    /**
     * Returns the stored map itself, so changes made through the result are seen by this
     * configuration.
     */
    public Map<L, Map<CabinClassComplete, Integer>> getPax() {
        return pax;
    }

    public void setPax(Map<L, Map<CabinClassComplete, Integer>> pax) {
        this.pax = pax;
    }

    public Boolean getSortByMealPlan() {
        return sortByMealPlan;
    }

    public void setSortByMealPlan(Boolean sortByMealPlan) {
        this.sortByMealPlan = sortByMealPlan;
    }

    public Boolean getIncludeArticles() {
        return includeArticles;
    }

    public void setIncludeArticles(Boolean includeArticles) {
        this.includeArticles = includeArticles;
    }

    public Date getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(Date validityDate) {
        this.validityDate = validityDate;
    }

    public Boolean getIncludeCrewPaxes() {
        return includeCrewPaxes;
    }

    public void setIncludeCrewPaxes(Boolean includeCrewPaxes) {
        this.includeCrewPaxes = includeCrewPaxes;
    }
}
