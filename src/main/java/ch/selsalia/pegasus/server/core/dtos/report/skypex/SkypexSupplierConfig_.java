/*
 * Declares static, typed field descriptors for a supplier report configuration DTO. Each
 * descriptor is built by passing a property name and a simpleType descriptor for its Java class to
 * the inherited field() helper. Callers use constants such as SkypexSupplierConfig_.title to name
 * those properties in a type-checked way.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SkypexSupplierConfig_ extends DtoModelFactory {

	/**
	 * Private, so the class only ever holds the static descriptors below.
	 */
	private SkypexSupplierConfig_() {
	}

	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
	public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));
	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));
	/**
	 * Each string literal matches its constant name exactly, so keep the two in step when adding
	 * or renaming a field.
	 */
	public static final DtoField<String> title = field("title", simpleType(String.class));
	public static final DtoField<String> title2 = field("title2", simpleType(String.class));
	
	/**
	 * The three category descriptors share the ArticleCategoryReference type, so only the name
	 * string tells them apart.
	 */
	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<SupplierSearchConfiguration> supplierSearchConfig = field("supplierSearchConfig",simpleType(SupplierSearchConfiguration.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

}
