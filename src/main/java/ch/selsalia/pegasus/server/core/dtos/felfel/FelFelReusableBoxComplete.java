/*
 * Adds booking details to the reusable box reference: a QR code string and check-in flag written
 * as XML attributes, a booking timestamp and the booking user. Because checkin is a Boolean, null
 * is a possible third state beside true and false, and callers reading it must allow for it.
 */
package ch.selsalia.pegasus.server.core.dtos.felfel;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.felfel.FelFelReusableBox")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class FelFelReusableBoxComplete extends FelFelReusableBoxReference {

	@XmlAttribute
	private String qrCode;

	@XmlAttribute
	private Boolean checkin;

	/**
	 * Passed through SqlTimestampAdapter for XML, like creationTime in the import DTO.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp bookingDate;

	/**
	 * Written as a child element because it is not an attribute; it is marked PROXYNODE for client
	 * logic.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight bookingUser;

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public Boolean getCheckin() {
		return checkin;
	}

	public void setCheckin(Boolean checkin) {
		this.checkin = checkin;
	}

	public Timestamp getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(Timestamp bookingDate) {
		this.bookingDate = bookingDate;
	}

	public UserLight getBookingUser() {
		return bookingUser;
	}

	public void setBookingUser(UserLight bookingUser) {
		this.bookingUser = bookingUser;
	}

}
