/*
 * Typed property constants for FlightCountReportConfiguration, each built once at class load
 * through the field helper inherited from DtoModelFactory. The first nine constants repeat the
 * report settings described for the flight checker configuration, in the same order and with the
 * same types. The last two describe the department properties declared by the configuration class.
 * The class is final with a private constructor, so it is used only through its static members.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightCountReportConfiguration_  extends DtoModelFactory{

	/**
	 * The private constructor prevents instantiation.
	 */
	private FlightCountReportConfiguration_() {
	}

	public static final DtoField<ReportTypeE>                           reportType = field("reportType",
			simpleType(ReportTypeE.class));
	public static final DtoField<ReportingOutputFormatE>                format     = field("format",
			simpleType(ReportingOutputFormatE.class));
	public static final DtoField<ReportFileComplete>                    stylesheet = field("stylesheet",
			simpleType(ReportFileComplete.class));
	public static final DtoField<String>                                title      = field("title",
			simpleType(String.class));
	public static final DtoField<String>                                title2     = field("title2",
			simpleType(String.class));
	public static final DtoField<ArticleCategoryReference>              mainCat    = field("mainCat",
			simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference>              catGroup   = field("catGroup",
			simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference>              catSubGroup= field("catSubGroup",
			simpleType(ArticleCategoryReference.class));
	public static final DtoField<IDTO>                                  dto        = field("dto",
			simpleType(IDTO.class));
	/**
	 * department is described as a single CostCenterComplete, matching the field of that name.
	 */
	public static final DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));
	/**
	 * departments uses collectionType with List.class as the container and a simpleType descriptor
	 * for CostCenterComplete elements. The constant therefore records both levels, in line with
	 * its generic type DtoField<List<CostCenterComplete>>.
	 */
	public static final DtoField<List<CostCenterComplete>> departments = field("departments",
			collectionType(List.class, simpleType(CostCenterComplete.class)));

}
