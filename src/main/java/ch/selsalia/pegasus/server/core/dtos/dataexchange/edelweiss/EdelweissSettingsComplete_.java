/*
 * Holds one public static DtoField constant for each property of a settings data-transfer object.
 * Each constant is built by the inherited field factory from a name literal and a type descriptor:
 * simpleType for single values and object references, and collectionType wrapped around simpleType
 * for lists. Callers name a property through these constants rather than a bare string, and each
 * constant's type argument records the property's Java type. The class has no instance state: its
 * constructor is private and every member is static final, so each constant is created once, in
 * declaration order, when the class is first initialized, and is then shared by all users. The
 * properties are switches, endpoint paths, mail addresses, pax figure and cabin class references,
 * timer settings, and families of flags repeated once per time slot.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.MailTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.limeflight.OverCateringDescriptorComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissCabinMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Turns off every compiler warning category for the whole class, so a warning raised by any
 * descriptor initializer below will not appear in the build output.
 */
@SuppressWarnings("all")
public final class EdelweissSettingsComplete_ extends DtoModelFactory {

  /**
   * Because the only constructor is private, no instance or subclass can be made elsewhere; the
   * descriptors are reached statically, as in EdelweissSettingsComplete_.useOverCatering.
   */
  private EdelweissSettingsComplete_() {
  }


