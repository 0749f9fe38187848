/*
 * Extends OPRP05MeasurementLight by adding the full list of OPRP05EntryComplete entries, so one
 * instance carries a measurement together with all of its lines.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05Measurement")
public class OPRP05MeasurementComplete extends OPRP05MeasurementLight {


    /**
     * Initialized to an empty list so a new measurement can take entries at once; the setter can
     * replace it with another list or with null.
     */
    private List<OPRP05EntryComplete> entries = new ArrayList<>();

    public OPRP05MeasurementComplete() {
        super();
    }

    public List<OPRP05EntryComplete> getEntries() {
        return entries;
    }

    public void setEntries(final List<OPRP05EntryComplete> entries) {
        this.entries = entries;
    }

}
