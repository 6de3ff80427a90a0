/*
 * Describes the OEC test database: the properties resource name, the SQL scripts that create,
 * populate and drop its tables, and how to open a connection to it.
 */
package com.elmerel.oec;

import com.elmerel.dbtest.DatabaseTestConfig;

import java.sql.Connection;
import java.sql.DriverManager;

public class OecDatabaseTestConfig implements DatabaseTestConfig  {


    public String getCustomConfiguratorResourceName() {
        return "test.properties";
    }

    public String[] getCreateTablesResourceNames() {
        // Scripts are returned as ordered arrays; in each of the three lists the OECX script comes
        // before the PPTEC one.
        return new String[] {"sql/createOecxTables.sql",
            				"sql/createPPTEC.sql"
            				};
    }

    public String[] getPopulateTablesResourceNames() {
        return new String[] { "sql/populateOecxTables.sql",
        					  "sql/populatePPTEC.sql"
        					};
    }

    public String[] getDropTablesResourceNames() {
        return new String[] { "sql/dropOecxTables.sql",
        					  "sql/dropPPTEC.sql"
        					};
    }

    public Connection createConnection() throws Exception {
        // Loads the Axion JDBC driver class so DriverManager can find it, then connects with the
        // main OEC URL from the shared OecConfigurator.
        Class.forName("org.axiondb.jdbc.AxionDriver");
        String dbUrl = OecConfigurator.getInstance().getOecDbURL();
        Connection conn = DriverManager.getConnection(dbUrl);
        return conn;
    }
}
