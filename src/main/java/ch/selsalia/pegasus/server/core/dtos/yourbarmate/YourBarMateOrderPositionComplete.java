/*
 * DTO for one order position. It holds a remote id and name, vessel and bundle counts, sizes and
 * units, the resolved product, a product count and a validity flag. The complete order-import DTO
 * holds a list of these in its items field. Every field except resolvedProduct is an XML
 * attribute, and every setter stores its value unchecked.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.yourbarmate.YourBarMateOrderPosition")
public class YourBarMateOrderPositionComplete extends ADTO {

	/**
	 * The remote id is kept as a String, unlike the Long dataId on the import header.
	 */
	@XmlAttribute
	private String			remoteId;

	@XmlAttribute
	private String			remoteName;

	/**
	 * Counts and sizes are Integer wrappers, so null means not given, and their attributes are
	 * then left out of the XML.
	 */
	@XmlAttribute
	private Integer			vesselCount;

	@XmlAttribute
	private Integer			vesselSize;

	/**
	 * Units are free strings; nothing here ties vesselSizeUnit to vesselSize or checks its value.
	 */
	@XmlAttribute
	private String			vesselSizeUnit;

	@XmlAttribute
	private Integer			bundleCount;

	@XmlAttribute
	private Integer			bundleSize;

	@XmlAttribute
	private String			bundleSizeUnit;

	/**
	 * The only field without an attribute annotation, so it is written as a child element. It
	 * carries the PROXYNODE marking and stays null until setResolvedProduct is called.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete	resolvedProduct;

	/**
	 * Stored on its own; nothing here derives it from the vessel or bundle counts and sizes.
	 */
	@XmlAttribute
	private Integer			productCount;

	/**
	 * Boolean wrapper, so null is distinct from false and must be handled before unboxing.
	 */
	@XmlAttribute
	private Boolean			validity;

	public String getRemoteId() {
		return this.remoteId;
	}

	public void setRemoteId(final String remoteId) {
		this.remoteId = remoteId;
	}

	public String getRemoteName() {
		return this.remoteName;
	}

	public void setRemoteName(final String remoteName) {
		this.remoteName = remoteName;
	}

	public Integer getVesselCount() {
		return this.vesselCount;
	}

	public void setVesselCount(final Integer vesselCount) {
		this.vesselCount = vesselCount;
	}

	public Integer getVesselSize() {
		return this.vesselSize;
	}

	public void setVesselSize(final Integer vesselSize) {
		this.vesselSize = vesselSize;
	}

	public String getVesselSizeUnit() {
		return this.vesselSizeUnit;
	}

	public void setVesselSizeUnit(final String vesselSizeUnit) {
		this.vesselSizeUnit = vesselSizeUnit;
	}

	public Integer getBundleCount() {
		return this.bundleCount;
	}

	public void setBundleCount(final Integer bundleCount) {
		this.bundleCount = bundleCount;
	}

	public Integer getBundleSize() {
		return this.bundleSize;
	}

	public void setBundleSize(final Integer bundleSize) {
		this.bundleSize = bundleSize;
	}

	public String getBundleSizeUnit() {
		return this.bundleSizeUnit;
	}

	public void setBundleSizeUnit(final String bundleSizeUnit) {
		this.bundleSizeUnit = bundleSizeUnit;
	}

	public ProductComplete getResolvedProduct() {
		return this.resolvedProduct;
	}

	public void setResolvedProduct(final ProductComplete resolvedProduct) {
		this.resolvedProduct = resolvedProduct;
	}

	public Integer getProductCount() {
		return this.productCount;
	}

	public void setProductCount(final Integer productCount) {
		this.productCount = productCount;
	}

	public Boolean getValidity() {
		return this.validity;
	}

	public void setValidity(final Boolean validity) {
		this.validity = validity;
	}

}
