/*
 * Pairs a one-character idVar with a dotted property path; the parent constructor extends a
 * parent's path, and toString puts idVar in front.
 */
package ch.selsalia.pegasus.server.core.search;

@Deprecated
public class SearchField {
	private char idVar;
	private String name;
	
	public SearchField() {
		
	}
	
	public SearchField(char idVar, String name) {
		this.idVar = idVar;
		this.name = name;
	}
	
	/**
	 * Example: parent ('p', "address") with name "city" gives ('p', "address.city"); a null or
	 * empty parent name gives just "city".
	 */
	public SearchField(SearchField parent, String name) {
		this.idVar = parent.getIdVar();
		String pn = parent.getName();
		this.name = (pn == null || pn.isEmpty()
				? name
			  : pn + "." + name);
	}

	public char getIdVar() { return idVar; }
	public void setIdVar(char idVar) {
		this.idVar = idVar;
	}
	public String getName() {
		return name;
	}

	public void setName(String field) {
		this.name = field;
	}
	
	@Override
	public String toString() {
		return idVar + ("".equals(name) ? "" : "." + name);
	}
}
