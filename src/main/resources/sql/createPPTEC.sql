create table oecx_imars_browse_view (edit_unit_id integer, pptec_id integer, target_edit_unit_id integer, index_size integer, term varchar(200), xml_title varchar(500));
