/*
 * Exposes the report configuration DTO's properties as static typed constants: clientOId and id
 * besides the six group fields. Each constant is built once, at class initialisation, by the
 * inherited field call, which pairs a property name with a type descriptor. All of them use
 * simpleType, so the nested groups are described as single values, not collections.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissReportConfigurationComplete_ extends DtoModelFactory {

    /**
     * The private constructor means no instance can be created from outside; only the static
     * constants are used.
     */
    private EdelweissReportConfigurationComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The name string matches the DTO field mealGroup and the type argument matches its declared
     * type. The compiler does not check the string, so a rename in the DTO has to be repeated here
     * by hand.
     */
    public static final DtoField<EdelweissReportConfigurationHandlingGroupComplete> mealGroup =
            field(
                    "mealGroup",
                    simpleType(EdelweissReportConfigurationHandlingGroupComplete.class)
            );

    public static final DtoField<EdelweissReportConfigurationHandlingGroupComplete> transactionGroup =
            field(
                    "transactionGroup",
                    simpleType(EdelweissReportConfigurationHandlingGroupComplete.class)
            );

    public static final DtoField<EdelweissReportConfigurationPaxGroupsComplete> paxGroups =
            field(
                    "paxGroups",
                    simpleType(EdelweissReportConfigurationPaxGroupsComplete.class)
            );

    public static final DtoField<EdelweissReportConfigurationHandlingGroupComplete> totalHandlingGroup =
            field(
                    "totalHandlingGroup",
                    simpleType(EdelweissReportConfigurationHandlingGroupComplete.class)
            );

    public static final DtoField<EdelweissReportConfigurationHandlingGroupComplete> aircraftHandlingGroup =
            field(
                    "aircraftHandlingGroup",
                    simpleType(EdelweissReportConfigurationHandlingGroupComplete.class)
            );

    public static final DtoField<EdelweissReportConfigurationPaxGroupsComplete> totalPaxGroups =
            field(
                    "totalPaxGroups",
                    simpleType(EdelweissReportConfigurationPaxGroupsComplete.class)
            );

}
