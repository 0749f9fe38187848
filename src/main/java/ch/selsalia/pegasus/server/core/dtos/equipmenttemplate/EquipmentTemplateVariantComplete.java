/*
 * Extends the variant DTO with the variant's drawers and label entries and is mapped to the
 * EquipmentTemplateVariant entity. The constructor starts both lists empty, so a new variant
 * returns empty lists rather than null until a setter replaces them.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.equipmenttemplate.EquipmentTemplateVariant")
public class EquipmentTemplateVariantComplete extends EquipmentTemplateVariantLight {

	private List<EquipmentTemplateDrawerComplete> drawers;

	private List<EquipmentTemplateLabelEntryComplete> labelEntries;

	/**
	 * Runs the parent constructor before setting up both lists.
	 */
	public EquipmentTemplateVariantComplete() {
		super();
		this.drawers = new ArrayList<>();
		this.labelEntries = new ArrayList<>();
	}

	public List<EquipmentTemplateDrawerComplete> getDrawers() {
		return this.drawers;
	}

	public void setDrawers(List<EquipmentTemplateDrawerComplete> drawers) {
		this.drawers = drawers;
	}

	public List<EquipmentTemplateLabelEntryComplete> getLabelEntries() {
		return this.labelEntries;
	}

	public void setLabelEntries(List<EquipmentTemplateLabelEntryComplete> labelEntries) {
		this.labelEntries = labelEntries;
	}

}
