/*
 * Extends CCP0102MeasurementLight with the list of entries recorded for a measurement. The list
 * starts empty, and both accessors pass the live reference through unchanged, so callers share it
 * and can mutate it.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.ccp0102.CCP0102Measurement")
public class CCP0102MeasurementComplete extends CCP0102MeasurementLight {

    private List<CCP0102EntryComplete> entries = new ArrayList<CCP0102EntryComplete>();

    public List<CCP0102EntryComplete> getEntries() {
        return entries;
    }

    public void setEntries(List<CCP0102EntryComplete> entries) {
        this.entries = entries;
    }

}
