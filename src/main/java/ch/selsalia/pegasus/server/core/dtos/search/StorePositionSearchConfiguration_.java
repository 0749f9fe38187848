/*
 * Static, typed property handles that mirror the store position search configuration, built once
 * at class load through the DtoModelFactory helpers. The store, positionName, article and barcode
 * strings equal the field names declared in StorePositionSearchConfiguration, so renaming a field
 * there leaves the matching string here pointing at the old name.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StorePositionSearchConfiguration_ extends DtoModelFactory
{

	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<StoreReference> store = field("store", simpleType(StoreReference.class));

	public static final DtoField<String> positionName = field("positionName", simpleType(String.class));

	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

	public static final DtoField<String> barcode = field("barcode", simpleType(String.class));

	/**
	 * Private, so this constant holder cannot be instantiated.
	 */
	private StorePositionSearchConfiguration_()
	{
	}

}
