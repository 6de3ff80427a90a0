package com.elmerel.oec.sql;

import com.elmerel.oec.util.SectionPaginationInfo;

/**
 * Thin front end to LookupsSingleton. Some methods turn a missing result into -1 or false; the
 * others pass the result through unchanged, so check each method before relying on a sentinel.
 */
public class Lookups
{
    public String getTitle(int articleId)
    {
        return LookupsSingleton.instance().getTitle(articleId);
    }
    
    public String getSortTitle(int articleId)
    {
        return LookupsSingleton.instance().getSortTitle(articleId);
    }
    
    public boolean hasToc(int articleId)
    {
        // The singleton returns a Boolean that may be null; a missing entry is reported as false
        // here.
        Boolean val = LookupsSingleton.instance().hasToc(articleId);
        
        return (val == null ? false : val.booleanValue());
    }
    
    public int getMaxTockey(int editUnitId)
    {
        return LookupsSingleton.instance().getMaxTockey(editUnitId);
    }
    
    public int getArticleTypeId(int articleId)
    {
        // A missing article type becomes -1. ArticleType.isSectionedArticleType treats -1 like any
        // unlisted id and answers true, so test for -1 before asking it.
        Integer val =  LookupsSingleton.instance().getArticleTypeId(articleId);
        
        return (null == val ? -1 : val.intValue());
    }
    
    public int getPreviousEu(int articleId, int seqNbr)
    {
        // -1 means there is no previous edit unit, or the singleton returned null.
        Integer val = LookupsSingleton.instance().getPreviousEuId(articleId, seqNbr);
        
        return (null == val ? -1 : val.intValue());
    }
    
    public int getNextEu(int articleId, int seqNbr)
    {
        // -1 means there is no next edit unit, or the singleton returned null.
        Integer val = LookupsSingleton.instance().getNextEuId(articleId, seqNbr);
        
        return (null == val ? -1 : val.intValue());
    }
    
    public int getEuForHDWDID(int hdwdID)
    {
        // Passed through unchanged; no -1 mapping happens here, unlike the Integer lookups.
        return LookupsSingleton.instance().getEuForHDWDID(hdwdID);
    }    
    
    public int getTockeyForTocId(int editUnitId, int tocId)
    {
        // The three tockey lookups below all map a missing result to -1.
        Integer val = LookupsSingleton.instance().getTockeyForTocId(editUnitId, tocId);
        
        return (null == val ? -1 : val.intValue());
    }
    
    public int getTockeyForArticleRef(int editUnitId, int refId)
    {
        Integer val = LookupsSingleton.instance().getTockeyForArticleRef(editUnitId, refId);
        
        return (null == val ? -1 : val.intValue());
    }
    
    public int getTockeyForIndexRef(int editUnitId, int hookId)
    {
        Integer val = LookupsSingleton.instance().getTockeyForIndexRef(editUnitId, hookId);
        
        return (null == val ? -1 : val.intValue());
    }    
    
    public int getSectionSeqNbrForTockey(int editUnitId, int tockey)
    {
        // Passed through as returned; no null-to-sentinel mapping is done here.
        return LookupsSingleton.instance().getSectionSeqNbr(editUnitId, tockey);
    }
    
    /**
     * This method looks up section pagination info for a given edit unit and tockey.
     * @param editUnitId
     * @param tockey
     * @return SectionPaginationInfo object for the given edit unit and tockey.
     */
    public SectionPaginationInfo getSectionPaginationInfo(int editUnitId, int tockey)
    {
        return LookupsSingleton.instance().getSectionPagination(editUnitId, tockey);
    }
    
    /**
     * Returns an int array containing the previous edit unit id at [0] and the 
     * previous tockey at [1]
     * @param articleId
     * @param seqNbr 
     * @param currentEuid the current EUID
     * @param currentSectionSeqNbr the sequence number of the current section being displayed
     */
    public int[] getPreviousEuIdAndTockey(int articleId, int seqNbr, int currentEuid, int currentSectionSeqNbr)
    {
        return LookupsSingleton.instance().getPreviousEuIdAndTockey(articleId, seqNbr,
            currentEuid, currentSectionSeqNbr);
    }
    /**
     * Returns an int array containing the next edit unit id at [0] and the 
     * next tockey at [1] 
     * @param articleId
     * @param seqNbr
     * @param currentEuid the current EUID
     * @param currentSectionSeqNbr the sequence number of the current section being displayed
     */
    public int[] getNextEuIdAndTockey(int articleId, int seqNbr, int currentEuid, int currentSectionSeqNbr)
    {
        return LookupsSingleton.instance().getNextEuIdAndTockey(articleId, seqNbr,
            currentEuid, currentSectionSeqNbr);
    }
    
    /**
     * Looks up article id and sequence number for the current edit unit id.
     * @param currentEuId 
     * @return int array with [0]=article_id, [1]=seq_nbr.
     */
    public int[] euIdToArticleIdAndSeqNbr(int currentEuId)
    {
        // Same singleton call as getArticleIdAndSeqNbr; both names give the same array.
        return LookupsSingleton.instance().getArticleIdAndSeqNbr(currentEuId);
    }
    
    /*
     * Implementation lives in the OECBinary class.
     */
    public OECBinary getBinaryForBinId(int binId)
    {
        // Always returns an object, because the OECBinary constructor returns zero dimensions when
        // no row matches.
        return OECBinary.getBinaryForBinId(binId);
    }
    
    /*
     * Implementation lives in the OECBinary class.
     */
    public OECBinary getFirstBinaryForAssemblyId(int assemblyId)
    {
        // Unlike getBinaryForBinId, this can return null.
        return OECBinary.getFirstBinaryForAssemblyId(assemblyId);
    }
    
    /**
     * Method to lookup Article Id and Sequence Number based on euid.
     * @param euId
     * @return integer array with article id at [0] and sequence number at [1]
     */
    public int[] getArticleIdAndSeqNbr(int euId)
    {
        return LookupsSingleton.instance().getArticleIdAndSeqNbr(euId);
    }


	/**
	 * @param idxRefId
	 * @return Returns the idxStructId 
	 */
	public int getIdxStructIdForIdxref(int idxRefId) {
		return LookupsSingleton.instance().getIdxStructIdForIdxref(idxRefId);
	}
    /**
     * @param idxstructId
     * @return Returns the euId
     */
    public int getEuIdForIdxStructId(int idxstructId) {
        return LookupsSingleton.instance().getEuIdForIdxStructId(idxstructId);
    }

    /**
     * @param sectionSeqNbr
     * @return Returns the tockey
     */
    public int getTockeyForSection(int editUnitId, final int sectionSeqNbr) {
        return LookupsSingleton.instance().getTockeyForSection(editUnitId, sectionSeqNbr);
    }
}
