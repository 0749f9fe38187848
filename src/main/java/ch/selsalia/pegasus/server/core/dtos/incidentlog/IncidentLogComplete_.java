/*
 * Publishes one public static DtoField constant per incident log property, each created once at
 * class load by passing a property name and a type descriptor to the inherited field helper.
 * Single-valued properties, enums included, pass simpleType with their class; list properties pass
 * collectionType with the raw List class wrapped around simpleType of the element class. Every
 * constant carries the same name as its string, and the private constructor leaves the statics as
 * the only way in.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class IncidentLogComplete_ extends DtoModelFactory {

    /**
     * Strings from clientOId through aircraftChange name no field declared in IncidentLogComplete
     * itself, which extends IncidentLogLight.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    /**
     * deleteUser is typed UserReference while creationUser below uses UserLight; the generic
     * argument and the Class passed to simpleType are written apart, so a type change must touch
     * both.
     */
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * For lists only the raw List class reaches collectionType; the element type travels as the
     * nested simpleType, and the full generic List<LocationComplete> exists only in the declared
     * constant type.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field(
            "eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Timestamp> incidentDate = field("incidentDate", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> incidentReportDate = field("incidentReportDate", simpleType(Timestamp.class));

    public static final DtoField<IncidentStateE> state = field("state", simpleType(IncidentStateE.class));

    public static final DtoField<Timestamp> deadline = field("deadline", simpleType(Timestamp.class));

    public static final DtoField<IncidentTypeE> type = field("type", simpleType(IncidentTypeE.class));

    public static final DtoField<IncidentErrorTypeComplete> errorType = field("errorType", simpleType(
            IncidentErrorTypeComplete.class));

    public static final DtoField<String> incidentDescription = field("incidentDescription", simpleType(String.class));

    public static final DtoField<CostCenterComplete> causingDepartment = field("causingDepartment", simpleType(
            CostCenterComplete.class));

    /**
     * Typed with IncidentDecisionE, whose toString returns labels such as Approved rather than
     * constant names.
     */
    public static final DtoField<IncidentDecisionE> decision = field("decision", simpleType(IncidentDecisionE.class));

    public static final DtoField<CustomerLight> facCustomer = field("facCustomer", simpleType(CustomerLight.class));

    public static final DtoField<String> incidentFACNumber = field("incidentFACNumber", simpleType(String.class));

    public static final DtoField<Boolean> productRelated = field("productRelated", simpleType(Boolean.class));

    public static final DtoField<Boolean> aircraftChange = field("aircraftChange", simpleType(Boolean.class));

    /**
     * From measures to the end, each string and type matches a field declared in
     * IncidentLogComplete letter for letter, so renaming or retyping one side alone puts them out
     * of step.
     */
    public static final DtoField<String> measures = field("measures", simpleType(String.class));

    public static final DtoField<String> response = field("response", simpleType(String.class));

    public static final DtoField<String> rootCause = field("rootCause", simpleType(String.class));

    public static final DtoField<CostCenterComplete> creationDepartment = field("creationDepartment", simpleType(
            CostCenterComplete.class));

    /**
     * The DTO starts docAttachments and imageAttachments as empty ArrayLists in its constructor;
     * this descriptor records only the List container and element class.
     */
    public static final DtoField<List<IncidentLogDocAttachmentComplete>> docAttachments = field(
            "docAttachments",
            collectionType(List.class, simpleType(IncidentLogDocAttachmentComplete.class)));

    public static final DtoField<List<IncidentLogImageAttachmentComplete>> imageAttachments = field(
            "imageAttachments",
            collectionType(List.class, simpleType(IncidentLogImageAttachmentComplete.class)));

    public static final DtoField<FlightLight> facFlight = field("facFlight", simpleType(FlightLight.class));

    /**
     * Timestamp, like the DTO field that JAXB writes through SqlTimestampAdapter; prpReceiveDate
     * follows the same pattern.
     */
    public static final DtoField<Timestamp> facFlightDate = field("facFlightDate", simpleType(Timestamp.class));

    public static final DtoField<CabinClassComplete> facCabinClass = field("facCabinClass", simpleType(
            CabinClassComplete.class));

    public static final DtoField<ProductComplete> facProduct = field("facProduct", simpleType(ProductComplete.class));

    public static final DtoField<RecipeComplete> facRecipe = field("facRecipe", simpleType(RecipeComplete.class));

    public static final DtoField<BasicArticleLight> facArticle = field("facArticle", simpleType(
            BasicArticleLight.class));

    public static final DtoField<PurchaseOrderLight> prpOrder = field("prpOrder", simpleType(PurchaseOrderLight.class));

    public static final DtoField<Timestamp> prpReceiveDate = field("prpReceiveDate", simpleType(Timestamp.class));

    public static final DtoField<BasicArticleLight> prpArticle = field("prpArticle", simpleType(BasicArticleLight.class));

    public static final DtoField<String> prpConversion = field("prpConversion", simpleType(String.class));

    public static final DtoField<String> prpLotNo = field("prpLotNo", simpleType(String.class));

    /**
     * java.sql.Date from the import above, not java.util.Date, matching the DTO field that is
     * written through SqlDateAdapter rather than the timestamp adapter.
     */
    public static final DtoField<Date> prpExpiryDate = field("prpExpiryDate", simpleType(Date.class));

    public static final DtoField<String> prpQuantityString = field("prpQuantityString", simpleType(String.class));

    /**
     * Boxed Boolean, as on the DTO, so this and the next two flags can also be null besides true
     * and false.
     */
    public static final DtoField<Boolean> prpDeliveryRejected = field("prpDeliveryRejected", simpleType(Boolean.class));

    public static final DtoField<Boolean> prpReplacement = field("prpReplacement", simpleType(Boolean.class));

    public static final DtoField<Boolean> prpRepeating = field("prpRepeating", simpleType(Boolean.class));

    /**
     * notifications is the one list the DTO initializes at its declaration rather than in the
     * constructor.
     */
    public static final DtoField<List<IncidentNotificationComplete>> notifications = field(
            "notifications",
            collectionType(List.class, simpleType(IncidentNotificationComplete.class)));

    private IncidentLogComplete_() {
    }

}
