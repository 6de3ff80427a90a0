package com.elmerel.oec.content;

import com.elmerel.jelly.JellyInvoker;
import com.elmerel.oec.html.BCDOECHtmlScrubber;
import com.elmerel.oec.html.ClassicsParser;
import com.elmerel.oec.html.EditUnitHTML;
import com.elmerel.oec.sql.Lookups;
import com.elmerel.oec.util.ArticleType;
import com.elmerel.oec.xml.EditUnitXMLComplete;
import com.elmerel.xml.transform.ClasspathTransformSupport;
import com.elmerel.xml.transform.TransformResult;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.jelly.Jelly;
import org.apache.commons.jelly.JellyContext;
import org.apache.commons.jelly.JellyException;
import org.apache.commons.jelly.Script;
import org.apache.commons.jelly.XMLOutput;
import org.apache.log4j.Category;

/**
 * HTML BCD Edit Unit Support.<p>
 * Given edit unit id, creates HTML Edit Unit.
 * 
 * 
 */
public class BcdEditUnit {

	private static final Category _log = Category.getInstance(BcdEditUnit.class);

	/**
	 * Create HTML for specified edit unit.
	 * 
	 * @param eu
	 *            edit unit
	 * @return edit unit HTML
	 * @throws IOException
	 */
	public String getEditUnit(int eu) throws IOException {
		// Obtain article id and article type for specified edit unit

		Lookups sql = new Lookups();
		// Element 0 of the returned pair is the article id. The sequence number is not needed
		// here.
		int articleId = sql.getArticleIdAndSeqNbr(eu)[0];
		int articleTypeId = sql.getArticleTypeId(articleId);

		ArticleType articleTypeReference = ArticleType.getInstance();

		// create html from source content (content table) html type

		if (articleTypeReference.isHtmlArticleType(articleTypeId)) {
			// HTML article types are checked before the classic type, so they take this path even
			// if they also match CLASSIC_TYPE. Anything that is neither goes through the
			// stylesheets.
			return createFromHtml(articleId, eu);
		}

		// create through transformation for classics electronic scan

		if (articleTypeId == ArticleType.CLASSIC_TYPE) {
			return createFromClassicsXml(articleId, eu);
		}

		//create through transformation through Imars stylesheets:
		//       Concise.xsl for most articles
		//       Annals.xsl for Annals articles

		return createFromXml(articleId, articleTypeId, eu);
	}

	// create html from XML, using Imars stylesheets and Imars XML
	// (edit unit,rights info,art references)

	private String createFromXml(int articleId, int articleTypeId, int eu)
			throws IOException {
		// get text title for default section
		String textTitle = getArticleTextTitle(articleId);
		// The guard avoids building the log string when debug logging is off.
		if (_log.isDebugEnabled()) {
			_log.debug("text title: " + textTitle);
		}

		// get Imars xml for default section
		EditUnitXMLComplete xmlBean = new EditUnitXMLComplete();
		String editUnitStr = xmlBean.getXML(eu);

		// create Imars html through transformation
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("textTitle", textTitle);

		// The title reaches the stylesheet as the parameter "textTitle", so the name must match
		// the XSL parameter.
		return transformXml(articleTypeId, editUnitStr, params);
	}

	// create html from classics XML, using Imars stylesheets and Imars XML
	// (edit unit,rights info,art references), then post-process it with
	// the classics parser

	private String createFromClassicsXml(int articleId, int eu)
			throws IOException {

		// get created edit unit, using Imars stylesheets and Imars XML
		// (edit unit,rights info,art references)
		String editUnitStr = createFromXml(articleId,
				ArticleType.CLASSIC_TYPE, eu);

		// post-process the transformed html with the classics parser
		ClassicsParser p = new ClassicsParser();
		// The classics parser works on the HTML produced by the stylesheet, so it must run after
		// createFromXml, not on the raw XML.
		editUnitStr = p.parseClassicsArticle(editUnitStr);
		if (_log.isDebugEnabled()) {
			_log.debug("classics output: " + editUnitStr);
		}
		return editUnitStr;
	}

