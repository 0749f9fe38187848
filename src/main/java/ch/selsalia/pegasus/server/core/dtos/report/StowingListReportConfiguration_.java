/*
 * Describes the properties of StowingListReportConfiguration as typed, named DtoField constants,
 * created once at class initialisation through the inherited field helper. From validityDate to
 * finalizeFlight the strings match that class's private field names, while the nine leading ones
 * name properties it does not declare itself. Where that class uses its leg type L, these
 * descriptors use ALegComplete, the bound of L, because a static constant cannot refer to a class
 * type parameter. The class is final with only a private constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public final class StowingListReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field( "reportType",
        simpleType( ReportTypeE.class ) );

    public static final DtoField<ReportingOutputFormatE> format = field(
        "format", simpleType( ReportingOutputFormatE.class ) );

    public static final DtoField<ReportFileComplete> stylesheet = field(
        "stylesheet", simpleType( ReportFileComplete.class ) );

    public static final DtoField<String> title = field( "title",
        simpleType( String.class ) );

    public static final DtoField<String> title2 = field( "title2",
        simpleType( String.class ) );

    public static final DtoField<ArticleCategoryReference> mainCat = field(
        "mainCat", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catGroup = field(
        "catGroup", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catSubGroup = field(
        "catSubGroup", simpleType( ArticleCategoryReference.class ) );

    /**
     * dto uses the general IDTO type, while the configuration class passes its flight reference
     * type V up to its superclass.
     */
    public static final DtoField<IDTO> dto = field( "dto",
        simpleType( IDTO.class ) );

    /**
     * validityDate is described as java.sql.Timestamp, the same type the configuration field has.
     */
    public static final DtoField<Timestamp> validityDate = field(
        "validityDate", simpleType( Timestamp.class ) );

    public static final DtoField<CostCenterComplete> department = field(
        "department", simpleType( CostCenterComplete.class ) );

    public static final DtoField<ColorComplete> labelColor = field(
        "labelColor", simpleType( ColorComplete.class ) );

    /**
     * The Boolean descriptors record only the boxed type. The defaults, true for regularLabel and
     * includeGalleyMap and false for the rest, are set in the configuration class, not here.
     */
    public static final DtoField<Boolean> regularLabel = field( "regularLabel",
        simpleType( Boolean.class ) );

    public static final DtoField<Boolean> spmlLabel = field( "spmlLabel",
        simpleType( Boolean.class ) );

    public static final DtoField<Boolean> differentOnly = field(
        "differentOnly", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeCrewPaxes = field(
        "includeCrewPaxes", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeGalleyMap = field(
        "includeGalleyMap", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> labelWithContents = field(
        "labelWithContents", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> colorizeLabels = field(
        "colorizeLabels", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeMealPlan = field(
        "includeMealPlan", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeStowingListConfiguration = field(
        "includeStowingListConfiguration", simpleType( Boolean.class ) );

    /**
     * legs is a collectionType over List with ALegComplete elements, standing for List<L> in the
     * configuration class.
     */
    public static final DtoField<List<ALegComplete>> legs = field( "legs",
        collectionType( List.class, simpleType( ALegComplete.class ) ) );

    /**
     * The nested mapType mirrors Map<L, Map<CabinClassComplete, Integer>> with L widened to
     * ALegComplete: the outer key is the leg, and its value maps each cabin class to a count.
     */
    public static final DtoField<Map<ALegComplete, Map<CabinClassComplete, Integer>>> pax = field(
        "pax",
        mapType( Map.class, simpleType( ALegComplete.class ),
            mapType( Map.class, simpleType( CabinClassComplete.class ),
                simpleType( Integer.class ) ) ) );

    public static final DtoField<Boolean> summarizeCrew = field( "summarizeCrew",
        simpleType( Boolean.class ) );

    public static final DtoField<Boolean> hideNSDSFlights = field(
        "hideNSDSFlights", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> finalizeFlight = field(
        "finalizeFlight", simpleType( Boolean.class ) );

    /**
     * Prevent instanciation
     */
    private StowingListReportConfiguration_() {

    }

}
