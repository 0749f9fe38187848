/*
 * Holds the filter values for a user search as a JAXB-serializable object whose fields are bound
 * directly through XmlAccessType.FIELD. Simple strings and flags travel as XML attributes, while
 * the module and submodule definitions travel as nested elements. The name and group setters pass
 * their text through the inherited limitString before storing it. getSearchConfig turns the
 * current filters into label/value pairs for display.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PegasusUserSearchConfiguration extends
		ADtoSearchConfiguration<UserLight, PegasusUserSearchConfiguration.USER_COLUMN> {

	/**
	 * Name and group are stored only after limitString, so these fields never hold the raw value
	 * passed to the setter.
	 */
	@XmlAttribute
	private String name;

	@XmlAttribute
	private String group;

	@XmlAttribute
	private Boolean role;

	/**
	 * Without XmlAttribute, these two complex values are written as child elements rather than
	 * attributes.
	 */
	private ModuleDefinitionComplete moduleDefinition;

	private SubModuleDefinitionComplete subModuleDefinition;

	@XmlAttribute
	private String username;

	@XmlAttribute
	private Boolean systemUser;

	@XmlAttribute
	private Boolean driverUser;

	@XmlAttribute
	private Boolean mobileUser;

	@XmlAttribute
	private Boolean normalUser;

	@XmlAttribute
	private Boolean knifeUser;

	public PegasusUserSearchConfiguration() {
		super();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Boolean getDriverUser() {
		return driverUser;
	}

	public void setDriverUser(Boolean driverUser) {
		this.driverUser = driverUser;
	}

	/**
	 * Column type given to ADtoSearchConfiguration as its second type argument; NAME is what
	 * getDefaultSortColumn returns.
	 */
	public static enum USER_COLUMN {

		NAME,
		GROUP,
		ROLE;

	}

	public Boolean getMobileUser() {
		return mobileUser;
	}

	public void setMobileUser(Boolean mobileUser) {
		this.mobileUser = mobileUser;
	}

	public Boolean getNormalUser() {
		return normalUser;
	}

	public void setNormalUser(Boolean normalUser) {
		this.normalUser = normalUser;
	}

	public Boolean getKnifeUser() {
		return knifeUser;
	}

	public void setKnifeUser(Boolean knifeUser) {
		this.knifeUser = knifeUser;
	}

	/**
	 * Fixed identifier that does not depend on any field value.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.USER;
	}

	@Override
	public USER_COLUMN getDefaultSortColumn() {
		return USER_COLUMN.NAME;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * The argument is replaced by the result of limitString before it is stored, so the field
	 * always receives the limited form; setGroup repeats the same step.
	 */
	public void setName(String name) {
		name = limitString(name);
		this.name = name;
	}

	public String getGroup() {
		return this.group;
	}

	public void setGroup(String group) {
		group = limitString(group);
		this.group = group;
	}

	public Boolean getRole() {
		return this.role;
	}

	public void setRole(Boolean role) {
		this.role = role;
	}

	public ModuleDefinitionComplete getModuleDefinition() {
		return this.moduleDefinition;
	}

	public void setModuleDefinition(ModuleDefinitionComplete moduleDefinition) {
		this.moduleDefinition = moduleDefinition;
	}

	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return this.subModuleDefinition;
	}

	public void setSubModuleDefinition(SubModuleDefinitionComplete subModuleDefinition) {
		this.subModuleDefinition = subModuleDefinition;
	}

	public Boolean getSystemUser() {
		return this.systemUser;
	}

	public void setSystemUser(Boolean systemUser) {
		this.systemUser = systemUser;
	}

	/**
	 * Builds a fresh list of five label/value pairs in a fixed order: name, group, role, module,
	 * submodule. Username and the user-type flags are not included. A null role, module or
	 * submodule becomes an empty string. A true role becomes lower-cased Words.Yes, and any other
	 * non-null role becomes lower-cased Words.NoAnswer. Name and group are passed as stored and
	 * may be null. For example, with role false and moduleDefinition null, the third pair carries
	 * the lower-cased no-answer word and the fourth pair carries an empty string.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> ret = new ArrayList<>();
		ret.add(new Tuple<String, String>(Words.Name, this.name));
		ret.add(new Tuple<String, String>(Words.Group, this.group));
		ret.add(new Tuple<String, String>(Words.IsRole,
				this.role == null ? "" : Boolean.TRUE.equals(this.role) ? WordsToolkit.toLowerCase(Words.Yes)
						: WordsToolkit.toLowerCase(Words.NoAnswer)));
		ret.add(new Tuple<String, String>(Words.Module,
				this.moduleDefinition != null ? this.moduleDefinition.getInvokingName() : ""));
		ret.add(new Tuple<String, String>(Words.SubModule,
				this.subModuleDefinition != null ? this.subModuleDefinition.getInvokingName() : ""));
		return ret;
	}

}
