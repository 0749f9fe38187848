/*
 * JAXB-mapped configuration for the allergen info sheets analysis export, built on the style-sheet
 * export base with report type AnalysisAllergenInfoSheets. Seven nullable Boolean flags are
 * written as XML attributes and a time period as a child element. getConfiguration turns the seven
 * flags into label/value pairs in a fixed order, reading a missing flag as false.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfigurationWithStyleSheet;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightAnalysisAllergenInfoSheetsConfiguration
        extends GenericExportAnalysisReportConfigurationWithStyleSheet {

    /**
     * The flags are Boolean wrappers with no initial value, so an attribute absent from the XML
     * leaves the field null; the getters return that null as is.
     */
    @XmlAttribute
    private Boolean includeSPML;

    @XmlAttribute
    private Boolean includeAlaCarte;

    @XmlAttribute
    private Boolean includeAdditionals;

    @XmlAttribute
    private Boolean includeStandard;

    @XmlAttribute
    private Boolean sortByMealPlan;

    @XmlAttribute
    private Boolean sortByNumber;

    @XmlAttribute
    private Boolean includeAllergenCodeIndex;

    private TimestampPeriodComplete timePeriod;

    /**
     * Fixes the report type. This is also the no-arg constructor JAXB uses before it fills the
     * fields.
     */
    public FlightAnalysisAllergenInfoSheetsConfiguration() {
        super(GenericAnalysisReportType.AnalysisAllergenInfoSheets);
    }

    /**
     * Boolean.TRUE.equals turns both null and false into false, so every entry gets a non-null
     * value. For example, an unset includeSPML yields the pair (Words.IncludeSpml, false). The
     * allergen code index entry comes first and uses a literal label; the other six take their
     * labels from Words.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("Include Allergen Code Index",
                Boolean.valueOf(Boolean.TRUE.equals(this.includeAllergenCodeIndex))));
        list.add(new Tuple<>(Words.IncludeSpml, Boolean.valueOf(Boolean.TRUE.equals(this.includeSPML))));
        list.add(new Tuple<>(Words.IncludeAlacarte, Boolean.valueOf(Boolean.TRUE.equals(this.includeAlaCarte))));
        list.add(new Tuple<>(Words.IncludeAdditionals, Boolean.valueOf(Boolean.TRUE.equals(this.includeAdditionals))));
        list.add(new Tuple<>(Words.IncludeStandard, Boolean.valueOf(Boolean.TRUE.equals(this.includeStandard))));
        list.add(new Tuple<>(Words.SortByMealplan, Boolean.valueOf(Boolean.TRUE.equals(this.sortByMealPlan))));
        list.add(new Tuple<>(Words.SortByNumber, Boolean.valueOf(Boolean.TRUE.equals(this.sortByNumber))));
    }

    public Boolean getIncludeSPML() {
        return this.includeSPML;
    }

    public void setIncludeSPML(Boolean includeSPML) {
        this.includeSPML = includeSPML;
    }

    public Boolean getIncludeAlaCarte() {
        return this.includeAlaCarte;
    }

    public void setIncludeAlaCarte(Boolean includeAlaCarte) {
        this.includeAlaCarte = includeAlaCarte;
    }

    public Boolean getIncludeAdditionals() {
        return this.includeAdditionals;
    }

    public void setIncludeAdditionals(Boolean includeAdditionals) {
        this.includeAdditionals = includeAdditionals;
    }

    public Boolean getIncludeStandard() {
        return this.includeStandard;
    }

    public void setIncludeStandard(Boolean includeStandard) {
        this.includeStandard = includeStandard;
    }

    public Boolean getSortByMealPlan() {
        return this.sortByMealPlan;
    }

    public void setSortByMealPlan(Boolean sortByMealPlan) {
        this.sortByMealPlan = sortByMealPlan;
    }

    public Boolean getSortByNumber() {
        return this.sortByNumber;
    }

    public void setSortByNumber(Boolean sortByNumber) {
        this.sortByNumber = sortByNumber;
    }

    public void setIncludeAllergenCodeIndex(Boolean includeAllergenCodeIndex) {
        this.includeAllergenCodeIndex = includeAllergenCodeIndex;
    }

    public Boolean getIncludeAllergenCodeIndex() {
        return this.includeAllergenCodeIndex;
    }

    public TimestampPeriodComplete getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(TimestampPeriodComplete timePeriod) {
        this.timePeriod = timePeriod;
    }

}
