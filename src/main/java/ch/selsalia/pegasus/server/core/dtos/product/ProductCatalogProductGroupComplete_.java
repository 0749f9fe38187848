/*
 * Static metamodel for ProductCatalogProductGroupComplete, listing its id fields, its list of
 * catalog entries, a sequence number and a name as typed DtoField descriptors built once through
 * DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductCatalogProductGroupComplete_ extends DtoModelFactory {

	private ProductCatalogProductGroupComplete_() {
		// hidden constructor
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The entries are described as a List with CatalogEntryComplete elements.
	 */
	public static final DtoField<List<CatalogEntryComplete>> entries = field("entries", collectionType(List.class, simpleType(CatalogEntryComplete.class)));

	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

}
