<?xml version="1.0"?>
<!-- The HTML of a table of contents: a link to each section. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" indent="no"/>
  <xsl:template match="/">
    <ul class="toc">
      <xsl:for-each select="//tocentry">
        <li><a href="article?eu={@eu}&amp;tocid={@tocid}"><xsl:value-of select="."/></a></li>
      </xsl:for-each>
    </ul>
  </xsl:template>
</xsl:stylesheet>
