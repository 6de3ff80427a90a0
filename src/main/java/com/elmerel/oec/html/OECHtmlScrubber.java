/*
 * Rewrites stored article HTML so that topic-style links and images point at site-configured
 * paths, adding thumbnails looked up through Lookups where a binary exists. A caller fills the
 * shared buffer with setScrubBuffer, calls scrub, then reads getScrubBuffer. scrub runs preScrub,
 * mainScrub and postScrub in that order, and subclasses override the hooks or single rewrite
 * steps. Every rewrite loop replaces the first match and rescans the buffer until its pattern no
 * longer matches.
 */
package com.elmerel.oec.html;

import com.elmerel.oec.sql.Lookups;
import com.elmerel.oec.sql.OECBinary;
import com.elmerel.oec.util.Scrubber;

import org.apache.log4j.Category;
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/** Replaces OEC like image references with site specific image tags */
public class OECHtmlScrubber implements Scrubber {
  private static final Category _log = Category.getInstance(OECHtmlScrubber.class);
  // all for lookups.getFirstBinaryForAssemblyId, lookups.getBinaryForBinId
  protected Lookups lookups = new Lookups();
  /**
   * Paths default to empty, so an unconfigured path yields links such as "?id=12".
   */
  private String _articlePath = "";
  private String _assemblyPath = "";
  private String _binaryPath = "";
  private String _thumbnailPath = "";
  private String _imagePath = "";
  /**
   * Holds the text being rewritten; each step reads it and stores its result back.
   */
  private String _scrubBuffer = null;
  public void setArticlePath( String path ) {
    _articlePath = path;
  }
  public String getArticlePath() {
    return _articlePath;
  }
  public void setAssemblyPath( String path ) { 
    _assemblyPath = path;
  }
  public String getAssemblyPath() {
    return _assemblyPath;
  }
  public void setBinaryPath( String path ) { 
    _binaryPath = path;
  }
  public String getBinaryPath() { 
    return _binaryPath;
  }
  public void setThumbnailPath( String path ) { 
    _thumbnailPath = path;
  }
  public String getThumbnailPath() {
    return _thumbnailPath;
  }
  public void setImagePath( String path ) {
    _imagePath = path;
  }
  public String getImagePath() {
    return _imagePath;
  }
  public final void setScrubBuffer( String buffer ) {
    _scrubBuffer = buffer;
  }
  public final String getScrubBuffer() {
    return _scrubBuffer;
  }
  /**
   * Empty hook run before the main rewrites, for subclasses to override.
   */
  protected void preScrub( ) {
  }
  /**
   * Runs the steps in a fixed order. Images are rewritten before binary links, so an image inside
   * a binary link already has its new src when binaryScrub captures the link text. A pattern error
   * stops the remaining steps and is only logged, leaving the buffer partly rewritten.
   */
  protected void mainScrub() {
    try {
      titleScrub();
      imageScrub();
      articleScrub();
      binaryScrub();
      assemblyScrub();
      idxrefScrub();
    } catch (RESyntaxException ex ) {
      // impossible as the matches are supposed to be valid
      _log.error("mainScrub exception",ex);
    }
  }
  protected void postScrub() {
  }
  /**
   * Declared final so subclasses cannot change the hook order.
   */
  public final void scrub() { 
    preScrub(); mainScrub(); postScrub();
  }
  public OECHtmlScrubber() { 
    super();
  }
  /**
   * Strips markup from the first title only; for example, "<title><b>Rome</b></title>" becomes
   * "<title>Rome</title>". The replacement writes the title tags in lower case whatever case
   * matched.
   */
  protected void titleScrub( ) throws RESyntaxException {
    RE regexp = new RE("<title>(.*?)</title>",RE.MATCH_CASEINDEPENDENT );
    boolean hasTitle = regexp.match(getScrubBuffer());
    if ( hasTitle ) { 
      String rawTitle = regexp.getParen(1);
      RE regexp2 = new RE("</?.*?>");
      rawTitle = regexp2.subst(rawTitle,"",RE.REPLACE_ALL);
      setScrubBuffer(regexp.subst(getScrubBuffer(),new StringBuffer().append("<title>").append(rawTitle).append("</title>").toString(),RE.REPLACE_FIRSTONLY));
    }
  }
  /**
   * Both the asset_id and bin_id forms are rewritten to the same image path, carrying the number
   * as id.
   */
  protected void imageScrub() throws RESyntaxException  {
    imageScrub("<img src=\"topic\\?asset_id=(\\d*)\"(.*?)>");
    imageScrub("<img src=\"topic\\?bin_id=(\\d*)\"(.*?)>");
  }
  /**
   * Example: <img src="topic?bin_id=12" alt="x"> becomes <img src="{image path}?id=12"  alt="x">,
   * with the captured rest keeping its leading space.
   */
  protected void imageScrub (String pattern) throws RESyntaxException  {
    if ( _log.isDebugEnabled() ) _log.debug("imageScrub where pattern is '" + pattern + "'");
    RE regexp = new RE( pattern, RE.MATCH_CASEINDEPENDENT );
    // Ends once every matching tag is rewritten, because the replacement no longer contains the
    // topic form.
    while( regexp.match(getScrubBuffer()) ) {
      String binId = regexp.getParen(1);
      String restStr = regexp.getParen(2);
      StringBuffer substString = new StringBuffer();
      substString.append("<img src=\"").append(getImagePath());
      substString.append("?id=").append(binId).append("\" ");
      substString.append(restStr).append(">");
      setScrubBuffer(regexp.subst(getScrubBuffer(), substString.toString(),RE.REPLACE_FIRSTONLY));
    } 
  }
  /**
   * Changes only the href attribute and leaves the rest of the tag; for example, href="topic?eu=7"
   * becomes href="{article path}?eu=7".
   */
  protected void articleScrub() throws RESyntaxException {
    RE regexp = new RE("href=\"topic\\?eu=(\\d*)\"",RE.MATCH_CASEINDEPENDENT );
    while( regexp.match(getScrubBuffer()) ) { 
      String euId = regexp.getParen(1);
      StringBuffer substString = new StringBuffer();
      substString.append("href=\"").append(getArticlePath());
      substString.append("?eu=").append(euId);
      substString.append("\"");
      setScrubBuffer(regexp.subst(getScrubBuffer(), substString.toString(),RE.REPLACE_FIRSTONLY));
    }
  }
  /**
   * Same rewrite as articleScrub, for index references, also pointing at the article path.
   */
  protected void idxrefScrub() throws RESyntaxException {
    RE regexp = new RE("href=\"topic\\?idxref=(\\d*)\"",RE.MATCH_CASEINDEPENDENT );
    while( regexp.match(getScrubBuffer()) ) { 
      String idxrefId = regexp.getParen(1);
      StringBuffer substString = new StringBuffer();
      substString.append("href=\"").append(getArticlePath());
      substString.append("?idxref=").append(idxrefId);
      substString.append("\"");
      setScrubBuffer(regexp.subst(getScrubBuffer(), substString.toString(),RE.REPLACE_FIRSTONLY));
    }
  }
  /**
   * Both forms close the link themselves because the pattern consumes the original closing tag.
   */
  protected void binaryScrub() throws RESyntaxException { 
    binaryScrub("<a href=\"topic\\?asset_id=(\\d*)\">(.*?)</a>", true); 
    binaryScrub("<a href=\"topic\\?bin_id=(\\d*)\">(.*?)</a>", true); 
  }
  /**
   * Builds a link to the binary path with type I. When a binary is found, the link shows its
   * thumbnail instead of the text; for example, bin 12 with an 80 by 60 thumb gives <a
   * href="{binary path}?id=12&type=I"><img src="{thumbnail path}?id=12" width="80" height="60"
   * ></a>.
   */
  protected void binaryScrub( String pattern, boolean closeMe ) throws RESyntaxException { 
    if ( _log.isDebugEnabled() ) _log.debug("binaryScrub pattern '" + pattern + "'");
    RE regexp = new RE(pattern,RE.MATCH_CASEINDEPENDENT);
    while( regexp.match(getScrubBuffer()) ) { 
      String binId = regexp.getParen(1);
      // the link text stays where no thumbnail replaces it
      String linkText = regexp.getParen(2);
      StringBuffer substString = new StringBuffer();
      substString.append("<a href=\"").append(getBinaryPath());
      substString.append("?id=").append(binId).append("&type=I");
      substString.append("\">");
      try {
        // A null result or any exception, including an empty id failing to parse, keeps the
        // original link text.
        OECBinary binary = lookups.getBinaryForBinId(Integer.parseInt(binId)); 
        if (binary != null) {

          int width = binary.getThumbWidth();
          int height = binary.getThumbHeight();
          substString.append("<img src=\"").append(getThumbnailPath());
          substString.append("?id=").append(binId).append("\" ");
          substString.append("width=\"").append(String.valueOf(width)).append("\" ");
          substString.append("height=\"").append(String.valueOf(height)).append("\" ");
          substString.append(">");
          linkText = "";
        }
      } catch ( Exception ex ) {
        _log.error("binaryScrub exception for lookups.getBinaryForBinId where id is " +binId, ex);
      }
      substString.append(linkText);
      if ( closeMe )
        substString.append("</a>");
      setScrubBuffer(regexp.subst(getScrubBuffer(), substString.toString(),RE.REPLACE_FIRSTONLY));
    }
  }
  /**
   * The open-tag forms leave the source's own closing tag in place, so closeMe is false; the
   * self-closing forms get a closing tag added. Both id spellings are handled.
   */
  protected void assemblyScrub() throws RESyntaxException {
    assemblyScrub("<a href=\"topic\\?assembly_id=(\\d*)\">", false );
    assemblyScrub("<a href=\"topic\\?assembly_id=(\\d*)\"/>", true );
    assemblyScrub("<a href=\"topic\\?asmbly_id=(\\d*)\">", false );
    assemblyScrub("<a href=\"topic\\?asmbly_id=(\\d*)\"/>", true );
  }
  /**
   * The thumbnail uses the id of the assembly's first binary, not the assembly id. When no binary
   * is found, the new opening tag has no content of its own.
   */
  protected void assemblyScrub( String pattern, boolean closeMe ) throws RESyntaxException { 
    if ( _log.isDebugEnabled() ) _log.debug("assemblyScrub pattern '" + pattern + "'");
    RE regexp = new RE(pattern,RE.MATCH_CASEINDEPENDENT);
    while( regexp.match(getScrubBuffer()) ) { 
      String assemblyId = regexp.getParen(1);
      StringBuffer substString = new StringBuffer();
      substString.append("<a href=\"").append(getAssemblyPath());
      substString.append("?id=").append(assemblyId).append("&type=A").append("\">");
      try {
        // Lookup failures and unparseable ids are logged and swallowed.
        OECBinary binary = lookups.getFirstBinaryForAssemblyId(Integer.parseInt(assemblyId)); 
        if (binary != null) {
          int bin_id = binary.getBinaryId();
          int width = binary.getThumbWidth();
          int height = binary.getThumbHeight();
          //open image tag
          substString.append("<img src=\"").append(getThumbnailPath());
          substString.append("?id=").append(String.valueOf(bin_id)).append("\" ");
          substString.append("width=\"").append(String.valueOf(width)).append("\" ");
          substString.append("height=\"").append(String.valueOf(height)).append("\" ");
          substString.append(">");
        }
      } catch ( Exception ex ) {
        _log.error("assemblyScrub exception for lookups.getFirstBinaryForAssemblyId where id is " + assemblyId, ex);
      }
      if ( closeMe )
        substString.append("</a>");
      setScrubBuffer(regexp.subst(getScrubBuffer(), substString.toString(),RE.REPLACE_FIRSTONLY));
    }
  }
}
