/*
 * Declares typed, static descriptors for the properties of the purchase-order open-position report
 * configuration, one DtoField per property. Each descriptor is built with the field and simpleType
 * helpers inherited from DtoModelFactory. Other code can then name a property through these
 * constants instead of a bare string. The class holds only constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class PurchaseOrderOpenPositionReportConfiguration_ extends DtoModelFactory {

    /**
     * The first eight constants, reportType through catSubGroup, recur in the same order in every
     * metamodel class of this package; the constants after them belong to this report only.
     */
    public static final DtoField<ReportTypeE> reportType = field( "reportType", simpleType( ReportTypeE.class ) );

    public static final DtoField<ReportingOutputFormatE> format = field( "format", simpleType( ReportingOutputFormatE.class ) );

    public static final DtoField<ReportFileComplete> stylesheet = field( "stylesheet", simpleType( ReportFileComplete.class ) );

    public static final DtoField<String> title = field( "title", simpleType( String.class ) );

    public static final DtoField<String> title2 = field( "title2", simpleType( String.class ) );

    public static final DtoField<ArticleCategoryReference> mainCat = field( "mainCat", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catGroup = field( "catGroup", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catSubGroup = field( "catSubGroup", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<Date> selectedDate = field( "selectedDate", simpleType( Date.class ) );

    public static final DtoField<ContactComplete> deliveryAddress = field( "deliveryAddress", simpleType( ContactComplete.class ) );

    public static final DtoField<Boolean> bonded = field( "bonded", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeBarCode = field( "includeBarCode", simpleType( Boolean.class ) );

    public static final DtoField<Integer> startPosition = field( "startPosition", simpleType( Integer.class ) );

    public static final DtoField<Boolean> onlyOpenPositions = field( "onlyOpenPositions", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> printSuppliersSeparately = field( "printSuppliersSeparately", simpleType( Boolean.class ) );

    /**
     * The name string is the only link between a constant and its property, and the compiler does
     * not check it, so renaming the property needs the same change in the literal here.
     */
    public static final DtoField<PeriodComplete> period = field( "period", simpleType( PeriodComplete.class ) );

    public static final DtoField<Boolean> paperProcess = field( "paperProcess", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeOverDuePositions = field( "includeOverDuePositions", simpleType( Boolean.class ) );

    /**
     * Private and empty, so the class is used only through its static constants.
     */
    private PurchaseOrderOpenPositionReportConfiguration_() {
    }

}
