/*
 * Carries a restaurant's delivery settings as a JAXB-bindable bean mapped to the
 * RestaurantDeliverySettings entity named in @DTO. Its fields hold whether restaurant delivery is
 * used, a default stowing list template and a default order time. They also hold the mail receipts
 * and a flag for sending mail after creation. Accessors read and write the fields directly with no
 * checks.
 */
package ch.selsalia.pegasus.server.core.dtos.restaurant;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.restaurant.RestaurantDeliverySettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RestaurantDeliverySettingsComplete extends ADTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false on a new instance, unlike sendMailAfterCreation, which stays null until it
	 * is set. The setter still accepts null.
	 */
	@XmlAttribute
	private Boolean useRestaurantDelivery = false;

	private StowingListTemplateLight defaultStowingList;

	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time defaultOrderTime;

	@XmlAttribute
	private Boolean sendMailAfterCreation;

	/**
	 * Starts empty. getMailReceipts returns this live list, so callers that add to it change the
	 * DTO.
	 */
	private List<EMailReceiptComplete> mailReceipts = new ArrayList<>();

	public Boolean getUseRestaurantDelivery() {
		return this.useRestaurantDelivery;
	}

	public void setUseRestaurantDelivery(Boolean useRestaurantDelivery) {
		this.useRestaurantDelivery = useRestaurantDelivery;
	}

	public StowingListTemplateLight getDefaultStowingList() {
		return this.defaultStowingList;
	}

	public void setDefaultStowingList(StowingListTemplateLight defaultStowingList) {
		this.defaultStowingList = defaultStowingList;
	}

	public Time getDefaultOrderTime() {
		return this.defaultOrderTime;
	}

	public void setDefaultOrderTime(Time defaultOrderTime) {
		this.defaultOrderTime = defaultOrderTime;
	}

	public List<EMailReceiptComplete> getMailReceipts() {
		return this.mailReceipts;
	}

	public void setMailReceipts(List<EMailReceiptComplete> mailReceipts) {
		this.mailReceipts = mailReceipts;
	}

	public Boolean getSendMailAfterCreation() {
		return this.sendMailAfterCreation;
	}

	public void setSendMailAfterCreation(Boolean sendMailAfterCreation) {
		this.sendMailAfterCreation = sendMailAfterCreation;
	}

}
