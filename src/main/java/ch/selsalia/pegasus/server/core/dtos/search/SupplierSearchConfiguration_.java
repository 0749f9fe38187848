/*
 * Holds typed descriptors for the properties of SupplierSearchConfiguration, one static constant
 * per property, in a class that cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SupplierSearchConfiguration_ extends DtoModelFactory {

	/**
	 * SupplierSearchConfiguration declares no locations field. The other six descriptors match its
	 * fields one for one, by name and by type.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
	collectionType(List.class, simpleType(LocationComplete.class)));
	
	public static final DtoField<Integer> number = field("number",
			simpleType(Integer.class));

	public static final DtoField<String> name = field("name",
			simpleType(String.class));

	public static final DtoField<String> country = field("country",
			simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> articleCategory = field("articleCategory",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<String> invoiceReferenceNumber = field("invoiceReferenceNumber",
			simpleType(String.class));

	public static final DtoField<Boolean> knownSupplier = field("knownSupplier",
			simpleType(Boolean.class));

	private SupplierSearchConfiguration_() {
	}

}
