/*
 * Holds typed descriptors for the label tag DTO, covering ids, deletion state, description, code,
 * priority and logo file, each created once at class load through the inherited factories; the
 * private constructor allows no instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * Base type declaration for {@link LabelTagComplete} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete
 */
public final class LabelTagComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	/**
	 * Boolean is boxed, so this descriptor can carry null as well as true or false.
	 */
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	/**
	 * Also boxed, so a priority may be absent rather than zero.
	 */
	public static final DtoField<Integer> priority = field("priority", simpleType(Integer.class));
	/**
	 * The logo is typed as a full PegasusFileComplete, not as a reference or an id.
	 */
	public static final DtoField<PegasusFileComplete> logo = field("logo", simpleType(PegasusFileComplete.class));

	private LabelTagComplete_() {
	}

}
