package com.elmerel.oec.xml;

import com.elmerel.jelly.JellyInvoker;
import com.elmerel.oec.sql.Lookups;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.jelly.Jelly;
import org.apache.commons.jelly.JellyContext;
import org.apache.commons.jelly.JellyException;
import org.apache.commons.jelly.Script;
import org.apache.commons.jelly.XMLOutput;
import org.apache.log4j.Category;

/**<code>BcdSectionXMLComplete</code> - retrieve a section from EBCOM
 * and extract an XML representation.
 */
public class BcdSectionXMLComplete {
    protected Category _log = 
        Category.getInstance(BcdSectionXMLComplete.class);

    /**<code>getXML</code> - transform the section into an XML text. The 
     * parameters are:
     * <DL><DT>eu</DT><DD>EB edit unit id.</DD>
     * <DT>tockey</DT><DD>EBCOM tockey.</DD></DL>.
     */
    public String getXML(int eu, int tockey, boolean textOnly) throws IOException {
        try {
            boolean shouldPPTEC = shouldPPTEC(eu, tockey);
            return getXml(eu, tockey, shouldPPTEC, textOnly);
        } catch (JellyException ex) {
            throw new IOException(ex.toString());
        }
    }

    /**<code>shouldPPTEC</code> - true if entry "part"code must be provided
     * due to first section of part-entry parent article; false otherwise.
     */
    protected boolean shouldPPTEC(final int eu, final int tockey) {
        final Lookups 
        l = new Lookups();
        
        int[] idAndSeqNbr =
        	l.euIdToArticleIdAndSeqNbr(eu);
        	
        // if part article on "first" tockey, 
        // display parent article code for entry "part"
        boolean 
        shouldPPTEC = false;  // default
        
        final int
        PART_ENTRY = 1,
        artId      = idAndSeqNbr[0],
        artTypeId  = l.getArticleTypeId(artId);
        
        if(artTypeId == PART_ENTRY) {
            int artSeqNbr = l.getSectionSeqNbrForTockey(eu, tockey);
            
            if(1 == artSeqNbr) {
                shouldPPTEC = true;
            }
        }
        return shouldPPTEC;
    }
    
    /**<code>getXml</code> - Jelly to string buffer.
     */
    protected String getXml(
        final int eu, 
        final int tockey, 
        final boolean shouldPPTEC,
        final boolean textOnly)        throws IOException, JellyException {
        SectionXML
        o = new SectionXML();

        o.setEu(eu);
        o.setTockey(tockey);

        // fetch raw XML output as string
        StringWriter
        w = new StringWriter();
        o.write(w);
        
        String
        sectionBody = w.toString();

        // initialize Jelly
        Jelly
        jelly = new Jelly();
        JellyContext
        ctxt = new JellyContext();
        ctxt.setVariable("sectionBody",   sectionBody);
        ctxt.setVariable("shouldPPTEC",   new Boolean(shouldPPTEC));
        ctxt.setVariable("", new Integer(eu));
        ctxt.setVariable("textOnly",      new Boolean(textOnly));
        XMLOutput
        output = XMLOutput.createDummyXMLOutput();

        // compile the Jelly script and run it
        jelly.setUrl(
            JellyInvoker.getClasspathURL(
                getClass(),
                "bcdSectionXML.jelly"
            )
        );
        Script
        script = jelly.compileScript();
        
        script.run(
            ctxt, 
            output
        );

        // retrieve section XML
        return (String)ctxt.getVariable("section");        
    }
}
