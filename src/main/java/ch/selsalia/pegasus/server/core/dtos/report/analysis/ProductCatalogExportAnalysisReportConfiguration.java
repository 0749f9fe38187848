/*
 * Holds the settings for the product catalog export, which the constructor binds to
 * GenericAnalysisReportType.ProductCatalogMatDisposition. Three primitive options go to XML as
 * elements. Fifteen nullable Boolean switches, which choose the sheets and fact-sheet details, go
 * to XML as attributes. A validity timestamp passes through SqlTimestampAdapter. getConfiguration
 * turns all of these into labelled tuples in a fixed order, and the sheet switches are folded to
 * plain true or false. Callers therefore never see null for those switches in the summary, even
 * though their getters can return null.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductCatalogExportAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

    /**
     * Primitive and not marked as an attribute, so JAXB writes it as an element, and a missing
     * element leaves it false.
     */
    private boolean includeCancelInfo;

    /**
     * Defaults to 0.0 when not set; it is a primitive, so "no value" cannot be told apart from an
     * explicit zero.
     */
    private double defaultLoadForPlannedFlights;

    /**
     * Like includeCancelInfo, this is a primitive element that defaults to false; its getter is
     * named isUseTender instead of get.
     */
    private boolean useTender;

    /**
     * Every switch from here to resolveRecipesToArticles is a nullable attribute: an absent
     * attribute gives null, which getConfiguration reports as false.
     */
    @XmlAttribute
    private Boolean includeAllArticleSheet;
    @XmlAttribute
    private Boolean includeAllRecipeSheet;
    @XmlAttribute
    private Boolean includeAllProductSheet;

    @XmlAttribute
    private Boolean includeAllArticleByDaySheet;
    @XmlAttribute
    private Boolean includeAllRecipeByDaySheet;
    @XmlAttribute
    private Boolean includeAllProductByDaySheet;

    @XmlAttribute
    private Boolean includeAllArticleByProduct;
    @XmlAttribute
    private Boolean includeAllRecipeByProduct;
    @XmlAttribute
    private Boolean includeArticleByRecipe;

    @XmlAttribute
    private Boolean includeAllArticleByProductByDay;
    @XmlAttribute
    private Boolean includeAllRecipeByProductByDay;
    @XmlAttribute
    private Boolean includeArticleByRecipeByDay;

    @XmlAttribute
    private Boolean includeProductFactSheets;
    @XmlAttribute
    private Boolean showCosts;
    @XmlAttribute
    private Boolean resolveRecipesToArticles;
    /**
     * Converted by SqlTimestampAdapter during marshalling. It is left null unless it is set or
     * present in the XML.
     */
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp validityDate;

    public ProductCatalogExportAnalysisReportConfiguration() {
        // The report type is fixed here, so a caller cannot build this configuration for any other
        // generic report type.
        super(GenericAnalysisReportType.ProductCatalogMatDisposition);
    }

    @Override
    protected void getConfiguration(List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("include Cancel Info", includeCancelInfo));
        list.add(new Tuple<>("default load for planned Flights", defaultLoadForPlannedFlights));
        list.add(new Tuple<>("use Tender", useTender));
        // Boolean.TRUE.equals yields false for both null and FALSE, so an unset attribute is
        // listed as false instead of null. For example, if includeAllArticleSheet is null, the
        // entry's value is false.
        list.add(new Tuple<>("Include Article Sheet", Boolean.TRUE.equals(includeAllArticleSheet)));
        list.add(new Tuple<>("Include Recipe Sheet", Boolean.TRUE.equals(includeAllRecipeSheet)));
        list.add(new Tuple<>("Include Product Sheet", Boolean.TRUE.equals(includeAllProductSheet)));

        list.add(new Tuple<>("Include Article by Day Sheet", Boolean.TRUE.equals(includeAllArticleByDaySheet)));
        list.add(new Tuple<>("Include Recipe by Sheet", Boolean.TRUE.equals(includeAllRecipeByDaySheet)));
        list.add(new Tuple<>("Include Product by Sheet", Boolean.TRUE.equals(includeAllProductByDaySheet)));


        list.add(new Tuple<>("Include Article by Product Sheet", Boolean.TRUE.equals(includeAllArticleByProduct)));
        list.add(new Tuple<>("Include Recipe by Product Sheet", Boolean.TRUE.equals(includeAllRecipeByProduct)));
        list.add(new Tuple<>("Include Article by Recipe Sheet", Boolean.TRUE.equals(includeArticleByRecipe)));

        list.add(new Tuple<>("Include Article by Product by Day Sheet",
                Boolean.TRUE.equals(includeAllArticleByProductByDay)));
        list.add(new Tuple<>("Include Recipe by Product by Day Sheet",
                Boolean.TRUE.equals(includeAllRecipeByProductByDay)));
        list.add(new Tuple<>("Include Article by Recipe by Day Sheet", Boolean.TRUE.equals(includeArticleByRecipeByDay)));

        list.add(new Tuple<>("Include Fact Sheets", Boolean.TRUE.equals(includeProductFactSheets)));

        list.add(new Tuple<>("Include Costs on Fact Sheets", Boolean.TRUE.equals(showCosts)));

        list.add(new Tuple<>("Include Resolve Recipes to Article on Fact Sheet",
                Boolean.TRUE.equals(resolveRecipesToArticles)));

        // The only entry that can carry null: the timestamp is passed through unchanged, with no
        // TRUE.equals folding.
        list.add(new Tuple<>("Include Fact Sheet Validity", validityDate));
    }

    public boolean getIncludeCancelInfo() {
        return includeCancelInfo;
    }

    public void setIncludeCancelInfo(boolean includeCancelInfo) {
        this.includeCancelInfo = includeCancelInfo;
    }

    public double getDefaultLoadForPlannedFlights() {
        return defaultLoadForPlannedFlights;
    }

    public void setDefaultLoadForPlannedFlights(double defaultLoadForPlannedFlights) {
        this.defaultLoadForPlannedFlights = defaultLoadForPlannedFlights;
    }

    /**
     * Returns the raw nullable value, so callers must handle null here, unlike the folded value in
     * getConfiguration.
     */
    public Boolean getIncludeAllArticleSheet() {
        return includeAllArticleSheet;
    }

    public void setIncludeAllArticleSheet(Boolean includeAllArtilceSheet) {
        this.includeAllArticleSheet = includeAllArtilceSheet;
    }

    public Boolean getIncludeAllRecipeSheet() {
        return includeAllRecipeSheet;
    }

    public void setIncludeAllRecipeSheet(Boolean includeAllRecipeSheet) {
        this.includeAllRecipeSheet = includeAllRecipeSheet;
    }

    public Boolean getIncludeAllProductSheet() {
        return includeAllProductSheet;
    }

    public void setIncludeAllProductSheet(Boolean includeAllProductSheet) {
        this.includeAllProductSheet = includeAllProductSheet;
    }

    public Boolean getIncludeAllArticleByDaySheet() {
        return includeAllArticleByDaySheet;
    }

    public void setIncludeAllArticleByDaySheet(Boolean includeAllArticleByDaySheet) {
        this.includeAllArticleByDaySheet = includeAllArticleByDaySheet;
    }

    public Boolean getIncludeAllRecipeByDaySheet() {
        return includeAllRecipeByDaySheet;
    }

    public void setIncludeAllRecipeByDaySheet(Boolean includeAllRecipeByDaySheet) {
        this.includeAllRecipeByDaySheet = includeAllRecipeByDaySheet;
    }

    public Boolean getIncludeAllProductByDaySheet() {
        return includeAllProductByDaySheet;
    }

    public void setIncludeAllProductByDaySheet(Boolean includeAllProductByDaySheet) {
        this.includeAllProductByDaySheet = includeAllProductByDaySheet;
    }

    public Boolean getIncludeAllArticleByProduct() {
        return includeAllArticleByProduct;
    }

    public void setIncludeAllArticleByProduct(Boolean includeAllArticleByProduct) {
        this.includeAllArticleByProduct = includeAllArticleByProduct;
    }

    public Boolean getIncludeAllRecipeByProduct() {
        return includeAllRecipeByProduct;
    }

    public void setIncludeAllRecipeByProduct(Boolean includeAllRecipeByProduct) {
        this.includeAllRecipeByProduct = includeAllRecipeByProduct;
    }

    public Boolean getIncludeArticleByRecipe() {
        return includeArticleByRecipe;
    }

    public void setIncludeArticleByRecipe(Boolean includeArticleByRecipe) {
        this.includeArticleByRecipe = includeArticleByRecipe;
    }

    public Boolean getIncludeAllArticleByProductByDay() {
        return includeAllArticleByProductByDay;
    }

    public void setIncludeAllArticleByProductByDay(Boolean includeAllArticleByProductByDay) {
        this.includeAllArticleByProductByDay = includeAllArticleByProductByDay;
    }

    public Boolean getIncludeAllRecipeByProductByDay() {
        return includeAllRecipeByProductByDay;
    }

    public void setIncludeAllRecipeByProductByDay(Boolean includeAllRecipeByProductByDay) {
        this.includeAllRecipeByProductByDay = includeAllRecipeByProductByDay;
    }

    public Boolean getIncludeArticleByRecipeByDay() {
        return includeArticleByRecipeByDay;
    }

    public void setIncludeArticleByRecipeByDay(Boolean includeArticleByRecipeByDay) {
        this.includeArticleByRecipeByDay = includeArticleByRecipeByDay;
    }


    public Boolean getIncludeProductFactSheets() {
        return includeProductFactSheets;
    }

    public void setIncludeProductFactSheets(Boolean includeProductFactSheets) {
        this.includeProductFactSheets = includeProductFactSheets;
    }

    public Boolean getShowCosts() {
        return showCosts;
    }

    public void setShowCosts(Boolean showCosts) {
        this.showCosts = showCosts;
    }

    public Boolean getResolveRecipesToArticles() {
        return resolveRecipesToArticles;
    }

    public void setResolveRecipesToArticles(Boolean resolveRecipesToArticles) {
        this.resolveRecipesToArticles = resolveRecipesToArticles;
    }

    public Timestamp getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(Timestamp validityDate) {
        this.validityDate = validityDate;
    }


    /**
     * Follows the "is" form for a primitive boolean, while getIncludeCancelInfo uses "get" for the
     * same kind of field.
     */
    public boolean isUseTender() {
        return useTender;
    }

    public void setUseTender(boolean useTender) {
        this.useTender = useTender;
    }
}
