/*
 * Carries the settings for a stowing-list report as a JAXB-mappable object. It takes a flight
 * reference type V, which is passed up to SingleDTOReportConfiguration, and a leg type L, which is
 * used for the leg list and the per-leg count map. Field access means JAXB reads and writes the
 * private fields directly: the Boolean switches become attributes of the root element and the
 * other fields here become child elements, while the getters and setters are plain pass-throughs
 * for code. The switches start with fixed defaults that unmarshalling keeps when an attribute is
 * absent, and the full constructor also supplies an empty leg list.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.IFlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.MapAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StowingListReportConfiguration<V extends IFlightReference, L extends ALegComplete>
        extends SingleDTOReportConfiguration<V> {

    /**
     * java.sql.Timestamp has no no-arg constructor for JAXB to bind, so SqlTimestampAdapter
     * converts it to and from its XML form.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp validityDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete department;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ColorComplete labelColor;

    /**
     * regularLabel and includeGalleyMap default to true and the other switches to false. Because
     * they are boxed, any of them can still be set to null, so callers that unbox a getter's
     * result must expect null.
     */
    @XmlAttribute
    private Boolean regularLabel = true;

    @XmlAttribute
    private Boolean spmlLabel = false;

    @XmlAttribute
    private Boolean differentOnly = false;

    @XmlAttribute
    private Boolean includeCrewPaxes = false;

    @XmlAttribute
    private Boolean includeGalleyMap = true;

    @XmlAttribute
    private Boolean labelWithContents = false;

    @XmlAttribute
    private Boolean colorizeLabels = false;

    @XmlAttribute
    private Boolean includeMealPlan = false;

    @XmlAttribute
    private Boolean includeStowingListConfiguration = false;

    /**
     * legs is null after the no-arg constructor and an empty ArrayList after the three-argument
     * one.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<L> legs;

    /**
     * Each leg maps to counts per cabin class, for example one leg with 120 for one class and 30
     * for another; MapAdapter handles the XML form of this nested map.
     */
    @XmlJavaTypeAdapter(MapAdapter.class)
    private Map<L, Map<CabinClassComplete, Integer>> pax;

    @XmlAttribute
    private Boolean summarizeCrew = false;

    @XmlAttribute
    private Boolean hideNSDSFlights = false;

    @XmlAttribute
    private Boolean finalizeFlight = false;

    /**
     * JAXB needs this constructor to create the object before it fills the fields. It passes no
     * report type, format or stylesheet up, and it leaves legs and pax null.
     */
    public StowingListReportConfiguration() {

    }

    /**
     * Passes the report type, output format and stylesheet unchanged to the superclass, then
     * starts an empty, mutable leg list so callers can add legs without a null check.
     */
    public StowingListReportConfiguration(
            final ReportTypeE reportTypeStowingListReport,
            final ReportingOutputFormatE pdf,
            final ReportFileComplete stowingListStandardStylesheet) {
        super(reportTypeStowingListReport, pdf, stowingListStandardStylesheet);
        this.setLegs(new ArrayList<L>());
    }

    public Boolean getIncludeCrewPaxes() {
        return this.includeCrewPaxes;
    }

    public void setIncludeCrewPaxes(final Boolean includeCrewPaxes) {
        this.includeCrewPaxes = includeCrewPaxes;
    }

    public CostCenterComplete getDepartment() {
        return this.department;
    }

    public void setDepartment(final CostCenterComplete department) {
        this.department = department;
    }

    public ColorComplete getLabelColor() {
        return this.labelColor;
    }

    public void setLabelColor(final ColorComplete labelColor) {
        this.labelColor = labelColor;
    }

    public Timestamp getValidityDate() {
        return this.validityDate;
    }

    public void setValidityDate(final Timestamp validityDate) {
        this.validityDate = validityDate;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it alter this
     * configuration.
     */
    public Map<L, Map<CabinClassComplete, Integer>> getPax() {
        return this.pax;
    }

    public void setPax(final Map<L, Map<CabinClassComplete, Integer>> pax) {
        this.pax = pax;
    }

    public Boolean getSpmlLabel() {
        return this.spmlLabel;
    }

    public void setSpmlLabel(final Boolean spmlLabel) {
        this.spmlLabel = spmlLabel;
    }

    public Boolean getDifferentOnly() {
        return this.differentOnly;
    }

    public void setDifferentOnly(final Boolean differentOnly) {
        this.differentOnly = differentOnly;
    }

    public Boolean getIncludeGalleyMap() {
        return this.includeGalleyMap;
    }

    public void setIncludeGalleyMap(final Boolean includeGalleyMap) {
        this.includeGalleyMap = includeGalleyMap;
    }

    /**
     * Returns the live list; adding to it changes the legs of this configuration.
     */
    public List<L> getLegs() {
        return this.legs;
    }

    /**
     * Stores the given reference as it is; passing null replaces the empty list set by the full
     * constructor.
     */
    public void setLegs(final List<L> legs) {
        this.legs = legs;
    }

    public Boolean getSummarizeCrew() {
        return this.summarizeCrew;
    }

    public void setSummarizeCrew(final Boolean summarizeCrew) {
        this.summarizeCrew = summarizeCrew;
    }

    public Boolean getHideNSDSFlights() {
        return this.hideNSDSFlights;
    }

    public void setHideNSDSFlights(final Boolean hideNSDSFlights) {
        this.hideNSDSFlights = hideNSDSFlights;
    }

    public Boolean getLabelWithContents() {
        return this.labelWithContents;
    }

    public void setLabelWithContents(final Boolean labelWithContents) {
        this.labelWithContents = labelWithContents;
    }

    public Boolean getColorizeLabels() {
        return this.colorizeLabels;
    }

    public void setColorizeLabels(final Boolean colorizeLabels) {
        this.colorizeLabels = colorizeLabels;
    }

    public Boolean getFinalizeFlight() {
        return this.finalizeFlight;
    }

    public void setFinalizeFlight(final Boolean finalizeFlight) {
        this.finalizeFlight = finalizeFlight;
    }

    public Boolean getRegularLabel() {
        return this.regularLabel;
    }

    public void setRegularLabel(final Boolean regularLabel) {
        this.regularLabel = regularLabel;
    }

    public Boolean getIncludeMealPlan() {
        return this.includeMealPlan;
    }

    public void setIncludeMealPlan(final Boolean includeMealPlan) {
        this.includeMealPlan = includeMealPlan;
    }

    public Boolean getIncludeStowingListConfiguration() {
        return this.includeStowingListConfiguration;
    }

    public void setIncludeStowingListConfiguration(
            final Boolean includeStowingListConfiguration) {
        this.includeStowingListConfiguration = includeStowingListConfiguration;
    }

}
