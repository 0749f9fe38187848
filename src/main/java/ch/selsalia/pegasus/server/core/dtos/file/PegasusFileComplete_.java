/*
 * Static metamodel for PegasusFileComplete in which each constant pairs a property name with its
 * value type as a DtoField. This lets code refer to DTO properties in a typed way instead of by
 * raw strings. Each string must match the DTO field name exactly, so renaming a field means
 * updating its constant.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.io.File;
import java.net.URI;
import java.sql.Timestamp;

public final class PegasusFileComplete_ extends DtoModelFactory {
	
	/**
	 * clientOId and id are not declared in PegasusFileComplete itself but are still listed as its
	 * properties.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	
	public static final DtoField<URI> uri = field("uri", simpleType(URI.class));
	
	public static final DtoField<String> description = field("description", simpleType(String.class));
	
	public static final DtoField<FileCategoryE> category = field("category", simpleType(FileCategoryE.class));
	
	public static final DtoField<String> fileSuffix = field("fileSuffix", simpleType(String.class));
	
	public static final DtoField<String> fileName = field("fileName", simpleType(String.class));
	
	public static final DtoField<File> localFile = field("localFile", simpleType(File.class));
	
	public static final DtoField<Timestamp> uploadTime = field("uploadTime", simpleType(Timestamp.class));
	
	public static final DtoField<UserLight> uploadUser = field("uploadUser", simpleType(UserLight.class));
	
	public static final DtoField<String> uploadUserName = field("uploadUserName", simpleType(String.class));
	
	public static final DtoField<String> fileVersion = field("fileVersion", simpleType(String.class));
	
	public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));
	
	private PegasusFileComplete_() {}
	
}
