/*
 * Static metamodel for RequisitionOrderLight: each public constant is a typed DtoField handle,
 * built once when the class initializes from a property name and a type descriptor. Scalar
 * properties use simpleType, and list properties wrap an element type in collectionType. The class
 * holds only these constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

/**
 * Extends DtoModelFactory to reach the field, simpleType and collectionType helpers, which are
 * called here without qualification.
 */
public final class RequisitionOrderLight_ extends DtoModelFactory {

    /**
     * Private, so the class can't be created; its value lies only in its static constants.
     */
    private RequisitionOrderLight_() {
    }

    /**
     * The first group, up to halalOrder, names properties that RequisitionOrderLight does not
     * declare itself. Each string must match the property name exactly, and the generic type must
     * agree with the simpleType argument, here Long with Long.class.
     */
    public static final DtoField<Long> clientOId = field("clientOId",
            simpleType(Long.class)
    );

    public static final DtoField<Long> id = field("id",
            simpleType(Long.class)
    );

    /**
     * collectionType pairs the List container with LocationComplete as the element type, so the
     * handle is typed List<LocationComplete>.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class))
    );

    public static final DtoField<Integer> number = field("number",
            simpleType(Integer.class)
    );

    public static final DtoField<Timestamp> placeDate = field("placeDate",
            simpleType(Timestamp.class)
    );

    public static final DtoField<UserReference> placeUser = field("placeUser",
            simpleType(UserReference.class)
    );

    public static final DtoField<Timestamp> closeDate = field("closeDate",
            simpleType(Timestamp.class)
    );

    public static final DtoField<UserReference> closeUser = field("closeUser",
            simpleType(UserReference.class)
    );

    public static final DtoField<OrderStateE> state = field("state",
            simpleType(OrderStateE.class)
    );

    public static final DtoField<Timestamp> lastReceived = field("lastReceived",
            simpleType(Timestamp.class)
    );

    public static final DtoField<Boolean> halalOrder = field("halalOrder",
            simpleType(Boolean.class)
    );

    /**
     * From here the constants follow the fields RequisitionOrderLight declares, in the same order,
     * ending with secondScannerConfig.
     */
    public static final DtoField<CostCenterComplete> requiredBy = field("requiredBy",
            simpleType(CostCenterComplete.class)
    );

    public static final DtoField<CostCenterComplete> deliveredBy = field("deliveredBy",
            simpleType(CostCenterComplete.class)
    );

    public static final DtoField<CostCenterComplete> orderedFor = field("orderedFor",
            simpleType(CostCenterComplete.class)
    );

    /**
     * Typed with java.sql.Date, matching the field in RequisitionOrderLight, not java.util.Date;
     * requiredTime likewise uses java.sql.Time.
     */
    public static final DtoField<Date> requiredOn = field("requiredOn",
            simpleType(Date.class)
    );

    public static final DtoField<Time> requiredTime = field("requiredTime",
            simpleType(Time.class)
    );

    public static final DtoField<String> remark = field("remark",
            simpleType(String.class)
    );

    /**
     * Listed although the field is excluded from XML, since the metamodel follows the Java fields,
     * not their JAXB mapping.
     */
    public static final DtoField<PurchaseOrderLight> generatedFromOrder = field("generatedFromOrder",
            simpleType(PurchaseOrderLight.class)
    );

    public static final DtoField<OrderStateE> deliverState = field("deliverState",
            simpleType(OrderStateE.class)
    );

    public static final DtoField<OrderStateE> receiveState = field("receiveState",
            simpleType(OrderStateE.class)
    );

    public static final DtoField<Boolean> redirectOrder = field("redirectOrder",
            simpleType(Boolean.class)
    );

    /**
     * Uses the Java field name firstReceived, not the requisitionOrderFirstReceived element name
     * the DTO writes in XML.
     */
    public static final DtoField<Timestamp> firstReceived = field("firstReceived",
            simpleType(Timestamp.class)
    );

    public static final DtoField<Timestamp> firstDelivered = field("firstDelivered",
            simpleType(Timestamp.class)
    );

    public static final DtoField<Timestamp> lastDelivered = field("lastDelivered",
            simpleType(Timestamp.class)
    );

    public static final DtoField<List<CostCenterComplete>> allDeliverDepartments = field("allDeliverDepartments",
            collectionType(List.class, simpleType(CostCenterComplete.class))
    );

    public static final DtoField<Boolean> hasRejections = field("hasRejections",
            simpleType(Boolean.class)
    );

    public static final DtoField<Boolean> invoiced = field("invoiced",
            simpleType(Boolean.class)
    );

    public static final DtoField<Boolean> kanBanOrder = field("kanBanOrder",
            simpleType(Boolean.class)
    );

    public static final DtoField<Boolean> secondScannerConfig = field("secondScannerConfig",
            simpleType(Boolean.class)
    );

}
