/*
 * Holds the criteria for searching store positions: a store, a position name, an article and a
 * barcode, as a JAXB-bound object whose fields are serialized directly. The two text criteria pass
 * through the inherited limitString when set through their setters, while the store and article
 * references are stored as given. getIdentifier reports the STORE_POSITION search type and
 * getDefaultSortColumn the NAME column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StorePositionSearchConfiguration extends
		ADtoSearchConfiguration<StorePositionLight, StorePositionSearchConfiguration.STORE_POSITION_COLUMN> {

	/**
	 * Column type argument of the base class; getDefaultSortColumn picks NAME out of these two
	 * constants.
	 */
	public enum STORE_POSITION_COLUMN {
		STORE, NAME
	}

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreReference store;
	/**
	 * With field access, JAXB writes positionName as an XML attribute and fills the field directly
	 * on unmarshalling, without calling setPositionName; the same holds for barcode.
	 */
	@XmlAttribute
	private String positionName;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;
	@XmlAttribute
	private String barcode;

	public void setBarcode(String barcode) {
		this.barcode = limitString(barcode);
	}

	public String getBarcode() {
		return barcode;
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.STORE_POSITION;
	}

	public BasicArticleReference getArticle() {
		return article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = limitString(positionName);
	}

	public StoreReference getStore() {
		return store;
	}

	public void setStore(StoreReference store) {
		this.store = store;
	}

	@Override
	public STORE_POSITION_COLUMN getDefaultSortColumn() {
		return STORE_POSITION_COLUMN.NAME;
	}

}
