/*
 * Declares typed, named field descriptors for KnifeComplete, built with the field, simpleType and
 * collectionType helpers inherited from DtoModelFactory. Each string matches a property name, as
 * barcode, department and knifeState do in KnifeComplete, and each generic type matches that
 * property's type.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class KnifeComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * This is the only descriptor built with collectionType, so the List is described together
     * with its LocationComplete element type.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));
    /**
     * The six constants above repeat KnifeReference_; these three add the fields declared in
     * KnifeComplete itself.
     */
    public static final DtoField<String> barcode = field("barcode", simpleType(String.class));
    public static final DtoField<InternalCostCenterComplete> department = field("department", simpleType(InternalCostCenterComplete.class));
    public static final DtoField<KnifeStateE> knifeState = field("knifeState", simpleType(KnifeStateE.class));

    /**
     * Private, so the class serves only as a holder of static constants.
     */
    private KnifeComplete_() {}

}
