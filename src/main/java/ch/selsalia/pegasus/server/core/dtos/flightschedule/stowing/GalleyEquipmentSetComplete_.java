/*
 * Holds static, typed field descriptors for GalleyEquipmentSetComplete, built through the
 * inherited DtoModelFactory helpers, so code can refer to its properties without raw strings. It
 * lists the inherited clientOId, id and galleyCode as well as the class's own fields; each name
 * string must match the DTO field it describes.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class GalleyEquipmentSetComplete_ extends DtoModelFactory {

    /**
     * Private so the class serves only as a holder of constants.
     */
    private GalleyEquipmentSetComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> galleyCode = field("galleyCode", simpleType(String.class));

    /**
     * Collection fields wrap the element type in collectionType with List as the container, so the
     * descriptor carries both the list type and its element class.
     */
    public static final DtoField<List<CabinClassComplete>> cabinClasses = field("cabinClasses", collectionType(List.class, simpleType(
            CabinClassComplete.class)));

    public static final DtoField<String> doorway = field("doorway", simpleType(String.class));

    public static final DtoField<List<GalleyDistributionRuleComplete>> galleyDistributionRules = field("galleyDistributionRules", collectionType(
            List.class, simpleType(GalleyDistributionRuleComplete.class)));

    public static final DtoField<List<GalleyEquipmentSpecificationComplete>> galleyEquipmentSpecifications = field("galleyEquipmentSpecifications", collectionType(
            List.class, simpleType(GalleyEquipmentSpecificationComplete.class)));

    public static final DtoField<GalleyEquipmentSpecificationComplete> looseEquipment = field("looseEquipment", simpleType(
            GalleyEquipmentSpecificationComplete.class));

    public static final DtoField<PegasusFileComplete> galleySVG = field("galleySVG", simpleType(
            PegasusFileComplete.class));


}
