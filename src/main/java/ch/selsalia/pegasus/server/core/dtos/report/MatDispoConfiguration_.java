/*
 * Lists a typed DtoField constant for each property of a MatDispo configuration, built once at
 * class load from the inherited field, simpleType and collectionType factories. The first eight
 * constants name properties that MatDispoConfiguration does not declare itself, and the others
 * follow its fields one for one. List-valued properties are described by collectionType wrapping
 * the element's simpleType, so both the container type and the element type are recorded.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class MatDispoConfiguration_ extends DtoModelFactory {

	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

	/**
	 * Records the container, List, and the element type, FlightReference; departments, suppliers
	 * and stores are built the same way.
	 */
	public static final DtoField<List<FlightReference>> references = field("references", collectionType(List.class, simpleType(FlightReference.class)));

	public static final DtoField<BondedStateE> bondedState = field("bondedState", simpleType(BondedStateE.class));

	public static final DtoField<MatDispoParameters> parameterObject = field("parameterObject", simpleType(MatDispoParameters.class));

	public static final DtoField<List<InternalCostCenterComplete>> departments = field("departments", collectionType(List.class, simpleType(InternalCostCenterComplete.class)));

	/**
	 * The filter switches are primitive booleans in MatDispoConfiguration but Boolean here, since
	 * a type argument must be a reference type.
	 */
	public static final DtoField<Boolean> filterProducts = field("filterProducts", simpleType(Boolean.class));

	public static final DtoField<Boolean> filterGroups = field("filterGroups", simpleType(Boolean.class));

	public static final DtoField<Boolean> filterComponent = field("filterComponent", simpleType(Boolean.class));

	public static final DtoField<Boolean> filterStowingListArticles = field("filterStowingListArticles", simpleType(Boolean.class));

	public static final DtoField<String> callerID = field("callerID", simpleType(String.class));

	/**
	 * Typed as java.sql.Timestamp, the field's own type; the XML adapter on that field plays no
	 * part in this descriptor.
	 */
	public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

	public static final DtoField<List<SupplierReference>> suppliers = field("suppliers", collectionType(List.class, simpleType(SupplierReference.class)));

	public static final DtoField<List<StoreReference>> stores = field("stores", collectionType(List.class, simpleType(StoreReference.class)));

	/**
	 * Private, so the class is never instantiated and only carries static constants.
	 */
	private MatDispoConfiguration_() {
		super();
	}

}
