/*
 * DTO for a TouchPC device record holding four string identifiers. Field access writes each one as
 * an XML attribute on the root element.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.TouchPC")
public class TouchPCComplete extends ADTO {

	@XmlAttribute
	private String PidionSN;
	
	@XmlAttribute
	private String TouchPcNumber;
	
	@XmlAttribute
	private String PaymentTool;
	
	@XmlAttribute
	private String SimCard;
	
	public String getPidionSN() {
		return PidionSN;
	}
	public void setPidionSN(String pidionSN) {
		// No this. is needed, because the lower-case parameter differs from the upper-case field
		// name.
		PidionSN = pidionSN;
	}
	public String getTouchPcNumber() {
		return TouchPcNumber;
	}
	public void setTouchPcNumber(String touchPcNumber) {
		TouchPcNumber = touchPcNumber;
	}
	public String getPaymentTool() {
		return PaymentTool;
	}
	public void setPaymentTool(String paymentTool) {
		PaymentTool = paymentTool;
	}
	public String getSimCard() {
		return SimCard;
	}
	public void setSimCard(String simCard) {
		SimCard = simCard;
	}
	
}
