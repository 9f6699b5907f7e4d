/*
 * Holds the table-name prefix; the DAO interfaces repeat it literally.
 */
package com.solvirel.mvnad.enterprise.db;

public class DatabaseConfig {

    private DatabaseConfig() {
    }

    public static final String TABLE_PREFIX = "mvnad";

}
