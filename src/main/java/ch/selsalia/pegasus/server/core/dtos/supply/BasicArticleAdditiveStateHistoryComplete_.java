/*
 * Names the fields of an additive state-history record as typed DtoField constants. It lists the
 * shared clientOId and id, then the old and new ArticleAdditiveStateE values, the perfomedAt
 * timestamp, the changing user and the comment, matching the record's field names as they are
 * spelled.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BasicArticleAdditiveStateHistoryComplete_ extends DtoModelFactory {

	/**
	 * Private; the class exists only for its constants.
	 */
	private BasicArticleAdditiveStateHistoryComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<ArticleAdditiveStateE> oldState = field("oldState",
			simpleType(ArticleAdditiveStateE.class));

	public static final DtoField<ArticleAdditiveStateE> newState = field("newState",
			simpleType(ArticleAdditiveStateE.class));

	/**
	 * The string uses the DTO field's own spelling, perfomedAt.
	 */
	public static final DtoField<java.sql.Timestamp> perfomedAt = field("perfomedAt", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> changeUser = field("changeUser",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

}
