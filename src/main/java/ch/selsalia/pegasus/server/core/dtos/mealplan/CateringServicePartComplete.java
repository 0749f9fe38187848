/*
 * Represents one numbered part of a catering service, holding its choices and a link to a loading
 * group. Because loadingGroup is excluded from XML, beforeMarshal copies the group's cache id into
 * loadingGroupId, which is written as an attribute, and afterUnmarshal turns that id back into the
 * object through the shared XmlCache. Parts sort by number through compareTo, with a missing
 * number first.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServicePart")
public class CateringServicePartComplete extends ADTO implements Comparable<CateringServicePartComplete> {

	/**
	 * Static, so JAXB field access does not bind it as part of the XML.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(CateringServicePartComplete.class);

	@Bidirectional(target = "part")
	private List<CateringServicePartChoiceComplete> choices;

	@XmlAttribute
	private Integer number;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private ALoadingGroupComplete loadingGroup;

	@IgnoreField
	@XmlAttribute
	private Long loadingGroupId;

	public CateringServicePartComplete () {
		this.choices = new ArrayList<>();
	}

	
	public List<CateringServicePartChoiceComplete> getChoices () {
		return choices;
	}

	
	public void setChoices (List<CateringServicePartChoiceComplete> choices) {
		this.choices = choices;
	}

	public Integer getNumber () {
		return number;
	}

	public void setNumber (Integer number) {
		this.number = number;
	}

	
	public ALoadingGroupComplete getLoadingGroup () {
		return loadingGroup;
	}

	
	public void setLoadingGroup (ALoadingGroupComplete loadingGroup) {
		this.loadingGroup = loadingGroup;
	}

	
	/**
	 * Orders by number with null lowest: two nulls compare equal, null comes before any value,
	 * otherwise Integer order applies; numbers null, 3 and 1 sort as null, 1, 3.
	 */
	@Override
	public int compareTo (CateringServicePartComplete o) {
		if (this.number == null) {
			return o.number == null ? 0 : -1;
		}

		if (o.number == null) {
			return 1;
		}

		return this.number.compareTo(o.number);
	}

	
	public Long getLoadingGroupId () {
		return loadingGroupId;
	}

	
	public void setLoadingGroupId (Long loadingGroupId) {
		this.loadingGroupId = loadingGroupId;
	}

	/**
	 * JAXB pre-marshal callback. Any Throwable, including one from getCacheId, is logged and
	 * swallowed so marshalling goes on with loadingGroupId at its previous value; with no loading
	 * group the id is not cleared either.
	 */
	public void beforeMarshal (Marshaller m) {
		try {
			if (getLoadingGroup() != null) {
				setLoadingGroupId(getLoadingGroup().getCacheId());
			}

		} catch (Throwable e) {
			logger.error("", e);
		}
	}

	/**
	 * JAXB post-unmarshal callback. The group is found only if an object was already put into
	 * XmlCache under this id; a cached object of another type makes the cast throw
	 * ClassCastException.
	 */
	public void afterUnmarshal (Unmarshaller u, Object parent) {
		if (getLoadingGroupId() != null) {
			setLoadingGroup((ALoadingGroupComplete) XmlCache.getXmlCache().get(getLoadingGroupId()));
		}

	}

}
