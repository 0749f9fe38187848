/*
 * Typed descriptors for KnifeTransactionComplete. The first two constants, clientOId and id, match
 * KnifeTransactionReference_, and then comes one constant for each field of the class. All seven
 * use simpleType, since none of these fields is a collection.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class KnifeTransactionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<KnifeComplete> knife = field("knife", simpleType(KnifeComplete.class));
    public static final DtoField<KnifeStateE> knifeState = field("knifeState", simpleType(KnifeStateE.class));
    public static final DtoField<UserLight> superVisor = field("superVisor", simpleType(UserLight.class));
    public static final DtoField<UserLight> knifeUser = field("knifeUser", simpleType(UserLight.class));
    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));

    private KnifeTransactionComplete_() {}

}
