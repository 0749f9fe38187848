/*
 * Converts a list of article charge batches to and from a list wrapper for XML binding.
 * Marshalling first clears each batch's charge and then wraps that same list, and unmarshalling
 * only unwraps it, so batches read back carry no charge.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.List;

public class ArticleChargeBatchListAdapter extends XmlAdapter<ListWrapper<ArticleChargeBatchComplete>, List<ArticleChargeBatchComplete>> {

	@Override
	public List<ArticleChargeBatchComplete> unmarshal(ListWrapper<ArticleChargeBatchComplete> v) throws Exception {
		return v.getList();
	}

	@Override
	public ListWrapper<ArticleChargeBatchComplete> marshal(List<ArticleChargeBatchComplete> v) throws Exception {
		/**
		 * The charge of each batch is removed so it is not marshalled along with the batch.
		 */
		for (ArticleChargeBatchComplete complete : v) {
			// This changes the caller's own batch objects rather than copies, so after marshalling
			// the in-memory batches also have no charge; the list must not be null.
			complete.setCharge(null);
		}
		return new ListWrapper<>(v);
	}

}
