/*
 * Fetches an index entry's stored XML through IndexEntryXML and passes it as the Jelly variable
 * indexBody to indexEntryXML.jelly, loaded from the class path next to this class. It returns
 * whatever string the script leaves in the variable indexEntry. A Jelly failure becomes an
 * IOException naming the id.
 */
package com.elmerel.oec.xml;

import com.elmerel.jelly.JellyInvoker;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.jelly.Jelly;
import org.apache.commons.jelly.JellyContext;
import org.apache.commons.jelly.JellyException;
import org.apache.commons.jelly.Script;
import org.apache.commons.jelly.XMLOutput;
import org.apache.log4j.Category;

/**
 * Returns the IndexEntry XML after running it through the indexEntryXML
 * Jelly script.
 */

public class IndexEntryXMLComplete
{
    private static final Category _log
        = Category.getInstance(IndexEntryXMLComplete.class);

    public String getXML(int indexId) throws IOException{


        IndexEntryXML bean = new IndexEntryXML(indexId);


        // get data
        StringWriter xmlBody = new StringWriter();
        bean.write(xmlBody);

        String indexXml = xmlBody.toString();
        String body;

		try {
			// apply style and get back new xml
			Jelly jelly = new Jelly();
			JellyContext context = new JellyContext();
			context.setVariable("indexBody", indexXml);

			// The dummy output discards anything the script writes, so the result comes only
			// through the context variable.
			XMLOutput output = XMLOutput.createDummyXMLOutput();
            jelly.setUrl(JellyInvoker.getClasspathURL(this.getClass(), "indexEntryXML.jelly"));

			Script script = jelly.compileScript();
			script.run(context, output);

            // Null when the script does not set indexEntry.
            body = (String) context.getVariable("indexEntry");

            if (_log.isDebugEnabled())
               _log.debug("xml body: " + body);
		} catch (JellyException ex) {
            throw new IOException(
            	"jelly exception for id " + indexId);
		}

        return body;
    }


}
