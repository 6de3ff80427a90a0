package com.elmerel.oec.jsp.tagext.imars;

import com.elmerel.oec.sql.Lookups;
import com.elmerel.oec.util.OECType;
import com.elmerel.search.imars.IMARSSearch;
import com.elmerel.search.imars.IMARSSearchImpl;

import java.util.Iterator;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Category;

/**
 * <p>
 * This class is a utility, all others use it.
 */
public class ImarsAPITag extends TagSupport {
    private int id = -1;

    private int idType = -1;

    private boolean hasTopicMap;

    private int idxref = -1;

    private int idxid = -1;

    private int editUnitId;

    private IMARSSearch imars = null;

    private static Category log = Category.getInstance(ImarsAPITag.class.getName());

    /**
     * Derives the lookup state from id and idType. Only the fields for the given idType move off
     * the reset values below.
     */
    public int doStartTag() throws JspException {
        // grab the imars search object
        imars = new IMARSSearchImpl();
        // a reused handler keeps nothing of its previous use
        hasTopicMap = false;
        idxref = -1;
        idxid = -1;
        editUnitId = 0;

        /*
         * Determine if euid has topic map
         */
        if (idType == OECType.EDIT_UNIT_ID.toInt()) {
            editUnitId = id;
            // A non-positive id skips the lookup, so hasTopicMap stays false.
            if (editUnitId > 0) {
                try {
                    // A failed lookup is only logged, and hasTopicMap stays false.
                    hasTopicMap = imars.euidForTopicMapExists(editUnitId);
                } catch (Exception ex) {
                    log.error("Could not determine if topic map available", ex);
                }

            }
        } else if (idType == OECType.IDXREF.toInt()) {
            /*
             * Determine if idxref is associated with edit unit Idxref is ONLY
             * associated with euid if both idxref and euid are >0, otherwise if
             * idxref > 0 then euid is not used
             */

            hasTopicMap = true;
            idxref = id;

            try {
                // Both 0 and a failed lookup become -1. topicMapForIdxrefPage and the idxref
                // branch of getIndexEntryXML need -1 to treat this as an idxref page.
                editUnitId = imars.idxRefForEuid(idxref);
                // Anything that isn't associated w/article should result in -1
                if (editUnitId == 0) {
                    editUnitId = -1;
                }
            } catch (Exception ex) {
                log.error("Could not determine edit unit ID", ex);
                editUnitId = -1;
            }
        } else if (idType == OECType.IDXID.toInt()) {
            // An idxid page keeps editUnitId 0 and idxref -1.
            idxid = id;
        }
        // The body is evaluated so that nested tags can read this state through
        // findAncestorWithClass.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setLookupId(int id) {
        this.id = id;
    }

    /**
     * @return Returns the id.
     */
    public int getLookupId() {
        return id;
    }

    /**
     * @param idType
     *            The idType to set.
     */
    public void setIdType(int idType) {
        this.idType = idType;
    }

    /**
     * @return Returns the idType.
     */
    public int getIdType() {
        return idType;
    }

    /**
     * @return Returns the hasTopicMap.
     */
    public boolean getHasTopicMap() {
        return hasTopicMap;
    }

    /**
     * @return Returns the editUnitId.
     */
    public int getEditUnitId() {
        return editUnitId;
    }

    /**
     * @return Returns the idxref.
     */
    public int getIdxrefId() {
        return idxref;
    }

    /**
     * @return Returns the idxid.
     */
    public int getIdxid() {
        return idxid;
    }

    /**
     * <p>
     * This methods determines if this call is from an idxref Page ( has no edit
     * unit id), or from an article page (has edit unit id) or from an index
     * page (has an idxStructId only)
     * </p>
     * 
     * @return boolean
     */
    public boolean topicMapForIdxrefPage() {
        // Example: an IDXREF start with id 5 whose edit unit lookup gives 0 leaves editUnitId -1
        // and idxref 5, so this returns true.
        if (editUnitId == -1 && idxref > 0) {
            return true;
        }
        return false;
    }

    /**
     * @return the index entry xml for the idxid, edit unit id or idxref, or
     *         null if none is set
     */
    public String getIndexEntryXML() {
        String xml = null;

        // Checks idxid, then the edit unit, then idxref, and the first positive one wins. An
        // idxref with a positive edit unit is served by the edit unit branch.
        if (idxid > 0) {
            xml = imars.indexEntryXMLForIdxStructID(idxid);
        } else if (editUnitId > 0) {
            xml = imars.indexEntryXMLForEuid(editUnitId);
        } else if (idxref > 0 && editUnitId < 0) {
            xml = imars.indexEntryXMLForIdxRef(idxref);
        }

        return xml;
    }

    /**
     * @return the topic map types for the edit unit id
     */
    public Vector getTopicMapTypes() {
        Vector typesVector = new Vector();
        Iterator i = imars.topicMapListForEuid(editUnitId);

        while (i.hasNext()) {
            typesVector.add(i.next());
        }

        return typesVector;
    }

    /**
     * @return Vector of the topic map types for the idxid
     */
    public Vector getTopicMapTypesForIdxStructId() {
        Vector typesVector = new Vector();
        Iterator i = imars.topicMapListForIdxStructId(idxid);

        while (i.hasNext()) {
            typesVector.add(i.next());
        }

        return typesVector;
    }

    /**
     * @return Vector of the topic map types for the idxref
     */
    public Vector getTopicMapTypesForIdxref() {
        Vector typesVector = new Vector();
        Iterator i = imars.topicMapListForIdxref(idxref);

        while (i.hasNext()) {
            typesVector.add(i.next());
        }

        return typesVector;
    }

    /**
     * @return the topic map xml for the given type
     */
    public String getTopicMapXMLForType(String keyType) {
        // Order is edit unit, then idxref, then idxid. The last branch runs even when idxid is
        // still -1.
        if (editUnitId > 0) {
            return imars.topicMapXMLForTypes(editUnitId, keyType);
        }

        else if (idxref > 0) {
            return imars.topicMapXMLForTypesWithIdxref(idxref, keyType);
        } else {
            return imars.topicMapXMLForTypesWithIdxStructId(idxid, keyType);
        }
    }

    /**
     * @return the thesaurus entry xml for the edit unit id
     */
    public String getThesaurusEntryXML() {
        return imars.thesaurusXMLForEuid(editUnitId);
    }
    

    /**
     * @return boolean representing whether the article contains TOC
     */
    public boolean hasTOC() {
        Lookups lookups = new Lookups();
        int[] articleInfo = lookups.getArticleIdAndSeqNbr(editUnitId);
        // A -1 in the first slot is taken to mean no article for this edit unit.
        if (articleInfo[0] != -1) {
            return lookups.hasToc(articleInfo[0]);
        }
        return false;
    }

    /**
     * Reset the values
     * 
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release() {
        id = -1;
        idType = -1;
        idxref = -1;
        idxid = -1;
        hasTopicMap = false;
        // editUnitId is not reset here, since doStartTag resets it. imars stays null until the
        // next doStartTag, so the XML and type getters need a started tag.
        imars = null;
    }
}

/** vim: set ts=3 sw=3 et: */
