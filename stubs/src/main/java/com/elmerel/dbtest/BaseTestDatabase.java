/*
 * Stand-in for the Elmerel database test framework's base test case, which
 * is not available: points the configurator at the test settings, then
 * drops, creates and populates the tables before each test and drops them
 * after.
 */
package com.elmerel.dbtest;

import com.elmerel.configurator.propertiesLoaders.DefaultClasspathPropertiesLoader;

import junit.framework.TestCase;

public class BaseTestDatabase extends TestCase {

    private DatabaseTestConfig _config;
    private DatabaseTestUtil _scripts;

    public BaseTestDatabase(String testName) {
        super(testName);
    }

    public void setConfig(DatabaseTestConfig config) {
        _config = config;
        _scripts = new DatabaseTestUtil(config);
    }

    public void setUp() throws Exception {
        DefaultClasspathPropertiesLoader.setCustomResourceName(_config.getCustomConfiguratorResourceName());
        _scripts.runScripts(_config.getDropTablesResourceNames(), true);
        _scripts.runScripts(_config.getCreateTablesResourceNames(), false);
        _scripts.runScripts(_config.getPopulateTablesResourceNames(), false);
    }

    public void tearDown() throws Exception {
        _scripts.runScripts(_config.getDropTablesResourceNames(), true);
    }
}
