/*
 * Configures the transition article comment report, which has no options of its own. It only fixes
 * the report type in the base class and adds no label/value pairs to the caller's list.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.List;

public class TransitionArticleCommentAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	
	public TransitionArticleCommentAnalysisReportConfiguration() {
		super(BasicArticleAnalysisReportType.TransitionArticleComment);
	}

	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {
	}

}
