<?xml version="1.0"?>
<!-- The text of an index headword document. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/">
    <xsl:value-of select="normalize-space(/headword)"/>
  </xsl:template>
</xsl:stylesheet>
