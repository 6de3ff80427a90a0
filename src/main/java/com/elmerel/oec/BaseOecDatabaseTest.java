/*
 * Provides a JUnit database test base that installs the OEC test configuration into the inherited
 * database test support and keeps a helper built from that same configuration, reachable through
 * getDbUtil.
 */
package com.elmerel.oec;

import com.elmerel.dbtest.BaseTestDatabase;
import com.elmerel.dbtest.DatabaseTestConfig;
import com.elmerel.dbtest.DatabaseTestUtil;

import junit.textui.TestRunner;

public class BaseOecDatabaseTest extends BaseTestDatabase { 
	

   /**
    * Runs this class's tests through the JUnit text runner, passing the class name as the only
    * argument.
    */
   public static void main(String[] args) throws Exception {
        String[] testCaseName = {BaseOecDatabaseTest.class.getName()};
        TestRunner.main(testCaseName);
    }

    public BaseOecDatabaseTest(String testName) {
        super(testName);

        // One config object feeds both the superclass and the helper, so both work from the same
        // connection and script settings.
        DatabaseTestConfig conf = new OecDatabaseTestConfig();
        setConfig(conf);
        _util = new DatabaseTestUtil(conf);
    }

    // DbUtil is owned a private member so the class will know use the dbUtil accessor
    public DatabaseTestUtil getDbUtil() {
    	return _util;
    }

    public void setUp() throws Exception {
        super.setUp();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    private DatabaseTestUtil _util = null;

    
}
