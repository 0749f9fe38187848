/*
 * Declares one static, typed DtoField descriptor per property of the label configuration DTO, each
 * built by the inherited field factory from a name string and a type descriptor. The name string
 * passed to field always equals the constant's own identifier, so renaming a constant without
 * changing its string, or the reverse, would make the two disagree. The class holds only these
 * constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.label.CustomLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class LabelConfigurationComplete_ extends DtoModelFactory {

    /**
     * Private so the descriptors are reached only through the static constants.
     */
    private LabelConfigurationComplete_() {
    }

    public static final DtoField<Long> clientOId =
            field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id =
            field("id", simpleType(Long.class));

    /**
     * A list property is described in two parts: collectionType takes the raw List class and a
     * simpleType descriptor for the element type, together standing for
     * List<CustomLabelEntryComplete>.
     */
    public static final DtoField<List<CustomLabelEntryComplete>> customEntries =
            field("customEntries", collectionType(List.class, simpleType(CustomLabelEntryComplete.class)));

    public static final DtoField<Boolean> display =
            field("display", simpleType(Boolean.class));

    public static final DtoField<ColorComplete> labelColor =
            field("labelColor", simpleType(ColorComplete.class));

    public static final DtoField<Integer> printCount =
            field("printCount", simpleType(Integer.class));

    public static final DtoField<UserLight> lastPrintedBy =
            field("lastPrintedBy", simpleType(UserLight.class));

    public static final DtoField<String> remark =
            field("remark", simpleType(String.class));

    public static final DtoField<Boolean> ignoreUncheckedEntriesOnCheckerSheet =
            field("ignoreUncheckedEntriesOnCheckerSheet", simpleType(Boolean.class));

    public static final DtoField<Boolean> useDefaultLabel =
            field("useDefaultLabel", simpleType(Boolean.class));

    public static final DtoField<Boolean> useDefaultSPMLLabel =
            field("useDefaultSPMLLabel", simpleType(Boolean.class));

    public static final DtoField<ReportFileComplete> labelLayout =
            field("labelLayout", simpleType(ReportFileComplete.class));

    public static final DtoField<ReportFileComplete> spmlLabelLayout =
            field("spmlLabelLayout", simpleType(ReportFileComplete.class));

}
