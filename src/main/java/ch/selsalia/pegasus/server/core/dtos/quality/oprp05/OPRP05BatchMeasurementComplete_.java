/*
 * Static metamodel for OPRP05BatchMeasurementComplete, one typed DtoField per property, built with
 * the inherited field and simpleType helpers. The private constructor keeps the class from being
 * instantiated. The names repeat the DTO field names as strings, so renaming, adding or removing a
 * field in the DTO needs a matching change to these constants.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.mobile.ThermometerConfigComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class OPRP05BatchMeasurementComplete_ extends DtoModelFactory  {
    
    private OPRP05BatchMeasurementComplete_(){
    }
    
    /**
     * clientOId and id are not declared on the DTO and come from its superclass. There are no
     * deletion fields here, unlike the CCP0102 measurement models, which build on ADeletableDTO.
     */
    public static final DtoField<Long> clientOId =  field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id =  field("id", simpleType(Long.class));
    /**
     * The remaining entries follow the DTO's own field order, with each generic type equal to the
     * field's declared type.
     */
    public static final DtoField<OPRP05BatchMeasurementTypeE> batchMeasurementType =  field("batchMeasurementType", simpleType(OPRP05BatchMeasurementTypeE.class));
    public static final DtoField<Double> temperatureStart =  field("temperatureStart", simpleType(Double.class));
    public static final DtoField<Double> temperatureEnd =  field("temperatureEnd", simpleType(Double.class));
    public static final DtoField<Double> measurementSeconds =  field("measurementSeconds", simpleType(Double.class));
    public static final DtoField<String> commentText =  field("commentText", simpleType(String.class));
    public static final DtoField<Timestamp> measureTimeStart =  field("measureTimeStart", simpleType(Timestamp.class));
    public static final DtoField<Timestamp> measureTimeEnd =  field("measureTimeEnd", simpleType(Timestamp.class));
    public static final DtoField<UserLight> user =  field("user", simpleType(UserLight.class));
    public static final DtoField<ThermometerConfigComplete> device =  field("device", simpleType(ThermometerConfigComplete.class));
    public static final DtoField<QuantityComplete> batchSize =  field("batchSize", simpleType(QuantityComplete.class));
    public static final DtoField<Boolean> correction =  field("correction", simpleType(Boolean.class));
    public static final DtoField<Boolean> autoClosed =  field("autoClosed", simpleType(Boolean.class));
}
