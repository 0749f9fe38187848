/*
 * Supplies typed static DtoField constants for the property names of LabelLayoutComplete, built
 * with helpers inherited from DtoModelFactory. Besides the class's own fields, it also covers
 * clientOId and id and the deletion fields deleteTime, deleteUser and isDeleted. The private
 * constructor at the end keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.label;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.io.File;
import java.sql.Timestamp;

public final class LabelLayoutComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * deleteTime, deleteUser and isDeleted are not declared in LabelLayoutComplete, which extends
     * ADeletableDTO. deleteUser is typed UserReference here, and the UserReference import serves
     * only that constant.
     */
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

    public static final DtoField<File> localFile = field("localFile", simpleType(File.class));

    public static final DtoField<ReportFileComplete> reportFile = field("reportFile", simpleType(ReportFileComplete.class));

    public static final DtoField<PegasusFileComplete> sourceReportFile = field("sourceReportFile", simpleType(PegasusFileComplete.class));

    public static final DtoField<UserLight> updateUser = field("updateUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> updateTime = field("updateTime", simpleType(Timestamp.class));

    public static final DtoField<Boolean> approved = field("approved", simpleType(Boolean.class));

    public static final DtoField<Timestamp> lastApprovedTime = field("lastApprovedTime", simpleType(Timestamp.class));

    public static final DtoField<UserLight> lastApprovedUser = field("lastApprovedUser", simpleType(UserLight.class));

    private LabelLayoutComplete_() {
    }

}
