/*
 * Loading group template DTO whose container is a catering service schedule, serialised by JAXB.
 * The schedule link is kept out of the XML: beforeMarshal copies its id into an attribute, and
 * afterUnmarshal restores the link from the parent element or a shared XmlCache, then caches the
 * template itself.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * representation of a {@link LoadingGroupTemplate}
 * 
 * @see LoadingGroupTemplate
 * @see CateringServiceScheduleComplete
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.LoadingGroupTemplate")
public class LoadingGroupTemplateComplete extends ALoadingGroupComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(LoadingGroupTemplateComplete.class);

	/**
	 * Mapped to the entity property containingServiceSchedule and left out of the XML, so only
	 * containingServiceId travels.
	 */
	@DTOField(readonly = true, target = "containingServiceSchedule")
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private CateringServiceScheduleComplete containingService;

	@IgnoreField
	@XmlAttribute
	private Long containingServiceId;

	/**
	 * Returns the schedule's current variant rather than the schedule, so the getter and setter
	 * types differ; null when no schedule is set.
	 */
	@Override
	public CateringServiceScheduleVariantComplete getContainingService() {

		if (this.containingService != null) {
			return this.containingService.getCurrentVariant();
		}
		return null;
	}

	public void setContainingService(CateringServiceScheduleComplete containingService) {
		this.containingService = containingService;
	}

	public Long getContainingServiceId() {
		return this.containingServiceId;
	}

	public void setContainingServiceId(Long containingServiceId) {
		this.containingServiceId = containingServiceId;
	}

	public void beforeMarshal(Marshaller m) {
		try {
			if (this.containingService != null) {
				setContainingServiceId(this.containingService.getId());
			}
		} catch (Throwable e) {
			logger.error("", e);
		}

	}

	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		if (parent instanceof CateringServiceScheduleComplete) {
			this.containingService = (CateringServiceScheduleComplete) parent;
			XmlCache.getXmlCache().put(this.containingService.getId(), this.containingService);
		} else if (getContainingServiceId() != null && XmlCache.getXmlCache().get(getContainingServiceId()) != null) {
			setContainingService((CateringServiceScheduleComplete) XmlCache.getXmlCache()
					.get(getContainingServiceId()));
		}
		// Uses the id when present and falls back to clientOId, so templates without an id are
		// still cached.
		XmlCache.getXmlCache().put(getId() != null ? getId() : getClientOId(), this);
	}
}
