<?xml version="1.0"?>
<!-- The text of a section's title. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/">
    <xsl:value-of select="normalize-space(//title)"/>
  </xsl:template>
</xsl:stylesheet>
