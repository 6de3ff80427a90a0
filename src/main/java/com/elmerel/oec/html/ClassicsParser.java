/*
 * Expands classic elements in an article into the HTML of the edit unit they name, rendered by an
 * EditUnitHTML with no scrubber set. The paired form with only whitespace inside is handled before
 * the self-closing form, and matching is case-sensitive.
 */
package com.elmerel.oec.html;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.log4j.Category;
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class ClassicsParser {
  private static final Category _log = Category.getInstance(ClassicsParser.class);
  public String parseClassicsArticle( String article ) throws IOException {
    
    _log.debug("performing classics substitution");
    try { 
      // tags like: <classic eu="66343"> </classic>
      String pattern = "<classic eu=\"(\\d+)\">\\s*</classic>";
      article = replaceClassicsPattern( article, pattern );
      // tags like: <classic eu="66343"/>
      pattern = "<classic eu=\"(\\d+)\"/>";
      article = replaceClassicsPattern( article, pattern );
      
      return article;
    } catch ( RESyntaxException ex ) { 
      // Pattern errors reach callers as IOException, the only checked exception declared.
      throw new IOException( ex.toString() );      
    }
  }
  private String replaceClassicsPattern( String article, final String pattern ) throws RESyntaxException, IOException {
    RE regexp = new RE(pattern);
    // The first remaining tag is replaced on each pass and the search restarts, so classic tags
    // inside inserted content are expanded too.
    while( regexp.match(article)) { 
      StringWriter writer = new StringWriter();
      // The group is all digits, but a value beyond int range throws NumberFormatException, which
      // is not caught here.
      int euid = Integer.parseInt(regexp.getParen(1));
      _log.debug("replacing eu: " + euid );
      EditUnitHTML bean = new EditUnitHTML();
      bean.setEu(euid);
      bean.write( writer );
      bean = null;
      String replacement = writer.toString();
      if ( _log.isDebugEnabled() ) _log.debug("replace with content: " + replacement );
      article = regexp.subst(article, replacement,RE.REPLACE_FIRSTONLY);
    } 
    return article;
  }


}
