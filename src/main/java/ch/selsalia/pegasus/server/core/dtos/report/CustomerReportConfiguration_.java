/*
 * Holds one static, typed field descriptor per property of a customer report configuration, each
 * built once when the class loads by pairing a property name string with a type descriptor from
 * simpleType. The class only holds constants and is never instantiated. Because each name is a
 * plain string, the compiler does not tie it to any real field, so it has to be kept in step by
 * hand.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CustomerReportConfiguration_ extends DtoModelFactory {

	/**
	 * The first eight constants here have the same names and types as the first eight in
	 * DeliverySlipReportConfiguration_.
	 */
	public static final DtoField<ReportTypeE> reportType = field(
			"reportType",
			simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field(
			"format",
			simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field(
			"stylesheet",
			simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field(
			"title",
			simpleType(String.class));

	public static final DtoField<String> title2 = field(
			"title2",
			simpleType(String.class));

	/**
	 * mainCat, catGroup and catSubGroup share the ArticleCategoryReference type, so only their
	 * name strings tell them apart.
	 */
	public static final DtoField<ArticleCategoryReference> mainCat = field(
			"mainCat",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field(
			"catGroup",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field(
			"catSubGroup",
			simpleType(ArticleCategoryReference.class));

	/**
	 * customer is the only constant here with no counterpart in the delivery-slip metamodel.
	 */
	public static final DtoField<CustomerLight> customer = field("customer",
			simpleType(CustomerLight.class));

	private CustomerReportConfiguration_() {
		// avoid instanciation
	}

}
