<?xml version="1.0"?>
<!-- The HTML of an index entry under its headword: a link to each article it refers to. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="textTitle"/>
  <xsl:template match="/">
    <div class="index"><h1><xsl:value-of select="$textTitle"/></h1>
      <ul>
        <xsl:for-each select="//ref">
          <li><a href="article?eu={@eu}"><xsl:value-of select="."/></a></li>
        </xsl:for-each>
      </ul>
    </div>
  </xsl:template>
</xsl:stylesheet>
