/*
 * Metamodel for the order-position DTO. Each DTO field is a typed DtoField constant built from a
 * name string and a simpleType, after the clientOId and id pair shared by every metamodel here.
 * The constants are created once when the class loads, and the private constructor stops
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class YourBarMateOrderPositionComplete_ extends DtoModelFactory {

	public static final DtoField<Long>			clientOId		= field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long>			id				= field("id",
			simpleType(Long.class));

	/**
	 * Typed String, matching the DTO's remoteId field, not Long like the id constant above.
	 */
	public static final DtoField<String>		remoteId		= field("remoteId",
			simpleType(String.class));

	public static final DtoField<String>		remoteName		= field("remoteName",
			simpleType(String.class));

	public static final DtoField<Integer>		vesselCount		= field("vesselCount",
			simpleType(Integer.class));

	public static final DtoField<Integer>		vesselSize		= field("vesselSize",
			simpleType(Integer.class));

	public static final DtoField<String>		vesselSizeUnit	= field("vesselSizeUnit",
			simpleType(String.class));

	public static final DtoField<Integer>		bundleCount		= field("bundleCount",
			simpleType(Integer.class));

	public static final DtoField<Integer>		bundleSize		= field("bundleSize",
			simpleType(Integer.class));

	public static final DtoField<String>		bundleSizeUnit	= field("bundleSizeUnit",
			simpleType(String.class));

	/**
	 * Declared as ProductComplete and described with simpleType, like the restaurant and flight
	 * constants elsewhere in this package.
	 */
	public static final DtoField<ProductComplete>	resolvedProduct	= field("resolvedProduct",
			simpleType(ProductComplete.class));

	public static final DtoField<Integer>		productCount	= field("productCount",
			simpleType(Integer.class));

	public static final DtoField<Boolean>		validity		= field("validity",
			simpleType(Boolean.class));

	private YourBarMateOrderPositionComplete_() {
		// nothing to init
	}

}
