/*
 * Declares the DTO metamodel for a flat flight schedule view: one public static final DtoField
 * constant per property, each built by the inherited field helper from the property name and
 * simpleType of its Java class. All descriptors hold flat scalar values, so related schedule,
 * stowing list template, meal plan template, leg and customer data appear as prefixed id, name,
 * number and Timestamp columns rather than nested objects. In every declaration the name string
 * equals the Java identifier, so code can refer to a property through the typed constant instead
 * of a string literal.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class FlightScheduleViewLight_ extends DtoModelFactory {

   /**
    * clientOId and id come first, as in the other metamodel classes of this package;
    * flightscheduleId below is a separate Long.
    */
   public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

   public final static DtoField<Long> id = field("id", simpleType(Long.class));

   public final static DtoField<Long> flightscheduleId = field("flightscheduleId", simpleType(Long.class));

   public final static DtoField<Integer> flightscheduleNumber = field("flightscheduleNumber", simpleType(Integer.class));

   public final static DtoField<Timestamp> sta = field("sta", simpleType(Timestamp.class));

   public final static DtoField<Timestamp> std = field("std", simpleType(Timestamp.class));

   public final static DtoField<String> inboundcode = field("inboundcode", simpleType(String.class));

   public final static DtoField<String> outboundcode = field("outboundcode", simpleType(String.class));

   public final static DtoField<Long> customerId = field("customerId", simpleType(Long.class));

   /**
    * day1 through day7 are seven independent Boolean descriptors; nothing here ties them together
    * or limits how many may be true.
    */
   public final static DtoField<Boolean> day1 = field("day1", simpleType(Boolean.class));

   public final static DtoField<Boolean> day2 = field("day2", simpleType(Boolean.class));

   public final static DtoField<Boolean> day3 = field("day3", simpleType(Boolean.class));

   public final static DtoField<Boolean> day4 = field("day4", simpleType(Boolean.class));

   public final static DtoField<Boolean> day5 = field("day5", simpleType(Boolean.class));

   public final static DtoField<Boolean> day6 = field("day6", simpleType(Boolean.class));

   public final static DtoField<Boolean> day7 = field("day7", simpleType(Boolean.class));

   /**
    * The stowinglisttemplate group carries id, name, report name, number and a start and end
    * Timestamp; the mealplantemplate group below has the same shape but no report name.
    */
   public final static DtoField<Long> stowinglisttemplateId = field("stowinglisttemplateId", simpleType(Long.class));

   public final static DtoField<String> stowinglisttemplateName = field("stowinglisttemplateName", simpleType(String.class));

   public final static DtoField<String> stowinglisttemplateReportname = field("stowinglisttemplateReportname", simpleType(String.class));

   public final static DtoField<Integer> stowinglisttemplateNumber = field("stowinglisttemplateNumber", simpleType(Integer.class));

   public final static DtoField<Timestamp> stowinglisttemplateStartdate = field("stowinglisttemplateStartdate", simpleType(Timestamp.class));

   public final static DtoField<Timestamp> stowinglisttemplateEnddate = field("stowinglisttemplateEnddate", simpleType(Timestamp.class));

   public final static DtoField<Long> mealplantemplateId = field("mealplantemplateId", simpleType(Long.class));

   public final static DtoField<String> mealplantemplateName = field("mealplantemplateName", simpleType(String.class));

   /**
    * The string passed to field keeps the same all lower-case spelling as the constant, unlike
    * stowinglisttemplateNumber.
    */
   public final static DtoField<Integer> mealplantemplatenumber = field("mealplantemplatenumber", simpleType(Integer.class));

   public final static DtoField<Timestamp> mealplantemplateStartdate = field("mealplantemplateStartdate", simpleType(Timestamp.class));

   public final static DtoField<Timestamp> mealplantemplateEnddate = field("mealplantemplateEnddate", simpleType(Timestamp.class));

   public final static DtoField<Boolean> flightscheduleIsdeleted = field("flightscheduleIsdeleted", simpleType(Boolean.class));

   public final static DtoField<Timestamp> flightscheduleStart = field("flightscheduleStart", simpleType(Timestamp.class));

   public final static DtoField<Timestamp> flightscheduleEnd = field("flightscheduleEnd", simpleType(Timestamp.class));

   public final static DtoField<Boolean> flightscheduleAutocheckout = field("flightscheduleAutocheckout", simpleType(Boolean.class));

   public final static DtoField<Long> flightscheduleCategoryId = field("flightscheduleCategoryId", simpleType(Long.class));

   /**
    * flightscheduleState is an Integer code, not a FlightStateE value.
    */
   public final static DtoField<Integer> flightscheduleState = field("flightscheduleState", simpleType(Integer.class));

   /**
    * Leg data is split into a legSta pair and a legStd pair, each an id with its flight number
    * string.
    */
   public final static DtoField<Long> legStaId = field("legStaId", simpleType(Long.class));

   public final static DtoField<String> legStaFlightno = field("legStaFlightno", simpleType(String.class));

   public final static DtoField<Long> legStdId = field("legStdId", simpleType(Long.class));

   public final static DtoField<String> legStdFlightno = field("legStdFlightno", simpleType(String.class));

   public final static DtoField<String> customerCode = field("customerCode", simpleType(String.class));

   /**
    * The private constructor keeps the class from being instantiated from outside, since it only
    * holds static descriptors.
    */
   private FlightScheduleViewLight_() {
   }
}
