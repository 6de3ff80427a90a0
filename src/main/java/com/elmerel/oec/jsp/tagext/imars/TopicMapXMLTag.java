/*
 * Writes a topic_map element for the enclosing ImarsAPITag, listing the distinct lookup ids of its
 * topic map types. The ancestor's topicMapForIdxrefPage result picks one of two layouts. Article
 * and index pages use the edit-unit type list, inline the Article topic map XML and may add a
 * hasTOC marker. Idxref pages use the idxref type list and add an idxref attribute. Write failures
 * surface as a JspException.
 */
package com.elmerel.oec.jsp.tagext.imars;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * This tag expects this tag to be inside a imarsTag. It grabs the
 * ImarsAPITag from the context and then writes out the topic map xml with
 * the topic map types of the ImarsAPITag
 * 
 */

public class TopicMapXMLTag extends TagSupport {

    // Topic map type names mapped to their lookup id numbers
    private static final HashMap tmapTypes = createTypes();

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {

        try {
            writeXML();
        } catch (IOException e) {
            throw new JspException(e);
        }

        return SKIP_BODY;
    }

    /**
     * This is the same name-to-id table as the per-type tag; names sharing an id, such as the
     * eight mapped to 17, collapse into one tmap_type entry here.
     */
    private static HashMap createTypes() {
        HashMap map = new HashMap();
        map.put("Summary", new Integer(2));
        map.put("Article", new Integer(3));
        map.put("Yearbooks", new Integer(4));
        map.put("Statistics", new Integer(6));
        map.put("Tables", new Integer(7));
        map.put("Maps", new Integer(14));
        map.put("Flag", new Integer(16));
        map.put("Index Entry", new Integer(13));
        map.put("Videos", new Integer(21));
        map.put("Audio", new Integer(21));
        map.put("Animations", new Integer(21));
        map.put("Multimedia", new Integer(21));
        map.put("Photographs", new Integer(17));
        map.put("Illustrations", new Integer(17));
        map.put("Diagrams", new Integer(17));
        map.put("Graphs", new Integer(17));
        map.put("Figures", new Integer(17));
        map.put("Structural Formulae", new Integer(17));
        map.put("Periodic Table", new Integer(17));
        map.put("Images", new Integer(17));

        return map;
    }

    /**
     * Writes each known topic map type id once; article pages also get the
     * article topic map xml and a TOC marker
     */
    private void writeXML() throws IOException {
        try {
            // Records lookup ids already written; only the keys matter, so each id appears at most
            // once per call.
            HashMap typeLookups = new HashMap();
            ImarsAPITag apiTag = (ImarsAPITag) findAncestorWithClass(this, Class
                    .forName("com.elmerel.oec.jsp.tagext.imars.ImarsAPITag"));
            // True only when the edit unit id is -1 and idxref is positive, that is, an idxref
            // with no associated article.
            boolean idxrefPage = apiTag.topicMapForIdxrefPage();
            Vector tmapTypes = null;

            Writer tagWriter;

    
            if (!idxrefPage) {
                tmapTypes = apiTag.getTopicMapTypes();
                tagWriter = pageContext.getOut();
                tagWriter.write("<topic_map eu=\"");
                tagWriter.write(String.valueOf(apiTag.getEditUnitId()));
                tagWriter.write("\">\n");
                // Types are handled in the order the ancestor returns them; for example
                // Photographs, Graphs, Maps yields ids 17 then 14, with Graphs skipped as a repeat
                // of 17.
                for (int i = 0; i < tmapTypes.size(); i++) {
                    String ttype = (String) tmapTypes.get(i);
                    // Article is not reduced to an id; its full topic map XML is inlined, once for
                    // each time it appears in the list.
                    if (ttype.equals("Article")) {
                        tagWriter.write(apiTag.getTopicMapXMLForType("Article"));
                    } else {
                        Integer typeInt = (Integer) TopicMapXMLTag.tmapTypes.get(ttype);
                        // Names missing from the table give null and are skipped without output.
                        if (typeInt != null && !typeLookups.containsKey(typeInt)) {
                            typeLookups.put(typeInt, null);
                            tagWriter.write("<tmap_type id=\"");
                            tagWriter.write(typeInt.toString());
                            tagWriter.write("\"/>\n");
                        }
                    }
                }
                // hasTOC looks up the article for the edit unit id and is true only when one is
                // found and it has a table of contents.
                if (apiTag.hasTOC()) {
                    tagWriter.write("<hasTOC/>\n");
                }
                tagWriter.write("</topic_map>");
            } else {

                tmapTypes = apiTag.getTopicMapTypesForIdxref();
                tagWriter = pageContext.getOut();
                tagWriter.write("<topic_map eu=\"");
                tagWriter.write(String.valueOf(apiTag.getEditUnitId()));
                // The idxref attribute appears only on this branch, beside eu, which here is
                // always -1.
                tagWriter.write("\"  idxref=\"");
                tagWriter.write(String.valueOf(apiTag.getIdxrefId()));
                tagWriter.write("\">\n");
                for (int i = 0; i < tmapTypes.size(); i++) {
                    String ttype = (String) tmapTypes.get(i);
                    // Unlike the other branch, Article gets no special case here and is written as
                    // id 3 like any other mapped name.
                    Integer typeInt = (Integer) TopicMapXMLTag.tmapTypes.get(ttype);
                    if (typeInt != null && !typeLookups.containsKey(typeInt)) {
                        typeLookups.put(typeInt, null);
                        tagWriter.write("<tmap_type id=\"");
                        tagWriter.write(typeInt.toString());
                        tagWriter.write("\"/>\n");
                    }
                }
                tagWriter.write("</topic_map>");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    public void release() {
    }
}

/** vim: set ts=3 sw=3 et: */
