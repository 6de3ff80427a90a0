insert into oecx_imars_browse_view values (1001, 1, 1100, 40, 'Curie, Marie', 'Curie, Marie');
insert into oecx_imars_browse_view values (1001, 1, 0, 10, 'Hugo, Victor', 'Hugo, Victor');
insert into oecx_imars_browse_view values (1001, 2, 0, 30, 'Seine', 'Seine');
insert into oecx_imars_browse_view values (1001, 2, 0, 25, 'Versailles', 'Versailles');
insert into oecx_imars_browse_view values (1001, 3, 1600, 50, 'Eiffel Tower', 'Eiffel Tower');
insert into oecx_imars_browse_view values (1001, 4, 0, 20, 'French Revolution', 'French Revolution');
insert into oecx_imars_browse_view values (1001, 5, 0, 5, 'Louvre', 'Louvre');
