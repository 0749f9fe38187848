/*
 * Gives each property of an order invoice report configuration a typed DtoField constant, built
 * once when the class loads through the inherited field and simpleType factories. The first eight
 * describe properties not declared in OrderInvoiceReportConfiguration itself, and the rest match
 * its seven fields by name. The name strings are literals the compiler never checks against the
 * real fields, so a renamed field needs its string changed here as well.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class OrderInvoiceReportConfiguration_ extends DtoModelFactory {

	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<CostCenterComplete> internalDepartment = field("internalDepartment", simpleType(CostCenterComplete.class));

	public static final DtoField<CostCenterComplete> airlineDepartment = field("airlineDepartment", simpleType(CostCenterComplete.class));

	/**
	 * onlyClosed and useScheduleDeliveryDate are primitive in the configuration but Boolean here,
	 * since a type argument must be a reference type; includeRedirect is Boolean in both.
	 */
	public static final DtoField<Boolean> onlyClosed = field("onlyClosed", simpleType(Boolean.class));

	public static final DtoField<Boolean> useScheduleDeliveryDate = field("useScheduleDeliveryDate", simpleType(Boolean.class));

	/**
	 * Describes the supplier by SupplierLight, the same type the configuration field holds.
	 */
	public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));

	public static final DtoField<Boolean> includeRedirect = field("includeRedirect", simpleType(Boolean.class));

	/**
	 * Private, and the class is final, so it is neither instantiated nor extended.
	 */
	private OrderInvoiceReportConfiguration_() {
		super();
	}

}
