package ch.selsalia.pegasus.server.core.dtos.store.customsdeadline;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * DTO model factory for {@link CustomsDeadlineEntryComplete}
 */
public final class CustomsDeadlineEntryComplete_ extends DtoModelFactory {

	/**
	 * Model field for {@link CustomsDeadlineEntryComplete#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link CustomsDeadlineEntryComplete#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Model field for {@link CustomsDeadlineEntryComplete#startDate}
	 */
	public final static DtoField<Date> startDate = field("startDate", simpleType(Date.class));

	/**
	 * Model field for {@link CustomsDeadlineEntryComplete#endDate}
	 */
	public final static DtoField<Date> endDate = field("endDate", simpleType(Date.class));

	/**
	 * Model field for {@link CustomsDeadlineEntryComplete#user}
	 */
	public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	/**
	 * Model field for {@link CustomsDeadlineEntryComplete#creationDate}
	 */
	public final static DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	/**
	 * Private constructor: this class only holds static model fields and is never instantiated.
	 * The field name strings must match the DTO's Java field names, including the inherited
	 * clientOId and id.
	 */
	private CustomsDeadlineEntryComplete_() {
	}

}
