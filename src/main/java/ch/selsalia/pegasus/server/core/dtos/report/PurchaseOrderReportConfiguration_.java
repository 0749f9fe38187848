/*
 * Provides static typed descriptors for the properties of PurchaseOrderReportConfiguration: the
 * eight shared report settings, the dto, and the includeDayPrice, signed and bonded flags declared
 * on that class. It matches the receiving-report metamodel except for preview and copies, which
 * this configuration does not declare.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseOrderReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field( "reportType", simpleType( ReportTypeE.class ) );

    public static final DtoField<ReportingOutputFormatE> format = field( "format", simpleType( ReportingOutputFormatE.class ) );

    public static final DtoField<ReportFileComplete> stylesheet = field( "stylesheet", simpleType( ReportFileComplete.class ) );

    public static final DtoField<String> title = field( "title", simpleType( String.class ) );

    public static final DtoField<String> title2 = field( "title2", simpleType( String.class ) );

    public static final DtoField<ArticleCategoryReference> mainCat = field( "mainCat", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catGroup = field( "catGroup", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catSubGroup = field( "catSubGroup", simpleType( ArticleCategoryReference.class ) );

    /**
     * The descriptor uses the bound IDTO rather than PurchaseOrderReference, so the type given by
     * the generic parameter is not carried here.
     */
    public static final DtoField<IDTO> dto = field( "dto", simpleType( IDTO.class ) );

    /**
     * The literals must match the field names declared in PurchaseOrderReportConfiguration,
     * because the compiler does not link them.
     */
    public static final DtoField<Boolean> includeDayPrice = field( "includeDayPrice", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> signed = field( "signed", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> bonded = field( "bonded", simpleType( Boolean.class ) );

    /**
     * The private constructor leaves the static fields as the only way to use the class.
     */
    private PurchaseOrderReportConfiguration_() {
    }

}
