/*
 * Binds any raw List through a ListWrapper: marshal wraps the list and unmarshal returns the
 * wrapper's list. Both sides are raw types, so element types are not checked.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.List;

public class GenericListAdapter extends XmlAdapter<ListWrapper, List> {

	@Override
	public List unmarshal(ListWrapper v) throws Exception {
		return v.getList();
	}

	@Override
	public ListWrapper marshal(List v) throws Exception {
		return new ListWrapper<>(v);
	}
}