	// get html from Jelly template

	private String createFromHtml(int articleId, int eu) throws IOException {
		// get text title for default section
		String textTitle = getArticleTextTitle(articleId);

		// create edit unit html through Jelly support
		String html = null;
		try {
			html = getHtml(eu, textTitle);
		}

		catch (JellyException e) {
			// Only the message text survives, so the JellyException cause is lost to callers.
			throw new IOException(e.toString());
		}

		if (_log.isDebugEnabled()) {
			_log.debug("html output: " + html);
		}
		return html;
	}

	// generate bcd edit unit with headers and footers through jelly
	// templates

	private String getHtml(int eu, String textTitle) throws IOException,
			JellyException {

		// initialize html scrubber

		BCDOECHtmlScrubber scrubber = new BCDOECHtmlScrubber();
		// The scrubber builds its links from these prefixes. Binary and assembly links share the
		// same prefix.
		scrubber.setArticlePath("http:/OecWebapp/bcd/eb/article");
		scrubber.setThumbnailPath("http:/OecWebapp/bcd/client/thumb");
		scrubber.setBinaryPath("http:/OecWebapp/bcd/eb/art");
		scrubber.setImagePath("http:/OecWebapp/bcd/client/image");
		scrubber.setAssemblyPath("http:/OecWebapp/bcd/eb/art");

		// initialize scrubber for HTML implementation

		EditUnitHTML xmlUtil = new EditUnitHTML();
		xmlUtil.setEu(eu);
		xmlUtil.setScrubber(scrubber);
		StringWriter writer = new StringWriter();
		// The body is rendered to a string first so it can be handed to the template as a plain
		// context variable.
		xmlUtil.write(writer);
		String editUnitBody = writer.toString();

		// generate BCD Edit Unit HTML through Jelly template support
		// add following HTML headers and trailers in Jelly context
		// textTitle,editUnitBody

		Jelly jelly = new Jelly();
		JellyContext context = new JellyContext();

		context.setVariable("editUnitBody", editUnitBody);
		context.setVariable("textTitle", textTitle);
		// Whatever the script writes is thrown away. The result is read back from the context
		// instead.
		XMLOutput output = XMLOutput.createDummyXMLOutput();

		// run jelly template

		jelly.setUrl(JellyInvoker.getClasspathURL(getClass(),
				"editUnit.jelly"));
		// The template is loaded and compiled again on every call.
		Script script = jelly.compileScript();
		script.run(context, output);

		// editUnit.jelly must set "editUnit", or this returns null.
		return (String) context.getVariable("editUnit");
	}

	// get html for edit unit or section, given parameters

	private String transformXml(int articleTypeId, String xml, Map params)
			throws IOException {

		// determine stylesheet to be used (Concise vs Annals)

		String styleSheetPathname = "xsl/oec/html/bcd/Concise.xsl";
		// Annals.xsl is used only for ANNALS_TYPE. Every other type, including classics, gets
		// Concise.xsl.
		if (articleTypeId == ArticleType.ANNALS_TYPE) {
			styleSheetPathname = "xsl/oec/html/bcd/Annals.xsl";
		}

		// perform Xml transformation

		ClasspathTransformSupport transformer = new ClasspathTransformSupport();
		TransformResult element = null;

		try {
			element = transformer.transformXml(styleSheetPathname, xml, params);
		} catch (TransformerException e) {
			// Only the message text is kept, without the original exception as the cause.
			throw new IOException(e.toString());
		}

		return element.getResult();
	}

	// get text title for edit unit

	protected String getArticleTextTitle(int articleId) throws IOException {
		ArticleTitle articleTitle = new ArticleTitle();
		String textTitle  = articleTitle.getTitle(articleId);
		// A null title would throw NullPointerException here.
		return (textTitle.trim());
	}
}
