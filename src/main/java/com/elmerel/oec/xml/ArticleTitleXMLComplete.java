package com.elmerel.oec.xml;

import com.elmerel.jelly.JellyInvoker;

import java.io.IOException;

import org.apache.commons.jelly.Jelly;
import org.apache.commons.jelly.JellyContext;
import org.apache.commons.jelly.JellyException;
import org.apache.commons.jelly.Script;
import org.apache.commons.jelly.XMLOutput;
import org.apache.log4j.Category;

/**
 * Builds the title XML of an article by running a Jelly script.
 * 
 */
public class ArticleTitleXMLComplete {

	protected Category _log = Category.getInstance(ArticleTitleXMLComplete.class);

	/**
	 * Runs articleTitleXML.jelly with articleTitle, which may be null, and textOnly. Returns
	 * whatever the script stores in titleXml, or null if it stores nothing.
	 */
	public String getXML(int articleId, boolean asciiOnly) throws IOException {
		// create a bean and configure it

		ArticleTitleXML bean = new ArticleTitleXML();

		bean.setArticleId(articleId);
		// then get the title
		String articleTitle = bean.getTitle();

		Jelly jelly = new Jelly();

		JellyContext context = new JellyContext();

		context.setVariable("articleTitle", articleTitle);

		// whether the script should produce text-only output
		context.setVariable("textOnly", new Boolean(asciiOnly));

		// Output written by the script is discarded; the result comes back only through the
		// titleXml variable.
		XMLOutput output = XMLOutput.createDummyXMLOutput();
		// the script is loaded from the classpath next to this class
		jelly.setUrl(JellyInvoker.getClasspathURL(getClass(), "articleTitleXML.jelly"));

		try {
			Script script = jelly.compileScript();

			script.run(context, output);

		} catch (JellyException e) {
			// Only the exception text is kept, not the exception as cause.
			throw new IOException(e.toString());
		}
		// now return the xml of the title
		return (String) context.getVariable("titleXml");
	}
}
