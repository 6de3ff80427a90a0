<?xml version="1.0"?>
<!-- The HTML of an Annals edit unit under its text title. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" indent="no"/>
  <xsl:param name="textTitle"/>
  <xsl:template match="/">
    <div class="annals"><h1><xsl:value-of select="$textTitle"/></h1><xsl:apply-templates select="*/node()"/></div>
  </xsl:template>
  <xsl:template match="title|uninvrtitl"/>
  <xsl:template match="firstpar|p"><p><xsl:apply-templates/></p></xsl:template>
</xsl:stylesheet>
