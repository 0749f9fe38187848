/*
 * Describes a print setup: a list of printer names plus a media string, axis flips, orientation
 * and a name. Every scalar field is written as an XML attribute. Under FIELD access, printerNames,
 * which lacks that annotation, becomes repeated child elements instead. Getters return the stored
 * objects themselves, so changing the returned list changes this configuration.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.PrintConfiguration")
public class PrintConfigurationComplete extends AMasterDataComplete {

    /**
     * printerNames.
     */
    private List<String> printerNames;

    /**
     * medias.
     */
    @XmlAttribute
    private String medias;

    /**
     * flipXaxis.
     */
    @XmlAttribute
    private Boolean flipXaxis = false;

    /**
     * flipYaxis.
     */
    @XmlAttribute
    private Boolean flipYaxis = false;

    /**
     * landscape.
     */
    @XmlAttribute
    private Boolean landscape = false;

    /**
     * name.
     */
    @XmlAttribute
    private String name;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param value the name to set
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Default Constructor.
     */
    public PrintConfigurationComplete() {
        // Starts with an empty list, so getPrinterNames stays non-null until setPrinterNames
        // replaces it, and that setter may pass null.
        printerNames = new ArrayList<>();
    }

    /**
     * @return the printer names
     */
    public List<String> getPrinterNames() {
        return printerNames;
    }

    /**
     * @param value
     *            the printer names to set
     */
    public void setPrinterNames(List<String> value) {
        // Keeps the given list itself rather than a copy, so later edits by the caller show up
        // here.
        this.printerNames = value;
    }

    /**
     * @return the medias
     */
    public String getMedias() {
        return medias;
    }

    /**
     * @param value
     *            the medias to set
     */
    public void setMedias(String value) {
        this.medias = value;
    }

    /**
     * @return the landscape
     */
    public Boolean getLandscape() {
        return landscape;
    }

    /**
     * @param value
     *            the landscape to set
     */
    public void setLandscape(Boolean value) {
        // The three flags start as false but are boxed, so these setters can store null and the
        // getters then return null rather than false.
        this.landscape = value;
    }

    /**
     * @return the flipYaxis
     */
    public Boolean getFlipYaxis() {
        return flipYaxis;
    }

    /**
     * @param value
     *            the flipYaxis to set
     */
    public void setFlipYaxis(Boolean value) {
        this.flipYaxis = value;
    }

    /**
     * @return the flipXaxis
     */
    public Boolean getFlipXaxis() {
        return flipXaxis;
    }

    /**
     * @param value
     *            the flipXaxis to set
     */
    public void setFlipXaxis(Boolean value) {
        this.flipXaxis = value;
    }
}
