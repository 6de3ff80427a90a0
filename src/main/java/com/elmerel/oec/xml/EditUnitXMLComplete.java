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

/** Overall Xml bean for handling a whole Edit Unit, ie wraps EditUnitXML.
  * The xml is produced with Jelly, using a dummy XMLOutput to allow the
  * template to extract and hold onto parts of the xml along the way
  */
public class EditUnitXMLComplete
{
    protected Category _log = Category.getInstance(EditUnitXMLComplete.class);

    public EditUnitXMLComplete()
    {
    }

    /**
     * Writes the edit unit's stored XML to a string and passes it to editUnitXML.jelly as
     * editUnitBody. It returns whatever the script left in the editUnit variable, which is null if
     * the script never sets it.
     */
    public String getXML(int eu) throws IOException
    {
        if ( _log.isDebugEnabled() )
        {
            _log.debug( "getEU("+ eu +")" );
        }
        EditUnitXML bean = new EditUnitXML();
        bean.setEu(eu);
        String content;
        try
        {
            StringWriter sw = new StringWriter();
            bean.write(sw);

            Jelly jelly = new Jelly();
            JellyContext context = new JellyContext();
            context.setVariable("editUnitBody", sw.toString());

            XMLOutput output = XMLOutput.createDummyXMLOutput();
            jelly.setUrl(JellyInvoker.getClasspathURL(getClass(), "editUnitXML.jelly"));
            Script script = jelly.compileScript();
            script.run(context, output);
            content = (String)context.getVariable("editUnit");
            if ( _log.isDebugEnabled() )
            {
                _log.debug( "xml body: "+ content );
            }
        }
        catch (JellyException ex)
        {
            // Only the text of the Jelly failure is kept, and the original exception is not
            // chained as the cause.
            throw new IOException( ex.toString() );
        }
        return content;
    } // getXML
}
