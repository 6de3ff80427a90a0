package com.elmerel.oec.xml;

/**
 * Retrieves part of the Section XML. This retrieves the first paragraph of <br>
 * the section that matches 'euId' and <tockey>.
 *
 */

public class SectionFirstParaXML extends BaseEuTockeyXmlBean
{

    public static final String SQL_GET_FIRST_PARA_1 =
        "select xml_first_para from oecx_section where " +
        "edit_unit_id = ? and section_seq_nbr = 1";

    public static final String SQL_GET_FIRST_PARA_2 =
        "select xml_first_para from oecx_section where " +
        "edit_unit_id = ? and tockey = ?";

    protected String getSqlUsingTockey()
    {
        return SQL_GET_FIRST_PARA_2;
    }

    protected String getSqlNotUsingTockey()
    {
        return SQL_GET_FIRST_PARA_1;
    }

}
