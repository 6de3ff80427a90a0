package com.elmerel.oec.xml;

import com.elmerel.jelly.JellyInvoker;

import java.io.IOException;

import org.apache.commons.jelly.Jelly;
import org.apache.commons.jelly.JellyContext;
import org.apache.commons.jelly.JellyException;
import org.apache.commons.jelly.Script;
import org.apache.commons.jelly.XMLOutput;
import org.apache.log4j.Category;

/** Xml bean for an index headword, ie wraps HeadEntryXML.
 * The xml is produced with Jelly, using a dummy XMLOutput to allow the
 * template to extract and hold onto parts of the xml along the way
 */
public class HeadEntryXMLComplete
{
	private static final Category _log = Category.getInstance(HeadEntryXMLComplete.class);

	/**
	 * The headword text is fetched outside the try, so only a JellyException becomes this method's
	 * IOException. The script receives the text as indexHeadwordBody and leaves its result in
	 * indexHeadword.
	 */
	public String getXML(int indexId) throws IOException
	{
		HeadEntryXML bean = new HeadEntryXML();

		String content;
		// set the index id
		bean.setId(indexId);
		String title = bean.getTitle();

		try
		{

			Jelly jelly = new Jelly();
			JellyContext context = new JellyContext();
			context.setVariable("indexHeadwordBody", title);

			XMLOutput output = XMLOutput.createDummyXMLOutput();
			jelly.setUrl(JellyInvoker.getClasspathURL(getClass(), "indexHeadwordXML.jelly"));
			Script script = jelly.compileScript();
			script.run(context, output);
			content = (String) context.getVariable("indexHeadword");
			if (_log.isDebugEnabled())
			{
				_log.debug( "xml body: "+ content );
			}
		}
		catch (JellyException ex)
		{
			// The message names the id, but the Jelly exception itself is dropped.
			throw new IOException( "jelly exception for cid "+indexId );
		}
		return content;
	} // getXML
}
