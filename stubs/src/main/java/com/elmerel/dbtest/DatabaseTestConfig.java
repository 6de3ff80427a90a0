/*
 * Stand-in for the Elmerel database test framework's configuration
 * interface, which is not available.
 */
package com.elmerel.dbtest;

import java.sql.Connection;

public interface DatabaseTestConfig {

    String getCustomConfiguratorResourceName();

    String[] getCreateTablesResourceNames();

    String[] getPopulateTablesResourceNames();

    String[] getDropTablesResourceNames();

    Connection createConnection() throws Exception;
}