  /**
   * Every initializer passes a name literal that exactly matches its constant's identifier, and a
   * type whose class matches the DtoField type argument, here Long in both places. Renaming a
   * constant does not change its literal, so both must be edited together to keep that match.
   * Wrapper types such as Long and Boolean are used throughout because Java generics cannot take
   * primitive types.
   */
  public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public final static DtoField<Long> id = field("id", simpleType(Long.class));
  /**
   * First of many Boolean switches; each is declared with the same simpleType(Boolean.class)
   * pattern and differs from the others only by its name.
   */
  public final static DtoField<Boolean> useEdelweissInterface = field("useEdelweissInterface", simpleType(Boolean.class));
  public final static DtoField<Boolean> useLimeFlightInterface = field("useLimeFlightInterface", simpleType(Boolean.class));
  public final static DtoField<Boolean> autoInsertZeroBusinessPax = field("autoInsertZeroBusinessPax", simpleType(Boolean.class));
  public final static DtoField<Boolean> autoReceiveDataFromLimeFlight = field("autoReceiveDataFromLimeFlight", simpleType(Boolean.class));
  public final static DtoField<Boolean> useMealOrderPartnerAPI = field("useMealOrderPartnerAPI", simpleType(Boolean.class));
  public final static DtoField<Boolean> useTravelClassPartnerAPI = field("useTravelClassPartnerAPI", simpleType(Boolean.class));
  public final static DtoField<Boolean> useFooItemTypesPartnerAPI = field("useFooItemTypesPartnerAPI", simpleType(Boolean.class));
  /**
   * The path properties from here through limeMasterDataSpecialMealTypePath are plain String
   * descriptors, so the metamodel itself places no constraint on what text they may hold.
   */
  public final static DtoField<String> limeFlightPartnerAPIFlightPath = field("limeFlightPartnerAPIFlightPath", simpleType(String.class));
  public final static DtoField<String> travelClassesParnerAPIPath = field("travelClassesParnerAPIPath", simpleType(String.class));
  public final static DtoField<String> foodItemTypesPartnerAPIPath = field("foodItemTypesPartnerAPIPath", simpleType(String.class));
  public final static DtoField<String> mealOrderAmountsPartnerAPIPath = field("mealOrderAmountsPartnerAPIPath", simpleType(String.class));
  public final static DtoField<String> limeFlightStowingListMappingPath = field("limeFlightStowingListMappingPath", simpleType(String.class));
  public final static DtoField<String> limeMasterDataTravelClassesPath = field("limeMasterDataTravelClassesPath", simpleType(String.class));
  public final static DtoField<String> limeMasterDataSpecialMealTypePath = field("limeMasterDataSpecialMealTypePath", simpleType(String.class));
  public final static DtoField<Boolean> useFlightDayMatch = field("useFlightDayMatch", simpleType(Boolean.class));
  public final static DtoField<Boolean> updatePaxFromLimeFlight = field("updatePaxFromLimeFlight", simpleType(Boolean.class));
  public final static DtoField<Boolean> updateStowingListFromLimeFlight = field("updateStowingListFromLimeFlight", simpleType(Boolean.class));
  public final static DtoField<Boolean> updateFlightScheduleFromLimeFlight = field("updateFlightScheduleFromLimeFlight", simpleType(Boolean.class));
  /**
   * The offset is declared as Long, while flightUpdateFutureDays is declared as Integer, so
   * callers must use the matching box: a value of 30 goes through this descriptor as 30L but
   * through flightUpdateFutureDays as Integer 30.
   */
  public final static DtoField<Long> flightUpdateOffsetMinutes = field("flightUpdateOffsetMinutes", simpleType(Long.class));
  /**
   * One of seven String properties whose names end in Address. All of them use the plain String
   * descriptor, so no mail-address format is enforced at this level.
   */
  public final static DtoField<String> errorNotificationAddress = field("errorNotificationAddress", simpleType(String.class));
  public final static DtoField<Integer> flightUpdateFutureDays = field("flightUpdateFutureDays", simpleType(Integer.class));
  public final static DtoField<Boolean> useOptimizedFlightUpdate = field("useOptimizedFlightUpdate", simpleType(Boolean.class));
  public final static DtoField<Boolean> paged = field("paged", simpleType(Boolean.class));
  /**
   * The booked and flown pax types each pair with a Boolean write switch declared right after
   * them. A whole PaxFigureTypeComplete object is described with the same simpleType call used for
   * scalars; only list-valued properties go through collectionType.
   */
  public final static DtoField<PaxFigureTypeComplete> bookedPaxType = field("bookedPaxType", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> writeBookedPaxType = field("writeBookedPaxType", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> flownPaxType = field("flownPaxType", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> writeFlowPaxType = field("writeFlowPaxType", simpleType(Boolean.class));
  public final static DtoField<String> limeFlightToken = field("limeFlightToken", simpleType(String.class));
  public final static DtoField<Boolean> openPlannedFlights = field("openPlannedFlights", simpleType(Boolean.class));
  public final static DtoField<Boolean> useAirportForLegSelection = field("useAirportForLegSelection", simpleType(Boolean.class));
  /**
   * A list descriptor nests the element descriptor inside the container descriptor, and the type
   * argument List<EdelweissCabinMappingComplete> mirrors that nesting. The same shape is used for
   * user, overCatering and cabinClassNameMapping, which makes four list properties in all.
   */
  public final static DtoField<List<EdelweissCabinMappingComplete>> mapping = field("mapping", collectionType(List.class, simpleType(EdelweissCabinMappingComplete.class)));
  /**
   * A general timer settings property, followed by six timer properties whose suffixes are
   * 2days_15h, 2days_20h, 1days_15h, 1days_20h, 0days_20h and 0days_08h. These slot suffixes
   * recur, in other spellings, in several later flag families.
   */
  public final static DtoField<TimerServiceSettingsComplete> timerServiceLimeFlightSettings = field("timerServiceLimeFlightSettings", simpleType(TimerServiceSettingsComplete.class));
  public final static DtoField<TimerServiceSettingsComplete> tsLimeFlight_2days_15h = field("tsLimeFlight_2days_15h", simpleType(TimerServiceSettingsComplete.class));
  public final static DtoField<TimerServiceSettingsComplete> tsLimeFlight_2days_20h = field("tsLimeFlight_2days_20h", simpleType(TimerServiceSettingsComplete.class));
  public final static DtoField<TimerServiceSettingsComplete> tsLimeFlight_1days_15h = field("tsLimeFlight_1days_15h", simpleType(TimerServiceSettingsComplete.class));
  public final static DtoField<TimerServiceSettingsComplete> tsLimeFlight_1days_20h = field("tsLimeFlight_1days_20h", simpleType(TimerServiceSettingsComplete.class));
  public final static DtoField<TimerServiceSettingsComplete> tsLimeFlight_0days_20h = field("tsLimeFlight_0days_20h", simpleType(TimerServiceSettingsComplete.class));
  public final static DtoField<TimerServiceSettingsComplete> tsLimeFlight_0days_08h = field("tsLimeFlight_0days_08h", simpleType(TimerServiceSettingsComplete.class));
  /**
   * The mail type is an enum-typed property, so its descriptor carries MailTypeE, not a String.
   */
  public final static DtoField<MailTypeE> mailType = field("mailType", simpleType(MailTypeE.class));
  public final static DtoField<List<UserLight>> user = field("user", collectionType(List.class, simpleType(UserLight.class)));
  /**
   * Seven cabin class references, ending with ecoPremiumClassNew, all share the type
   * CabinClassComplete. The type argument therefore cannot catch one being used in place of
   * another, such as ecoClass instead of ecoPremiumClass; only the name tells them apart.
   */
  public final static DtoField<CabinClassComplete> businessClass = field("businessClass", simpleType(CabinClassComplete.class));
  public final static DtoField<CabinClassComplete> ecoClass = field("ecoClass", simpleType(CabinClassComplete.class));
  public final static DtoField<CabinClassComplete> crewClass = field("crewClass", simpleType(CabinClassComplete.class));
  public final static DtoField<CabinClassComplete> ecoPremiumClass = field("ecoPremiumClass", simpleType(CabinClassComplete.class));
  public final static DtoField<CabinClassComplete> cabinCrew = field("cabinCrew", simpleType(CabinClassComplete.class));
  public final static DtoField<CabinClassComplete> cockpitCrew = field("cockpitCrew", simpleType(CabinClassComplete.class));
  public final static DtoField<CabinClassComplete> ecoPremiumClassNew = field("ecoPremiumClassNew", simpleType(CabinClassComplete.class));
  /**
   * A Boolean switch declared next to the overCatering list of OverCateringDescriptorComplete
   * elements that follows it.
   */
  public final static DtoField<Boolean> useOverCatering = field("useOverCatering", simpleType(Boolean.class));
  public final static DtoField<List<OverCateringDescriptorComplete>> overCatering = field("overCatering", collectionType(List.class, simpleType(OverCateringDescriptorComplete.class)));
  public final static DtoField<Boolean> mergeCrewClasses = field("mergeCrewClasses", simpleType(Boolean.class));
  /**
   * CabinClassNameMappingComplete needs no import because it is in the same package as this class.
   */
  public final static DtoField<List<CabinClassNameMappingComplete>> cabinClassNameMapping = field("cabinClassNameMapping", collectionType(List.class, simpleType(CabinClassNameMappingComplete.class)));
  public final static DtoField<String> paxChangeLogNotificationAddress = field("paxChangeLogNotificationAddress", simpleType(String.class));
  /**
   * Seven notify flags: 3d plus six day and hour slots. In this family 0d08h is declared before
   * 0d20h, the reverse of the timer properties, so descriptors must be paired across families by
   * name, never by position.
   */
  public final static DtoField<Boolean> notify3d = field("notify3d", simpleType(Boolean.class));
  public final static DtoField<Boolean> notify2d20h = field("notify2d20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notify2d15h = field("notify2d15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notify1d20h = field("notify1d20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notify1d15h = field("notify1d15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notify0d08h = field("notify0d08h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notify0d20h = field("notify0d20h", simpleType(Boolean.class));
  /**
   * This address heads a second notify family with the same seven slots in the same order as the
   * first.
   */
  public final static DtoField<String> paxChangeLogNotificationHccAddress = field("paxChangeLogNotificationHccAddress", simpleType(String.class));
  public final static DtoField<Boolean> notifyHcc3d = field("notifyHcc3d", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyHcc2d20h = field("notifyHcc2d20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyHcc2d15h = field("notifyHcc2d15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyHcc1d20h = field("notifyHcc1d20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyHcc1d15h = field("notifyHcc1d15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyHcc0d08h = field("notifyHcc0d08h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyHcc0d20h = field("notifyHcc0d20h", simpleType(Boolean.class));
  /**
   * Only two final-changelog slots exist, 0d08h and 0d20h, and they are followed by their own
   * address property.
   */
  public final static DtoField<Boolean> notifyFinalChangeLog0d08h = field("notifyFinalChangeLog0d08h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyFinalChangeLog0d20h = field("notifyFinalChangeLog0d20h", simpleType(Boolean.class));
  public final static DtoField<String> finalChangeLogNotificationAddress = field("finalChangeLogNotificationAddress", simpleType(String.class));
  public final static DtoField<Boolean> overflowEcoToEcoPremium = field("overflowEcoToEcoPremium", simpleType(Boolean.class));
  /**
   * Six auto-receive flags that use uppercase D in their names and have no 3d slot, matching the
   * six timer-slot properties.
   */
  public final static DtoField<Boolean> autoReceiveLM_2D_15h = field("autoReceiveLM_2D_15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> autoReceiveLM_2D_20h = field("autoReceiveLM_2D_20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> autoReceiveLM_1D_15h = field("autoReceiveLM_1D_15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> autoReceiveLM_1D_20h = field("autoReceiveLM_1D_20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> autoReceiveLM_0D_20h = field("autoReceiveLM_0D_20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> autoReceiveLM_0D_08h = field("autoReceiveLM_0D_08h", simpleType(Boolean.class));
  /**
   * Daily import settings come in seven triples of an SPML flag, a pax flag and a
   * PaxFigureTypeComplete pax type, one triple per slot. The triple for 3d is declared last,
   * unlike the notify families where 3d comes first.
   */
  public final static DtoField<Boolean> importSPML_daily_2d_15h = field("importSPML_daily_2d_15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importPax_daily_2d_15h = field("importPax_daily_2d_15h", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> importPax_daily_2d_15h_pax_type = field("importPax_daily_2d_15h_pax_type", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> importSPML_daily_2d_20h = field("importSPML_daily_2d_20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importPax_daily_2d_20h = field("importPax_daily_2d_20h", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> importPax_daily_2d_20h_pax_type = field("importPax_daily_2d_20h_pax_type", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> importSPML_daily_1d_15h = field("importSPML_daily_1d_15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importPax_daily_1d_15h = field("importPax_daily_1d_15h", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> importPax_daily_1d_15h_pax_type = field("importPax_daily_1d_15h_pax_type", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> importSPML_daily_1d_20h = field("importSPML_daily_1d_20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importPax_daily_1d_20h = field("importPax_daily_1d_20h", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> importPax_daily_1d_20h_pax_type = field("importPax_daily_1d_20h_pax_type", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> importSPML_daily_0d_20h = field("importSPML_daily_0d_20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importPax_daily_0d_20h = field("importPax_daily_0d_20h", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> importPax_daily_0d_20h_pax_type = field("importPax_daily_0d_20h_pax_type", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> importSPML_daily_0d_08h = field("importSPML_daily_0d_08h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importPax_daily_0d_08h = field("importPax_daily_0d_08h", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> importPax_daily_0d_08h_pax_type = field("importPax_daily_0d_08h_pax_type", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> importSPML_daily_3d = field("importSPML_daily_3d", simpleType(Boolean.class));
  public final static DtoField<Boolean> importPax_daily_3d = field("importPax_daily_3d", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> importPax_daily_3d_pax_type = field("importPax_daily_3d_pax_type", simpleType(PaxFigureTypeComplete.class));
  public final static DtoField<Boolean> showLimeFlightColumns = field("showLimeFlightColumns", simpleType(Boolean.class));
  public final static DtoField<CustomerLight> flightCustomer = field("flightCustomer", simpleType(CustomerLight.class));
  public final static DtoField<String> fatJsonMailAddress = field("fatJsonMailAddress", simpleType(String.class));
  /**
   * A meal order amount path and a menu information path; the menu path has its own Boolean
   * switch, useMenuInformation, declared just after it.
   */
  public final static DtoField<String> mealOrderAmountPath = field("mealOrderAmountPath", simpleType(String.class));
  public final static DtoField<String> menuInformationPath = field("menuInformationPath", simpleType(String.class));
  public final static DtoField<Boolean> useMenuInformation = field("useMenuInformation", simpleType(Boolean.class));
  public final static DtoField<String> paxChangeLogSenderAddress = field("paxChangeLogSenderAddress", simpleType(String.class));
  /**
   * Heads the quad settings. Only one pax type property, importPax_quad_pax_type, exists for all
   * quad slots, whereas the daily import settings have a separate pax type for each slot.
   */
  public final static DtoField<Boolean> useQuadNotification = field("useQuadNotification", simpleType(Boolean.class));
  public final static DtoField<PaxFigureTypeComplete> importPax_quad_pax_type = field("importPax_quad_pax_type", simpleType(PaxFigureTypeComplete.class));
  /**
   * Quad slots use four flags each, in a fixed order: notify, importSPML, updateBefore and
   * sendChangelogAfter. The slots are declared in the order 8h, 6h, 4h, 2h, 45min and then 23h,
   * giving twenty-four flags.
   */
  public final static DtoField<Boolean> notifyQuad8h = field("notifyQuad8h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importSPMLQuad8h = field("importSPMLQuad8h", simpleType(Boolean.class));
  public final static DtoField<Boolean> updateBeforeQuad8h = field("updateBeforeQuad8h", simpleType(Boolean.class));
  public final static DtoField<Boolean> sendChangelogAfterQuad8h = field("sendChangelogAfterQuad8h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad6h = field("notifyQuad6h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importSPMLQuad6h = field("importSPMLQuad6h", simpleType(Boolean.class));
  public final static DtoField<Boolean> updateBeforeQuad6h = field("updateBeforeQuad6h", simpleType(Boolean.class));
  public final static DtoField<Boolean> sendChangelogAfterQuad6h = field("sendChangelogAfterQuad6h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad4h = field("notifyQuad4h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importSPMLQuad4h = field("importSPMLQuad4h", simpleType(Boolean.class));
  public final static DtoField<Boolean> updateBeforeQuad4h = field("updateBeforeQuad4h", simpleType(Boolean.class));
  public final static DtoField<Boolean> sendChangelogAfterQuad4h = field("sendChangelogAfterQuad4h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad2h = field("notifyQuad2h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importSPMLQuad2h = field("importSPMLQuad2h", simpleType(Boolean.class));
  public final static DtoField<Boolean> updateBeforeQuad2h = field("updateBeforeQuad2h", simpleType(Boolean.class));
  public final static DtoField<Boolean> sendChangelogAfterQuad2h = field("sendChangelogAfterQuad2h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad45min = field("notifyQuad45min", simpleType(Boolean.class));
  public final static DtoField<Boolean> importSPMLQuad45min = field("importSPMLQuad45min", simpleType(Boolean.class));
  public final static DtoField<Boolean> updateBeforeQuad45min = field("updateBeforeQuad45min", simpleType(Boolean.class));
  public final static DtoField<Boolean> sendChangelogAfterQuad45min = field("sendChangelogAfterQuad45min", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad23h = field("notifyQuad23h", simpleType(Boolean.class));
  public final static DtoField<Boolean> importSPMLQuad23h = field("importSPMLQuad23h", simpleType(Boolean.class));
  public final static DtoField<Boolean> updateBeforeQuad23h = field("updateBeforeQuad23h", simpleType(Boolean.class));
  public final static DtoField<Boolean> sendChangelogAfterQuad23h = field("sendChangelogAfterQuad23h", simpleType(Boolean.class));
  /**
   * A copy switch declared together with the quad notification address that follows it.
   */
  public final static DtoField<Boolean> sendQuadCopy = field("sendQuadCopy", simpleType(Boolean.class));
  public final static DtoField<String> quadNotificationAddress = field("quadNotificationAddress", simpleType(String.class));
  /**
   * Six day-based quad notify flags using the day and hour slot suffixes, with no 3d slot.
   */
  public final static DtoField<Boolean> notifyQuad2d20h = field("notifyQuad2d20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad2d15h = field("notifyQuad2d15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad1d20h = field("notifyQuad1d20h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad1d15h = field("notifyQuad1d15h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad0d08h = field("notifyQuad0d08h", simpleType(Boolean.class));
  public final static DtoField<Boolean> notifyQuad0d20h = field("notifyQuad0d20h", simpleType(Boolean.class));
  /**
   * Only two merge switches exist, one joining 8h with 6h and one joining 6h with 4h. No other
   * quad slot pair has such a property.
   */
  public final static DtoField<Boolean> merge8hQuadWith6hQuadForNotification = field("merge8hQuadWith6hQuadForNotification", simpleType(Boolean.class));
  public final static DtoField<Boolean> merge6hQuadWith4hQuadForNotification = field("merge6hQuadWith4hQuadForNotification", simpleType(Boolean.class));
  /**
   * Declared last, so its static initializer runs after all the others. It is the only timer
   * settings property outside the earlier timer group.
   */
  public final static DtoField<TimerServiceSettingsComplete> tsUpdate_quad = field("tsUpdate_quad", simpleType(TimerServiceSettingsComplete.class));

}
