/*
 * Inserts a fixed query-string fragment into URLs inside marked regions of a JSP tag body, or of
 * standard input when run from the command line. The tag buffers its body. At the end tag it
 * builds "query=<encoded value>&" from the request's query parameter and passes it, with the
 * configured pattern, to _appendQuery. _appendQuery edits the buffer in place, and the result is
 * then printed to the enclosing writer. Only text between paired appendquery begin and end
 * comments is touched.
 */
package com.elmerel.oec.html;

import gnu.regexp.RE;
import gnu.regexp.REException;
import gnu.regexp.REMatch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class AppendQueryURLTagLib extends BodyTagSupport {
  /**
   * The j-th begin marker is paired with the j-th end marker, and nothing happens unless both
   * counts match and are nonzero. Regions and matches are walked from last to first so that each
   * insertion leaves earlier offsets valid.
   */
  static void _appendQuery( String pattern, String append, StringBuffer result ) throws REException {
    RE re = new RE(pattern);
    REMatch[] beginGuidance = new RE("<!-- appendquery:begin -->", RE.REG_ICASE ).getAllMatches(result);
    REMatch[] endGuidance = new RE("<!-- appendquery:end -->", RE.REG_ICASE ).getAllMatches(result);
    if ( beginGuidance.length > 0 && beginGuidance.length == endGuidance.length ) {
      for ( int j = beginGuidance.length-1; j >= 0; j-- ) {
	int start = beginGuidance[j].getEndIndex();
	int end = endGuidance[j].getStartIndex();
	REMatch[] matches = re.getAllMatches( result.substring(start,end));
	// Match offsets are relative to the region substring, so start is added back and the text goes
	// at match end plus one; for example, region start 30 and match end 10 give insert index 41.
	for ( int i = matches.length-1; i >= 0; i-- ) 
	  result.insert(matches[i].getEndIndex()+1+start, append );
      }
    }
  }
  private String pattern = "href=\"article?";
  public void setPattern(String value ) {
    // Null or blank values fall back to the default pattern; other values are trimmed.
    pattern = (value != null && !"".equals(value.trim())) ? value.trim() : "href=\"article?";
  }
  public int doStartTag() throws JspException { 
    return EVAL_BODY_TAG; 
  }
  public int doEndTag() throws JspException { 
    // an empty body has no body content: nothing to print
    if (getBodyContent() == null)
        return EVAL_PAGE;
    try { 
      StringBuffer result = new StringBuffer( getBodyContent().getString() );
      String query = pageContext.getRequest().getParameter("query");
      // A missing or blank query parameter leaves the body unchanged, but the body is still
      // printed.
      if (query != null && !"".equals(query.trim())) try { 
	_appendQuery(pattern,new StringBuffer().append("query=").append(URLEncoder.encode(query.trim())).append("&").toString(),result);
      } catch ( REException ex ) {
	throw new JspException(ex.toString());
      }
      getPreviousOut().print(result.toString()); 
      return EVAL_PAGE; 
    } catch(IOException ex) { 
      throw new JspException(ex.toString()); 
    } 
  }
  public static void main ( String[] args ) throws Exception {
    // Exits with status 1 unless given exactly a pattern and the text to insert; all of standard
    // input is read into the buffer before any rewriting.
    if (args.length != 2 ) System.exit(1);
    String pattern = args[0];
    String append = args[1];
    StringBuffer result = new StringBuffer();
    BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
    char[] characters = new char[1024];
    int len=0;
    while ( -1 != (len = br.read(characters,0,1024)) ) result.append(characters,0,len);
    _appendQuery(pattern,append,result);
    System.out.println(result.toString());
  }
  
}
