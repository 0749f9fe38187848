/*
 * Holds typed property descriptors for LabelSpecificationHistoryComplete. Each is a public static
 * final DtoField pairing a property name with its value class, built by DtoModelFactory.field
 * during class initialization. The value classes match the DTO's fields, such as java.sql.Date for
 * validFrom and java.sql.Timestamp for updateDate, so a change to a field's type there needs the
 * same change here.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class LabelSpecificationHistoryComplete_ extends DtoModelFactory {

    public static final DtoField<java.lang.Long> clientOId = DtoModelFactory.field("clientOId", DtoModelFactory
            .simpleType(java.lang.Long.class));

    public static final DtoField<java.lang.Long> id = DtoModelFactory.field("id", DtoModelFactory
            .simpleType(java.lang.Long.class));

    public static final DtoField<UserLight> updateUser = DtoModelFactory.field("updateUser", DtoModelFactory
            .simpleType(UserLight.class));

    public static final DtoField<Timestamp> updateDate = DtoModelFactory.field("updateDate", DtoModelFactory
            .simpleType(Timestamp.class));

    /**
     * Uses java.sql.Date, the same class as the DTO field, not java.util.Date.
     */
    public static final DtoField<Date> validFrom = DtoModelFactory.field("validFrom", DtoModelFactory
            .simpleType(Date.class));

    public static final DtoField<PegasusFileComplete> specification = DtoModelFactory.field("specification",
            DtoModelFactory.simpleType(PegasusFileComplete.class));

    public static final DtoField<java.lang.Boolean> specificationApproved = DtoModelFactory.field(
            "specificationApproved", DtoModelFactory.simpleType(java.lang.Boolean.class));

    /**
     * The value type is ProductReference, matching the DTO's product field, not a full product
     * DTO.
     */
    public static final DtoField<ProductReference> product = DtoModelFactory.field("product", DtoModelFactory
            .simpleType(ProductReference.class));

    /**
     * The private constructor stops other classes from creating instances of this constant holder.
     */
    private LabelSpecificationHistoryComplete_() {
    }

}
