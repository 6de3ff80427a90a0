/*
 * Writes a topic_map_for_type element for the typeId set on the tag. It fills the element with the
 * topic map XML of each type name whose lookup id equals typeId. That XML comes from the enclosing
 * ImarsAPITag, and the name-to-id table is static and shared by every instance.
 */
package com.elmerel.oec.jsp.tagext.imars;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * Generates type-specific xml for a topic map
 * 
 */
public class TopicMapForTypeXMLTag extends TagSupport {

    // Topic map type names mapped to their lookup id numbers
    private static final HashMap tmapTypes = createTypes();

    /**
     * The lookup id matched against the static table; no entry maps to 0, so an unset tag writes
     * an empty element.
     */
    private int typeId = 0;

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() {

        writeXML();

        return SKIP_BODY;
    }

    public void setTypeId(int s) {
        typeId = s;
    }

    /**
     * Several names share an id; for example Videos, Audio, Animations and Multimedia all map to
     * 21, so one typeId can select many names.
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
     * Writes the topic map xml of every type name whose lookup id is typeId
     */
    private void writeXML() {
        try {
            ImarsAPITag apiTag = (ImarsAPITag) findAncestorWithClass(this, Class
                    .forName("com.elmerel.oec.jsp.tagext.imars.ImarsAPITag"));
            Vector tmapTypes = new Vector();

            if (apiTag.getEditUnitId() > 0) {
                tmapTypes = apiTag.getTopicMapTypes();
            } else if (apiTag.getIdxid() > 0) {
                tmapTypes = apiTag.getTopicMapTypesForIdxStructId();
            }

            Writer tagWriter = pageContext.getOut();

            tagWriter.write("<topic_map_for_type type_id=\"");
            tagWriter.write(String.valueOf(typeId));
            tagWriter.write("\">\n");

            // This walks the HashMap keys, so when several names match, as with typeId 17
            // selecting eight names, their XML comes out in the map's iteration order rather than
            // insertion order.
            Iterator iter = TopicMapForTypeXMLTag.tmapTypes.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                Integer typeInt = (Integer) TopicMapForTypeXMLTag.tmapTypes.get(key);
                if (typeInt.intValue() == typeId) {
                    // getTopicMapXMLForType uses the ancestor's edit unit id if positive, else its
                    // idxref if positive, else its idxid.
                    tagWriter.write(apiTag.getTopicMapXMLForType(key));
                }
            }

            tagWriter.write("</topic_map_for_type>");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    public void release() {
        // Resetting to 0 means a reused handler matches no type unless setTypeId is called again.
        typeId = 0;
    }
}

/** vim: set ts=3 sw=3 et: */
