/*
 * Reads OEC database connection URLs from properties loaded off the classpath. getInstance creates
 * one shared configurator on its first call and returns that same object afterwards. Each getter
 * passes one of the property keys below to the inherited getProperty. reset asks the existing
 * loader to load its properties again.
 */
package com.elmerel.oec;

import com.elmerel.configurator.BaseConfigurator;
import com.elmerel.configurator.propertiesLoaders.DefaultClasspathPropertiesLoader;

/**
 *   This singleton class is used for retrieving properties from
 *   the properties files
 */

public final class OecConfigurator extends  BaseConfigurator {
    
    public OecConfigurator() {
    	super(new DefaultClasspathPropertiesLoader());
    }
    
    /**
     * The instance is created lazily, so the properties loader is only built the first time a
     * caller needs it.
     */
    public static OecConfigurator getInstance() {
    	if (_instance == null) {
    		_instance = new OecConfigurator();
    	}
    	return _instance;
    }
    
    /**
     * Reloads through the same loader, keeping this instance rather than building a new
     * configurator.
     */
    public void reset() {
    	getPropertiesLoader().loadProperties();
    }
    
   /**
    * Property keys, one per database URL; each getter below looks up exactly one of them.
    */
   public static final String  OEC_DB_URL_PROP				= "com.elmerel.oec.sql.dbURL";
   public static final String  OEC_APPLES_DB_URL_PROP		= "com.elmerel.oec.apples.sql.dbURL";
   public static final String  OEC_IMAGE_DB_URL_PROP		= "com.elmerel.oec.image.sql.dbURL";
   public static final String  OEC_THUMB_DB_URL_PROP  		= "com.elmerel.oec.thumb.image.sql.dbURL";
   public static final String  OEC_MIN_IMAGE_DB_URL_PROP  	= "com.elmerel.oec.min.image.sql.dbURL";

   
    public String getOecDbURL() {
        return getProperty(OEC_DB_URL_PROP);
    }
    
    public String getOecApplesDbURL() {
        return getProperty(OEC_APPLES_DB_URL_PROP);
    }

    public String getOecImageDbURL(){
        return getProperty(OEC_IMAGE_DB_URL_PROP);
    }
    
    public String getOecThumbImageDbURL(){
        return getProperty(OEC_THUMB_DB_URL_PROP);
    }
    
    public String getOecMinImageDbURL(){
        return getProperty(OEC_MIN_IMAGE_DB_URL_PROP);
    }
    
    private static OecConfigurator _instance = null;
}
