drop table if exists oecx_imars_browse_view;
