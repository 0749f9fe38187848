/*
 * Holds one set of interface settings as a plain bean that JAXB can turn into XML and back: on/off
 * switches, service paths, notification addresses, timer settings, cabin class and pax figure type
 * references, and four lists. It holds no logic. Each field has a getter that returns it as is and
 * a setter that stores the value given, with no checks, copies or side effects. Scalar fields
 * travel as XML attributes, and reference and list fields travel as child elements. Most switches
 * are Boolean wrappers with no default, so null is a third state that callers have to handle.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.MailTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.limeflight.OverCateringDescriptorComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissCabinMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * With no name given, JAXB derives the root element name from the class name with its first letter
 * lowered. FIELD access binds the fields directly, so the getters and setters play no part in
 * marshalling, and any logic added to them would be bypassed by XML reads and writes. The DTO
 * annotation names its target entity as a string, so the compiler cannot catch a move or rename of
 * that class.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
    target = "ch.selsalia.pegasus.server.core.entities.dataexchange.edelweiss.EdelweissSettings"
)
public class EdelweissSettingsComplete extends ADTO {

    /**
     * Starts as false rather than null. JAXB builds the object through the no-argument constructor
     * when it unmarshals, so if a document lacks this attribute, the false set during construction
     * stays.
     */
    @XmlAttribute
    private Boolean useEdelweissInterface = false;

    /**
     * Defaults to false like the switch above, but its setter accepts null. After a null is
     * stored, the attribute is left out when marshalling.
     */
    @XmlAttribute
    private Boolean useLimeFlightInterface = false;

    /**
     * Has no initializer, so it is null until set. A null Boolean attribute is omitted from the
     * XML, and unboxing it in a condition throws NullPointerException.
     */
    @XmlAttribute
    private Boolean autoInsertZeroBusinessPax;

    /**
     * A single overall switch. The per-slot autoReceiveLM_* switches further down are separate
     * fields, and this class does not tie them to it.
     */
    @XmlAttribute
    private Boolean autoReceiveDataFromLimeFlight;

    /**
     * This switch and the next two partner API switches default to false. Each pairs by name with
     * a path field below, and nothing here checks that the path is filled when its switch is on.
     */
    @XmlAttribute
    private Boolean useMealOrderPartnerAPI = false;

    /**
     * Turning this on leaves travelClassesParnerAPIPath untouched. The switch and the path are
     * stored independently.
     */
    @XmlAttribute
    private Boolean useTravelClassPartnerAPI = false;

    /**
     * Under FIELD access the field name is the XML attribute name. Renaming the field, spelling
     * included, changes the attribute, and existing documents would then no longer fill it.
     */
    @XmlAttribute
    private Boolean useFooItemTypesPartnerAPI = false;

    /**
     * Paths are stored as given. Null means the attribute is absent, while an empty string is
     * written as an attribute with an empty value, so the two stay distinguishable in XML.
     */
    @XmlAttribute
    private String limeFlightPartnerAPIFlightPath;

    /**
     * Spelled Parner in the field and in its accessors, and the XML attribute carries the same
     * spelling.
     */
    @XmlAttribute
    private String travelClassesParnerAPIPath;

    /**
     * Paired by name with useFooItemTypesPartnerAPI, although the two names are spelled
     * differently. Nothing in the class connects them.
     */
    @XmlAttribute
    private String foodItemTypesPartnerAPIPath;

    /**
     * Distinct from mealOrderAmountPath further down. The two strings are serialized as separate
     * attributes and never copied into each other.
     */
    @XmlAttribute
    private String mealOrderAmountsPartnerAPIPath;

    @XmlAttribute
    private String limeFlightStowingListMappingPath;

    /**
     * This master-data path and the next are plain strings with no format check in this class.
     */
    @XmlAttribute
    private String limeMasterDataTravelClassesPath;

    @XmlAttribute
    private String limeMasterDataSpecialMealTypePath;

    /**
     * Null and false are different stored values here. Code that treats unset as off should test
     * Boolean.TRUE.equals(...) rather than unboxing.
     */
    @XmlAttribute
    private Boolean useFlightDayMatch;

    /**
     * This switch and the next two update switches are independent fields. Any combination can be
     * stored, including all three null.
     */
    @XmlAttribute
    private Boolean updatePaxFromLimeFlight;

    @XmlAttribute
    private Boolean updateStowingListFromLimeFlight;

    @XmlAttribute
    private Boolean updateFlightScheduleFromLimeFlight;

    /**
     * A Long wrapper, so null means unset. No sign or range check is made, so a negative offset is
     * kept as is. As an attribute it is written in decimal, so 90 becomes "90".
     */
    @XmlAttribute
    private Long flightUpdateOffsetMinutes;

    /**
     * Stored as one string. Nothing here splits, trims or validates it.
     */
    @XmlAttribute
    private String errorNotificationAddress;

    /**
     * An Integer wrapper, null when unset. Unboxing it to int for arithmetic throws
     * NullPointerException if it was never set. Zero and negative values are accepted.
     */
    @XmlAttribute
    private Integer flightUpdateFutureDays;

    @XmlAttribute
    private Boolean useOptimizedFlightUpdate;

    /**
     * The only switch that defaults to true. A document without the attribute leaves it true,
     * while paged="false" turns it off.
     */
    @XmlAttribute
    private Boolean paged = true;

    /**
     * Has no XmlAttribute, so under FIELD access it is written as a child element named
     * bookedPaxType rather than as an attribute. Null omits that element.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete bookedPaxType;

    /**
     * Paired by name with bookedPaxType. This class allows the switch to be true while the type is
     * null.
     */
    @XmlAttribute
    private Boolean writeBookedPaxType;

    /**
     * Note that the type field is named flownPaxType while its switch is writeFlowPaxType, and
     * each accessor pair follows its own field's spelling.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete flownPaxType;

    @XmlAttribute
    private Boolean writeFlowPaxType;

    @XmlAttribute
    private String limeFlightToken;

    @XmlAttribute
    private Boolean openPlannedFlights;

    /**
     * Another tri-state switch. Unset returns null from the getter, not false.
     */
    @XmlAttribute
    private Boolean useAirportForLegSelection;

    /**
     * Created empty by the constructor. With no wrapper annotation, each entry is written as its
     * own repeated mapping element, and an empty list produces none.
     */
    private List<EdelweissCabinMappingComplete> mapping;

    /**
     * General timer settings, kept separate from the six time-specific timer fields that follow.
     * Any of them may be null.
     */
    private TimerServiceSettingsComplete timerServiceLimeFlightSettings;

    /**
     * These six timers, named by day count and hour, have matching autoReceiveLM_* switches below
     * with the same day/hour suffix. The class does not link a switch to its timer, so changing
     * one leaves the other as it was.
     */
    private TimerServiceSettingsComplete tsLimeFlight_2days_15h;

    private TimerServiceSettingsComplete tsLimeFlight_2days_20h;

    private TimerServiceSettingsComplete tsLimeFlight_1days_15h;

    private TimerServiceSettingsComplete tsLimeFlight_1days_20h;

    private TimerServiceSettingsComplete tsLimeFlight_0days_20h;

    private TimerServiceSettingsComplete tsLimeFlight_0days_08h;

    /**
     * An enum field without XmlAttribute, written as a child element holding the constant's name
     * under JAXB's default enum mapping. Null leaves the element out.
     */
    private MailTypeE mailType;

    /**
     * Initialized at the declaration rather than in the constructor. Field initializers run before
     * the constructor body, so all four lists exist once construction ends.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<UserLight> user = new ArrayList<>();

    /**
     * Seven cabin class references follow. Each is an independent slot, and nothing here prevents
     * two of them from holding the same CabinClassComplete.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete businessClass;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete ecoClass;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete crewClass;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete ecoPremiumClass;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete cabinCrew;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete cockpitCrew;

    /**
     * Held apart from ecoPremiumClass. Both can be set at once, and each has its own accessors.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete ecoPremiumClassNew;


    /**
     * Null until set. The overCatering list exists either way, so an empty list and this switch
     * being off are separate states.
     */
    @XmlAttribute
    private Boolean useOverCatering;

    /**
     * Created empty by the constructor, like mapping. Its entries are written as repeated
     * overCatering elements.
     */
    private List<OverCateringDescriptorComplete> overCatering;

    /**
     * Kept apart from the crewClass, cabinCrew and cockpitCrew slots. Setting it does not clear or
     * combine them here.
     */
    @XmlAttribute
    private Boolean mergeCrewClasses;

    /**
     * Created in the constructor. As with the other lists, a setter can replace it with null,
     * after which the getter returns null.
     */
    private List<CabinClassNameMappingComplete> cabinClassNameMapping;


    //Notification Emails

    //pax change log notification (your time)
    @XmlAttribute
    private String paxChangeLogNotificationAddress;

    /**
     * The first of seven time-slot switches tied by name to the address above. Each one is
     * separate, and the address is not checked for presence when a switch is on.
     */
    @XmlAttribute
    private Boolean notify3d;

    @XmlAttribute
    private Boolean notify2d20h;

    @XmlAttribute
    private Boolean notify2d15h;

    @XmlAttribute
    private Boolean notify1d20h;

    @XmlAttribute
    private Boolean notify1d15h;

    @XmlAttribute
    private Boolean notify0d08h;

    @XmlAttribute
    private Boolean notify0d20h;

    //pax change log notification (HCC time)
    @XmlAttribute
    private String paxChangeLogNotificationHccAddress;

    /**
     * Mirrors the seven switches above one for one, but for the Hcc address. The two sets are not
     * linked, so each switch has to be set on its own.
     */
    @XmlAttribute
    private Boolean notifyHcc3d;

    @XmlAttribute
    private Boolean notifyHcc2d20h;

    @XmlAttribute
    private Boolean notifyHcc2d15h;

    @XmlAttribute
    private Boolean notifyHcc1d20h;

    @XmlAttribute
    private Boolean notifyHcc1d15h;

    @XmlAttribute
    private Boolean notifyHcc0d08h;

    @XmlAttribute
    private Boolean notifyHcc0d20h;

    /**
     * The final change log has only two slots, 0d08h and 0d20h. Both are tied by name to
     * finalChangeLogNotificationAddress, which is declared after them.
     */
    @XmlAttribute
    private Boolean notifyFinalChangeLog0d08h;

    @XmlAttribute
    private Boolean notifyFinalChangeLog0d20h;

    /**
     * Null when unset, in which case the attribute is omitted. It is not defaulted from the other
     * notification addresses.
     */
    @XmlAttribute
    private String finalChangeLogNotificationAddress;

    //overflow
    @XmlAttribute
    private Boolean overflowEcoToEcoPremium;

    //dynamic retrieval timers
    @XmlAttribute
    private Boolean autoReceiveLM_2D_15h;

    /**
     * Shares its suffix with tsLimeFlight_2days_20h, yet the two are set separately. Enabling this
     * switch does not create a timer.
     */
    @XmlAttribute
    private Boolean autoReceiveLM_2D_20h;

    @XmlAttribute
    private Boolean autoReceiveLM_1D_15h;

    @XmlAttribute
    private Boolean autoReceiveLM_1D_20h;

    @XmlAttribute
    private Boolean autoReceiveLM_0D_20h;

    @XmlAttribute
    private Boolean autoReceiveLM_0D_08h;

    /**
     * Each daily slot has three fields: an SPML import switch, a pax import switch and a pax
     * figure type. Slots exist for 2d_15h, 2d_20h, 1d_15h, 1d_20h, 0d_20h, 0d_08h and 3d.
     */
    @XmlAttribute
    private Boolean importSPML_daily_2d_15h;

    @XmlAttribute
    private Boolean importPax_daily_2d_15h;

    /**
     * The child element name keeps the underscores exactly as in the field. A pax import switch
     * may be true while its type is null, and this class allows that.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete importPax_daily_2d_15h_pax_type;

    @XmlAttribute
    private Boolean importSPML_daily_2d_20h;

    @XmlAttribute
    private Boolean importPax_daily_2d_20h;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete importPax_daily_2d_20h_pax_type;

    @XmlAttribute
    private Boolean importSPML_daily_1d_15h;

    @XmlAttribute
    private Boolean importPax_daily_1d_15h;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete importPax_daily_1d_15h_pax_type;

    @XmlAttribute
    private Boolean importSPML_daily_1d_20h;

    @XmlAttribute
    private Boolean importPax_daily_1d_20h;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete importPax_daily_1d_20h_pax_type;

    @XmlAttribute
    private Boolean importSPML_daily_0d_20h;

    @XmlAttribute
    private Boolean importPax_daily_0d_20h;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete importPax_daily_0d_20h_pax_type;

    @XmlAttribute
    private Boolean importSPML_daily_0d_08h;

    @XmlAttribute
    private Boolean importPax_daily_0d_08h;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete importPax_daily_0d_08h_pax_type;

    /**
     * The 3d slot has no hour suffix and no matching tsLimeFlight timer field, unlike the six
     * daily slots before it.
     */
    @XmlAttribute
    private Boolean importSPML_daily_3d;

    @XmlAttribute
    private Boolean importPax_daily_3d;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete importPax_daily_3d_pax_type;

    @XmlAttribute
    private Boolean showLimeFlightColumns;

    /**
     * A reference written as a child element named flightCustomer. Null omits it.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight flightCustomer;

    @XmlAttribute
    private String fatJsonMailAddress;

    /**
     * Separate from mealOrderAmountsPartnerAPIPath above, which has a plural name. The two are
     * stored and serialized independently.
     */
    @XmlAttribute
    private String mealOrderAmountPath;

    @XmlAttribute
    private String menuInformationPath;

    /**
     * Paired by name with menuInformationPath. The path may be set while this switch is null, and
     * the reverse.
     */
    @XmlAttribute
    private Boolean useMenuInformation;

    @XmlAttribute
    private String paxChangeLogSenderAddress;

    //quad notifications
    @XmlAttribute
    private Boolean useQuadNotification;

    /**
     * One pax figure type serves every quad slot, unlike the daily slots, which each have their
     * own.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PaxFigureTypeComplete importPax_quad_pax_type;

    /**
     * Quad slots 8h, 6h, 4h, 2h, 45min and 23h each have four switches: notify, SPML import,
     * update before, and send change log after.
     */
    @XmlAttribute
    private Boolean notifyQuad8h;

    @XmlAttribute
    private Boolean importSPMLQuad8h;

    @XmlAttribute
    private Boolean updateBeforeQuad8h;

    @XmlAttribute
    private Boolean sendChangelogAfterQuad8h;

    @XmlAttribute
    private Boolean notifyQuad6h;

    @XmlAttribute
    private Boolean importSPMLQuad6h;

    @XmlAttribute
    private Boolean updateBeforeQuad6h;

    @XmlAttribute
    private Boolean sendChangelogAfterQuad6h;

    @XmlAttribute
    private Boolean notifyQuad4h;

    @XmlAttribute
    private Boolean importSPMLQuad4h;

    @XmlAttribute
    private Boolean updateBeforeQuad4h;

    @XmlAttribute
    private Boolean sendChangelogAfterQuad4h;

    @XmlAttribute
    private Boolean notifyQuad2h;

    @XmlAttribute
    private Boolean importSPMLQuad2h;

    @XmlAttribute
    private Boolean updateBeforeQuad2h;

    @XmlAttribute
    private Boolean sendChangelogAfterQuad2h;

    /**
     * This slot uses a minute suffix but otherwise builds its names the same way, so its accessors
     * are getNotifyQuad45min and similar.
     */
    @XmlAttribute
    private Boolean notifyQuad45min;

    @XmlAttribute
    private Boolean importSPMLQuad45min;

    @XmlAttribute
    private Boolean updateBeforeQuad45min;

    @XmlAttribute
    private Boolean sendChangelogAfterQuad45min;

    /**
     * Declared after the 45min slot although its hour value is larger. Field order affects only
     * the attribute order JAXB writes, not the meaning.
     */
    @XmlAttribute
    private Boolean notifyQuad23h;

    @XmlAttribute
    private Boolean importSPMLQuad23h;

    @XmlAttribute
    private Boolean updateBeforeQuad23h;

    @XmlAttribute
    private Boolean sendChangelogAfterQuad23h;

    /**
     * Paired by name with quadNotificationAddress below, which may be null while this switch is
     * true.
     */
    @XmlAttribute
    private Boolean sendQuadCopy;

    @XmlAttribute
    private String quadNotificationAddress;

    /**
     * A second set of quad switches keyed by day and hour, from 2d20h to 0d20h. It is separate
     * from the hour-only quad slots above and has no matching import, update or change-log
     * switches.
     */
    @XmlAttribute
    private Boolean notifyQuad2d20h;

    @XmlAttribute
    private Boolean notifyQuad2d15h;

    @XmlAttribute
    private Boolean notifyQuad1d20h;

    @XmlAttribute
    private Boolean notifyQuad1d15h;

    @XmlAttribute
    private Boolean notifyQuad0d08h;

    @XmlAttribute
    private Boolean notifyQuad0d20h;

    /**
     * There are two merge switches, 8h into 6h and 6h into 4h. Both can be true together, and this
     * class does not decide how they combine.
     */
    @XmlAttribute
    private Boolean merge8hQuadWith6hQuadForNotification;

    @XmlAttribute
    private Boolean merge6hQuadWith4hQuadForNotification;

    /**
     * A single timer settings object written as a child element, null when unset. It is separate
     * from the six tsLimeFlight timers.
     */
    private TimerServiceSettingsComplete tsUpdate_quad;

    /**
     * JAXB needs a no-argument constructor to unmarshal, and this is it. It creates three of the
     * four lists, so a new instance returns empty lists rather than null until a setter stores
     * null. It sets no other field, so the false and true defaults come only from the field
     * initializers.
     */
    public EdelweissSettingsComplete() {
        this.mapping = new ArrayList<EdelweissCabinMappingComplete>();
        this.overCatering = new ArrayList<OverCateringDescriptorComplete>();
        this.cabinClassNameMapping = new ArrayList<>();
    }

    /**
     * Returns the wrapper as stored. A caller writing if
     * (getMerge8hQuadWith6hQuadForNotification()) fails with NullPointerException when the value
     * was never set.
     */
    public Boolean getMerge8hQuadWith6hQuadForNotification() {
        return merge8hQuadWith6hQuadForNotification;
    }

    /**
     * Accepts null as well as true and false. Null removes the attribute from the next XML
     * written.
     */
    public void setMerge8hQuadWith6hQuadForNotification(Boolean merge8hQuadWith6hQuadForNotification) {
        this.merge8hQuadWith6hQuadForNotification = merge8hQuadWith6hQuadForNotification;
    }

    public Boolean getMerge6hQuadWith4hQuadForNotification() {
        return merge6hQuadWith4hQuadForNotification;
    }

    public void setMerge6hQuadWith4hQuadForNotification(Boolean merge6hQuadWith4hQuadForNotification) {
        this.merge6hQuadWith4hQuadForNotification = merge6hQuadWith4hQuadForNotification;
    }

    public Boolean getNotifyQuad2d20h() {
        return notifyQuad2d20h;
    }

    public void setNotifyQuad2d20h(Boolean notifyQuad2d20h) {
        this.notifyQuad2d20h = notifyQuad2d20h;
    }

    public Boolean getNotifyQuad2d15h() {
        return notifyQuad2d15h;
    }

    public void setNotifyQuad2d15h(Boolean notifyQuad2d15h) {
        this.notifyQuad2d15h = notifyQuad2d15h;
    }

    public Boolean getNotifyQuad1d20h() {
        return notifyQuad1d20h;
    }

    public void setNotifyQuad1d20h(Boolean notifyQuad1d20h) {
        this.notifyQuad1d20h = notifyQuad1d20h;
    }

    public Boolean getNotifyQuad1d15h() {
        return notifyQuad1d15h;
    }

    public void setNotifyQuad1d15h(Boolean notifyQuad1d15h) {
        this.notifyQuad1d15h = notifyQuad1d15h;
    }

    public Boolean getNotifyQuad0d08h() {
        return notifyQuad0d08h;
    }

    public void setNotifyQuad0d08h(Boolean notifyQuad0d08h) {
        this.notifyQuad0d08h = notifyQuad0d08h;
    }

    public Boolean getNotifyQuad0d20h() {
        return notifyQuad0d20h;
    }

    public void setNotifyQuad0d20h(Boolean notifyQuad0d20h) {
        this.notifyQuad0d20h = notifyQuad0d20h;
    }

    /**
     * Reports only the switch. The address it is paired with by name is read through
     * getQuadNotificationAddress.
     */
    public Boolean getSendQuadCopy() {
        return sendQuadCopy;
    }

    public void setSendQuadCopy(Boolean sendQuadCopy) {
        this.sendQuadCopy = sendQuadCopy;
    }

    public String getQuadNotificationAddress() {
        return quadNotificationAddress;
    }

    public void setQuadNotificationAddress(String quadNotificationAddress) {
        this.quadNotificationAddress = quadNotificationAddress;
    }

    public Boolean getNotifyQuad23h() {
        return notifyQuad23h;
    }

    public void setNotifyQuad23h(Boolean notifyQuad23h) {
        this.notifyQuad23h = notifyQuad23h;
    }

    public Boolean getImportSPMLQuad23h() {
        return importSPMLQuad23h;
    }

    public void setImportSPMLQuad23h(Boolean importSPMLQuad23h) {
        this.importSPMLQuad23h = importSPMLQuad23h;
    }

    public Boolean getUpdateBeforeQuad23h() {
        return updateBeforeQuad23h;
    }

    public void setUpdateBeforeQuad23h(Boolean updateBeforeQuad23h) {
        this.updateBeforeQuad23h = updateBeforeQuad23h;
    }

    public Boolean getSendChangelogAfterQuad23h() {
        return sendChangelogAfterQuad23h;
    }

    public void setSendChangelogAfterQuad23h(Boolean sendChangelogAfterQuad23h) {
        this.sendChangelogAfterQuad23h = sendChangelogAfterQuad23h;
    }

    public Boolean getImportSPMLQuad8h() {
        return importSPMLQuad8h;
    }

    public void setImportSPMLQuad8h(Boolean importSPMLQuad8h) {
        this.importSPMLQuad8h = importSPMLQuad8h;
    }

    public Boolean getImportSPMLQuad6h() {
        return importSPMLQuad6h;
    }

    public void setImportSPMLQuad6h(Boolean importSPMLQuad6h) {
        this.importSPMLQuad6h = importSPMLQuad6h;
    }

    public Boolean getImportSPMLQuad4h() {
        return importSPMLQuad4h;
    }

    public void setImportSPMLQuad4h(Boolean importSPMLQuad4h) {
        this.importSPMLQuad4h = importSPMLQuad4h;
    }

    public Boolean getImportSPMLQuad2h() {
        return importSPMLQuad2h;
    }

    public void setImportSPMLQuad2h(Boolean importSPMLQuad2h) {
        this.importSPMLQuad2h = importSPMLQuad2h;
    }

    public Boolean getImportSPMLQuad45min() {
        return importSPMLQuad45min;
    }

    public void setImportSPMLQuad45min(Boolean importSPMLQuad45min) {
        this.importSPMLQuad45min = importSPMLQuad45min;
    }

    public Boolean getNotifyQuad8h() {
        return notifyQuad8h;
    }

    public void setNotifyQuad8h(Boolean notifyQuad8h) {
        this.notifyQuad8h = notifyQuad8h;
    }

    public Boolean getUpdateBeforeQuad8h() {
        return updateBeforeQuad8h;
    }

    public void setUpdateBeforeQuad8h(Boolean updateBeforeQuad8h) {
        this.updateBeforeQuad8h = updateBeforeQuad8h;
    }

    public Boolean getSendChangelogAfterQuad8h() {
        return sendChangelogAfterQuad8h;
    }

    public void setSendChangelogAfterQuad8h(Boolean sendChangelogAfterQuad8h) {
        this.sendChangelogAfterQuad8h = sendChangelogAfterQuad8h;
    }

    public Boolean getNotifyQuad6h() {
        return notifyQuad6h;
    }

    public void setNotifyQuad6h(Boolean notifyQuad6h) {
        this.notifyQuad6h = notifyQuad6h;
    }

    public Boolean getUpdateBeforeQuad6h() {
        return updateBeforeQuad6h;
    }

    public void setUpdateBeforeQuad6h(Boolean updateBeforeQuad6h) {
        this.updateBeforeQuad6h = updateBeforeQuad6h;
    }

    public Boolean getSendChangelogAfterQuad6h() {
        return sendChangelogAfterQuad6h;
    }

    public void setSendChangelogAfterQuad6h(Boolean sendChangelogAfterQuad6h) {
        this.sendChangelogAfterQuad6h = sendChangelogAfterQuad6h;
    }

    public Boolean getNotifyQuad4h() {
        return notifyQuad4h;
    }

    public void setNotifyQuad4h(Boolean notifyQuad4h) {
        this.notifyQuad4h = notifyQuad4h;
    }

    public Boolean getUpdateBeforeQuad4h() {
        return updateBeforeQuad4h;
    }

    public void setUpdateBeforeQuad4h(Boolean updateBeforeQuad4h) {
        this.updateBeforeQuad4h = updateBeforeQuad4h;
    }

    public Boolean getSendChangelogAfterQuad4h() {
        return sendChangelogAfterQuad4h;
    }

    public void setSendChangelogAfterQuad4h(Boolean sendChangelogAfterQuad4h) {
        this.sendChangelogAfterQuad4h = sendChangelogAfterQuad4h;
    }

    public Boolean getNotifyQuad2h() {
        return notifyQuad2h;
    }

    public void setNotifyQuad2h(Boolean notifyQuad2h) {
        this.notifyQuad2h = notifyQuad2h;
    }

    public Boolean getUpdateBeforeQuad2h() {
        return updateBeforeQuad2h;
    }

    public void setUpdateBeforeQuad2h(Boolean updateBeforeQuad2h) {
        this.updateBeforeQuad2h = updateBeforeQuad2h;
    }

    public Boolean getSendChangelogAfterQuad2h() {
        return sendChangelogAfterQuad2h;
    }

    public void setSendChangelogAfterQuad2h(Boolean sendChangelogAfterQuad2h) {
        this.sendChangelogAfterQuad2h = sendChangelogAfterQuad2h;
    }

    public Boolean getNotifyQuad45min() {
        return notifyQuad45min;
    }

    public void setNotifyQuad45min(Boolean notifyQuad45min) {
        this.notifyQuad45min = notifyQuad45min;
    }

    public Boolean getUpdateBeforeQuad45min() {
        return updateBeforeQuad45min;
    }

    public void setUpdateBeforeQuad45min(Boolean updateBeforeQuad45min) {
        this.updateBeforeQuad45min = updateBeforeQuad45min;
    }

    public Boolean getSendChangelogAfterQuad45min() {
        return sendChangelogAfterQuad45min;
    }

    public void setSendChangelogAfterQuad45min(Boolean sendChangelogAfterQuad45min) {
        this.sendChangelogAfterQuad45min = sendChangelogAfterQuad45min;
    }

    /**
     * Returns the same instance held here, so changes a caller makes to the returned settings
     * object show up in this DTO.
     */
    public TimerServiceSettingsComplete getTsUpdate_quad() {
        return tsUpdate_quad;
    }

    public void setTsUpdate_quad(TimerServiceSettingsComplete tsUpdate_quad) {
        this.tsUpdate_quad = tsUpdate_quad;
    }

    public String getFatJsonMailAddress() {
        return fatJsonMailAddress;
    }

    public void setFatJsonMailAddress(String fatJsonMailAddress) {
        this.fatJsonMailAddress = fatJsonMailAddress;
    }

    public Boolean getUseOverCatering() {
        return useOverCatering;
    }

    public void setUseOverCatering(Boolean useOverCatering) {
        this.useOverCatering = useOverCatering;
    }

    /**
     * Hands out the live list, not a copy. Adding or removing entries through the result changes
     * what this object marshals.
     */
    public List<OverCateringDescriptorComplete> getOverCatering() {
        return overCatering;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list are
     * seen here too. Passing null discards the constructor's empty list.
     */
    public void setOverCatering(List<OverCateringDescriptorComplete> overCatering) {
        this.overCatering = overCatering;
    }

    public String getPaxChangeLogSenderAddress() {
        return paxChangeLogSenderAddress;
    }

    public void setPaxChangeLogSenderAddress(String paxChangeLogSenderAddress) {
        this.paxChangeLogSenderAddress = paxChangeLogSenderAddress;
    }

    public Boolean getOverflowEcoToEcoPremium() {
        return overflowEcoToEcoPremium;
    }

    public void setOverflowEcoToEcoPremium(Boolean overflowEcoToEcoPremium) {
        this.overflowEcoToEcoPremium = overflowEcoToEcoPremium;
    }

    public String getPaxChangeLogNotificationHccAddress() {
        return paxChangeLogNotificationHccAddress;
    }

    public void setPaxChangeLogNotificationHccAddress(String paxChangeLogNotificationHccAddress) {
        this.paxChangeLogNotificationHccAddress = paxChangeLogNotificationHccAddress;
    }

    public Boolean getNotifyHcc3d() {
        return notifyHcc3d;
    }

    public void setNotifyHcc3d(Boolean notifyHcc3d) {
        this.notifyHcc3d = notifyHcc3d;
    }

    public Boolean getNotifyHcc2d20h() {
        return notifyHcc2d20h;
    }

    public void setNotifyHcc2d20h(Boolean notifyHcc2d20h) {
        this.notifyHcc2d20h = notifyHcc2d20h;
    }

    public Boolean getNotifyHcc2d15h() {
        return notifyHcc2d15h;
    }

    public void setNotifyHcc2d15h(Boolean notifyHcc2d15h) {
        this.notifyHcc2d15h = notifyHcc2d15h;
    }

    public Boolean getNotifyHcc1d20h() {
        return notifyHcc1d20h;
    }

    public void setNotifyHcc1d20h(Boolean notifyHcc1d20h) {
        this.notifyHcc1d20h = notifyHcc1d20h;
    }

    public Boolean getNotifyHcc1d15h() {
        return notifyHcc1d15h;
    }

    public void setNotifyHcc1d15h(Boolean notifyHcc1d15h) {
        this.notifyHcc1d15h = notifyHcc1d15h;
    }

    public Boolean getNotifyHcc0d08h() {
        return notifyHcc0d08h;
    }

    public void setNotifyHcc0d08h(Boolean notifyHcc0d08h) {
        this.notifyHcc0d08h = notifyHcc0d08h;
    }

    public Boolean getNotifyHcc0d20h() {
        return notifyHcc0d20h;
    }

    public void setNotifyHcc0d20h(Boolean notifyHcc0d20h) {
        this.notifyHcc0d20h = notifyHcc0d20h;
    }

    public CustomerLight getFlightCustomer() {
        return flightCustomer;
    }

    public void setFlightCustomer(CustomerLight flightCustomer) {
        this.flightCustomer = flightCustomer;
    }

    public Boolean getShowLimeFlightColumns() {
        return showLimeFlightColumns;
    }

    public void setShowLimeFlightColumns(Boolean showLimeFlightColumns) {
        this.showLimeFlightColumns = showLimeFlightColumns;
    }

    public String getPaxChangeLogNotificationAddress() {
        return paxChangeLogNotificationAddress;
    }

    public void setPaxChangeLogNotificationAddress(String paxChangeLogNotificationAddress) {
        this.paxChangeLogNotificationAddress = paxChangeLogNotificationAddress;
    }

    public Boolean getNotify3d() {
        return notify3d;
    }

    public void setNotify3d(Boolean notify3d) {
        this.notify3d = notify3d;
    }

    public Boolean getNotify2d20h() {
        return notify2d20h;
    }

    public void setNotify2d20h(Boolean notify2d20h) {
        this.notify2d20h = notify2d20h;
    }

    public Boolean getNotify2d15h() {
        return notify2d15h;
    }

    public void setNotify2d15h(Boolean notify2d15h) {
        this.notify2d15h = notify2d15h;
    }

    public Boolean getNotify1d20h() {
        return notify1d20h;
    }

    public void setNotify1d20h(Boolean notify1d20h) {
        this.notify1d20h = notify1d20h;
    }

    public Boolean getNotify1d15h() {
        return notify1d15h;
    }

    public void setNotify1d15h(Boolean notify1d15h) {
        this.notify1d15h = notify1d15h;
    }

    public Boolean getNotify0d08h() {
        return notify0d08h;
    }

    public void setNotify0d08h(Boolean notify0d08h) {
        this.notify0d08h = notify0d08h;
    }

    public Boolean getNotify0d20h() {
        return notify0d20h;
    }

    public void setNotify0d20h(Boolean notify0d20h) {
        this.notify0d20h = notify0d20h;
    }

    /**
     * The pax figure type for the 2d_15h slot. It is returned as the stored reference, which may
     * be null even when getImportPax_daily_2d_15h() returns true.
     */
    public PaxFigureTypeComplete getImportPax_daily_2d_15h_pax_type() {
        return importPax_daily_2d_15h_pax_type;
    }

    public void setImportPax_daily_2d_15h_pax_type(PaxFigureTypeComplete importPax_daily_2d_15h_pax_type) {
        this.importPax_daily_2d_15h_pax_type = importPax_daily_2d_15h_pax_type;
    }

    public PaxFigureTypeComplete getImportPax_daily_2d_20h_pax_type() {
        return importPax_daily_2d_20h_pax_type;
    }

    public void setImportPax_daily_2d_20h_pax_type(PaxFigureTypeComplete importPax_daily_2d_20h_pax_type) {
        this.importPax_daily_2d_20h_pax_type = importPax_daily_2d_20h_pax_type;
    }

    public PaxFigureTypeComplete getImportPax_daily_1d_15h_pax_type() {
        return importPax_daily_1d_15h_pax_type;
    }

    public void setImportPax_daily_1d_15h_pax_type(PaxFigureTypeComplete importPax_daily_1d_15h_pax_type) {
        this.importPax_daily_1d_15h_pax_type = importPax_daily_1d_15h_pax_type;
    }

    public PaxFigureTypeComplete getImportPax_daily_1d_20h_pax_type() {
        return importPax_daily_1d_20h_pax_type;
    }

    public void setImportPax_daily_1d_20h_pax_type(PaxFigureTypeComplete importPax_daily_1d_20h_pax_type) {
        this.importPax_daily_1d_20h_pax_type = importPax_daily_1d_20h_pax_type;
    }

    public PaxFigureTypeComplete getImportPax_daily_0d_20h_pax_type() {
        return importPax_daily_0d_20h_pax_type;
    }

    public void setImportPax_daily_0d_20h_pax_type(PaxFigureTypeComplete importPax_daily_0d_20h_pax_type) {
        this.importPax_daily_0d_20h_pax_type = importPax_daily_0d_20h_pax_type;
    }

    public PaxFigureTypeComplete getImportPax_daily_0d_08h_pax_type() {
        return importPax_daily_0d_08h_pax_type;
    }

    public void setImportPax_daily_0d_08h_pax_type(PaxFigureTypeComplete importPax_daily_0d_08h_pax_type) {
        this.importPax_daily_0d_08h_pax_type = importPax_daily_0d_08h_pax_type;
    }

    /**
     * The 3d slot's SPML switch. Like the other import switches, it returns null rather than false
     * for a fresh instance.
     */
    public Boolean getImportSPML_daily_3d() {
        return importSPML_daily_3d;
    }

    public void setImportSPML_daily_3d(Boolean importSPML_daily_3d) {
        this.importSPML_daily_3d = importSPML_daily_3d;
    }

    public Boolean getImportPax_daily_3d() {
        return importPax_daily_3d;
    }

    public void setImportPax_daily_3d(Boolean importPax_daily_3d) {
        this.importPax_daily_3d = importPax_daily_3d;
    }

    public PaxFigureTypeComplete getImportPax_daily_3d_pax_type() {
        return importPax_daily_3d_pax_type;
    }

    public void setImportPax_daily_3d_pax_type(PaxFigureTypeComplete importPax_daily_3d_pax_type) {
        this.importPax_daily_3d_pax_type = importPax_daily_3d_pax_type;
    }

    public Boolean getAutoReceiveLM_2D_15h() {
        return autoReceiveLM_2D_15h;
    }

    public void setAutoReceiveLM_2D_15h(Boolean autoReceiveLM_2D_15h) {
        this.autoReceiveLM_2D_15h = autoReceiveLM_2D_15h;
    }

    public Boolean getAutoReceiveLM_2D_20h() {
        return autoReceiveLM_2D_20h;
    }

    public void setAutoReceiveLM_2D_20h(Boolean autoReceiveLM_2D_20h) {
        this.autoReceiveLM_2D_20h = autoReceiveLM_2D_20h;
    }

    public Boolean getAutoReceiveLM_1D_15h() {
        return autoReceiveLM_1D_15h;
    }

    public void setAutoReceiveLM_1D_15h(Boolean autoReceiveLM_1D_15h) {
        this.autoReceiveLM_1D_15h = autoReceiveLM_1D_15h;
    }

    public Boolean getAutoReceiveLM_1D_20h() {
        return autoReceiveLM_1D_20h;
    }

    public void setAutoReceiveLM_1D_20h(Boolean autoReceiveLM_1D_20h) {
        this.autoReceiveLM_1D_20h = autoReceiveLM_1D_20h;
    }

    public Boolean getAutoReceiveLM_0D_20h() {
        return autoReceiveLM_0D_20h;
    }

    public void setAutoReceiveLM_0D_20h(Boolean autoReceiveLM_0D_20h) {
        this.autoReceiveLM_0D_20h = autoReceiveLM_0D_20h;
    }

    public Boolean getAutoReceiveLM_0D_08h() {
        return autoReceiveLM_0D_08h;
    }

    public void setAutoReceiveLM_0D_08h(Boolean autoReceiveLM_0D_08h) {
        this.autoReceiveLM_0D_08h = autoReceiveLM_0D_08h;
    }

    public Boolean getImportSPML_daily_2d_15h() {
        return importSPML_daily_2d_15h;
    }

    public void setImportSPML_daily_2d_15h(Boolean importSPML_daily_2d_15h) {
        this.importSPML_daily_2d_15h = importSPML_daily_2d_15h;
    }

    public Boolean getImportPax_daily_2d_15h() {
        return importPax_daily_2d_15h;
    }

    public void setImportPax_daily_2d_15h(Boolean importPax_daily_2d_15h) {
        this.importPax_daily_2d_15h = importPax_daily_2d_15h;
    }

    public Boolean getImportSPML_daily_2d_20h() {
        return importSPML_daily_2d_20h;
    }

    public void setImportSPML_daily_2d_20h(Boolean importSPML_daily_2d_20h) {
        this.importSPML_daily_2d_20h = importSPML_daily_2d_20h;
    }

    public Boolean getImportPax_daily_2d_20h() {
        return importPax_daily_2d_20h;
    }

    public void setImportPax_daily_2d_20h(Boolean importPax_daily_2d_20h) {
        this.importPax_daily_2d_20h = importPax_daily_2d_20h;
    }

    public Boolean getImportSPML_daily_1d_15h() {
        return importSPML_daily_1d_15h;
    }

    public void setImportSPML_daily_1d_15h(Boolean importSPML_daily_1d_15h) {
        this.importSPML_daily_1d_15h = importSPML_daily_1d_15h;
    }

    public Boolean getImportPax_daily_1d_15h() {
        return importPax_daily_1d_15h;
    }

    public void setImportPax_daily_1d_15h(Boolean importPax_daily_1d_15h) {
        this.importPax_daily_1d_15h = importPax_daily_1d_15h;
    }

    public Boolean getImportSPML_daily_1d_20h() {
        return importSPML_daily_1d_20h;
    }

    public void setImportSPML_daily_1d_20h(Boolean importSPML_daily_1d_20h) {
        this.importSPML_daily_1d_20h = importSPML_daily_1d_20h;
    }

    public Boolean getImportPax_daily_1d_20h() {
        return importPax_daily_1d_20h;
    }

    public void setImportPax_daily_1d_20h(Boolean importPax_daily_1d_20h) {
        this.importPax_daily_1d_20h = importPax_daily_1d_20h;
    }

    public Boolean getImportSPML_daily_0d_20h() {
        return importSPML_daily_0d_20h;
    }

    public void setImportSPML_daily_0d_20h(Boolean importSPML_daily_0d_20h) {
        this.importSPML_daily_0d_20h = importSPML_daily_0d_20h;
    }

    public Boolean getImportPax_daily_0d_20h() {
        return importPax_daily_0d_20h;
    }

    public void setImportPax_daily_0d_20h(Boolean importPax_daily_0d_20h) {
        this.importPax_daily_0d_20h = importPax_daily_0d_20h;
    }

    public Boolean getImportSPML_daily_0d_08h() {
        return importSPML_daily_0d_08h;
    }

    public void setImportSPML_daily_0d_08h(Boolean importSPML_daily_0d_08h) {
        this.importSPML_daily_0d_08h = importSPML_daily_0d_08h;
    }

    public Boolean getImportPax_daily_0d_08h() {
        return importPax_daily_0d_08h;
    }

    public void setImportPax_daily_0d_08h(Boolean importPax_daily_0d_08h) {
        this.importPax_daily_0d_08h = importPax_daily_0d_08h;
    }

    /**
     * Returns the stored timer settings or null. Unlike lists or paths, no timer is created by the
     * constructor.
     */
    public TimerServiceSettingsComplete getTsLimeFlight_2days_15h() {
        return tsLimeFlight_2days_15h;
    }

    public void setTsLimeFlight_2days_15h(TimerServiceSettingsComplete tsLimeFlight_2days_15h) {
        this.tsLimeFlight_2days_15h = tsLimeFlight_2days_15h;
    }

    public TimerServiceSettingsComplete getTsLimeFlight_2days_20h() {
        return tsLimeFlight_2days_20h;
    }

    public void setTsLimeFlight_2days_20h(TimerServiceSettingsComplete tsLimeFlight_2days_20h) {
        this.tsLimeFlight_2days_20h = tsLimeFlight_2days_20h;
    }

    public TimerServiceSettingsComplete getTsLimeFlight_1days_15h() {
        return tsLimeFlight_1days_15h;
    }

    public void setTsLimeFlight_1days_15h(TimerServiceSettingsComplete tsLimeFlight_1days_15h) {
        this.tsLimeFlight_1days_15h = tsLimeFlight_1days_15h;
    }

    public TimerServiceSettingsComplete getTsLimeFlight_1days_20h() {
        return tsLimeFlight_1days_20h;
    }

    public void setTsLimeFlight_1days_20h(TimerServiceSettingsComplete tsLimeFlight_1days_20h) {
        this.tsLimeFlight_1days_20h = tsLimeFlight_1days_20h;
    }

    public TimerServiceSettingsComplete getTsLimeFlight_0days_20h() {
        return tsLimeFlight_0days_20h;
    }

    public void setTsLimeFlight_0days_20h(TimerServiceSettingsComplete tsLimeFlight_0days_20h) {
        this.tsLimeFlight_0days_20h = tsLimeFlight_0days_20h;
    }

    public TimerServiceSettingsComplete getTsLimeFlight_0days_08h() {
        return tsLimeFlight_0days_08h;
    }

    public void setTsLimeFlight_0days_08h(TimerServiceSettingsComplete tsLimeFlight_0days_08h) {
        this.tsLimeFlight_0days_08h = tsLimeFlight_0days_08h;
    }

    public Boolean getMergeCrewClasses() {
        return mergeCrewClasses;
    }

    public void setMergeCrewClasses(Boolean mergeCrewClasses) {
        this.mergeCrewClasses = mergeCrewClasses;
    }

    public Boolean getUseLimeFlightInterface() {
        return useLimeFlightInterface;
    }

    public void setUseLimeFlightInterface(Boolean useLimeFlightInterface) {
        this.useLimeFlightInterface = useLimeFlightInterface;
    }

    public Boolean getUseAirportForLegSelection() {
        return useAirportForLegSelection;
    }

    public void setUseAirportForLegSelection(Boolean useAirportForLegSelection) {
        this.useAirportForLegSelection = useAirportForLegSelection;
    }

    /**
     * The setter sits before its getter here. Order in the class has no effect on binding, because
     * JAXB reads the field.
     */
    public void setEcoPremiumClass(CabinClassComplete ecoPremiumClass) {
        this.ecoPremiumClass = ecoPremiumClass;
    }

    public Boolean getWriteBookedPaxType() {
        return writeBookedPaxType;
    }

    public Boolean getWriteFlowPaxType() {
        return writeFlowPaxType;
    }

    public CabinClassComplete getEcoPremiumClass() {
        return ecoPremiumClass;
    }

    public void setWriteBookedPaxType(Boolean writeBookedPaxType) {
        this.writeBookedPaxType = writeBookedPaxType;
    }

    public void setWriteFlowPaxType(Boolean writeFlowPaxType) {
        this.writeFlowPaxType = writeFlowPaxType;
    }

    public MailTypeE getMailType() {
        return mailType;
    }

    public void setMailType(MailTypeE mailType) {
        this.mailType = mailType;
    }

    /**
     * Returns the live list from the initializer. A fresh instance gives an empty list, and
     * entries added through it are marshalled as repeated user elements.
     */
    public List<UserLight> getUser() {
        return user;
    }

    /**
     * Replaces the list object outright. Null is stored as given, and a later getUser() then
     * returns null.
     */
    public void setUser(List<UserLight> user) {
        this.user = user;
    }

    public Boolean getUseEdelweissInterface() {
        return useEdelweissInterface;
    }

    public void setUseEdelweissInterface(Boolean useEdelweissInterface) {
        this.useEdelweissInterface = useEdelweissInterface;
    }

    public Boolean getUseFlightDayMatch() {
        return useFlightDayMatch;
    }

    public void setUseFlightDayMatch(Boolean useFlightDayMatch) {
        this.useFlightDayMatch = useFlightDayMatch;
    }

    public Boolean getUpdatePaxFromLimeFlight() {
        return updatePaxFromLimeFlight;
    }

    public void setUpdatePaxFromLimeFlight(Boolean updatePaxFromLimeFlight) {
        this.updatePaxFromLimeFlight = updatePaxFromLimeFlight;
    }

    public Boolean getUpdateStowingListFromLimeFlight() {
        return updateStowingListFromLimeFlight;
    }

    public void setUpdateStowingListFromLimeFlight(Boolean updateStowingListFromLimeFlight) {
        this.updateStowingListFromLimeFlight = updateStowingListFromLimeFlight;
    }

    public String getLimeFlightToken() {
        return limeFlightToken;
    }

    public void setLimeFlightToken(String limeFlightToken) {
        this.limeFlightToken = limeFlightToken;
    }

    public Boolean getAutoReceiveDataFromLimeFlight() {
        return autoReceiveDataFromLimeFlight;
    }

    public void setAutoReceiveDataFromLimeFlight(Boolean autoReceiveDataFromLimeFlight) {
        this.autoReceiveDataFromLimeFlight = autoReceiveDataFromLimeFlight;
    }

    public Boolean getOpenPlannedFlights() {
        return openPlannedFlights;
    }

    public void setOpenPlannedFlights(Boolean openPlannedFlights) {
        this.openPlannedFlights = openPlannedFlights;
    }

    /**
     * Returns the reference held in the slot. Changes made to the returned object are seen through
     * this DTO.
     */
    public CabinClassComplete getBusinessClass() {
        return businessClass;
    }

    public void setBusinessClass(CabinClassComplete businessClass) {
        this.businessClass = businessClass;
    }

    public CabinClassComplete getEcoClass() {
        return ecoClass;
    }

    public void setEcoClass(CabinClassComplete ecoClass) {
        this.ecoClass = ecoClass;
    }

    public CabinClassComplete getCrewClass() {
        return crewClass;
    }

    public void setCrewClass(CabinClassComplete crewClass) {
        this.crewClass = crewClass;
    }

    /**
     * The live mapping list, empty for a new instance. Callers that need a snapshot must copy it
     * themselves.
     */
    public List<EdelweissCabinMappingComplete> getMapping() {
        return mapping;
    }

    public void setMapping(List<EdelweissCabinMappingComplete> mapping) {
        this.mapping = mapping;
    }

    public PaxFigureTypeComplete getBookedPaxType() {
        return bookedPaxType;
    }

    public void setBookedPaxType(PaxFigureTypeComplete bookedPaxType) {
        this.bookedPaxType = bookedPaxType;
    }

    public PaxFigureTypeComplete getFlownPaxType() {
        return flownPaxType;
    }

    public void setFlownPaxType(PaxFigureTypeComplete flownPaxType) {
        this.flownPaxType = flownPaxType;
    }

    public Boolean getUseMealOrderPartnerAPI() {
        return useMealOrderPartnerAPI;
    }

    public void setUseMealOrderPartnerAPI(Boolean useMealOrderPartnerAPI) {
        this.useMealOrderPartnerAPI = useMealOrderPartnerAPI;
    }

    public Boolean getUseTravelClassPartnerAPI() {
        return useTravelClassPartnerAPI;
    }

    public void setUseTravelClassPartnerAPI(Boolean useTravelClassPartnerAPI) {
        this.useTravelClassPartnerAPI = useTravelClassPartnerAPI;
    }

    /**
     * The accessor names copy the field spelling. Under FIELD access only the field name reaches
     * the XML, so the method names could change without altering the document, but the field name
     * could not.
     */
    public Boolean getUseFooItemTypesPartnerAPI() {
        return useFooItemTypesPartnerAPI;
    }

    public void setUseFooItemTypesPartnerAPI(Boolean useFooItemTypesPartnerAPI) {
        this.useFooItemTypesPartnerAPI = useFooItemTypesPartnerAPI;
    }

    public String getLimeFlightPartnerAPIFlightPath() {
        return limeFlightPartnerAPIFlightPath;
    }

    public void setLimeFlightPartnerAPIFlightPath(String limeFlightPartnerAPIFlightPath) {
        this.limeFlightPartnerAPIFlightPath = limeFlightPartnerAPIFlightPath;
    }

    /**
     * Returns the path string as stored, with no trimming. The same spelling as the field is used.
     */
    public String getTravelClassesParnerAPIPath() {
        return travelClassesParnerAPIPath;
    }

    public void setTravelClassesParnerAPIPath(String travelClassesParnerAPIPath) {
        this.travelClassesParnerAPIPath = travelClassesParnerAPIPath;
    }

    public String getFoodItemTypesPartnerAPIPath() {
        return foodItemTypesPartnerAPIPath;
    }

    public void setFoodItemTypesPartnerAPIPath(String foodItemTypesPartnerAPIPath) {
        this.foodItemTypesPartnerAPIPath = foodItemTypesPartnerAPIPath;
    }

    public String getMealOrderAmountsPartnerAPIPath() {
        return mealOrderAmountsPartnerAPIPath;
    }

    public void setMealOrderAmountsPartnerAPIPath(String mealOrderAmountsPartnerAPIPath) {
        this.mealOrderAmountsPartnerAPIPath = mealOrderAmountsPartnerAPIPath;
    }

    public Boolean getUpdateFlightScheduleFromLimeFlight() {
        return updateFlightScheduleFromLimeFlight;
    }

    public void setUpdateFlightScheduleFromLimeFlight(Boolean updateFlightScheduleFromLimeFlight) {
        this.updateFlightScheduleFromLimeFlight = updateFlightScheduleFromLimeFlight;
    }

    public String getLimeFlightStowingListMappingPath() {
        return limeFlightStowingListMappingPath;
    }

    public void setLimeFlightStowingListMappingPath(String limeFlightStowingListMappingPath) {
        this.limeFlightStowingListMappingPath = limeFlightStowingListMappingPath;
    }

    /**
     * If 3 is stored, returns Integer 3. Callers unboxing to int get 3, but for an unset value
     * they get NullPointerException instead of 0.
     */
    public Integer getFlightUpdateFutureDays() {
        return flightUpdateFutureDays;
    }

    public void setFlightUpdateFutureDays(Integer flightUpdateFutureDays) {
        this.flightUpdateFutureDays = flightUpdateFutureDays;
    }

    public String getLimeMasterDataTravelClassesPath() {
        return limeMasterDataTravelClassesPath;
    }

    public void setLimeMasterDataTravelClassesPath(String limeMasterDataTravelClassesPath) {
        this.limeMasterDataTravelClassesPath = limeMasterDataTravelClassesPath;
    }

    public String getLimeMasterDataSpecialMealTypePath() {
        return limeMasterDataSpecialMealTypePath;
    }

    public void setLimeMasterDataSpecialMealTypePath(String limeMasterDataSpecialMealTypePath) {
        this.limeMasterDataSpecialMealTypePath = limeMasterDataSpecialMealTypePath;
    }

    /**
     * Returns a Long that may be null, so a caller building Duration.ofMinutes needs a null check
     * first. A stored 90 would give a duration of 1h30.
     */
    public Long getFlightUpdateOffsetMinutes() {
        return flightUpdateOffsetMinutes;
    }

    public void setFlightUpdateOffsetMinutes(Long flightUpdateOffsetMinutes) {
        this.flightUpdateOffsetMinutes = flightUpdateOffsetMinutes;
    }

    public Boolean getUseOptimizedFlightUpdate() {
        return useOptimizedFlightUpdate;
    }

    public void setUseOptimizedFlightUpdate(Boolean useOptimizedFlightUpdate) {
        this.useOptimizedFlightUpdate = useOptimizedFlightUpdate;
    }

    /**
     * Returns true for a fresh instance because of the initializer, unlike most switches here,
     * which return null.
     */
    public Boolean getPaged() {
        return paged;
    }

    /**
     * Also accepts null. The XML then omits paged, and reading that XML back gives a new instance
     * where the initializer has already set it to true.
     */
    public void setPaged(Boolean paged) {
        this.paged = paged;
    }

    public TimerServiceSettingsComplete getTimerServiceLimeFlightSettings() {
        return timerServiceLimeFlightSettings;
    }

    public void setTimerServiceLimeFlightSettings(TimerServiceSettingsComplete timerServiceLimeFlightSettings) {
        this.timerServiceLimeFlightSettings = timerServiceLimeFlightSettings;
    }

    /**
     * One of the two crew slots next to crewClass. Each returns its own stored reference.
     */
    public CabinClassComplete getCabinCrew() {
        return cabinCrew;
    }

    public void setCabinCrew(CabinClassComplete cabinCrew) {
        this.cabinCrew = cabinCrew;
    }

    public CabinClassComplete getCockpitCrew() {
        return cockpitCrew;
    }

    public void setCockpitCrew(CabinClassComplete cockpitCrew) {
        this.cockpitCrew = cockpitCrew;
    }

    public String getMealOrderAmountPath() {
        return mealOrderAmountPath;
    }

    public void setMealOrderAmountPath(String mealOrderAmountPath) {
        this.mealOrderAmountPath = mealOrderAmountPath;
    }

    public String getMenuInformationPath() {
        return menuInformationPath;
    }

    public void setMenuInformationPath(String menuInformationPath) {
        this.menuInformationPath = menuInformationPath;
    }

    public Boolean getUseMenuInformation() {
        return useMenuInformation;
    }

    public void setUseMenuInformation(Boolean useMenuInformation) {
        this.useMenuInformation = useMenuInformation;
    }

    public String getErrorNotificationAddress() {
        return errorNotificationAddress;
    }

    /**
     * Stores the string unchanged. An empty string is kept and written as an empty attribute,
     * unlike null.
     */
    public void setErrorNotificationAddress(String errorNotificationAddress) {
        this.errorNotificationAddress = errorNotificationAddress;
    }

    public Boolean getNotifyFinalChangeLog0d08h() {
        return notifyFinalChangeLog0d08h;
    }

    public void setNotifyFinalChangeLog0d08h(Boolean notifyFinalChangeLog0d08h) {
        this.notifyFinalChangeLog0d08h = notifyFinalChangeLog0d08h;
    }

    public Boolean getNotifyFinalChangeLog0d20h() {
        return notifyFinalChangeLog0d20h;
    }

    public void setNotifyFinalChangeLog0d20h(Boolean notifyFinalChangeLog0d20h) {
        this.notifyFinalChangeLog0d20h = notifyFinalChangeLog0d20h;
    }

    public String getFinalChangeLogNotificationAddress() {
        return finalChangeLogNotificationAddress;
    }

    public void setFinalChangeLogNotificationAddress(String finalChangeLogNotificationAddress) {
        this.finalChangeLogNotificationAddress = finalChangeLogNotificationAddress;
    }

    /**
     * Returns the second eco premium slot, independent of getEcoPremiumClass.
     */
    public CabinClassComplete getEcoPremiumClassNew() {
        return ecoPremiumClassNew;
    }

    public void setEcoPremiumClassNew(CabinClassComplete ecoPremiumClassNew) {
        this.ecoPremiumClassNew = ecoPremiumClassNew;
    }

    /**
     * The live list created in the constructor. Edits through it show up in the marshalled
     * cabinClassNameMapping elements.
     */
    public List<CabinClassNameMappingComplete> getCabinClassNameMapping() {
        return cabinClassNameMapping;
    }

    public void setCabinClassNameMapping(List<CabinClassNameMappingComplete> cabinClassNameMapping) {
        this.cabinClassNameMapping = cabinClassNameMapping;
    }

    /**
     * Null for a fresh instance. The quad slot switches are stored regardless of this value, since
     * nothing here clears them when it is off.
     */
    public Boolean getUseQuadNotification() {
        return useQuadNotification;
    }

    public void setUseQuadNotification(Boolean useQuadNotification) {
        this.useQuadNotification = useQuadNotification;
    }

    /**
     * The single shared pax type for the quad slots. It may be null while their import switches
     * are on.
     */
    public PaxFigureTypeComplete getImportPax_quad_pax_type() {
        return importPax_quad_pax_type;
    }

    public void setImportPax_quad_pax_type(PaxFigureTypeComplete importPax_quad_pax_type) {
        this.importPax_quad_pax_type = importPax_quad_pax_type;
    }

    /**
     * Returns null for a fresh instance because the field has no initializer, so unset and false
     * stay distinct.
     */
    public Boolean getAutoInsertZeroBusinessPax() {
        return autoInsertZeroBusinessPax;
    }

    /**
     * Stores the wrapper as given. Null drops the attribute on the next marshal.
     */
    public void setAutoInsertZeroBusinessPax(Boolean autoInsertZeroBusinessPax) {
        this.autoInsertZeroBusinessPax = autoInsertZeroBusinessPax;
    }
}
