/*
 * Carries a bank connection's name, number, IBAN, SWIFT code and currency between tiers, with JAXB
 * reading and writing the fields directly. The four strings are written as XML attributes, while
 * the currency, which has no attribute mapping, becomes a nested element. The getters and setters
 * store and return references unchecked, so no format is enforced on any of the codes.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.BankConnection")
public class BankConnectionComplete extends AMasterDataComplete {

    /**
     * With field access, only fields marked XmlAttribute become attributes; a field without the
     * mark, such as the currency, is written as a child element instead.
     */
    @XmlAttribute
    private String bankName;

    @XmlAttribute
    private String bc;
    //Bank number

    @XmlAttribute
    private String iban;
    //International Bank Account Numbers

    @XmlAttribute
    private String swift;
    //SWIFT code is 8 or 11 characters
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CurrencyComplete usedCurrency;

    /**
     * Returns the same CurrencyComplete object the setter stored, so changes to it are seen
     * through this bank connection.
     */
    public CurrencyComplete getUsedCurrency() {
	return usedCurrency;
    }

    public void setUsedCurrency(CurrencyComplete usedCurrency) {
	this.usedCurrency = usedCurrency;
    }

    public String getBankName() {
	return bankName;
    }

    public void setBankName(String bankName) {
	this.bankName = bankName;
    }

    public String getBc() {
	return bc;
    }

    public void setBc(String bc) {
	this.bc = bc;
    }

    public String getIban() {
	return iban;
    }

    /**
     * Stores the value as given; nothing here checks its length or checksum, so an empty or null
     * IBAN is accepted.
     */
    public void setIban(String iban) {
	this.iban = iban;
    }

    public String getSwift() {
	return swift;
    }

    public void setSwift(String swift) {
	this.swift = swift;
    }

}
