/*
 * Adds a position inside the article's sections to the edit unit lookups. Once the parent has
 * resolved the article id and seq nbr from eu, doStartTag turns the pointer into a tockey, the
 * tockey into a section seq nbr, and these into the previous and next edit unit ids and tockeys.
 * The results are cached, and the next/previous getters override the parent's live queries, so
 * tags that look for a LookupsTag ancestor get these section-aware values.
 */
package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.sql.Lookups;
import com.elmerel.oec.util.OECType;

public class SectionLookupsTag extends LookupsTag {
    /**
     * -1 means unset; while pointerId is -1 no tockey lookup is made and tockey becomes 0.
     */
    private int pointerId = -1;
    private int pointerType = -1;
    private int tockey = -1;
    private int sectionSeqNbr = -1;
    private int nextEu = -1;
    private int nextTockey = -1;
    private int previousEu = -1;
    private int previousTockey = -1;

    /**
     * Filled in doStartTag from getLookups, so it shares the parent's Lookups instance.
     */
    Lookups lookups = null;

    public void setPointerId( int id ) {
      this.pointerId = id;
    }

    public int getPointerId() {
      return pointerId;
    }

    public void setPointerType( int type ) {
      this.pointerType = type;
    }

    public int getPointerType() {
      return pointerType;
    }

    public int doStartTag() {
      // Must run first because it fills the article id and seq nbr used below; when eu is -1 it
      // returns SKIP_BODY, which is passed back unchanged.
      int tagRetval = super.doStartTag();
      int eu = this.getEu();
      if(eu == -1) {
        return tagRetval;
      }
      lookups = this.getLookups();
      int articleId = this.getArticleId();
      int seqNbr = this.getSeqNbr();

      // get the tockey by provided pointer
      if(eu != -1 && pointerId != -1) {
        // pointerType is compared with the int form of each OECType, and an unrecognised type
        // gives tockey 0; for example HOOK with pointerId 12 and eu 5 queries
        // getTockeyForIndexRef(5, 12).
        if(this.pointerType == OECType.HOOK.toInt())
          tockey = lookups.getTockeyForIndexRef(eu, this.pointerId);
        else if(this.pointerType == OECType.TOCID.toInt())
          tockey = lookups.getTockeyForTocId(eu, this.pointerId);
        else if(this.pointerType == OECType.REFPT.toInt())
          tockey = lookups.getTockeyForArticleRef(eu, this.pointerId);
        else
          tockey = 0;
      }
      else
        tockey = 0;

      // get the section seq nbr
      // for the tockey
      if(tockey > 0)
        sectionSeqNbr = lookups.getSectionSeqNbrForTockey(eu, tockey);
      else
        sectionSeqNbr = 1;

      // get the previous eu id and tockey
      // relative to the current eu
      // and section
      int[] previous =
      lookups.getPreviousEuIdAndTockey(articleId, seqNbr, eu, sectionSeqNbr);
      // In both arrays element 0 is the edit unit id and element 1 the tockey.
      this.previousEu = previous[0];
      this.previousTockey = previous[1];

      // get the next eu id and tockey
      // relative to the current eu
      // and section
      int[] next =
      lookups.getNextEuIdAndTockey(articleId, seqNbr, eu, sectionSeqNbr);
      this.nextEu = next[0];
      this.nextTockey = next[1];
      return tagRetval;
    }


    /**
     * -1 before doStartTag has run, and 0 when no usable pointer or pointer type was given.
     */
    public int getTockey() {
        return this.tockey;
    }


    public int getNextEu() {
        return this.nextEu;
    }

    public int getNextTockey() {
        return this.nextTockey;
    }

    public int getPreviousEu() {
        return this.previousEu;
    }

    public int getPreviousTockey() {
        return this.previousTockey;
    }

    /**
     * Release resources
     */
    public void release() {
        this.lookups = null;
        this.pointerId = -1;
        this.pointerType = -1;
        this.tockey = -1;
        this.sectionSeqNbr = -1;
        this.previousEu = -1;
        this.previousTockey = -1;
        this.nextEu = -1;
        this.nextTockey = -1;
    }
}
