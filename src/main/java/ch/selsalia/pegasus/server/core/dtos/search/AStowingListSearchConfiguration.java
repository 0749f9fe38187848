/*
 * Carries the filters common to plain and combined stowing-list searches: a name, an aircraft and
 * an article. Unlike the other search bases, it leaves the sort-column enum E open for each
 * subclass and restricts the result type S to IStowingListLight. For that reason it declares no
 * default sort column of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso({
		StowingListSearchConfiguration.class,
		CombinedStowingListSearchConfiguration.class
})
@ADtoSearchConfiguration.SubClassIndex
public abstract class AStowingListSearchConfiguration<S extends IStowingListLight, E extends Enum<E>> extends ADtoSearchConfiguration<S, E> {

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private AircraftLight aircraft;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Keeps only what limitString returns, so the stored name can differ from the input.
		this.name = limitString(name);
	}

	public AircraftLight getAircraft() {
		return aircraft;
	}

	public void setAircraft(AircraftLight aircraft) {
		this.aircraft = aircraft;
	}

	public BasicArticleReference getArticle() {
		return article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

}
