/*
 * Static typed field descriptors for SubReportFileComplete, one per property, each built once at
 * class load through the inherited field and simpleType helpers and named by a string. Code can
 * refer to a property through these constants instead of a bare string. The class holds no state
 * beyond them and is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.io.File;
import java.net.URI;
import java.sql.Timestamp;

public final class SubReportFileComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<URI> uri = field("uri", simpleType(URI.class));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	/**
	 * Typed by FileCategoryE; a new SubReportFileComplete starts with STYLESHEET in this property.
	 */
	public static final DtoField<FileCategoryE> category = field("category", simpleType(FileCategoryE.class));

	public static final DtoField<String> fileSuffix = field("fileSuffix", simpleType(String.class));

	public static final DtoField<String> fileName = field("fileName", simpleType(String.class));

	public static final DtoField<File> localFile = field("localFile", simpleType(File.class));

	public static final DtoField<Timestamp> uploadTime = field("uploadTime", simpleType(Timestamp.class));

	/**
	 * uploadUser holds the UserLight object, while uploadUserName is a separate String descriptor;
	 * the two are distinct properties.
	 */
	public static final DtoField<UserLight> uploadUser = field("uploadUser", simpleType(UserLight.class));

	public static final DtoField<String> uploadUserName = field("uploadUserName", simpleType(String.class));

	public static final DtoField<String> fileVersion = field("fileVersion", simpleType(String.class));

	public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	private SubReportFileComplete_() {
	}

}
