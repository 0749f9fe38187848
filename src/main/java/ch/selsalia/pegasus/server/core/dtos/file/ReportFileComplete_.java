/*
 * Metamodel for ReportFileComplete. It repeats every property of PegasusFileComplete_ and adds
 * reportType, because that class is final and cannot pass its constants on by inheritance.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.io.File;
import java.net.URI;
import java.sql.Timestamp;

public final class ReportFileComplete_ extends DtoModelFactory {
	
	/**
	 * These names must stay in step with both the parent DTO and PegasusFileComplete_. A field
	 * added to PegasusFileComplete needs a constant in both metamodels.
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
	
	/**
	 * The only entry specific to report files, typed with ReportTypeE.
	 */
	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
	
	private ReportFileComplete_() {}
	
}
