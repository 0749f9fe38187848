/*
 * Publishes typed descriptors for the properties of ESpecsConfig so they can be named by constant.
 * The first eight cover report type, format, stylesheet, two titles and three article-category
 * references, none of which ESpecsConfig declares itself. The remaining ten match its own Boolean
 * attributes one for one.
 */
package ch.selsalia.pegasus.server.core.dtos.report.especs;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ESpecsConfig_ extends DtoModelFactory {

	/**
	 * Each descriptor pairs the property name, as a string, with its Java type, so renaming a
	 * property means changing both the constant and this string.
	 */
	public static final DtoField<ReportTypeE> reportType = field("reportType",
			simpleType(ReportTypeE.class));
	public static final DtoField<ReportingOutputFormatE> format = field("format",
			simpleType(ReportingOutputFormatE.class));
	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
			simpleType(ReportFileComplete.class));
	public static final DtoField<String> title = field("title", simpleType(String.class));
	public static final DtoField<String> title2 = field("title2", simpleType(String.class));
	/**
	 * mainCat, catGroup and catSubGroup share the type ArticleCategoryReference, so only their
	 * string names tell the three apart.
	 */
	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
			simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
			simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
			simpleType(ArticleCategoryReference.class));
	/**
	 * From here on the descriptors follow the declaration order of the Boolean fields in
	 * ESpecsConfig, so a new flag added there belongs at the same place here.
	 */
	public static final DtoField<Boolean> autoSendData = field("autoSendData",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> autoReceiveData = field("autoReceiveData",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> sendMaterial = field("sendMaterial", simpleType(Boolean.class));
	public static final DtoField<Boolean> sendMaterialDescription = field("sendMaterialDescription",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> sendSupplier = field("sendSupplier", simpleType(Boolean.class));
	public static final DtoField<Boolean> sendMaterialSupplier = field("sendMaterialSupplier",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> receiveAllergenInfo = field("receiveAllergenInfo",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> receiveAllergenMasterData = field("receiveAllergenMasterData",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> receiveMaterial = field("receiveMaterial", simpleType(Boolean.class));
	public static final DtoField<Boolean> includeHeaders = field("includeHeaders", simpleType(Boolean.class));

	/**
	 * The private constructor prevents instances; only the static constants are meant for use.
	 */
	private ESpecsConfig_() {
	}

}
