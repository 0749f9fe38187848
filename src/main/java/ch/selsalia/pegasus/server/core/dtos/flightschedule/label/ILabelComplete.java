package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

/**
 * Complete DTO for an abstract class (base) representing a label printed for a handling log or other entity.
 *
 * @see HandlingLog
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.report.label.ILabel")
@DTOImplementations(value = { ItemLabelComplete.class, SpecialMealLabelComplete.class,
	AlaCarteMealLabelComplete.class })
public interface ILabelComplete extends IDTO {

	/**
	 * Returns the label configuration saved for this item.
	 * 
	 * @return The stored label configuration.
	 */
	public LabelConfigurationComplete getLabelConfiguration();

	/**
	 * Sets the given label configuration for this item.
	 * 
	 * @param labelConfig
	 *            The new label configuration.
	 */
	public void setLabelConfiguration(LabelConfigurationComplete labelConfig);

	/**
	 * Returns the type of this label.
	 * 
	 * @return LabelTypeE The type of this label.
	 */
	public LabelTypeE getType();
}
