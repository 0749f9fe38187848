/*
 * DTO of a label configuration: custom label entries, a display flag, a color, print statistics, a
 * remark, a checker sheet option, and a choice between default and custom layouts for normal and
 * SPML labels. JAXB writes the Boolean, Integer and String fields as attributes, and the
 * referenced DTOs and the entry list as child elements. Two fields map to entity properties under
 * other names. The print statistics are marked read-only through IgnoreField.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.label.CustomLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.LabelConfiguration")
public class LabelConfigurationComplete extends ADTO {

    /**
     * Maps to the entity property customLabelEntries, and labelConfig names the back-reference on
     * each entry; the constructor starts it as an empty list.
     */
    @DTOField(target = "customLabelEntries")
    @Bidirectional(target = "labelConfig")
    private List<CustomLabelEntryComplete> customEntries;

    /**
     * Maps to the entity property printed; it is boxed and starts false, so it stays non-null
     * unless a setter passes null.
     */
    @DTOField(target = "printed")
    @XmlAttribute
    private Boolean display = false;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ColorComplete labelColor;

    /**
     * Marked read-only for the DTO framework and left null until set, unlike the Boolean fields,
     * which carry defaults.
     */
    @IgnoreField(readonly = true)
    @XmlAttribute
    private Integer printCount;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @IgnoreField(readonly = true)
    private UserLight lastPrintedBy;

    @XmlAttribute
    private String remark;

    @XmlAttribute
    private Boolean ignoreUncheckedEntriesOnCheckerSheet = false;

    /**
     * Both default-label flags start true, while the two layout fields below start null.
     */
    @XmlAttribute
    private Boolean useDefaultLabel = true;

    @XmlAttribute
    private Boolean useDefaultSPMLLabel = true;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete labelLayout;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete spmlLabelLayout;


    /**
     * Only customEntries needs setting here; the other fields take their initial values from their
     * declarations.
     */
    public LabelConfigurationComplete() {
        this.customEntries = new ArrayList<>();
    }


    public UserLight getLastPrintedBy() {
        return lastPrintedBy;
    }

    public void setLastPrintedBy(UserLight lastPrintedBy) {
        this.lastPrintedBy = lastPrintedBy;
    }

    public Integer getPrintCount() {
        return printCount;
    }

    public void setPrintCount(Integer printCount) {
        this.printCount = printCount;
    }

    public List<CustomLabelEntryComplete> getCustomEntries() {
        return customEntries;
    }

    public ColorComplete getLabelColor() {
        return labelColor;
    }

    public Boolean getDisplay() {
        return display;
    }

    /**
     * Keeps the passed list itself, not a copy, so the caller's later changes reach this DTO.
     */
    public void setCustomEntries(List<CustomLabelEntryComplete> customEntries) {
        this.customEntries = customEntries;
    }

    public void setDisplay(Boolean value) {
        this.display = value;
    }

    public void setLabelColor(ColorComplete labelColor) {
        this.labelColor = labelColor;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getUseDefaultLabel() {
        return useDefaultLabel;
    }

    public void setUseDefaultLabel(Boolean useDefaultLabel) {
        this.useDefaultLabel = useDefaultLabel;
    }

    public Boolean getUseDefaultSPMLLabel() {
        return useDefaultSPMLLabel;
    }

    public void setUseDefaultSPMLLabel(Boolean useDefaultSPMLLabel) {
        this.useDefaultSPMLLabel = useDefaultSPMLLabel;
    }

    public ReportFileComplete getLabelLayout() {
        return labelLayout;
    }

    public void setLabelLayout(ReportFileComplete labelLayout) {
        this.labelLayout = labelLayout;
    }

    public ReportFileComplete getSpmlLabelLayout() {
        return spmlLabelLayout;
    }

    public void setSpmlLabelLayout(ReportFileComplete spmlLabelLayout) {
        this.spmlLabelLayout = spmlLabelLayout;
    }

    public Boolean getIgnoreUncheckedEntriesOnCheckerSheet() {
        return ignoreUncheckedEntriesOnCheckerSheet;
    }

    public void setIgnoreUncheckedEntriesOnCheckerSheet(Boolean ignoreUncheckedEntriesOnCheckerSheet) {
        this.ignoreUncheckedEntriesOnCheckerSheet = ignoreUncheckedEntriesOnCheckerSheet;
    }

}
