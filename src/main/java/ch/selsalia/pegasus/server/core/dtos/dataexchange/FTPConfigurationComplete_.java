/*
 * Holds static typed descriptors for the properties of an FTP configuration DTO, each built from a
 * name string and a type through the inherited factory methods.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FTPConfigurationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> identifierName = field("identifierName", simpleType(String.class));

	public static final DtoField<String> ftpUser = field("ftpUser", simpleType(String.class));

	public static final DtoField<String> ftpPassword = field("ftpPassword", simpleType(String.class));

	public static final DtoField<String> ftpURL = field("ftpURL", simpleType(String.class));

	/**
	 * The port is described as a nullable Integer, not int, like every other scalar in this list.
	 */
	public static final DtoField<Integer> ftpPort = field("ftpPort", simpleType(Integer.class));

	public static final DtoField<String> ftpFolder = field("ftpFolder", simpleType(String.class));

	private FTPConfigurationComplete_() {}

}
