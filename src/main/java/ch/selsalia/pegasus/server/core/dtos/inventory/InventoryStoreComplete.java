/*
 * Holds a store reference together with a sequence number and a block time. The @DTO target maps
 * the class to the InventoryStore entity.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryStore")
public class InventoryStoreComplete extends ADTO {

	/**
	 * Keeps only a StoreReference, marked as a proxy node for client logic.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreReference store;

	/**
	 * Sent as an XML attribute. As an Integer it may be null.
	 */
	@XmlAttribute
	private Integer sequence;

	/**
	 * Marked read-only for DTO mapping even though a public setter exists. Its XML form goes
	 * through SqlTimestampAdapter.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	@DTOField(readonly = true)
	private Timestamp blockTime;

	public StoreReference getStore() {
		return this.store;
	}

	public Timestamp getBlockTime() {
		return this.blockTime;
	}

	public void setBlockTime(Timestamp blockTime) {
		this.blockTime = blockTime;
	}

	public void setStore(StoreReference store) {
		this.store = store;
	}

	public Integer getSequence() {
		return this.sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

}
