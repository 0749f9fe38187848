/*
 * Holds the filters of a truck search over TruckComplete results. The matriculation string is
 * bound as an XML attribute, and the truck type is bound as an element with the PROXYNODE mode.
 * Sorting defaults to MATRICULATION, and getSearchConfig reports both filters as labelled string
 * pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TruckSearchConfiguration
		extends ADtoSearchConfiguration<TruckComplete, TruckSearchConfiguration.TRUCK_COLUMN> {

	@XmlAttribute
	private String matriculation;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TruckTypeComplete truckType;

	/**
	 * NUMBER has no matching field in this class. Only MATRICULATION and TRUCK_TYPE correspond to
	 * filters here.
	 */
	public enum TRUCK_COLUMN {
		MATRICULATION,
		TRUCK_TYPE,
		NUMBER;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.TRUCK;
	}

	public String getMatriculation() {
		return matriculation;
	}

	public void setMatriculation(final String matriculation) {
		this.matriculation = limitString(matriculation);
	}

	public TruckTypeComplete getTruckType() {
		return truckType;
	}

	public void setTruckType(final TruckTypeComplete truckType) {
		this.truckType = truckType;
	}

	@Override
	public TRUCK_COLUMN getDefaultSortColumn() {
		return TRUCK_COLUMN.MATRICULATION;
	}

	/**
	 * Returns two pairs, matriculation first and then type. The matriculation is passed on even
	 * when it is null, while the truck type contributes its code, or an empty string when no type
	 * is set.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		final List<Tuple<String, String>> ret = new ArrayList<>();
		ret.add(new Tuple<String, String>(Words.Matriculation, matriculation));
		ret.add(new Tuple<String, String>(Words.Type, truckType != null ? truckType.getCode() : ""));
		return ret;
	}

}
