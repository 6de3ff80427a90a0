package com.elmerel.oec.jsp.tagext.lookups;

import com.elmerel.oec.sql.Lookups;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Looks up the article id, seq nbr and title for the edit unit in eu; nested Set*Tag tags read
 * them through findAncestorWithClass.
 */
public class LookupsTag extends TagSupport {
  private Lookups lookups = new Lookups();
  private int eu = -1;
  private int articleId = -1;
  private int seqNbr = -1;
  private int articleTypeId = -1;
  private String articleXMLTitle = null;

  /**
   * Set accessor for eu.
   */
  public void setEu(int editUnitId) {
    eu = editUnitId;
  }

  /**
   * Get accessor for eu.
   */
  public int getEu() {
    return eu;
  }

  /**
   * Get accessor for the Lookups object.
   */
  protected Lookups getLookups() {
    return lookups;
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() {
    // looked up again for this use's edit unit
    articleTypeId = -1;
    // With no eu the body is skipped, and the article id, seq nbr and title keep whatever an
    // earlier use set.
    if(eu == -1) {
      return this.SKIP_BODY;
    }
    else {
      this.getArticleIdAndSeqNbr();
      // Must run after getArticleIdAndSeqNbr, since it reads the article id that call sets.
      this.getArticleXMLTitle();
      return this.EVAL_BODY_INCLUDE;
    }
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() {
    return this.EVAL_PAGE;
  }

    // Get the article id and seq nbr
    // for the given edit unit id.
    private void getArticleIdAndSeqNbr() {
      // Element 0 is the article id and element 1 the edit unit seq nbr.
      int[] articleIdAndSeqNbr = lookups.euIdToArticleIdAndSeqNbr(eu);
      articleId = articleIdAndSeqNbr[0];
      seqNbr = articleIdAndSeqNbr[1];
    }

    // Get the article's xml title
    // for the given article id
   private void getArticleXMLTitle() {
        articleXMLTitle = lookups.getTitle(getArticleId());
    }

    /**
     * Get accessor for the article id.
     */
    public int getArticleId() {
      return articleId;
    }

    /**
     * Get accessor for xml article title.
     */
    public String getArticleTitle() {
      return articleXMLTitle;
    }

    /**
     * Get accessor for the edit unit seq nbr.
     */
    public int getSeqNbr() {
      return seqNbr;
    }

    /**
     * Get accessor for the article type id.
     */
    public int getArticleTypeId() {
      // -1 marks "not looked up yet"; doStartTag resets it, so each use queries once for its own
      // article. A lookup that returns -1 is queried again on every call.
      if(articleTypeId == -1) {
        articleTypeId = this.lookups.getArticleTypeId(this.articleId);
      }

      return articleTypeId;
    }

    /**
     * Get accessor for the next edit unit id.
     */
    public int getNextEu() {
      // Queries on every call; unlike getPreviousEu there is no guard on the seq nbr.
      return this.lookups.getNextEu(this.articleId, this.seqNbr);
    }

    /**
     * Get accessor for the previous edit unit id.
     */
    public int getPreviousEu() {
      // A seq nbr of 1 or less is treated as having no previous edit unit, so -1 is returned
      // without a query.
      if( this.seqNbr > 1) {
        return this.lookups.getPreviousEu(this.articleId, this.seqNbr);
      }

      return -1;
    }

    /**
     * Tells whether or not there is a table of contents
     * for the article.
     */
    public boolean hasToc() {
      return this.lookups.hasToc(this.articleId);
    }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   public void release() {
     lookups = new Lookups();
     eu = -1;
     articleId = -1;
     seqNbr = -1;
	 articleTypeId = -1;
   }
 }
