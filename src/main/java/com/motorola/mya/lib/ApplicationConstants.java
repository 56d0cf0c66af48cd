package com.motorola.mya.lib;

/**
 * This class holds the constants used for identifying the application and other related data.
 */
public class ApplicationConstants {

  public static final String APPNAME = "Moto";
  /**
   * Authority of the com.motorola.mya content URIs in CEConstants; MYA_PACKAGE_NAME is a different
   * name.
   */
  public static final String APPLICATION_ID = "com.motorola.mya";
  public static final String MYA_PACKAGE_NAME = "com.motorola.moto";

}
