/*
 * Lists the fields of ReturnsCountReportConfiguration as typed DtoField constants built through
 * the inherited field, simpleType and collectionType helpers. The first eight entries recur in
 * every report metamodel here, and dto follows. The remaining ones match the fields declared in
 * the returns count configuration, in the same order.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ReturnsCountReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

    public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

    public static final DtoField<String> title = field("title", simpleType(String.class));

    public static final DtoField<String> title2 = field("title2", simpleType(String.class));

    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * Typed as IDTO rather than FlightReference, the type argument the configuration gives its
     * parent.
     */
    public static final DtoField<IDTO> dto = field("dto", simpleType(IDTO.class));

    /**
     * List fields are described with collectionType, pairing the List container with a simpleType
     * for the element, here CostCenterComplete. flights is built the same way with
     * FlightReference.
     */
    public static final DtoField<List<CostCenterComplete>> departments = field("departments", collectionType(List.class, simpleType(CostCenterComplete.class)));

	public static final DtoField<Boolean> groupByTray = field("groupByTray", simpleType(Boolean.class));

    public static final DtoField<List<FlightReference>> flights = field("flights", collectionType(List.class, simpleType(FlightReference.class)));

    /**
     * period and customer are plain simpleType entries; the configuration leaves both null in each
     * of its constructors.
     */
    public static final DtoField<TimestampPeriodComplete> period = field("period", simpleType(TimestampPeriodComplete.class));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private ReturnsCountReportConfiguration_() {
    }

}
