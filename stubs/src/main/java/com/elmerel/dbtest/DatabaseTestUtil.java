/*
 * Stand-in for the Elmerel database test framework's utility, which is not
 * available: runs the SQL scripts that a DatabaseTestConfig names with
 * Axion's BatchSqlCommandRunner.
 */
package com.elmerel.dbtest;

import java.io.InputStream;
import java.sql.Connection;

import org.axiondb.tools.BatchSqlCommandRunner;

public class DatabaseTestUtil {

    private DatabaseTestConfig _config;

    public DatabaseTestUtil(DatabaseTestConfig config) {
        _config = config;
    }

    /**
     * Runs each script over one connection; with ignoreErrors a failing
     * script is passed over.
     */
    public void runScripts(String[] resources, boolean ignoreErrors) throws Exception {
        Connection conn = _config.createConnection();
        try {
            for (int i = 0; i < resources.length; i++) {
                InputStream in = getClass().getClassLoader().getResourceAsStream(resources[i]);
                if (in == null) {
                    throw new IllegalArgumentException("no such script: " + resources[i]);
                }
                BatchSqlCommandRunner runner = new BatchSqlCommandRunner(conn);
                try {
                    runner.runCommands(in);
                } catch (Exception ex) {
                    if (!ignoreErrors) {
                        throw ex;
                    }
                } finally {
                    runner.close();
                    in.close();
                }
            }
        } finally {
            conn.close();
        }
    }
}
