/*
 * Typed metamodel for ReportConfigurationComplete, with one DtoField per property name and value
 * type. The fields are created through DtoModelFactory so that queries and mappings can name
 * properties without loose strings.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ReportConfigurationComplete_ extends DtoModelFactory {
	
	/**
	 * The first five entries are not declared in ReportConfigurationComplete. They cover identity
	 * and deletion state, and deleteUser is typed as UserReference.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	
	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
	
	public static final DtoField<Boolean> showDefault = field("showDefault", simpleType(Boolean.class));
	
	public static final DtoField<Integer> maxLabelEntries = field("maxLabelEntries", simpleType(Integer.class));
	
	/**
	 * Typed as the full ReportFileComplete, matching the DTO field that holds the nested file
	 * itself.
	 */
	public static final DtoField<ReportFileComplete> reportFile = field("reportFile", simpleType(ReportFileComplete.class));
	
	public static final DtoField<Boolean> hideReport = field("hideReport", simpleType(Boolean.class));
	
	public static final DtoField<String> originReportName = field("originReportName", simpleType(String.class));
	
	public static final DtoField<Boolean> showReport = field("showReport", simpleType(Boolean.class));
	
	public static final DtoField<LocationComplete> location = field("location", simpleType(LocationComplete.class));
	
	/**
	 * The string "type" must stay equal to the DTO field name.
	 */
	public static final DtoField<ReportConfigurationTypeE> type = field("type", simpleType(ReportConfigurationTypeE.class));
	
	private ReportConfigurationComplete_() {}
	
}
