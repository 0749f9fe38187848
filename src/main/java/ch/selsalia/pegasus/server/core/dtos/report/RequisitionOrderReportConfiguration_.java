/*
 * Describes the fields of RequisitionOrderReportConfiguration as typed DtoField constants made by
 * the inherited field and simpleType helpers, so code can name a field through a constant. The
 * first eight entries recur in every report metamodel here, and dto comes next. The rest match the
 * fields declared in the requisition configuration, in the same order.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class RequisitionOrderReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

    public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

    public static final DtoField<String> title = field("title", simpleType(String.class));

    public static final DtoField<String> title2 = field("title2", simpleType(String.class));

    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * Typed as IDTO, not as the RequisitionOrderLight argument the configuration class gives its
     * parent, so this constant carries the general interface type.
     */
    public static final DtoField<IDTO> dto = field("dto", simpleType(IDTO.class));

    /**
     * Each name string equals the declared field name, so rename both together.
     */
    public static final DtoField<Boolean> signed = field("signed", simpleType(Boolean.class));

    public static final DtoField<CostCenterComplete> deliverDepartment = field("deliverDepartment", simpleType(CostCenterComplete.class));

    public static final DtoField<StoreReference> deliverStore = field("deliverStore", simpleType(StoreReference.class));

    public static final DtoField<Boolean> showNotAssigned = field("showNotAssigned", simpleType(Boolean.class));

    public static final DtoField<Boolean> useUnitFromOrder = field("useUnitFromOrder", simpleType(Boolean.class));

    /**
     * Uses java.sql.Date, the same class as the selectedDate field, not java.util.Date.
     */
    public static final DtoField<Date> selectedDate = field("selectedDate", simpleType(Date.class));
    
    public static final DtoField<Boolean> preview = field("preview", simpleType(Boolean.class));

    /**
     * Integer, matching the boxed copies field, which the configuration starts at 1.
     */
    public static final DtoField<Integer> copies = field("copies", simpleType(Integer.class));

    public static final DtoField<Boolean> includePlannedOrdersOnly = field("includePlannedOrdersOnly", simpleType(Boolean.class));

    public static final DtoField<Boolean> filterPositionByDepartment = field("filterPositionByDepartment", simpleType(Boolean.class));

    /**
     * Private constructor; the class only holds static constants.
     */
    private RequisitionOrderReportConfiguration_() {
    }

}
