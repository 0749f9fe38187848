/*
 * Static, typed property handles for the store search configuration, created once when the class
 * loads. Each constant pairs a property name with a type descriptor from simpleType; for
 * locations, collectionType builds a List descriptor instead.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StoreSearchConfiguration_ extends DtoModelFactory
{

	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<String> location = field("location", simpleType(String.class));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	public static final DtoField<String> codeAndName = field("codeAndName", simpleType(String.class));

	public static final DtoField<StoreTypeE> storeType = field("storeType", simpleType(StoreTypeE.class));

	/**
	 * mainStore and floatStore are typed here as the Boolean wrapper, whereas
	 * StoreSearchConfiguration stores them as primitive boolean.
	 */
	public static final DtoField<Boolean> mainStore = field("mainStore", simpleType(Boolean.class));

	public static final DtoField<Boolean> floatStore = field("floatStore", simpleType(Boolean.class));

	public static final DtoField<String> barcode = field("barcode", simpleType(String.class));

	public static final DtoField<StoreEntryTypeE> entryType = field("entryType", simpleType(StoreEntryTypeE.class));

	/**
	 * Private, so the holder cannot be instantiated.
	 */
	private StoreSearchConfiguration_()
	{
	}

}
