/*
 * Describes the properties of SupplierPurchaseDetailsReportConfiguration as typed, named DtoField
 * constants made with the inherited field and simpleType helpers. The last two, config and period,
 * match the fields that class declares. The eight before them carry the same names and types as
 * the leading descriptors of the other report metamodels in this package. The class is final and
 * has only a private constructor, so only its static constants are used.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SupplierPurchaseDetailsReportConfiguration_ extends
        DtoModelFactory {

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
     * config and period are single values, so both use simpleType rather than a collection or map
     * descriptor.
     */
    public static final DtoField<SupplierSearchConfiguration> config = field(
        "config", simpleType( SupplierSearchConfiguration.class ) );

    public static final DtoField<PeriodComplete> period = field( "period",
        simpleType( PeriodComplete.class ) );

    /**
     * Prevent instanciation
     */
    private SupplierPurchaseDetailsReportConfiguration_() {

    }

}
