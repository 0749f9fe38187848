/*
 * Exposes a charge's number, its basic article and its packaging quantity conversions.
 */
package ch.selsalia.pegasus.server.core.calculator;

import java.util.List;

public interface IArticleCharge {

	List<? extends IPackagingQuantity> getConversion();

	Integer getNumber();

	IBasicArticle getBasicArticle();

}
