/*
 * Variant of OECHtmlScrubber whose assembly links call a page script, openAssembly, with the
 * assembly id instead of linking to the assembly path. Thumbnails, closing behaviour and every
 * other rewrite are inherited unchanged.
 */
package com.elmerel.oec.html;

import com.elmerel.oec.sql.OECBinary;
import com.elmerel.oec.util.Scrubber;

import org.apache.log4j.Category;
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/** Replaces OEC like image references with site specific image tags */
public class SiteOECHtmlScrubber extends OECHtmlScrubber implements Scrubber {
  private static final Category _log = Category.getInstance(SiteOECHtmlScrubber.class);

  protected void assemblyScrub( String pattern, boolean closeMe ) throws RESyntaxException { 
    if ( _log.isDebugEnabled() ) _log.debug("assemblyScrub where pattern is '" + pattern + "'");
    RE regexp = new RE(pattern,RE.MATCH_CASEINDEPENDENT);
    
    while( regexp.match(getScrubBuffer()) ) { 
      String assemblyId = regexp.getParen(1);
      StringBuffer substString = new StringBuffer();
      // The id is placed unquoted as the first script argument, followed by the fixed arguments
      // 'A' and two empty strings; an empty id leaves that argument blank.
      substString.append("<a href=\"javascript:openAssembly(").append(assemblyId).append(",'A','','')\">");
      try {
        // Only the thumbnail depends on the lookup; if it returns null or fails, the script link
        // is still written without an image.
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
      // As in the base class, only the self-closing source forms get a closing tag here.
      if ( closeMe )
        substString.append("</a>");
      setScrubBuffer(regexp.subst(getScrubBuffer(), substString.toString(),RE.REPLACE_FIRSTONLY));
    }
  }

}
