/*
 * Lists typed DtoField descriptors for the properties of
 * PurchaseOrderReceivingReportConfiguration: the shared report settings listed first, the dto, and
 * the five options declared on that class. Each constant pairs a property name with a type built
 * by the inherited simpleType helper.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseOrderReceivingReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field( "reportType", simpleType( ReportTypeE.class ) );

    public static final DtoField<ReportingOutputFormatE> format = field( "format", simpleType( ReportingOutputFormatE.class ) );

    public static final DtoField<ReportFileComplete> stylesheet = field( "stylesheet", simpleType( ReportFileComplete.class ) );

    public static final DtoField<String> title = field( "title", simpleType( String.class ) );

    public static final DtoField<String> title2 = field( "title2", simpleType( String.class ) );

    public static final DtoField<ArticleCategoryReference> mainCat = field( "mainCat", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catGroup = field( "catGroup", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catSubGroup = field( "catSubGroup", simpleType( ArticleCategoryReference.class ) );

    /**
     * dto is described as IDTO, not as the PurchaseOrderReference the configuration is
     * parameterised with, so a value read through this descriptor is known only as an IDTO.
     */
    public static final DtoField<IDTO> dto = field( "dto", simpleType( IDTO.class ) );

    /**
     * These five names must stay spelled exactly like the fields of
     * PurchaseOrderReceivingReportConfiguration, because the compiler does not check the literals
     * against those fields.
     */
    public static final DtoField<Boolean> includeDayPrice = field( "includeDayPrice", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> signed = field( "signed", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> bonded = field( "bonded", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> preview = field( "preview", simpleType( Boolean.class ) );

    public static final DtoField<Integer> copies = field( "copies", simpleType( Integer.class ) );

    /**
     * The private constructor means the class is never instantiated.
     */
    private PurchaseOrderReceivingReportConfiguration_() {
    }

}
