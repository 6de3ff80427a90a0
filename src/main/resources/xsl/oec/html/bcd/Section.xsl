<?xml version="1.0"?>
<!-- The HTML of a section under its text title, with links to the previous and next sections. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="textTitle"/>
  <xsl:param name="previousEu" select="-1"/>
  <xsl:param name="previousTockey" select="-1"/>
  <xsl:param name="nextEu" select="-1"/>
  <xsl:param name="nextTockey" select="-1"/>
  <xsl:template match="/">
    <div class="section"><h1><xsl:value-of select="$textTitle"/></h1>
      <xsl:apply-templates select="//section/node()"/>
      <p class="pagination">
        <xsl:if test="$previousEu &gt; 0"><a class="previous" href="article?eu={$previousEu}&amp;tockey={$previousTockey}">Previous</a></xsl:if>
        <xsl:if test="$nextEu &gt; 0"><a class="next" href="article?eu={$nextEu}&amp;tockey={$nextTockey}">Next</a></xsl:if>
      </p>
    </div>
  </xsl:template>
  <xsl:template match="title"/>
  <xsl:template match="firstpar|p"><p><xsl:apply-templates/></p></xsl:template>
</xsl:stylesheet>
